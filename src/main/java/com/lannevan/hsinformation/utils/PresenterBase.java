/*
 * Base for presenters bound to an Activity. setActivity stores the activity and its MyApplication,
 * and it must be called before the toast or dialog helpers use the activity. makeText posts a
 * toast through a Handler created on the constructing thread's Looper and skips empty text. One
 * progress dialog is created lazily and reused.
 */
package com.lannevan.hsinformation.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.widget.MyAppProgressDialog;

public class PresenterBase {
    protected MyApplication application;
    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // The cast throws if the app's Application is not a MyApplication.
        this.application = (MyApplication) activity.getApplication();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    protected void makeText(final String content) {

        // Posting lets callers on any thread ask for a toast; it is shown on the Handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (!TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private MyAppProgressDialog progressDialog;

    public synchronized void showProgressDialog() {
        try {

            if (progressDialog == null) {
                progressDialog = new MyAppProgressDialog();
            }
            // The isShowing check keeps repeated calls from showing the same dialog twice.
            if (!progressDialog.isShowing()) {
                progressDialog.show(activity);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            // Does nothing when the dialog was never created or is already hidden; exceptions are
            // only logged.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized MyAppProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MyAppProgressDialog();
        }
        return progressDialog;
    }

    /**
     * Ignored until the dialog exists, so showProgressDialog or getProgressDialog must run first.
     */
    public synchronized void setProgress(String progress) {
        if (progressDialog != null)
            progressDialog.setProgress(progress);
    }

}
