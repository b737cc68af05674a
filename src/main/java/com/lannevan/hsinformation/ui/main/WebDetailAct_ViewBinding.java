/*
 * Binds WebDetailAct's mwebView field to the WebView with id webview and clears it on unbind,
 * which can run only once.
 */
package com.lannevan.hsinformation.ui.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class WebDetailAct_ViewBinding implements Unbinder {
  private WebDetailAct target;

  @UiThread
  public WebDetailAct_ViewBinding(WebDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailAct_ViewBinding(WebDetailAct target, View source) {
    this.target = target;

    // Fails at once when the layout has no view with id webview, so the screen never runs with a
    // null mwebView.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwebView = null;
  }
}
