/*
 * ButterKnife view binding for InfoListAdapter.ViewHolder: the constructor finds the class-name,
 * name, content and time TextViews in the row, each required by id and type, and assigns them to
 * the holder's fields.
 */
package com.lannevan.hsinformation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class InfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ViewHolder target;

  @UiThread
  public InfoListAdapter$ViewHolder_ViewBinding(InfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_classname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tv_classname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListAdapter.ViewHolder target = this.target;
    // The field is read into a local and then nulled, so unbind works once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to the row's views.
    target.tv_classname = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
