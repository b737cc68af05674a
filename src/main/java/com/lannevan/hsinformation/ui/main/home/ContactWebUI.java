package com.lannevan.hsinformation.ui.main.home;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.ui.main.mine.WebviewUI;

/**
 * 联系我们：首页和需求详情的咨询入口，显示单页 type=3
 */
public class ContactWebUI extends WebviewUI {

    @Override
    protected void initData() {
        // Callers pass no extras; the page is the contact single page of the server.
        getIntent().putExtra("url", getResources().getString(R.string.host) + "/api/app/html/getsinglepage?type=3");
        getIntent().putExtra("title", "联系我们");
        super.initData();
    }
}
