package com.lannevan.hsinformation.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框: a spinner with a text below it, shown over an activity while a request runs. The views
 * are built in code.
 */
public class MyAppProgressDialog {
    private Dialog dialog;
    private TextView tvProgress;

    /**
     * Creates the dialog for this activity on the first call (or when the activity changed) and
     * shows it; a finishing activity gets none.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = create(activity);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows progress as text, e.g. "50%"; does nothing before the first show.
     */
    public void setProgress(String progress) {
        if (tvProgress != null) {
            tvProgress.setText(progress);
        }
    }

    private Dialog create(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(activity));
        tvProgress = new TextView(activity);
        tvProgress.setTextColor(Color.WHITE);
        tvProgress.setText("加载中...");
        tvProgress.setPadding(0, pad / 2, 0, 0);
        root.addView(tvProgress);

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        d.setOwnerActivity(activity);
        d.setCanceledOnTouchOutside(false);
        if (d.getWindow() != null) {
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }
}
