package com.lannevan.hsinformation.ui.main.home;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;

/**
 * 联系我们：首页和需求详情的咨询入口，显示单页 type=3
 */
public class ContactWebUI extends SuperActivity {

    private WebView mwebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_web;
    }

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        // No binding class exists for this screen, so the view is looked up directly.
        mwebView = (WebView) findViewById(R.id.webview);
        initview();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("联系我们");
    }

    private void initview() {
        mwebView.setVerticalScrollbarOverlay(true);
        mwebView.clearCache(true);
        WebSettings settings = mwebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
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
        mwebView.setWebViewClient(new WebViewClient());
        // Callers pass no extras; the page is the contact single page of the server.
        mwebView.loadUrl(getResources().getString(R.string.host) + "/api/app/html/getsinglepage?type=3");
    }
}
