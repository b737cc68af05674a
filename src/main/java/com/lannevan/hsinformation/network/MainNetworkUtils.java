/*
 * Sends the account and app-start requests (SMS code, SMS and password login, registration,
 * third-party login, phone binding, password reset, splash image and version check) as
 * asynchronous form POSTs. Every method builds its URL with getServerUrl, starts its parameters
 * from getReqParams (token and ch) and adds its own fields. It then posts through m's net utils
 * and parses each successful reply into a BaseBean. Login, registration and binding hand that bean
 * straight to httpBack.onSuccess, while the other methods pass it to JsonFormatUtils.format with a
 * target class. Both getServerUrl and getReqParams read the inherited application field, so it
 * must be set, as NetworkUtils does, before any call.
 */
package com.lannevan.hsinformation.network;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.builder.PostBuilder;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.bean.UpdataBean;
import com.lannevan.hsinformation.utils.JsonFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class MainNetworkUtils extends NetworkBaseUtils {

    /**
     * 获取短信
     */
    public void getsendSms(String mobile, String smsType, final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.smssend);
        // The map already holds token and ch from getReqParams; because it is a plain HashMap, a
        // later put with either key would replace that value.
        Map<String, String> map = getReqParams(url);
        // The phone number goes under the key ph here, whereas login, registration and binding
        // send it as mobile.
        map.put("ph", mobile);
        map.put("smsType", smsType);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        // enqueue returns at once and the handler runs when the POST completes, so results reach
        // the caller only through httpBack.
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                // The reply is read as a BaseBean and then passed to JsonFormatUtils.format with
                // Object.class as the target type, which decides what httpBack receives.
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils utils = new JsonFormatUtils();
                utils.format(bean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                // A failed request reports its numeric code as a string, and getErrorMsg replaces
                // bodies mentioning a timeout or an unknown host with a short message.
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }
    /**
     * 登录 手机快捷
     */
    public void putLoginBysmsData(String ph, String smscode, final HttpBack<BaseBean> httpBack) {
        String url = getServerUrl(R.string.loginbysms);
        Map<String, String> map = getReqParams(url);
        // SMS login sends the phone as mobile and the code as smscode.
        map.put("mobile", ph);
        map.put("smscode", smscode);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                // Unlike getsendSms, the parsed BaseBean is passed on without conversion, so a
                // server-side error carried inside the bean still arrives through onSuccess.
                httpBack.onSuccess(baseBean);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 登录
     */
    public void putUserLoginData(String mobile,String password, final HttpBack<BaseBean> httpBack) {
        String url = getServerUrl(R.string.userlogin);
        Map<String, String> map = getReqParams(url);
        // Password login posts mobile and password alongside token and ch.
        map.put("mobile", mobile);
        map.put("password", password);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                // The result is delivered as a raw BaseBean, the same way as the SMS login.
                httpBack.onSuccess(baseBean);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 注册
     */
    public void putUserRegisterData(String mobile, String sms, String password, String invitationcode, final HttpBack<BaseBean> httpBack) {
        String url = getServerUrl(R.string.userregister);
        Map<String, String> map = getReqParams(url);
        map.put("mobile", mobile);
        // Registration sends the code under smscode, the same key used by SMS login and phone
        // binding.
        map.put("smscode", sms);
        map.put("password",password);
        map.put("invitationcode", invitationcode);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                httpBack.onSuccess(baseBean);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }
    /**
     * 第三方登录
     */
    public void putThirdLoginData(String openid, String dtype, final HttpBack<BaseBean> httpBack) {
        String url = getServerUrl(R.string.thirdlogin);
        Map<String, String> map = getReqParams(url);
        // Third-party login identifies the account only by openid and dtype, with no phone number
        // or password, and returns the raw bean like the other logins.
        map.put("openid", openid);
        map.put("dtype", dtype);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                httpBack.onSuccess(baseBean);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 绑定手机
     */
    public void putBindPhone(String openid, String dtype, String mobile, String smscode, String invitationcode, final HttpBack<BaseBean> httpBack) {
        String url = getServerUrl(R.string.bindmobile);
        Map<String, String> map = getReqParams(url);
        // Binding sends the third-party openid and dtype together with a phone number, its SMS
        // code and an invitation code in a single request.
        map.put("dtype", dtype);
        map.put("mobile", mobile);
        map.put("smscode", smscode);
        map.put("openid", openid);
        map.put("invitationcode", invitationcode);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                httpBack.onSuccess(baseBean);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }
    /**
     * 修改密码
     */
    public void putFindpwd(String mobile, String sms, String password, final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.findpwd);
        Map<String, String> map = getReqParams(url);
        map.put("mobile", mobile);
        // Password reset sends the code under the key sms rather than smscode, so the field names
        // here do not match registration.
        map.put("sms", sms);
        map.put("password", password);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils utils = new JsonFormatUtils();
                // As with the SMS send, the reply is converted with Object.class as the target
                // type.
                utils.format(bean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * 启动页图片
     */
    public void getstartpage(final HttpBack<Object> httpBack) {
        String url = getServerUrl(R.string.getstartpage);
        // No fields are added beyond token and ch; the variable is a HashMap because getReqParams
        // declares the raw HashMap type.
        HashMap<String, String> map = getReqParams(url);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                JsonFormatUtils utils = new JsonFormatUtils();
                // The splash-image reply is converted with Object.class, so callers receive an
                // untyped value.
                utils.format(bean, httpBack, Object.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

    /**
     * app更新
     */
    public void getVersion(final HttpBack<UpdataBean> httpBack) {
        // The version check, like the splash image, sends only the shared token and ch.
        String url = getServerUrl(R.string.getversion);
        HashMap<String, String> map = getReqParams(url);

        PostBuilder postBuilder = m.getInstance().getNetUtils()
                .post().url(url);
        postBuilder.params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                BaseBean bean = JSONObject.parseObject(response, BaseBean.class);
                // This is the only method in this class that asks JsonFormatUtils for a concrete
                // bean type, UpdataBean, which matches its HttpBack<UpdataBean>.
                new JsonFormatUtils().format(bean, httpBack, UpdataBean.class);
            }

            @Override
            public void onFailure(int code, String response) {
                httpBack.onFailure(String.valueOf(code), getErrorMsg(response));
            }
        });
    }

}
