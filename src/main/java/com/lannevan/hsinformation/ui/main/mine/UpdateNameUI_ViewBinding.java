/*
 * Binds UpdateNameUI by storing its name field into the activity and routing taps on tv_right to
 * onclick. unbind nulls the field and removes the listener, and it throws if called twice.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class UpdateNameUI_ViewBinding implements Unbinder {
  private UpdateNameUI target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View tvRightView;

  @UiThread
  public UpdateNameUI_ViewBinding(UpdateNameUI target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNameUI_ViewBinding(final UpdateNameUI target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view is not an
    // EditText.
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onclick'");
    tvRightView = view;
    // Debounced, which helps keep a fast double tap from sending the update twice.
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
    UpdateNameUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_username = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
