/*
 * Serves as the base for the app's screens: it fixes the start-up order, offers navigation and
 * finishing helpers, drives an optional title bar and runs a countdown. onCreate registers the
 * activity with MyApplication, sets portrait mode and no title, inflates the subclass layout and
 * binds views. It then calls initData and codeLogic before wiring the back button to back(). The
 * title-bar helpers look up views by id and do nothing for ids the layout lacks. timing shares
 * times, timestr and timeTv with handlertime, which redraws the label each second and calls
 * stopTimes when the count runs out.
 */
package com.lannevan.hsinformation.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.R;

/**
 * 父activity
 */

public abstract class SuperActivity extends Activity {

    protected boolean isDestroy = true;
    protected Activity activity;
    protected String timestr;
    /**
     * Runs on the looper of the thread that built the activity. Message 1 redraws timeTv from
     * timestr and times, and message 2 ends the countdown through stopTimes.
     */
    private Handler handlertime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    timeTv.setText(String.format(timestr, "" + times));
                    break;
                case 2:
                    stopTimes();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    protected TextView timeTv;
    protected long times;

    /**
     * 布局之外的逻辑处理
     */
    protected void codeLogic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);// 登记页面，AppExit时一并结束
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏显示
        // This must come before setContentView below, because Android refuses window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题头
        setContentView(getLayoutId());
        // Binding needs the content view in place, so initData and codeLogic, which run after it,
        // can use the bound fields.
        ButterKnife.bind(this);
        initData();
        codeLogic();
        // Layouts without rlback simply get no back handler.
        RelativeLayout rlback = findViewById(R.id.rlback);
        if (rlback != null) {
            rlback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
    }

    /**
     * 返回上页,点击title左边
     */
    protected abstract void back();


    /**
     * 获取layout的id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Subclasses overriding this should call super, or activity stays null and finishActivity
     * falls back to finish().
     */
    protected void initData() {
        activity = this;
    }

    // 跳转页面
    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(SuperActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<? extends Activity> cls,
                                          Bundle bundle, int requestCode) {
        Intent intent = new Intent(SuperActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    // 关闭页面
    protected void finishActivity() {
        if (activity != null) {
            activity.finish();
        } else {
            finish();
        }
    }

    protected void activityFinish() {
        // 系统有关的过度效果
        finishActivity();
        // This is called right after finishing so the screen closes with the slide animations
        // instead of the default transition.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    protected void finishActivityForResult(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(RESULT_OK, intent);
        finishActivity();
    }


    protected void activityFinishForResult(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(RESULT_OK, intent);
        finishActivity();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    // 设置title
    protected void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    // 隐藏回退
    protected void backGone() {
        RelativeLayout rlBack = findViewById(R.id.rlback);
        if (rlBack != null) {
            rlBack.setVisibility(View.GONE);
        }
    }

    // 显示左侧
    protected void leftVisible(String title, int res) {
        // Replaces the back button with the left text and icon.
        backGone();
        leftVisible(title);
        leftVisible(res);
    }

    protected void leftVisible(String title) {
        LinearLayout llLeft = findViewById(R.id.ll_left);
        if (llLeft != null) {
            llLeft.setVisibility(View.VISIBLE);
        }
        TextView tvLeft = findViewById(R.id.tv_left);
        if (tvLeft != null) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(title);
        }
    }

    protected void leftVisible(int res) {
        LinearLayout llLeft = findViewById(R.id.ll_left);
        if (llLeft != null) {
            llLeft.setVisibility(View.VISIBLE);
        }
        ImageView ivLeft = findViewById(R.id.iv_left);
        if (ivLeft != null) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(res);
        }
    }

    // 显示右侧方法内部会调用显示文字或图片
    protected void rightVisible(String title, int res) {
        rightVisible(title);
        rightVisible(res);
    }

    // 显示右侧方法内部会调用显示文字或图片
    protected void rightVisible(String title) {
        LinearLayout llRight = findViewById(R.id.ll_right);
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
        }
        TextView tvRight = findViewById(R.id.tv_right);
        if (tvRight != null) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(title);
        }
    }

    // 显示右侧方法内部会调用显示文字或图片
    protected void rightVisible(int res) {
        LinearLayout llRight = findViewById(R.id.ll_right);
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
        }
        ImageView ivRight = findViewById(R.id.iv_right);
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(res);
        }
    }

    /**
     * 显示信息
     *
     * @param info
     */
    protected void makeText(String info) {
        Toast.makeText(SuperActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Drops pending redraws and the reposted countdown runnable, so no message touches timeTv
        // after the activity is gone.
        handlertime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * timestr must be a format with one %s slot, because times is passed in as a string. For
     * example, "%ss" with time 60 shows 59s, 58s … 1s one second apart and then calls stopTimes,
     * so neither the start value nor 0 is ever shown.
     */
    protected void timing(TextView timeTv, String tiemstr, long time) {
        this.timeTv = timeTv;
        times = time;
        this.timestr = tiemstr;
        Runnable runnable = new Runnable() {
            public void run() {
                times--;
                if (times <= 0) {
                    handlertime.sendEmptyMessage(2);
                } else {
                    handlertime.sendEmptyMessage(1);
                    handlertime.postDelayed(this, 1000);
                }
            }
        };
        // Only the first run happens on this new thread; each later run is posted through
        // handlertime and runs on its looper.
        new Thread(runnable).start();
    }

    /**
     * Hook for subclasses, called once the countdown reaches zero; it does nothing here.
     */
    protected void stopTimes(){

    }

}
