/*
 * ButterKnife view binding for InviteRecordAdapter.ViewHolder: the constructor finds the nested
 * user list, the arrow image, and the count and time TextViews by id, checking each type, and
 * stores them in the holder.
 */
package com.lannevan.hsinformation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.widget.MyRecyclerView;

public class InviteRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteRecordAdapter.ViewHolder target;

  @UiThread
  public InviteRecordAdapter$ViewHolder_ViewBinding(InviteRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mrv_user_list = Utils.findRequiredViewAsType(source, R.id.mrv_user_list, "field 'mrv_user_list'", MyRecyclerView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.tv_invite_count = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tv_invite_count'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordAdapter.ViewHolder target = this.target;
    // Reading and then nulling target makes unbind usable once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the holder pointing at none of the row's views, the nested
    // list included.
    target.mrv_user_list = null;
    target.iv_down = null;
    target.tv_invite_count = null;
    target.tv_time = null;
  }
}
