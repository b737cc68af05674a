package com.lannevan.hsinformation.utils;

import android.app.Activity;
import android.widget.Toast;

import com.lannevan.hsinformation.MyApplication;

/**
 * 双击返回键退出程序
 * Each screen keeps its own instance, so the two presses must reach the same screen.
 */
public class ExitUtil {
    /**
     * Two presses closer than this end the app.
     */
    private static final long EXIT_INTERVAL = 2000;
    private Activity activity;
    private long exitTime = 0;

    public ExitUtil(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        if (System.currentTimeMillis() - exitTime > EXIT_INTERVAL) {
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Finishes every registered screen.
            MyApplication.getInstance().AppExit();
        }
    }
}
