/*
 * Logs a user in by password or by SMS code. putUserLoginData shows a progress dialog, picks one
 * of two main network requests by loginType, and both paths handle the reply the same way. A
 * BaseBean with a nonzero code goes to Face.loginFailure with the code as text, code 0 passes
 * token and data to loginSuccess, and transport failures only show a toast.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class LoginP extends PresenterBase{
    private Face face;

    public LoginP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void putUserLoginData(String loginType, String phone, String pwd){
        showProgressDialog();
        // Only the exact string "1" selects password login; any other value, such as "2", sends
        // the second argument as an SMS code. loginType must not be null, since equals is called
        // on it.
        if(loginType.equals("1")){
            NetworkUtils.getNetworkUtils().getMainNetworkUtils().putUserLoginData(phone, pwd, new HttpBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    dismissProgressDialog();
                    if(bean.getCode() != 0){
                        face.loginFailure(bean.getCode() + "", bean.getDesc());
                    }else{
                        face.loginSuccess(bean.getToken(), bean.getData());
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(ArrayList<BaseBean> datas) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(String code, String msg) {
                    dismissProgressDialog();
                    makeText(msg);
                }
            });
        }else{
            // In this branch the pwd argument carries the SMS code, and the callbacks mirror the
            // password branch, so the Face cannot tell which request was made.
            NetworkUtils.getNetworkUtils().getMainNetworkUtils().putLoginBysmsData(phone, pwd, new HttpBack<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    dismissProgressDialog();
                    if(bean.getCode() != 0){
                        face.loginFailure(bean.getCode() + "", bean.getDesc());
                    }else{
                        face.loginSuccess(bean.getToken(), bean.getData());
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(ArrayList<BaseBean> datas) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(String code, String msg) {
                    dismissProgressDialog();
                    makeText(msg);
                }
            });
        }
    }

    public interface Face {
        void loginSuccess(String token, String data);
        void loginFailure(String code, String msg);
    }
}
