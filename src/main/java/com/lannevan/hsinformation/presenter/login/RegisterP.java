/*
 * Registers a new account: putRegisterData shows a progress dialog, posts the registration fields
 * through the main network utilities and reports the parsed BaseBean to the Face. Each callback
 * closes the dialog first, so whichever one runs takes it down.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class RegisterP extends PresenterBase {
    private Face face;

    public RegisterP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * invitationcode is sent as the last field, after phone, SMS code and password. Server code 0 passes
     * token and data to registerSuccess; any other code goes to registerFailure. Network failures
     * only show a toast.
     */
    public void putRegisterData(String phone, String sms, String pwd, String invitationcode){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putUserRegisterData(phone, sms, pwd, invitationcode, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // A reply with code 2 is passed on as the string "2" together with the bean's
                // description, so the Face can show the server's text.
                if(bean.getCode() == 0){
                    face.registerSuccess(bean.getToken(), bean.getData());
                }else{
                    face.registerFailure(bean.getCode() + "", bean.getDesc());
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The String and list callbacks only close the dialog, so a reply delivered
                // through them reaches neither registerSuccess nor registerFailure.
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

    public interface Face{
        void registerSuccess(String token, String data);
        void registerFailure(String code, String msg);
    }
}
