/*
 * Restores a saved session from the "hsxxapp" settings store kept through SPUtils.
 * autoLogin(Context) reads the stored username and password and, when both are present, posts them
 * to the login endpoint. A code of 0 stores the returned token and the username; any other code,
 * or missing credentials, clears all three keys through quiteUser. The private overload builds its
 * URL from the static mContext, so the public entry must run first to set it.
 */
package com.lannevan.hsinformation.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class LoginUtils {
    private static void quiteUser(Context context) {
        // Logged-out is marked by empty strings rather than removed keys; the readers below treat
        // empty as absent through TextUtils.isEmpty.
        SPUtils.setStringData(context, "hsxxapp", "username", "");
        SPUtils.setStringData(context, "hsxxapp", "password", "");
        SPUtils.setStringData(context, "hsxxapp", "token", "");
    }

    private static Context mContext;

    public static void autoLogin(Context context) {
        try {
            // Must be assigned before the overload below, which dereferences mContext to build the
            // URL and write the token.
            mContext = context;
            String username = SPUtils.getStringData(context, "hsxxapp", "username", "");
            String password = SPUtils.getStringData(context, "hsxxapp", "password", "");
            // Both values must be present; a half-stored pair is wiped.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                quiteUser(context);
            } else {
                // Returns at once; the outcome arrives later in the response handler.
                autoLogin(username, password, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void autoLogin(final String usernameStr, final String password, final Context context) {
        String url = mContext.getResources().getString(R.string.host) + mContext.getString(R.string.userlogin);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", usernameStr);
        map.put("password", password);
        m.getInstance().getNetUtils().post().url(url).params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    // A malformed or null response throws inside this try and is only logged,
                    // leaving the stored values unchanged.
                    BaseBean baseBean = JSONObject.parseObject(response, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        // The password is not rewritten; only the token and username are saved
                        // after a successful login.
                        SPUtils.setStringData(mContext, "hsxxapp", "token", baseBean.getToken());
                        SPUtils.setStringData(mContext, "hsxxapp", "username", usernameStr);
                    } else {
                        quiteUser(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // A failed request (no network, a timeout) keeps the account while a token is stored.
                if (TextUtils.isEmpty(SPUtils.getStringData(context, "hsxxapp", "token", "")))
                    quiteUser(context);
            }
        });
    }

}
