// Stand-in for the outside network/list library (not served by any registry): the request factory over OkHttp.
package com.lannevan.expand.network;

import com.lannevan.expand.network.builder.PostBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetUtils {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public PostBuilder post() {
        return new PostBuilder(client);
    }
}
