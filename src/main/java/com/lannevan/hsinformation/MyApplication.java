/*
 * Process-wide setup and activity registry. onCreate stores the application as a static instance
 * and context, creates a main-thread Handler, starts crash reporting and the networking helpers,
 * schedules the heartbeat, and registers WeChat and QQ share keys. Every 20 seconds the heartbeat
 * posts the saved login token to the server and calls LoginUtils.autoLogin when the reply code is
 * not 0. A static Activity stack, filled by addActivity, lets callers get the newest activity,
 * finish one activity, all activities of a class, or every activity.
 */
package com.lannevan.hsinformation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.hsinformation.bean.BaseBean;
import com.lannevan.hsinformation.network.NetworkUtils;
import com.lannevan.hsinformation.utils.LoginUtils;
import com.lannevan.hsinformation.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class MyApplication extends Application {
    /**
     * Copied in onCreate and static, so code with no Context at hand can reach it through
     * getContext.
     */
    private static Context context;
    /**
     * Created in onCreate on the main thread, so work posted through it runs on the main looper.
     */
    private Handler handler;
    private static MyApplication instance;
    /**
     * Created only by the first addActivity call; currentActivity and the finishActivity overloads
     * read it without a null check.
     */
    private static Stack<Activity> activityStack;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler();
        context = this.getApplicationContext();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        m.getInstance().initDebug(true).initNetWorkDefault(getApplicationContext()).setApplication(this);
        m.getInstance().getLoadingM().setIndicatorId(17);
        m.getInstance().initNetWorkDefault(getApplicationContext());
        NetworkUtils.getNetworkUtils().setApplication(this);
        delayheartbeat();


        //QQ与微信regist
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);


    }

    public static Context getContext() {
        return context;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Each run first queues itself again 20000 ms ahead. Then, only if a token is saved under file
     * "hsxxapp", key "token", it posts that token to the host plus delayheartbeat path.
     */
    private static void delayheartbeat() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Rescheduling comes before the token check and the request, so an empty token or
                // a failed call skips only this beat. The new Handler binds to the main looper,
                // because the chain starts from onCreate.
                new Handler().postDelayed(this, 20000);

                String url = instance.getResources().getString(R.string.host) + instance.getString(R.string.delayheartbeat);

                if (TextUtils.isEmpty(SPUtils.getStringData(instance, "hsxxapp", "token", ""))) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("token", SPUtils.getStringData(instance, "hsxxapp", "token", ""));

                m.getInstance().getNetUtils().post()
                        .url(url)
                        .params(map)
                        .enqueue(new RawResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String response) {

                                try {
                                    // A reply code of 0 keeps the session, and any other code
                                    // triggers autoLogin. Parse errors are caught and printed, and
                                    // the next beat is already queued.
                                    BaseBean baseData = JSONObject.parseObject(response, BaseBean.class);
                                    int code = baseData.getCode();
                                    if (code != 0) {
                                        LoginUtils.autoLogin(instance);
                                        System.out.println("心跳停止");
                                    }else{
                                        System.out.println("心跳开始");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, String response) {

                            }
                        });

            }
        };

// 首次延迟20秒，以后每隔20秒执行一次
        new Handler().postDelayed(runnable, 20000);


    }

    /**
     * 添加Activity到堆栈中
     */
    public void addActivity(Activity activity) {

        if (activityStack == null) {

            activityStack = new Stack<Activity>();

        }
        activityStack.add(activity);

    }

    /**
     * 当前Activity（获取堆栈中最后一个压入的）
     */
    public Activity currentActivity() {

        // lastElement throws NoSuchElementException on an empty stack, so at least one activity
        // must be registered.
        Activity activity = activityStack.lastElement();

        return activity;

    }

    /**
     * 结束当前activity
     */
    public void finishActivity() {

        Activity activity = activityStack.lastElement();

        finishActivity(activity);

    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {

        if (activity != null) {

            // Stack.remove does nothing for an activity that was never added, but that activity is
            // still finished.
            activityStack.remove(activity);

            activity.finish();

        }

    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {

        // 先收集再结束，避免遍历时修改堆栈
        List<Activity> toFinish = new ArrayList<>();

        for (Activity activity : activityStack) {

            // Classes are compared exactly, so a subclass of cls is not matched.
            if (activity.getClass().equals(cls)) {

                toFinish.add(activity);

            }

        }

        for (Activity activity : toFinish) {

            finishActivity(activity);

        }

    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {

        if (activityStack != null) {

            // Size is read once and the loop removes nothing, so the indices stay valid. The stack
            // is emptied in one step afterwards.
            for (int i = 0, size = activityStack.size(); i < size; i++) {

                if (null != activityStack.get(i)) {

                    activityStack.get(i).finish();

                }

            }

            activityStack.clear();

        }

    }

    /**
     * Finishes every registered activity and discards any exception, so callers never see one.
     */
    public void AppExit() {

        try {

            finishAllActivity();

        } catch (Exception e) {

        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


}
