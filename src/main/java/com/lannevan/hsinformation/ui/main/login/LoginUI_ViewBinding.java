/*
 * Connects the login screen's views to the fields of a LoginUI and sends clicks from seven views
 * to its single onclick method. The constructor looks up each view by id in the source tree,
 * stores those the target has fields for, and attaches a debouncing click listener. It also keeps
 * the listener views itself, so that unbind can detach them later. unbind may run only once: it
 * nulls the target's fields and removes every listener, and a second call throws.
 */
package com.lannevan.hsinformation.ui.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class LoginUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings are already released.
   */
  private LoginUI target;

  /**
   * Held only so that unbind can remove the click listener. tv_code_login and tv_send_sms also go
   * into target fields, while the other five listener views are kept only here.
   */
  private View tvCodeLoginView;

  private View tvSendSmsView;

  private View tvFinshView;

  private View tvForgetPwdView;

  private View tvRegistBtnView;

  private View ivWeixinBtnView;

  private View ivQqBtnView;

  @UiThread
  public LoginUI_ViewBinding(LoginUI target) {
    // Searches the activity's whole decor view, so the layout must already be set on the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUI_ViewBinding(final LoginUI target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the tree or the view has the wrong
    // type, so a layout without any of these ids fails at bind time.
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // The view is found once and then cast to TextView, so a single lookup serves both the field
    // and the listener. The description string names both, for error messages.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onclick'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    tvCodeLoginView = view;
    // Every listener forwards to the same target.onclick, which has to tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onclick'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lin_pwd = Utils.findRequiredViewAsType(source, R.id.lin_pwd, "field 'lin_pwd'", LinearLayout.class);
    target.lin_code = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'lin_code'", LinearLayout.class);
    // This view and the four after it have no field in LoginUI; only click handling is bound.
    view = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onclick'");
    tvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onclick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_btn, "method 'onclick'");
    tvRegistBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_btn, "method 'onclick'");
    ivWeixinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_btn, "method 'onclick'");
    ivQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUI target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_username = null;
    target.edit_pwd = null;
    target.edit_code = null;
    target.tv_code_login = null;
    target.tv_send_sms = null;
    target.lin_pwd = null;
    target.lin_code = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the view
    // tree no longer holds the activity.
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvRegistBtnView.setOnClickListener(null);
    tvRegistBtnView = null;
    ivWeixinBtnView.setOnClickListener(null);
    ivWeixinBtnView = null;
    ivQqBtnView.setOnClickListener(null);
    ivQqBtnView = null;
  }
}
