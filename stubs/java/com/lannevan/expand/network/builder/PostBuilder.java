// Stand-in for the outside network/list library (not served by any registry): an asynchronous form POST answered on the main thread.
package com.lannevan.expand.network.builder;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PostBuilder {
    private final OkHttpClient client;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public PostBuilder(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public void enqueue(final RawResponseHandler handler) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        final boolean debug = m.getInstance().isDebug();
        if (debug) {
            Log.d("expand", "POST " + url + " " + params);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answerFailure(handler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final int code = response.code();
                    if (!response.isSuccessful()) {
                        answerFailure(handler, code, response.message());
                        return;
                    }
                    final String body = response.body() == null ? "" : response.body().string();
                    if (debug) {
                        Log.d("expand", url + " -> " + code + " " + body);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(code, body);
                        }
                    });
                } catch (IOException e) {
                    answerFailure(handler, 0, e.toString());
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answerFailure(final RawResponseHandler handler, final int code, final String msg) {
        if (m.getInstance().isDebug()) {
            Log.d("expand", url + " failed: " + code + " " + msg);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}
