/*
 * Compares dotted version strings segment by segment as integers, returning 1, 0 or -1, and reads
 * the installed app's versionName.
 */
package com.lannevan.hsinformation.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUitlis {
    //比较两个版本号大小
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // Walks the shared segments until one differs, and diff keeps that difference. For "1.10"
        // against "1.9": 1-1=0, then 10-9=1, so the result is 1. A non-numeric segment throws
        // NumberFormatException.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When the shared part is equal, any nonzero extra segment decides, so "1.0.0" equals "1"
        // but "1.0.1" is greater than "1".
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 获取当前版本号
     */
    public static String getVersion(Context context) {
        // Placeholder text returned when the package lookup throws NameNotFoundException.
        String version = "版本号未知";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
