/*
 * Applies one shared setup to a SmartRefreshLayout: pull-to-refresh and load-more both enabled, a
 * classic header, and a classic footer in Scale spinner style.
 */
package com.lannevan.hsinformation.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshUtils {
    public static void initRefresh(Context context, SmartRefreshLayout mRefreshLayout,int... resId) {
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        mRefreshLayout.setHeaderHeight(50);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        mRefreshLayout.setDragRate(0.5f);//显示下拉高度/Header标准高度
        mRefreshLayout.setReboundDuration(500);//回弹动画时长（毫秒）
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // The varargs array is passed straight through as color resource ids; with no arguments an
        // empty array is passed.
        mRefreshLayout.setPrimaryColorsId(resId);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
    }
}
