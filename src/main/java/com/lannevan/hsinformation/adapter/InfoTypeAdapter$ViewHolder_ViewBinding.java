/*
 * ButterKnife view binding for InfoTypeAdapter.ViewHolder: the constructor assigns the background
 * layout and the type-name TextView found in the row, and unbind nulls them again.
 */
package com.lannevan.hsinformation.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class InfoTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoTypeAdapter.ViewHolder target;

  @UiThread
  public InfoTypeAdapter$ViewHolder_ViewBinding(InfoTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_type_bg = Utils.findRequiredViewAsType(source, R.id.rl_type_bg, "field 'rl_type_bg'", RelativeLayout.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared right
    // after being read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_type_bg = null;
    target.tv_type_name = null;
  }
}
