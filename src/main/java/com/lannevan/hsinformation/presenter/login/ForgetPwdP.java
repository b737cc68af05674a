/*
 * Resets a forgotten password: putFindpwd shows a progress dialog and sends the phone, SMS code
 * and new password through the main network utilities, and each callback closes the dialog.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class ForgetPwdP extends PresenterBase {
    private Face face;

    public ForgetPwdP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void putFindpwd(String phone, String sms, String pwd){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putFindpwd(phone, sms, pwd, new HttpBack<Object>() {
            @Override
            public void onSuccess(Object obj) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                // Only the String result reaches the Face; the object and list callbacks close the
                // dialog without telling the caller.
                face.Success(msg);
            }

            @Override
            public void onSuccess(ArrayList<Object> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                // The Face has no failure method, so the caller learns of a failure only through
                // this toast.
                makeText(msg);
            }
        });
    }

    public interface Face{
        void Success(String msg);
    }
}
