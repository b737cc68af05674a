/*
 * Turns a BaseBean response envelope into callbacks. format checks the code and then parses data
 * with fastjson: text starting with "{" goes to formatObject and text starting with "[" goes to
 * formatArray. Any other text is passed through as it is. There are two matching sets of methods,
 * one for HttpBack and one for HttpBackEx. The HttpBackEx list path also hands over the envelope's
 * maxRow. A nonzero code goes to onFailure with the code as a string and the desc.
 */
package com.lannevan.hsinformation.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.HttpBackEx;

import java.util.ArrayList;

/**
 * @function:解析bean
 */

public class JsonFormatUtils {
    /**
     * 解析bean
     */
    public <T> void formatObject(BaseBean baseBean, HttpBack<T> httpBack, Class<T> tClass) {
        T t = JSONObject.parseObject(baseBean.getData(), tClass);
        httpBack.onSuccess(t);
    }

    public <T> void formatArray(BaseBean baseBean, HttpBack<T> httpBack, Class<T> tClass) {
        ArrayList<T> list = (ArrayList<T>) JSONArray.parseArray(baseBean.getData(), tClass);
        httpBack.onSuccess(list);
    }

    public <T> void format(BaseBean baseBean, HttpBack<T> httpBack, Class<T> tClass) {
        if (baseBean.getCode() == 0) {
            String data = baseBean.getData();
            // Null or empty data still counts as success and is handed over unparsed, so callers
            // can receive null or an empty string.
            if (TextUtils.isEmpty(data)) {
                httpBack.onSuccess(data);
            } else {
                // Dispatch looks only at the first character, so leading whitespace or a bare
                // number falls through to the raw-text branch. For example, "{\"id\":1}" goes to
                // formatObject, "[1,2]" goes to formatArray and "ok" reaches onSuccess as a
                // string.
                if (data.startsWith("{")) {
                    formatObject(baseBean, httpBack, tClass);
                } else if (data.startsWith("[")) {
                    formatArray(baseBean, httpBack, tClass);
                } else {
                    if (data != null && !data.equals(""))
                        httpBack.onSuccess(data);
                    else
                        httpBack.onSuccess(baseBean.getDesc());
                }
            }
        } else {
            if (-401 == baseBean.getCode()) {
                httpBack.onFailure(baseBean.getCode() + "", baseBean.getDesc());
            } else {
                httpBack.onFailure(baseBean.getCode() + "", baseBean.getDesc());
            }
        }
    }


    public <T> void formatObject(BaseBean baseBean, HttpBackEx<T> httpBack, Class<T> tClass) {
        T t = JSONObject.parseObject(baseBean.getData(), tClass);
        httpBack.onSuccess(t);
    }

    public <T> void formatArray(BaseBean baseBean, HttpBackEx<T> httpBack, Class<T> tClass) {
        ArrayList<T> list = (ArrayList<T>) JSONArray.parseArray(baseBean.getData(), tClass);
        // The envelope's maxRow goes along with the parsed list, next to the page items.
        httpBack.onSuccess(baseBean.getMaxRow(), list);
    }

    /**
     * Same success dispatch as the HttpBack version above; every nonzero code takes the single
     * onFailure call below.
     */
    public <T> void format(BaseBean baseBean, HttpBackEx<T> httpBack, Class<T> tClass) {
        if (baseBean.getCode() == 0) {
            String data = baseBean.getData();
            if (TextUtils.isEmpty(data)) {
                httpBack.onSuccess(data);
            } else {
                if (data.startsWith("{")) {
                    formatObject(baseBean, httpBack, tClass);
                } else if (data.startsWith("[")) {
                    formatArray(baseBean, httpBack, tClass);
                } else {
                    if (data != null && !data.equals(""))
                        httpBack.onSuccess(data);
                    else
                        httpBack.onSuccess(baseBean.getDesc());
                }
            }
        } else {
            httpBack.onFailure(baseBean.getCode() + "", baseBean.getDesc());
        }
    }

}
