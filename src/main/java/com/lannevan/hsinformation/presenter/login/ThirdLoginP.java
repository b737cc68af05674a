/*
 * Logs in with a third-party account id: putThirdLoginData shows a progress dialog and sends
 * openid and type through the main network utilities. A BaseBean with code 0 hands its token and
 * data to Face.ThirdloginSuccess, any other code goes to ThirdloginFailure as text with the
 * description, and transport failures only show a toast.
 */
package com.lannevan.hsinformation.presenter.login;

import android.app.Activity;

import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class ThirdLoginP extends PresenterBase {
    private Face face;

    public ThirdLoginP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void putThirdLoginData(String openid, String type){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putThirdLoginData(openid, type, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // A nonzero code goes to ThirdloginFailure and is not treated as a transport
                // error, so the Face receives both the code and the server's description.
                if(bean.getCode() != 0){
                    face.ThirdloginFailure(bean.getCode() + "", bean.getDesc());
                }else{
                    face.ThirdloginSuccess(bean.getToken(), bean.getData());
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

    public interface Face{
        void ThirdloginSuccess(String token, String data);
        void ThirdloginFailure(String code, String msg);
    }
}
