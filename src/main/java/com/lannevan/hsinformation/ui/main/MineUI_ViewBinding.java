/*
 * Connects MineUI's views for ButterKnife. The constructor finds each required id inside source
 * and assigns the four view fields. It also attaches a debouncing click listener to nine views,
 * and each listener forwards to target.onclick. tv_username is both a field and a click target.
 * The nine View fields are kept only so that unbind can detach those listeners. unbind clears
 * everything, and target doubles as the flag that rejects a second unbind.
 */
package com.lannevan.hsinformation.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class MineUI_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private MineUI target;

  private View linFeedbackView;

  private View linNeedsView;

  private View linClearView;

  private View linAboutusView;

  private View linLxkfView;

  private View tvUsernameView;

  private View linExitView;

  private View rlYqylBtnView;

  private View rlYqjlBtnView;

  @UiThread
  public MineUI_ViewBinding(MineUI target) {
    // Searches the window's decor view, so any id anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUI_ViewBinding(final MineUI target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'onclick'");
    target.tv_username = Utils.castView(view, R.id.tv_username, "field 'tv_username'", TextView.class);
    tvUsernameView = view;
    // The debouncing listener ignores a second click posted before the first has been handled, so
    // a double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views only need the field assignment; they have no click handler, so no View
    // reference is kept for them.
    target.tv_moblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tv_moblie'", TextView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_invite_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tv_invite_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_needs, "method 'onclick'");
    linNeedsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'onclick'");
    linClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_feedback, "method 'onclick'");
    linFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_aboutus, "method 'onclick'");
    linAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_lxkf, "method 'onclick'");
    linLxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_exit, "method 'onclick'");
    linExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yqyl_btn, "method 'onclick'");
    rlYqylBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yqjl_btn, "method 'onclick'");
    rlYqjlBtnView = view;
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
    MineUI target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it stops referencing the views after unbinding.
    target.tv_username = null;
    target.tv_moblie = null;
    target.iv_user_head = null;
    target.tv_invite_count = null;

    // Each listener holds target, so detaching them releases the activity from the views before
    // the references are dropped.
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    linNeedsView.setOnClickListener(null);
    linNeedsView = null;
    linClearView.setOnClickListener(null);
    linClearView = null;
    linFeedbackView.setOnClickListener(null);
    linFeedbackView = null;
    linAboutusView.setOnClickListener(null);
    linAboutusView = null;
    linLxkfView.setOnClickListener(null);
    linLxkfView = null;
    linExitView.setOnClickListener(null);
    linExitView = null;
    rlYqylBtnView.setOnClickListener(null);
    rlYqylBtnView = null;
    rlYqjlBtnView.setOnClickListener(null);
    rlYqjlBtnView = null;
  }
}
