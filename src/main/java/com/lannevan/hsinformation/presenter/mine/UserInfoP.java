/*
 * Loads the user's profile: getuserinfo shows a progress dialog, asks the mine network utilities
 * for user info and passes a single UserInfoBean to Face.setUserInfo, and each callback closes the
 * dialog.
 */
package com.lannevan.hsinformation.presenter.mine;

import android.app.Activity;

import com.lannevan.hsinformation.bean.UserInfoBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class UserInfoP extends PresenterBase {
    private Face face;

    public UserInfoP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getuserinfo(){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getuserinfo(new HttpBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                dismissProgressDialog();
                face.setUserInfo(data);
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
            }

            // String and list results only close the dialog.
            @Override
            public void onSuccess(ArrayList<UserInfoBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                // Only the failure code reaches the Face; the message is dropped and no toast is
                // shown, so setFail alone decides how the error appears.
                face.setFail(code);
            }
        });
    }

    public interface Face{
        void setUserInfo(UserInfoBean info);
        void setFail(String code);
    }
}
