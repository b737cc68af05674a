package com.lannevan.hsinformation.presenter.mine;

import android.app.Activity;

import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;

public class FeedbackP extends PresenterBase {
    private Face face;

    public FeedbackP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Sends the title, content and contact mobile as given. Success is signalled only by the
     * String callback, which hands the message to setSubmintSuc. Network failures only show a
     * toast.
     */
    public void putFeedback(String title, String content, String mobile){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().addfeedback(title, content, mobile, new HttpBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                face.setSubmintSuc(msg);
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
        void setSubmintSuc(String msg);
    }
}
