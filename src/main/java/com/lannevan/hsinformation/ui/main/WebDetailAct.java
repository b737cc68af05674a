/*
 * Shows an HTML detail page. initData reads content, type, title and id from the intent extras,
 * then configures the WebView and immediately renders MyConfig.WEB followed by the passed content.
 * It then requests the detail for type and id. A reply with non-empty content replaces the page
 * with MyConfig.WEB plus that content. A failure only shows the error message.
 */
package com.lannevan.hsinformation.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lannevan.hsinformation.MyConfig;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.bean.WebDetailBean;
import com.lannevan.hsinformation.network.HttpBack;
import com.lannevan.hsinformation.network.NetworkUtils;

import java.util.ArrayList;

public class WebDetailAct extends SuperActivity {
    private String content = "";
    /**
     * These defaults apply only when there are no extras. When extras exist but a key is missing,
     * getInt returns 0 instead, so type becomes 0, not 1.
     */
    private int type = 1 ;
    private int id = 0 ;

    @BindView(R.id.webview)
    WebView mwebView;

    @Override
    protected void back() {
        finishActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            content = bundle.getString("content");
            type = bundle.getInt("type",0);
            setTitle(bundle.getString("title"));
            id = bundle.getInt("id",0);
        }
        initview();

        getData();
    }

    private void initview(){
        mwebView.setVerticalScrollbarOverlay(true);
        // Clears the cache before configuring, so previously cached resources are not reused for
        // this page.
        mwebView.clearCache(true);
        WebSettings settings = mwebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mwebView.getSettings().setDomStorageEnabled(true);

        // Caps the app cache at 8*1024*1024 bytes, which is 8 MiB.
        mwebView.getSettings().setAppCacheMaxSize(8*1024*1024);
        mwebView.getSettings().setAllowFileAccess(true);
        mwebView.getSettings().setAppCacheEnabled(true);

        mwebView.setOnCreateContextMenuListener(this);
        mwebView.setWebChromeClient(new WebChromeClient());
        // A null base URL is passed, and the type and encoding are set explicitly for the HTML
        // string.
        mwebView.loadDataWithBaseURL(null, MyConfig.WEB +content,
                "text/html", "utf-8", null);

    }

    /**
     * 获取详情
     */
    private void getData() {
        // Uses the type and id read from the extras, or their defaults. Only the single-object
        // success callback acts on the reply.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getLinkDetail(type, id, new HttpBack<WebDetailBean>() {
            @Override
            public void onSuccess(WebDetailBean data) {
                if(data!=null){
                    // Empty or missing content keeps the page rendered from the intent extras.
                    if (!TextUtils.isEmpty(data.getContent())) {
                        mwebView.loadDataWithBaseURL(null, MyConfig.WEB + data.getContent(),
                                "text/html", "utf-8", null);

                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<WebDetailBean> data) {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                makeText(errorMsg);
            }
        });
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
    }

}
