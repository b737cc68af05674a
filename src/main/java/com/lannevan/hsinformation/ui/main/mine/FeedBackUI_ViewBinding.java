/*
 * Connects FeedBackUI to its layout. The constructor looks up the three edit fields and the finish
 * button under a root view, stores them into the activity and wires the button to onclick. unbind
 * later reverses every assignment. The activity must not read these fields before binding or after
 * unbinding, and unbind may run only once.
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

public class FeedBackUI_ViewBinding implements Unbinder {
  private FeedBackUI target;

  /**
   * Kept only so unbind can remove the listener installed on it.
   */
  private View tvFinshView;

  @UiThread
  public FeedBackUI_ViewBinding(FeedBackUI target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackUI_ViewBinding(final FeedBackUI target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the given description, if the id is absent
    // or the view has the wrong type.
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finsh, "method 'onclick'");
    tvFinshView = view;
    // The debouncing listener ignores further taps until the current one has been handled, which
    // helps keep a quick double tap from submitting twice.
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
    FeedBackUI target = this.target;
    // A second unbind finds target already null and fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_title = null;
    target.edit_content = null;
    target.edit_phone = null;

    tvFinshView.setOnClickListener(null);
    tvFinshView = null;
  }
}
