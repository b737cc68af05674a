package com.lannevan.hsinformation.presenter.mine;

import android.app.Activity;

import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class UpdateUserP extends PresenterBase {
    private Face face;

    public UpdateUserP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Sends the nickname and image url as given. Success comes only through the String
     * callback, which is passed to setUpdateSuc. Network failures show a toast and do not reach
     * the Face.
     */
    public void putUpdateuser(String nickname,String imgurl){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putUpdateuser(nickname, imgurl, new HttpBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                face.setUpdateSuc(msg);
            }

            @Override
            public void onSuccess(ArrayList<Object> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }
        });
    }

    public interface Face{
        void setUpdateSuc(String msg);
    }
}
