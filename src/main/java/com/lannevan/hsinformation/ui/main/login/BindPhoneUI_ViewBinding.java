/*
 * Connects BindPhoneUI's annotated view fields and its onclick handler to the views of its layout,
 * and disconnects them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor fills each field and routes both buttons to onclick. A missing view or
 * a view of the wrong type throws an exception whose message includes the quoted description.
 * unbind may run once; after it, the activity's view fields are null.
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

public class BindPhoneUI_ViewBinding implements Unbinder {
  private BindPhoneUI target;

  private View tvSendSmsView;

  private View tvFinshView;

  @UiThread
  public BindPhoneUI_ViewBinding(BindPhoneUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneUI_ViewBinding(final BindPhoneUI target, View source) {
    this.target = target;

    View view;
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onclick'");
    target.tv_send_sms = Utils.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'", TextView.class);
    tvSendSmsView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_recommend_code = Utils.findRequiredViewAsType(source, R.id.edit_recommend_code, "field 'edit_recommend_code'", EditText.class);
    // tv_finsh has no field in the activity, so this kept reference is the only way unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onclick'");
    tvFinshView = view;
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
    BindPhoneUI target = this.target;
    // target is cleared before anything else, so a second unbind call finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_username = null;
    target.edit_code = null;
    target.tv_send_sms = null;
    target.edit_recommend_code = null;

    // Removing the listeners stops the anonymous classes from holding the activity through the
    // views.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
  }
}
