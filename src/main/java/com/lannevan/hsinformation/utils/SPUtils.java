package com.lannevan.hsinformation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具
 * file is the preferences file name (the app uses "hsxxapp"), private to the app.
 */
public class SPUtils {

    public static String getStringData(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Written with apply, so the value is readable at once and saved in the background.
     */
    public static void setStringData(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
