/*
 * Client for the home and publish endpoints. Each method resolves its endpoint from a string
 * resource with getServerUrl, builds base params with getReqParams, adds its own fields, and posts
 * asynchronously through m.getInstance().getNetUtils(). On success the body is parsed into a
 * BaseBean envelope with fastjson and handed, with the callback and a target class, to
 * JsonFormatUtils.format. On failure the callback gets the HTTP code as a string and the body
 * passed through getErrorMsg. Every method returns before the response arrives, so results reach
 * the caller only through httpBack.
 */
package com.lannevan.hsinformation.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.AllCityBean;
import com.lannevan.hsinformation.bean.BannerBean;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.bean.NeedDetailsBean;
import com.lannevan.hsinformation.bean.NeedListBean;
import com.lannevan.hsinformation.bean.NoticeBean;
import com.lannevan.hsinformation.bean.WebDetailBean;
import com.lannevan.hsinformation.utils.JsonFormatUtils;
import com.lannevan.hsinformation.widget.menu.PageGridModel;

import java.util.Map;

/**
 * 首页、发布需求接口
 */
public class HomeNetworkUtils extends NetworkBaseUtils {

    //获取首页广告列表
    public void getadvert(final HttpBack<BannerBean> httpBack) {
        // The same url is passed to getReqParams, so the base params are built for this endpoint
        // before any method adds its own fields.
        String url = getServerUrl(R.string.getadvert);
        Map<String, String> params = getReqParams(url);
        // enqueue returns at once; the handler's two methods run later and are the only path by
        // which httpBack is called.
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                // The raw body is passed to error() with a method-name prefix before parsing;
                // getneedclass, putAddNeed, gethotcity and getallcity skip this step.
                error("getadvert:" + response);
                // fastjson parses the body into the shared BaseBean envelope. A body that is not
                // JSON makes parseObject throw here, before httpBack is reached.
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                // format receives the envelope, the callback and BannerBean as the target class,
                // matching the callback's type parameter. The same three-argument call ends every
                // success path in this class.
                jsonFormatUtils.format(baseBean, httpBack, BannerBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                // The int status becomes the string code, so 500 is passed as "500". The body goes
                // through getErrorMsg before reaching the callback.
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    //获取需求分类
    public void getneedclass(final HttpBack<PageGridModel> httpBack) {
        String url = getServerUrl(R.string.getneedclass);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                // Same envelope handling as getadvert, with PageGridModel as the target type.
                jsonFormatUtils.format(baseBean, httpBack, PageGridModel.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取公告信息
     *
     * @param httpBack
     */
    public void getNotice(final HttpBack<NoticeBean> httpBack) {
        // The notice request sends only the base params, with no fields of its own.
        String url = getServerUrl(R.string.getnotice);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getnotice:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, NoticeBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取可跳转链接
     *
     * @param httpBack
     */
    public void getlink(final HttpBack<PageGridModel> httpBack) {
        String url = getServerUrl(R.string.getlink);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getlink:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                // Same result type as getneedclass; only the endpoint resource and the error()
                // prefix differ.
                jsonFormatUtils.format(baseBean, httpBack, PageGridModel.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取可跳转链接（安全知识）
     *
     * @param httpBack
     */
    public void getSafeLink(final HttpBack<PageGridModel> httpBack) {
        // Identical to getlink except for the getsafelink endpoint and the prefix passed to
        // error().
        String url = getServerUrl(R.string.getsafelink);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getsafelink:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, PageGridModel.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取需求列表(需求类型，城市，分页)
     *
     * @param classId  需求类型
     * @param cityName 城市
     * @param page     当前页
     * @param size     页面大小
     * @param httpBack
     */
    public void getneedlist(String classId, String cityName, String page, String size, final HttpBack<NeedListBean> httpBack) {
        String url = getServerUrl(R.string.getneedlist);
        Map<String, String> params = getReqParams(url);
        // All four filters are put without any check, unlike the optional fields in searchNeedlist
        // and putAddNeed. page and size travel as strings, for example page "1" with size "10".
        params.put("classid", classId);
        params.put("cityname", cityName);
        params.put("page", page);
        params.put("size", size);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getneedlist:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, NeedListBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 根据关键词获取需求列表
     *
     * @param searchKey 关键词
     * @param classId   需求类型
     * @param cityName  城市
     * @param page      当前页
     * @param size      页面大小
     * @param httpBack
     */
    public void searchNeedlist(String searchKey, String classId, String cityName, String page, String size, final HttpBack<NeedListBean> httpBack) {
        String url = getServerUrl(R.string.searchneedlist);
        Map<String, String> params = getReqParams(url);
        // TextUtils.isEmpty is true for both null and "", so either value leaves searchKey out of
        // the request entirely. A key such as "abc" is sent as searchKey=abc.
        if (!TextUtils.isEmpty(searchKey)) // 关键词  不是必传项
            params.put("searchKey", searchKey);
        // The remaining filters are always sent, so this endpoint gets the same classid, cityname,
        // page and size fields as getneedlist.
        params.put("classid", classId);
        params.put("cityname", cityName);
        params.put("page", page);
        params.put("size", size);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("searchNeedlist:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, NeedListBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取系统推送项目详情接口
     *
     * @param id       需求id
     * @param httpBack
     */
    public void getofficalneeddetail(String id, final HttpBack<NeedDetailsBean> httpBack) {
        // Same request shape as getuserneeddetail with a different endpoint; both send the given
        // id and map the result to NeedDetailsBean.
        String url = getServerUrl(R.string.getofficalneeddetail);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getofficalneeddetail:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, NeedDetailsBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取需求详情接口(资讯详情)
     *
     * @param id
     * @param httpBack
     */
    public void getuserneeddetail(String id, final HttpBack<NeedDetailsBean> httpBack) {
        String url = getServerUrl(R.string.getuserneeddetail);
        Map<String, String> params = getReqParams(url);
        params.put("id", id);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getuserneeddetail:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, NeedDetailsBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 发布需求
     *
     * @param classId  分类ID
     * @param name     标题
     * @param content  文字描述
     * @param mobile   联系电话
     * @param imgs     图片
     * @param httpBack
     */
    public void putAddNeed(String classId, String name, String content, String mobile, String imgs, final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.addneed);
        Map<String, String> params = getReqParams(url);
        params.put("classid", classId);
        params.put("name", name);
        params.put("content", content);
        params.put("mobile", mobile);
        // imgs is optional and is omitted when null or empty, so a need without images sends only
        // classid, name, content and mobile on top of the base params.
        if (!TextUtils.isEmpty(imgs))
            params.put("imgs", imgs);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                // Object.class matches the HttpBack<Object> parameter; no specific result type is
                // declared for adding a need.
                jsonFormatUtils.format(baseBean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取热门城市
     *
     * @param httpBack
     */
    public void gethotcity(final HttpBack<AllCityBean> httpBack) {
        // The hot-city and all-city requests differ only in endpoint; both send the base params
        // alone and map the result to AllCityBean.
        String url = getServerUrl(R.string.gethotcity);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, AllCityBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取全部城市
     *
     * @param httpBack
     */
    public void getallcity(final HttpBack<AllCityBean> httpBack) {
        String url = getServerUrl(R.string.getallcity);
        Map<String, String> params = getReqParams(url);
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, AllCityBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 获取安全知识和新闻资讯详情
     *
     * @param type
     * @param id
     * @param httpBack
     */
    public void getLinkDetail(int type, int id, final HttpBack<WebDetailBean> httpBack) {
        String url = getServerUrl(R.string.getweb_detail);
        Map<String, String> params = getReqParams(url);
        // Concatenating with "" turns the ints into decimal strings, so type 2 and id 15 are sent
        // as "2" and "15".
        params.put("type", type + "");
        params.put("id", id + "");
        m.getInstance().getNetUtils().post().url(url).params(params).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                error("getLinkDetail:" + response);
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils jsonFormatUtils = new JsonFormatUtils();
                jsonFormatUtils.format(baseBean, httpBack, WebDetailBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

}
