/*
 * Binds the WebView with id webview into WebviewUI's mwebView field. unbind nulls that field and
 * throws IllegalStateException on a second call.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.hsinformation.R;

public class WebviewUI_ViewBinding implements Unbinder {
  private WebviewUI target;

  @UiThread
  public WebviewUI_ViewBinding(WebviewUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewUI_ViewBinding(WebviewUI target, View source) {
    this.target = target;

    // Throws IllegalStateException quoting the field name if the id is missing or the view is not
    // a WebView.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwebView = null;
  }
}
