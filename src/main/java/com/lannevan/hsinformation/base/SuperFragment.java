/*
 * Serves as the base for the app's fragments, following the same start-up order as the activity
 * base. onCreateView inflates the subclass layout, binds it with ButterKnife, then calls initData
 * and codeLogic before returning the view. initData captures the host activity and a blank Intent,
 * which the navigation and finishing helpers later use or replace. The binding is released in
 * onDestroyView, so each new view gets its own binding.
 */
package com.lannevan.hsinformation.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannevan.hsinformation.R;

/**
 * Fragment继承此类
 */

public abstract class SuperFragment extends Fragment {

    protected Activity activity;
    protected Intent intent;
    private Unbinder unbinder;

    /**
     * @Title: makeText @Description: 显示信息（短）
     * @param info
     */
    protected void makeText(String info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }
    /**
     * get View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; container only supplies layout parameters, and the
        // fragment manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container,
                false);
        // The binder is kept so onDestroyView can clear these bindings; a later onCreateView
        // replaces it with the new view's binder.
        unbinder = ButterKnife.bind(this, view);
        initData();
        codeLogic();
        return view;
    }

    /**
     * 获取layout的id
     *
     * @return view id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化类与参数设置
     */
    protected void initData() {
        // activity is taken when the view is created, and the navigation and finish helpers all go
        // through it.
        intent = new Intent();
        activity = getActivity();
    }

    /**
     * 布局之外的逻辑处理
     */
    protected void codeLogic() {
    }

    /**
     * 页面跳转
     *
     * @param cls
     * @param bundle
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        // A fresh intent, so extras of an earlier call are not sent again.
        intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 页面跳转回调用
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    protected void startActivityForResult(Class<? extends Activity> cls,
                                          Bundle bundle, int requestCode) {
        intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * fragment关闭
     */
    protected void finishActivity() {
        // Finishes the host activity rather than just this fragment, which closes the whole screen
        // along with all its fragments.
        activity.finish();
    }

    /**
     * fragment关闭 动画
     */
    protected void activityFinish() {
        // 系统有关的过度效果
        finishActivity();
        // This is called on the host right after finishing, so the slide animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    protected void finishActivityForResult(Bundle bundle) {
        intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // RESULT_OK is set on the host, so the result goes to whoever started the host activity.
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    protected void activityFinishForResult(Bundle bundle) {
        intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs once per view, because ButterKnife's unbind throws if the same binder is
        // cleared twice.
        unbinder.unbind();
    }
}
