/*
 * Binds NeedsDetailsUI's five view fields and sends clicks on iv_call, tv_chat and iv_right to
 * target.onclick. It keeps references to those three views so that unbind can detach their
 * listeners. The listeners are DebouncingOnClickListener instances, which drop a click that comes
 * while an earlier one is still being debounced. unbind may run only once.
 */
package com.lannevan.hsinformation.ui.main.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.widget.MyRecyclerView;

public class NeedsDetailsUI_ViewBinding implements Unbinder {
  private NeedsDetailsUI target;

  /**
   * This and the next two view references are kept only so that unbind can remove their click
   * listeners.
   */
  private View ivCallView;

  private View tvChatView;

  private View ivRightView;

  @UiThread
  public NeedsDetailsUI_ViewBinding(NeedsDetailsUI target) {
    // The decor view is the root searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedsDetailsUI_ViewBinding(final NeedsDetailsUI target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mrv_file_list = Utils.findRequiredViewAsType(source, R.id.mrv_file_list, "field 'mrv_file_list'", MyRecyclerView.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The string names the bound method and only appears in the exception raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onclick'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onclick can tell the three buttons apart by id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onclick'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onclick'");
    ivRightView = view;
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
    NeedsDetailsUI target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.mrv_file_list = null;
    target.tv_file = null;
    target.webView = null;

    // Detaching the listeners stops these views from holding listeners that still reference the
    // activity.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
