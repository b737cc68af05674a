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
  private LoginUI target;

  private View view7f0901f6;

  private View view7f090271;

  private View view7f090167;

  private View view7f090215;

  private View view7f090179;

  private View view7f090252;

  private View view7f090227;

  @UiThread
  public LoginUI_ViewBinding(LoginUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUI_ViewBinding(final LoginUI target, View source) {
    this.target = target;

    View view;
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tv_code_login' and method 'onclick'");
    target.tv_code_login = Utils.castView(view, R.id.tv_code_login, "field 'tv_code_login'", TextView.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onclick'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lin_pwd = Utils.findRequiredViewAsType(source, R.id.lin_pwd, "field 'lin_pwd'", LinearLayout.class);
    target.lin_code = Utils.findRequiredViewAsType(source, R.id.lin_code, "field 'lin_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onclick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onclick'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_btn, "method 'onclick'");
    view7f090179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_btn, "method 'onclick'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_btn, "method 'onclick'");
    view7f090227 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_username = null;
    target.edit_pwd = null;
    target.edit_code = null;
    target.tv_code_login = null;
    target.tv_send_sms = null;
    target.lin_pwd = null;
    target.lin_code = null;

    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
  }
}
