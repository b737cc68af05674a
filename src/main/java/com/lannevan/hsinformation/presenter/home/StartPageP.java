/*
 * Requests the start page through the main network utilities and gives the returned text to a
 * StartFace view. The constructor keeps a typed reference only when the passed face implements
 * StartFace, so getStartpage needs such a view. Only the message-string success callback is used,
 * and a failure produces no message.
 */
package com.lannevan.hsinformation.presenter.home;

import android.app.Activity;

import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class StartPageP extends PresenterBase {
    private Face face;

    StartFace startFace;

    public interface Face {
    }


    public interface StartFace extends Face{
        //启动页
        public void setPage(String path);

    }

    public StartPageP(Face face, Activity activity) {
        this.face = face;

        if (face instanceof StartFace){
            startFace= (StartFace) face;
        }

        setActivity(activity);

    }


    /**
     * 获取启动页
     */
    public void getStartpage() {
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getstartpage(new HttpBack<Object>() {
            @Override
            public void onSuccess(Object bean) {

            }

            @Override
            public void onSuccess(ArrayList<Object> beanList) {

            }

            @Override
            public void onSuccess(String msg) {

                // The success message is passed on as the page path itself, not as a status text.
                startFace.setPage(msg);

            }

            @Override
            public void onFailure(String errCode, String msg) {

            }
        });
    }

}
