/*
 * Binds the views HomeUI marks with @BindView by looking up ids in a given root view, and sends
 * clicks on four buttons to HomeUI.onclick. The constructor fills the target's fields and keeps
 * the clickable views so unbind can detach them. unbind clears every bound field and listener and
 * may run only once.
 */
package com.lannevan.hsinformation.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.widget.MyRecyclerView;
import com.lannevan.hsinformation.widget.menu.GridViewPager;

public class HomeUI_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses the null to detect a second unbind.
     */
    private HomeUI target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View ivCallView;
    private View ivChatView;
    private View imgLocView;
    private View rflSearchView;

    @UiThread
    public HomeUI_ViewBinding(HomeUI target) {
        // Uses the window's decor view as root, so the activity's content must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeUI_ViewBinding(final HomeUI target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has the wrong type, so
        // every bound id must exist in the layout. The description string names the field in that
        // error.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", XBanner.class);
        target.tv_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tv_addr_name'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mGridViewPager = Utils.findRequiredViewAsType(source, R.id.mGridViewPager, "field 'mGridViewPager'", GridViewPager.class);
        target.mGridLogoPager = Utils.findRequiredViewAsType(source, R.id.mGridLogoPager, "field 'mGridLogoPager'", RecyclerView.class);
        target.safeRecycle = Utils.findRequiredViewAsType(source, R.id.safeRecycle, "field 'safeRecycle'", RecyclerView.class);
        target.mrv_info_list = Utils.findRequiredViewAsType(source, R.id.mrv_info_list, "field 'mrv_info_list'", MyRecyclerView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.pagePoints = Utils.findRequiredViewAsType(source, R.id.pagePoints, "field 'pagePoints'", LinearLayout.class);
        ivCallView = Utils.findRequiredView(source, R.id.iv_call, "method 'onclick'");
        // DebouncingOnClickListener drops clicks that come too close together before calling
        // doClick. All four buttons share onclick, which switches on the view id.
        ivCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        ivChatView = Utils.findRequiredView(source, R.id.iv_chat, "method 'onclick'");
        ivChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        imgLocView = Utils.findRequiredView(source, R.id.imgLoc, "method 'onclick'");
        imgLocView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        rflSearchView = Utils.findRequiredView(source, R.id.rflSearch, "method 'onclick'");
        rflSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Clearing the fields drops the activity's view
     * references, and removing the listeners drops the anonymous listeners' hold on target.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.tv_addr_name = null;
        target.refreshLayout = null;
        target.mGridViewPager = null;
        target.mGridLogoPager = null;
        target.safeRecycle = null;
        target.mrv_info_list = null;
        target.tvNotice = null;
        target.pagePoints = null;

        ivCallView.setOnClickListener(null);
        ivCallView = null;
        ivChatView.setOnClickListener(null);
        ivChatView = null;
        imgLocView.setOnClickListener(null);
        imgLocView = null;
        rflSearchView.setOnClickListener(null);
        rflSearchView = null;
    }
}
