/*
 * Sends the user-profile requests (user info, profile update, feedback, the user's own need list,
 * the share image and recommended users) using the same pattern as the other network helpers. Each
 * method builds its URL with getServerUrl, starts from the token and ch map returned by
 * getReqParams, posts asynchronously, and on success parses the reply into a BaseBean. The bean is
 * always handed to JsonFormatUtils.format with the class that the method's HttpBack is typed to,
 * never passed raw. Failures report the code as a string and a message filtered through
 * getErrorMsg. The inherited application field must be set first, which
 * NetworkUtils.getMineNetworkUtils takes care of.
 */
package com.lannevan.hsinformation.network;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.builder.PostBuilder;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.bean.InviteImgBean;
import com.lannevan.hsinformation.bean.NeedListBean;
import com.lannevan.hsinformation.bean.RecommendUserBean;
import com.lannevan.hsinformation.bean.UserInfoBean;
import com.lannevan.hsinformation.utils.JsonFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class MineNetworkUtils extends NetworkBaseUtils {

    /**
     * 用户信息
     */
    public void getuserinfo(final HttpBack<UserInfoBean> httpBack) {
        String url = getServerUrl(R.string.getuser);
        // Fetching user info sends only the shared token and ch, so the token alone identifies
        // which user is returned.
        HashMap<String, String> map = getReqParams(url);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // The reply is converted to UserInfoBean, the same type httpBack is declared with.
                new JsonFormatUtils().format(bean, httpBack, UserInfoBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 修改用户信息
     */
    public void putUpdateuser(String nickname, String imgurl, final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.updateuser);
        Map<String, String> map = getReqParams(url);
        // Nickname and image URL are always sent together; this method has no way to update only
        // one of them.
        map.put("nickname", nickname);
        map.put("imgurl", imgurl);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // An update returns no typed payload, so Object.class is passed as the target.
                new JsonFormatUtils().format(bean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 反馈
     */
    public void addfeedback(String title, String content, String mobile, final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.addfeedback);
        Map<String, String> map = getReqParams(url);
        // Feedback posts title, content and a contact mobile as three separate form fields.
        map.put("title", title);
        map.put("content", content);
        map.put("mobile", mobile);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                new JsonFormatUtils().format(bean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 个人发布的需求列表
     */
    public void getuserneedlist(String classid, String page, String size, final HttpBack<NeedListBean> httpBack) {
        String url = getServerUrl(R.string.getuserneedlist);
        Map<String, String> map = getReqParams(url);
        // classid, page and size are passed as strings and sent unchanged, so any paging
        // calculation is left to the caller.
        map.put("classid", classid);
        map.put("page", page);
        map.put("size", size);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                // Only this request writes its raw response to the error log, under the tag
                // http_respons, before the reply is parsed.
                error("getuserneedlist:" + response);
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // Converts the reply to NeedListBean for the caller's list.
                new JsonFormatUtils().format(bean, httpBack, NeedListBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取分享图
     */
    public void getshareimg(final HttpBack<InviteImgBean> httpBack) {
        String url = getServerUrl(R.string.getshareimg);
        // The share image needs no fields beyond token and ch.
        HashMap<String, String> map = getReqParams(url);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // Converts the reply to InviteImgBean.
                new JsonFormatUtils().format(bean, httpBack, InviteImgBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 推荐用户列表 recommedlist
     */
    public void getrecommedlist(final HttpBack<RecommendUserBean> httpBack) {
        String url = getServerUrl(R.string.getrecommedlist);
        // The recommended-user list likewise takes no parameters of its own.
        HashMap<String, String> map = getReqParams(url);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // Converts the reply to RecommendUserBean.
                new JsonFormatUtils().format(bean, httpBack, RecommendUserBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }
}
