/*
 * Binds InviteCourtesyUI's views. An image iv_down, a text tv_yqzn and a ViewPager vp_loop are
 * stored into the activity. Three clickable views are all routed to the same onclick method, which
 * must tell them apart by view id. unbind nulls the fields, detaches the three listeners and marks
 * the binding as cleared, so a second unbind throws.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class InviteCourtesyUI_ViewBinding implements Unbinder {
  private InviteCourtesyUI target;

  /**
   * Each of the three view fields exists only so unbind can detach the listener installed on that
   * view.
   */
  private View rlYqznBtnView;

  private View tvInviteNotesView;

  private View tvInviteBtnView;

  @UiThread
  public InviteCourtesyUI_ViewBinding(InviteCourtesyUI target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCourtesyUI_ViewBinding(final InviteCourtesyUI target, View source) {
    this.target = target;

    // This one local is reused for each clickable lookup. Each result is saved into its own field
    // before the next lookup overwrites it.
    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not of the requested type.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.tv_yqzn = Utils.findRequiredViewAsType(source, R.id.tv_yqzn, "field 'tv_yqzn'", TextView.class);
    target.vp_loop = Utils.findRequiredViewAsType(source, R.id.vp_loop, "field 'vp_loop'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_yqzn_btn, "method 'onclick'");
    rlYqznBtnView = view;
    // Debounced, so rapid repeat taps on the button are ignored until the previous tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_notes, "method 'onclick'");
    tvInviteNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_btn, "method 'onclick'");
    tvInviteBtnView = view;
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
    InviteCourtesyUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind stops at the check above.
    this.target = null;

    target.iv_down = null;
    target.tv_yqzn = null;
    target.vp_loop = null;

    rlYqznBtnView.setOnClickListener(null);
    rlYqznBtnView = null;
    tvInviteNotesView.setOnClickListener(null);
    tvInviteNotesView = null;
    tvInviteBtnView.setOnClickListener(null);
    tvInviteBtnView = null;
  }
}
