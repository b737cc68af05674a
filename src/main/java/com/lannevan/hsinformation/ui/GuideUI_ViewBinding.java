/*
 * Connects GuideUI's annotated fields and click handler to its layout. The constructor looks up vp
 * and re_enter, failing with the quoted field description when either id is missing, and attaches
 * a debounced click listener that calls onclick; unbind reverses all of this.
 */
package com.lannevan.hsinformation.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class GuideUI_ViewBinding implements Unbinder {
  private GuideUI target;

  private View reEnterView;

  @UiThread
  public GuideUI_ViewBinding(GuideUI target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideUI_ViewBinding(final GuideUI target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_enter, "field 're_enter' and method 'onclick'");
    target.re_enter = Utils.castView(view, R.id.re_enter, "field 're_enter'", RelativeLayout.class);
    reEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideUI target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.re_enter = null;

    reEnterView.setOnClickListener(null);
    reEnterView = null;
  }
}
