/*
 * Shows the splash image, requests runtime permissions, and after three seconds routes to the
 * guide on first launch or to TabUI otherwise. The splash image name is cached in preferences:
 * initData shows the cached one at once while StartPageP fetches a fresh one, which comes back
 * through setPage and is stored for the next launch. On later launches the stored credentials are
 * posted for a new token in the background while TabUI opens without waiting. The response
 * callbacks then update or clear the stored token and credentials.
 */
package com.lannevan.hsinformation.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.presenter.home.StartPageP;
import com.lannevan.hsinformation.utils.ImgLoadUtils;
import com.lannevan.hsinformation.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends SuperActivity implements StartPageP.StartFace {
    @BindView(R.id.iv_page)
    ImageView iv_page;
    /**
     * Request code sent with the permission request; onRequestPermissionsResult only forwards to
     * the superclass, so nothing here waits for the user's answer.
     */
    private final int PERMISSIONS_REQUEST = 127;
    private StartPageP startPageP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        super.initData();
        startPageP = new StartPageP(this, this);
        startPageP.getStartpage();
        // Guarded by the activity being live because image loading needs an undestroyed activity.
        // An empty cached value skips loading and leaves the layout's own image.
        if (!TextUtils.isEmpty(SPUtils.getStringData(this, "hsxxapp", "pageimg", "")) && activity != null && !(activity.isDestroyed())) {
            ImgLoadUtils.load(activity, iv_page, getResources().getString(R.string.host_img) + SPUtils.getStringData(this, "hsxxapp", "pageimg", ""));
        }
    }

    @Override
    protected void back() {

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        //动态权限申请
        getPersimmions();
        // Called right after the permission request, so the three-second timer starts whether or
        // not the permission dialog has been answered.
        startAnimation();
    }

    /**
     * 启动动画
     */
    private void startAnimation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences pre = getSharedPreferences("SHARE_APP_TAG", Context.MODE_PRIVATE);
                // The flag defaults to true, so a fresh install or cleared data counts as a first
                // launch; commit writes false synchronously before the guide opens.
                Boolean isFirstIn = pre.getBoolean("FIRST", true);
                if (isFirstIn) {//第一次进入应用
                    pre.edit().putBoolean("FIRST", false).commit();
                    startActivity(GuideUI.class, null);
                    finish();
                } else {
                    //自动登录
                    autoLogin();
                    startActivity(TabUI.class, null);
                    finishActivity();
                }
            }
        }, 3000);//3秒后执行一次
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        try {
            String username = SPUtils.getStringData(this, "hsxxapp", "username", "");
            String password = SPUtils.getStringData(this, "hsxxapp", "password", "");
            // The request is skipped only when both stored values are empty; if either one is set,
            // both are sent.
            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {

            } else {
                autoLogin(username, password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoLogin(String username, String password) {
        // The login URL is the host string followed by the login path resource.
        String url = getResources().getString(R.string.host).concat(getString(R.string.userlogin));
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("password", password);
        m.getInstance().getNetUtils().post().url(url).params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String result) {
                try {
                    BaseBean data = JSONObject.parseObject(result, BaseBean.class);
                    // Code 0 stores the returned token. Any other code clears username, password
                    // and token, so later launches no longer attempt this login.
                    if (data.getCode() == 0) {
                        SPUtils.setStringData(SplashActivity.this, "hsxxapp", "token", data.getToken());
                    } else {
                        SPUtils.setStringData(SplashActivity.this, "hsxxapp", "username", "");
                        SPUtils.setStringData(SplashActivity.this, "hsxxapp", "password", "");
                        SPUtils.setStringData(SplashActivity.this, "hsxxapp", "token", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a request failure the credentials are cleared only if no token is stored yet,
                // so a device that holds an earlier token keeps it.
                if (TextUtils.isEmpty(SPUtils.getStringData(SplashActivity.this, "hsxxapp", "token", ""))) {
                    SPUtils.setStringData(SplashActivity.this, "hsxxapp", "username", "");
                    SPUtils.setStringData(SplashActivity.this, "hsxxapp", "password", "");
                    SPUtils.setStringData(SplashActivity.this, "hsxxapp", "token", "");
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
            }


            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling activity makes setPage's guard skip image loading if StartPageP answers after
        // the screen is gone.
        activity = null;
    }

    @Override
    public void setPage(String pageimg) {
        // An empty result keeps the previously cached image name instead of overwriting it.
        if (!TextUtils.isEmpty(pageimg)) {
            if (activity != null && !(activity.isDestroyed())) {
                ImgLoadUtils.load(activity, iv_page, getResources().getString(R.string.host_img) + pageimg);
            }
            SPUtils.setStringData(SplashActivity.this, "hsxxapp", "pageimg", pageimg);
        }
    }
}
