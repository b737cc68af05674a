/*
 * Loads the hot-city list and the all-city list and delivers each to the matching view callback.
 * Face is an empty marker. The constructor tests the passed object against HotFace and AllCityFace
 * and keeps a typed reference for each one it implements, so one view may serve both lists.
 * gethotcity reports to hotFace and getallcity to allCityFace, so each call needs a view that
 * implements the matching sub-interface.
 */
package com.lannevan.hsinformation.presenter.home;

import android.app.Activity;

import com.lannevan.hsinformation.bean.AllCityBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;
import java.util.List;

public class CityP extends PresenterBase {
    private Face face;
    HotFace hotFace;
    AllCityFace allCityFace;

    public interface Face {

    }

    public interface HotFace extends Face{
        public void setHotList(List<AllCityBean> list);
    }

    public interface AllCityFace extends Face{
        public void setAllCityList(List<AllCityBean> list);
    }
    public CityP(Face face, Activity activity) {
        this.face = face;
        // The two checks are separate ifs, not else-if, so a view that implements both interfaces
        // fills both fields with the same object.
        if (face instanceof HotFace){
            hotFace= (HotFace) face;
        }
        if (face instanceof AllCityFace){
            allCityFace= (AllCityFace) face;
        }

        setActivity(activity);

    }

    /**
     * 获取首页热门城市数据
     */
    public void gethotcity() {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().gethotcity(new HttpBack<AllCityBean>() {
            @Override
            public void onSuccess(AllCityBean bean) {

            }

            @Override
            public void onSuccess(ArrayList<AllCityBean> beanList) {

                hotFace.setHotList(beanList);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String errCode, String msg) {

            }
        });
    }

    /**
     * 获取全部城市
     */
    public void getallcity() {
        // The dialog opened here is closed in both the list-success and the failure callbacks, and
        // a failure also passes the server message to makeText.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getallcity(new HttpBack<AllCityBean>() {
            @Override
            public void onSuccess(AllCityBean bean) {

            }

            @Override
            public void onSuccess(ArrayList<AllCityBean> beanList) {

                allCityFace.setAllCityList(beanList);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String errCode, String msg) {
                dismissProgressDialog();
                makeText(msg);

            }
        });
    }
}
