/*
 * Binds MyPublishUI's refresh layout, RecyclerView and empty-data text into the activity's fields.
 * There are no click bindings, so unbind only nulls those three fields after checking that the
 * binding was not already cleared.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.hsinformation.R;

public class MyPublishUI_ViewBinding implements Unbinder {
  private MyPublishUI target;

  @UiThread
  public MyPublishUI_ViewBinding(MyPublishUI target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishUI_ViewBinding(MyPublishUI target, View source) {
    this.target = target;

    // Throws IllegalStateException with the quoted field name if the id is missing or the view has
    // another type. codeLogic uses refreshLayout, so binding must come first.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_info_list = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rv_info_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    this.target = null;

    target.refreshLayout = null;
    target.rv_info_list = null;
    target.tv_no_data = null;
  }
}
