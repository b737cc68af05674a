/*
 * Base activity that other screens extend. onCreate inflates the subclass's layout, binds views
 * with ButterKnife, runs initData() and then codeLogic(), and finally wires the optional back row
 * to the abstract back(). The fields activity and intent are shared state for the navigation
 * helpers, and every start or finish helper replaces intent with a new Intent before using it. The
 * header helpers look up fixed view ids in whatever layout was inflated and skip any view the
 * layout lacks, so a screen without a header can still call them.
 */
package com.lannevan.hsinformation.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lannevan.hsinformation.R;

/**
 * Activity父类
 */
public abstract class SuperFragmentActivity extends FragmentActivity {

    /**
     * Points to this same instance once initData() runs; finishActivity() and the Intent
     * constructors below read this field instead of using this directly.
     */
    protected Activity activity;// 当前activity对象
    /**
     * Overwritten by each start and finish helper, so after a call it holds the last Intent sent
     * or returned, not the one built in initData().
     */
    protected Intent intent;// Intent对象，跳转、传参等

    /**
     * 布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 返回方法
     */
    protected abstract void back();

    public Activity getActivity() {
        return activity;
    }

    /**
     * Shows msg as a short toast with this activity as the context; unlike the navigation helpers
     * it does not read the activity field.
     */
    protected void makeText(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind and the findViewById calls below, since both look up
        // views in this inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);//框架
        // initData() runs before codeLogic(). A subclass that overrides initData() must call
        // super, or activity stays null and the helpers below throw.
        initData();
        codeLogic();
        // Looked up after codeLogic(), so any click listener a subclass sets on rlback there is
        // replaced by this one. Layouts without an rlback view return null here and get no
        // listener.
        RelativeLayout rlback = findViewById(R.id.rlback);
        if (rlback != null)
            rlback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
    }

    /**
     * Empty hook run once per onCreate, after views are bound and initData() has set the shared
     * fields.
     */
    protected void codeLogic() {
    }

    /**
     * 初始化数据
     **/
    protected void initData() {
        activity = this;
        intent = new Intent();
    }


    /**
     * Activity跳转
     */
    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        // A fresh intent, so extras of an earlier call are not sent again.
        intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<? extends Activity> clazz, Bundle bundle,
                                          int requestCode) {
        // Built the same way as in startActivity above; requestCode comes back in onActivityResult
        // so the caller can tell which launch returned.
        intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void finishActivity() {
        activity.finish();
    }

    /**
     * Activity关闭
     */
    protected void activityFinish() {
        finishActivity();
        // Called after finish() so the right_in/right_out animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Activity关闭
     *
     * @param bundle
     */
    protected void finishActivityForResult(Bundle bundle) {
        // An empty Intent is still returned when bundle is null, so the caller always gets
        // RESULT_OK with a data intent that may carry no extras.
        intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result is set before finishing, because Android delivers whatever result is set when
        // the activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Activity关闭，带参数回传
     *
     * @param bundle
     */
    protected void activityFinishForResult(Bundle bundle) {
        // Same steps as finishActivityForResult, plus the right_in/right_out transition after
        // finish.
        intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), since String is
     * the more specific type. It writes into the R.id.title view rather than the window title, and
     * does nothing if the layout has no such view.
     */
    protected void setTitle(String title) {
        TextView tvCommonTitle = findViewById(R.id.title);
        if (tvCommonTitle != null)
            tvCommonTitle.setText(title);
    }

    protected void backGone() {
        RelativeLayout rlback = findViewById(R.id.rlback);
        if (rlback != null)
            rlback.setVisibility(View.GONE);
    }

    protected void leftVisible(String title, int res) {
        // The back row is hidden first, so the left slot shows its text and icon in its place.
        backGone();
        leftVisible(title);
        leftVisible(res);
    }

    protected void leftVisible(String title) {
        // ll_left is the container for both the text and icon slots, so either overload makes it
        // visible.
        LinearLayout ll_left = findViewById(R.id.ll_left);
        if (ll_left != null)
            ll_left.setVisibility(View.VISIBLE);
        TextView tv_left = findViewById(R.id.tv_left);
        if (tv_left != null) {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(title);
        }
    }

    protected void leftVisible(int res) {
        LinearLayout ll_left = findViewById(R.id.ll_left);
        if (ll_left != null)
            ll_left.setVisibility(View.VISIBLE);

        ImageView iv_left = findViewById(R.id.iv_left);
        if (iv_left != null) {
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(res);
        }
    }

    protected void rightVisible(String title, int res) {
        // Unlike leftVisible(title, res), this leaves the back row visible.
        rightVisible(title);
        rightVisible(res);
    }

    protected void rightVisible(String title) {
        LinearLayout ll_right = findViewById(R.id.ll_right);
        if (ll_right != null)
            ll_right.setVisibility(View.VISIBLE);
        TextView tv_right = findViewById(R.id.tv_right);
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(title);
        }
    }

    protected void rightVisible(int res) {
        LinearLayout ll_right = findViewById(R.id.ll_right);
        if (ll_right != null)
            ll_right.setVisibility(View.VISIBLE);

        ImageView iv_right = findViewById(R.id.iv_right);
        if (iv_right != null) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(res);
        }
    }

    /**
     * These lifecycle overrides only call super and add no behavior; subclasses that override them
     * should still call super.
     */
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
        super.onDestroy();
    }
}
