/*
 * Loads invitation data for two kinds of screens: getshareimg fetches share images and
 * getrecommedlist fetches recommended users through the mine network utilities, each behind a
 * progress dialog. The constructor keeps the caller as an ImgFace and/or a UserFace, depending on
 * which it implements, and each request delivers its list only to the matching one. Failures only
 * show a toast.
 */
package com.lannevan.hsinformation.presenter.mine;

import android.app.Activity;

import com.lannevan.hsinformation.bean.InviteImgBean;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;

import java.util.ArrayList;
import java.util.List;

public class InviteP extends PresenterBase {
    private Face face;
    /**
     * Set only when the face passed in implements ImgFace; getshareimg calls it on list results,
     * so callers of that method must pass an ImgFace.
     */
    ImgFace imgFace;
    /**
     * Set only when the face implements UserFace; getrecommedlist needs it for list results.
     */
    UserFace userFace;

    public InviteP(Face face, Activity activity) {
        this.face = face;
        // One object may implement both sub-interfaces, in which case both fields point to it.
        if(face instanceof ImgFace){
            imgFace = (ImgFace) face;
        }
        if(face instanceof UserFace){
            userFace = (UserFace) face;
        }
        setActivity(activity);
    }

    public void getshareimg(){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getshareimg(new HttpBack<InviteImgBean>() {
            @Override
            public void onSuccess(InviteImgBean data) {

            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<InviteImgBean> datas) {
                dismissProgressDialog();
                imgFace.setInviteImgSuc(datas);
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }
        });
    }

    public void getrecommedlist(){
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getrecommedlist(new HttpBack<RecommendUserBean>() {
            @Override
            public void onSuccess(RecommendUserBean data) {

            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<RecommendUserBean> datas) {
                dismissProgressDialog();
                userFace.setRecommendUser(datas);
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }
        });
    }

    public interface Face{

    }

    public interface ImgFace extends Face{
        void setInviteImgSuc(List<InviteImgBean> list);
    }

    public interface UserFace extends Face{
        void setRecommendUser(List<RecommendUserBean> list);
    }
}
