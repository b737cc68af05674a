// Stand-in for the UMeng share/sign-in service SDK (not served by any registry): sign-in answers with the openid this machine names (System property umeng.openid, else env UMENG_OPENID), else cancels.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareConfig shareConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String openid = System.getProperty("umeng.openid");
        if (openid == null || openid.isEmpty()) {
            openid = System.getenv("UMENG_OPENID");
        }
        final String id = openid;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.isEmpty()) {
                    listener.onCancel(platform, 0);
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                data.put("openid", id);
                data.put("uid", id);
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /**
     * Empty in this stub, while in the SDK this call passes the platform's sign-in or share result
     * back to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
