/*
 * Binds InviteRecordUI by storing the record list and count text into the activity. Taps on the
 * share button are routed to onclick, whose id switch handles only that button. unbind clears all
 * of this and throws if the binding was already cleared.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class InviteRecordUI_ViewBinding implements Unbinder {
  private InviteRecordUI target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View tvShareBtnView;

  @UiThread
  public InviteRecordUI_ViewBinding(InviteRecordUI target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordUI_ViewBinding(final InviteRecordUI target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has the wrong
    // type.
    target.rv_record_list = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rv_record_list'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_btn, "method 'onclick'");
    tvShareBtnView = view;
    // Debounced, so quick repeat taps do not open the share screen twice.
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
    InviteRecordUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.rv_record_list = null;
    target.tv_count = null;

    tvShareBtnView.setOnClickListener(null);
    tvShareBtnView = null;
  }
}
