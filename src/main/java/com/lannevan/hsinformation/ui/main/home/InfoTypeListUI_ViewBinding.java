/*
 * Binds InfoTypeListUI's three view fields to views looked up by id, and clears them again in
 * unbind. The one-argument constructor searches the activity's whole decor view. unbind nulls the
 * fields and may run only once.
 */
package com.lannevan.hsinformation.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.hsinformation.R;

public class InfoTypeListUI_ViewBinding implements Unbinder {
  private InfoTypeListUI target;

  @UiThread
  public InfoTypeListUI_ViewBinding(InfoTypeListUI target) {
    // The window's decor view is the search root, so this only finds the views after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoTypeListUI_ViewBinding(InfoTypeListUI target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has the wrong type, an exception
    // is raised whose message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_info_list = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rv_info_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTypeListUI target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_info_list = null;
    target.tv_no_data = null;
  }
}
