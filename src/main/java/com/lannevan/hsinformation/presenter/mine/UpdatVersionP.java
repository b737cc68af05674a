/*
 * Checks for an app update: checkVersion asks the main network utilities for version data and
 * passes a single UpdataBean result to Face.setVersion.
 */
package com.lannevan.hsinformation.presenter.mine;

import android.app.Activity;

import com.lannevan.hsinformation.bean.UpdataBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class UpdatVersionP extends PresenterBase {
    Face face;

    public UpdatVersionP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void checkVersion(){
        // No progress dialog is shown, and the String, list and failure callbacks are empty, so on
        // failure the Face hears nothing and the check stays invisible to the user.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getVersion(new HttpBack<UpdataBean>() {
            @Override
            public void onSuccess(UpdataBean data) {
                face.setVersion(data);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onSuccess(ArrayList<UpdataBean> datas) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    public interface Face{
        void setVersion(UpdataBean bean);
    }
}
