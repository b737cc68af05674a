/*
 * Connects a ViewHolder's three view fields to the matching views in a row layout and lets them be
 * released later. The constructor looks up each view by id inside the given root and assigns it.
 * unbind clears the stored holder and all three fields, and a second call to unbind throws.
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

public class InviteUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InviteUserAdapter.ViewHolder target;

    @UiThread
    public InviteUserAdapter$ViewHolder_ViewBinding(InviteUserAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has a different type.
        target.iv_userIco = Utils.findRequiredViewAsType(source, R.id.iv_userIco, "field 'iv_userIco'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_moblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tv_moblie'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_userIco = null;
        target.tv_username = null;
        target.tv_moblie = null;
    }
}
