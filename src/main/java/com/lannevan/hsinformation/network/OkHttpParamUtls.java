/*
 * Builds multipart form bodies for uploads, adding file parts first and then the same token and ch
 * fields that getReqParams puts into normal requests, followed by the caller's text fields. One
 * overload takes files keyed by part name, the other a list of paths that are numbered
 * automatically.
 */
package com.lannevan.hsinformation.network;

import android.util.Log;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.utils.SPUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OkHttpParamUtls {
    public static final RequestBody createMutilBody(Map<String, String> map, Map<String, File> fileMap) {
        MultipartBody.Builder recordform = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty file map just produces a body with no file parts; null or missing files
        // are skipped and keep their own key as the part name.
        if (fileMap != null && fileMap.size() > 0) {
            Set<String> set = fileMap.keySet();
            for (String key : set) {
                File file = fileMap.get(key);
                if (file != null && file.exists()) {
                    Log.e("uploadFile", "上传路径:" + file.getAbsolutePath());
                    recordform.addFormDataPart(key, file.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
        }
        // token and ch are added after the files; because multipart parts append, a map entry with
        // the same name would add a second part rather than replace it.
        recordform.addFormDataPart("token", SPUtils.getStringData(MyApplication.getInstance(), "hsxxapp", "token", ""));
        recordform.addFormDataPart("ch", "1");
        if (map != null) {
            for (String key : map.keySet()) {
                // An exception while adding one entry is printed and the loop carries on with the
                // next key.
                try {
                    recordform.addFormDataPart(key, map.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return recordform.build();
    }

    public static final RequestBody createMutilBody(Map<String, String> map, List<String> pathList) {
        MultipartBody.Builder recordform = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // index counts only files that exist, so for paths [missing, b, c] the parts are named
        // img_0 for b and img_1 for c.
        int index =0;
        File file;
        for (String path: pathList) {
            file = new File(path);

            if (file.exists()) {
                Log.e("uploadFile", "上传路径:" + file.getAbsolutePath());
                recordform.addFormDataPart("img_"+index, file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
                index++;
            }

        }
        recordform.addFormDataPart("token", SPUtils.getStringData(MyApplication.getInstance(), "hsxxapp", "token", ""));
        recordform.addFormDataPart("ch", "1");
        if (map != null) {
            for (String key : map.keySet()) {
                try {
                    recordform.addFormDataPart(key, map.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return recordform.build();
    }
}
