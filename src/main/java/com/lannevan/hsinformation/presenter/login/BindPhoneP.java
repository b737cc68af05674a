/*
 * Binds a phone number to an account reached through an openid. putBindingData shows a progress
 * dialog and sends openid, dtype, mobile, SMS code and invitation code through the main network
 * utilities, and every callback closes the dialog. A BaseBean with code 0 passes its token and
 * data to Face.bindSuccess, other codes go to bindFailure, and a transport failure only shows its
 * message as a toast.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class BindPhoneP extends PresenterBase {
    private Face face;

    public BindPhoneP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void putBindingData(String openid, String dtype, String mobile, String smscode, String invitationcode){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putBindPhone(openid, dtype, mobile, smscode, invitationcode, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // Code 0 is the only success value; for a reply with code 1001 the Face gets the
                // string "1001" along with the bean's description.
                if(bean.getCode() == 0){
                    face.bindSuccess(bean.getToken(), bean.getData());
                }else{
                    face.bindFailure(bean.getCode()+"", bean.getDesc());
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The String and list callbacks only close the dialog, so a reply delivered
                // through them reaches neither Face method.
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
        void bindSuccess(String token, String data);
        void bindFailure(String code, String msg);
    }
}
