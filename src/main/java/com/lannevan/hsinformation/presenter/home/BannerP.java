/*
 * Fetches the home banner list through the home network utilities and hands it to the view that
 * implements Face. The constructor stores the view and passes the activity to setActivity, and
 * getAdvert then sends the request. Only the list-form success callback forwards data, so
 * single-bean, message and failure responses leave the view untouched.
 */
package com.lannevan.hsinformation.presenter.home;

import android.app.Activity;

import com.lannevan.hsinformation.bean.BannerBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;
import java.util.List;

public class BannerP extends PresenterBase {
    private Face face;


    public interface Face {
        //轮播图
        public void setBanner(List<BannerBean> list);

    }


    public BannerP(Face face, Activity activity) {
        this.face = face;

        setActivity(activity);

    }


    /**
     * 获取首页轮播图
     */
    public void getAdvert() {
        // No progress dialog is opened for this request, so no callback has one to close.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getadvert(new HttpBack<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {

            }

            @Override
            public void onSuccess(ArrayList<BannerBean> beanList) {


                face.setBanner(beanList);

            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String errCode, String msg) {

            }
        });
    }



}
