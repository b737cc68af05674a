/*
 * Requests an SMS verification code: sendSms shows a progress dialog and asks the main network
 * utilities to send one to phone, with type passed through unchanged, and each callback closes the
 * dialog.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class SmsP extends PresenterBase {
    private Face face;

    public SmsP(Face face, Activity activity){
        this.face = face;
        setActivity(activity);
    }

    public void sendSms(String phone, String type){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getsendSms(phone, type, new HttpBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                // Success is reported only through the String callback, whose message goes to
                // sendSmsSuccess.
                face.sendSmsSuccess(msg);
            }

            @Override
            public void onSuccess(ArrayList<Object> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                // Unlike the other login presenters, failures reach the Face through
                // sendSmsFailure instead of a toast, so the caller decides how to show them.
                face.sendSmsFailure(msg);
            }
        });
    }

    public interface Face{
        void sendSmsSuccess(String data);
        void sendSmsFailure(String msg);
    }
}
