/*
 * Holds the shared pieces of every network helper: the application used to read resources and
 * stored data, the base parameter map, URL building, error-message mapping and logging. Subclasses
 * call these helpers from each request method.
 */
package com.lannevan.hsinformation.network;

import android.util.Log;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkBaseUtils {
    protected MyApplication application;

    public MyApplication getApplication() {
        return application;
    }

    public void setApplication(MyApplication application) {
        this.application = application;
    }

    protected String getErrorMsg(String msg) {
        // The timeout check runs first, so a message containing both "timeout" and
        // "UnknownHostException" gets the timeout text.
        if (msg.toLowerCase().indexOf("timeout") != -1) {
            return "网络连接超时！";
        }
        if (msg.toLowerCase().indexOf("UnknownHostException".toLowerCase()) != -1) {
            return "网络连接不可用！";
        }
        return msg;
    }

    protected HashMap getReqParams(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // The token is read through SPUtils from store hsxxapp under the key token, with "" passed
        // as the fallback.
        String token = SPUtils.getStringData(application, "hsxxapp", "token", "");
        map.put("token", token);
        map.put("ch", "1");
        return (HashMap) map;
    }

    public String getServerUrl(int id) {
        // The host string and the endpoint string are joined with no separator added, so any slash
        // must already be in one of the two resources.
        return application.getResources().getString(R.string.host)
                .concat(application.getString(id));
    }

    public void error(String s) {
        Log.e("http_respons", s + "");
    }
}
