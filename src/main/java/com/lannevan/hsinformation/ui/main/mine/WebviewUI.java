/*
 * Shows a web page in a WebView. The url and title come from the extras, initData sets up the view
 * and loads the url, and codeLogic puts the title in the bar. ContactWebUI reuses it by writing
 * both extras before it calls initData.
 */
package com.lannevan.hsinformation.ui.main.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;

/**
 * 网页：打开传入的url（服务条款、关于我们）
 */
public class WebviewUI extends SuperActivity {

    @BindView(R.id.webview)
    WebView mwebView;

    private String url = "";
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url", "");
            // With no extras, url and title stay empty.
            title = bundle.getString("title", "");
        }
        initview();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle(title);
    }

    private void initview() {
        mwebView.setVerticalScrollbarOverlay(true);
        // Clearing the cache first makes each opening fetch the page again instead of showing a
        // stored copy.
        mwebView.clearCache(true);
        WebSettings settings = mwebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport together with overview mode zooms out so that a page laid out wider than
        // the screen fits on it.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        // 8*1024*1024 gives an 8 MiB app cache limit.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        mwebView.setWebChromeClient(new WebChromeClient());
        // Links inside the page stay in this WebView instead of opening a browser.
        mwebView.setWebViewClient(new WebViewClient());
        // An empty url skips loading and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mwebView.loadUrl(url);
        }
    }
}
