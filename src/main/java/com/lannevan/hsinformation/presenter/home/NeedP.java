/*
 * Drives the need screens: the category grid, links and notices, paged and searched need lists,
 * need details, posting a need and the user's own needs. Face is an empty marker. The constructor
 * sorts the single view into six typed fields by interface and leaves the rest null, so each
 * request works only when the view implements the interface its callback uses. Requests go through
 * the home network utilities, except the user list, which uses the mine utilities. Most methods
 * open the progress dialog before the request and close it in their success and failure callbacks,
 * and every method reports a failure through makeText.
 */
package com.lannevan.hsinformation.presenter.home;

import android.app.Activity;

import com.lannevan.hsinformation.bean.NeedDetailsBean;
import com.lannevan.hsinformation.bean.NeedListBean;
import com.lannevan.hsinformation.bean.NoticeBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.PresenterBase;
import com.lannevan.hsinformation.widget.menu.PageGridModel;

import java.util.ArrayList;
import java.util.List;

public class NeedP extends PresenterBase {
    private Face face;

    /**
     * Holds one typed view per sub-interface, set only when the passed face implements it. A view
     * may implement several interfaces, so more than one field can point to the same object.
     */
    NeedClassFace needClassFace;
    LinkFace linkFace;
    NeedListFace needListFace;
    NeedDetailsFace needDetailsFace;
    AddNeedFace addNeedFace;
    NeedUserListFace needUserListFace;


    public interface Face {
    }



    public interface NeedClassFace extends Face{
        public void setNeedClass(List<PageGridModel> list);

    }

    public interface LinkFace extends Face{
        //友情链接
        public void setLinkList(List<PageGridModel> list);
        //通知
        public void setNoticeList(List<NoticeBean> list);

    }

    public interface NeedListFace extends Face{
        //需求列表
        public void setNeedsList(List<NeedListBean> list);
        public void addNeedsList(List<NeedListBean> list);
    }

    public interface NeedDetailsFace extends Face{
        //需求详情
        public void setNeedDetails(NeedDetailsBean needDetailsBean);

    }

    public interface AddNeedFace extends Face{
        //添加需求
        public void setAddSuc(String msg);

    }

    /**
     * Declares the same two methods as NeedListFace but as a separate type. getUserneedlist
     * reaches the view only through needUserListFace, so a view that implements only NeedListFace
     * gets no user lists.
     */
    public interface NeedUserListFace extends Face{
        //需求列表
        public void setNeedsList(List<NeedListBean> list);
        public void addNeedsList(List<NeedListBean> list);
    }


    public NeedP(Face face, Activity activity) {
        this.face = face;

        // Each check is an independent if, not else-if, so every interface the view matches gets
        // its field.
        if (face instanceof NeedClassFace){
            needClassFace= (NeedClassFace) face;
        }
        if (face instanceof LinkFace){
            linkFace= (LinkFace) face;
        }
        if (face instanceof NeedListFace){
            needListFace= (NeedListFace) face;
        }
        if (face instanceof NeedDetailsFace){
            needDetailsFace= (NeedDetailsFace) face;
        }
        if (face instanceof AddNeedFace){
            addNeedFace= (AddNeedFace) face;
        }
        if (face instanceof NeedUserListFace){
            needUserListFace= (NeedUserListFace) face;
        }


        setActivity(activity);

    }

    /**
     * 获得需求分类
     */
    public void getNeedclass() {
        // Unlike the list requests, this one shows no progress dialog, but a failure still passes
        // the server message to makeText.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getneedclass(new HttpBack<PageGridModel>() {
            @Override
            public void onSuccess(PageGridModel bean) {

            }

            @Override
            public void onSuccess(ArrayList<PageGridModel> beanList) {

                needClassFace.setNeedClass(beanList);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String errCode, String msg) {
                makeText(msg);

            }
        });
    }

    /**
     * 获得友情链接
     */
    public void getLink() {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getlink(new HttpBack<PageGridModel>() {
            @Override
            public void onSuccess(PageGridModel bean) {

            }

            @Override
            public void onSuccess(ArrayList<PageGridModel> beanList) {

                linkFace.setLinkList(beanList);
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String errCode, String msg) {
                makeText(msg);
            }
        });
    }

    /**
     * 获取需求列表
     */
    public void getNeedlist(String classId, String typeId, int page, int size) {
        showProgressDialog();
        // page and size are sent as decimal strings, for example page 2 and size 10 become "2" and
        // "10". The captured page parameter is read again when the response arrives.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getneedlist(classId,typeId,page+"",size+"",new HttpBack<NeedListBean>() {
            @Override
            public void onSuccess(NeedListBean bean) {

            }

            @Override
            public void onSuccess(ArrayList<NeedListBean> beanList) {
                dismissProgressDialog();
                // Page 1 goes to setNeedsList, and any other value, such as 2 or 3, goes to
                // addNeedsList. A page of 0 is therefore treated like a later page.
                if (page==1){
                    needListFace.setNeedsList(beanList);
                }else {
                    needListFace.addNeedsList(beanList);
                }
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


    /**
     * 搜索需求列表
     */
    public void searchNeedlist(String classId, String typeId, String keywords, int page, int size) {
        showProgressDialog();
        // Uses the same paging split as getNeedlist, with the keywords added to the request.
        // Results go to needListFace, so searching and browsing share one view type.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().searchNeedlist(classId,typeId,keywords,page+"",size+"",new HttpBack<NeedListBean>() {
            @Override
            public void onSuccess(NeedListBean bean) {
                // This callback also closes the dialog, so the dialog is cleared whether the
                // network layer answers with a single bean or with a list.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<NeedListBean> beanList) {
                dismissProgressDialog();
                if (page==1){
                    needListFace.setNeedsList(beanList);
                }else {
                    needListFace.addNeedsList(beanList);
                }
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

    /**
     * 获取通知
     */
    public void getNotice() {
        showProgressDialog();
        // Notices report to linkFace, the same view type getLink uses, so the notice screen must
        // implement LinkFace.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getNotice(new HttpBack<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean bean) {


            }

            @Override
            public void onSuccess(ArrayList<NoticeBean> beanList) {

                dismissProgressDialog();
                linkFace.setNoticeList(beanList);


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

    /**
     * 获取常驻需求详情
     */
    public void getOfficalneeddetail(String needId) {
        showProgressDialog();
        // Details arrive as a single bean, so only the bean callback is handled. The official and
        // user variants differ only in the endpoint they call.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getofficalneeddetail(needId, new HttpBack<NeedDetailsBean>() {
            @Override
            public void onSuccess(NeedDetailsBean bean) {
                dismissProgressDialog();

                needDetailsFace.setNeedDetails(bean);

            }

            @Override
            public void onSuccess(ArrayList<NeedDetailsBean> beanList) {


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
    /**
     * 获取用户需求详情
     */
    public void getUserneeddetail(String needId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getuserneeddetail(needId, new HttpBack<NeedDetailsBean>() {
            @Override
            public void onSuccess(NeedDetailsBean bean) {
                dismissProgressDialog();

                needDetailsFace.setNeedDetails(bean);

            }

            @Override
            public void onSuccess(ArrayList<NeedDetailsBean> beanList) {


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
    /**
     * 添加信息
     */
    public void putAddNeed(String classId, String title, String content, String mobile, String imgs) {
        showProgressDialog();
        // The request is typed HttpBack<Object>, and success is read from the message-string
        // callback, whose text goes straight to setAddSuc.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddNeed(classId, title, content, mobile, imgs,new HttpBack<Object>() {
            @Override
            public void onSuccess(Object bean) {


            }

            @Override
            public void onSuccess(ArrayList<Object> beanList) {


            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();

                addNeedFace.setAddSuc(msg);

            }

            @Override
            public void onFailure(String errCode, String msg) {
                dismissProgressDialog();
                makeText(msg);

            }
        });
    }

    /**
     * 获取用户需求列表
     */
    public void getUserneedlist(String classId, int page, int size) {
        showProgressDialog();
        // Uses getMineNetworkUtils instead of the home utilities. Results go to needUserListFace
        // with the same split: page 1 goes to setNeedsList and every other page to addNeedsList.
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getuserneedlist(classId,page+"",size+"",new HttpBack<NeedListBean>() {
            @Override
            public void onSuccess(NeedListBean bean) {

            }

            @Override
            public void onSuccess(ArrayList<NeedListBean> beanList) {
                dismissProgressDialog();
                if (page==1){
                    needUserListFace.setNeedsList(beanList);
                }else {
                    needUserListFace.addNeedsList(beanList);
                }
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
