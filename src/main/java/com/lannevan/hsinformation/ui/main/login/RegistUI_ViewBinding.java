/*
 * Connects the registration screen's views to the fields of a RegistUI and sends clicks on the
 * send-code, register and terms views to its onclick method. The constructor looks up each id in
 * the source tree and attaches debouncing listeners, keeping the listener views so that unbind can
 * detach them. unbind may run only once; after it the target's fields are null.
 */
package com.lannevan.hsinformation.ui.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class RegistUI_ViewBinding implements Unbinder {
  private RegistUI target;

  /**
   * Kept only so that unbind can remove its listener. Of these three views, only tv_send_sms also
   * goes into a target field.
   */
  private View tvSendSmsView;

  private View tvFinshView;

  private View tvFwtkView;

  @UiThread
  public RegistUI_ViewBinding(RegistUI target) {
    // Binds against the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistUI_ViewBinding(final RegistUI target, View source) {
    this.target = target;

    View view;
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // One lookup serves as both the field value, after the cast to TextView, and the listener
    // target. A missing id or a wrong view type throws.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onclick'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    tvSendSmsView = view;
    // All three listeners call the same target.onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_recommend_code = Utils.findRequiredViewAsType(source, R.id.edit_recommend_code, "field 'edit_recommend_code'", EditText.class);
    // tv_finsh and tv_fwtk have no field in RegistUI, so only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onclick'");
    tvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwtk, "method 'onclick'");
    tvFwtkView = view;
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
    RegistUI target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_username = null;
    target.edit_pwd = null;
    target.edit_code = null;
    target.tv_send_sms = null;
    target.edit_recommend_code = null;

    // Clearing the listeners removes the anonymous classes' references to the target activity.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
    tvFwtkView.setOnClickListener(null);
    tvFwtkView = null;
  }
}
