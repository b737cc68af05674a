/*
 * Shows the activity_publish layout. Its back() does nothing, and the back key goes to an ExitUtil
 * instead of closing the screen.
 */
package com.lannevan.hsinformation.ui.main;

import android.view.KeyEvent;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.base.SuperActivity;
import com.lannevan.hsinformation.utils.ExitUtil;

public class PublishUI extends SuperActivity {

    private ExitUtil exitUtil;

    @Override
    protected void back() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initData() {
        super.initData();
        // onKeyDown dereferences exitUtil, so this must run before the first back press.
        exitUtil = new ExitUtil(activity);
    }

    /**
     * Back goes to exitUtil.exit(). Other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitUtil.exit();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
