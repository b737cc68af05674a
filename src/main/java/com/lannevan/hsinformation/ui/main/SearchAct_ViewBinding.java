/*
 * Binds SearchAct's four view fields by id from source, with type checks and no listeners. By
 * default the lookup starts from the window's decor view. unbind nulls the fields and throws if
 * the bindings were already cleared, using target as that flag.
 */
package com.lannevan.hsinformation.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.hsinformation.R;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mrv_info_list = Utils.findRequiredViewAsType(source, R.id.mrv_info_list, "field 'mrv_info_list'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tvCancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mrv_info_list = null;
    target.etSearch = null;
    target.tvCancle = null;
  }
}
