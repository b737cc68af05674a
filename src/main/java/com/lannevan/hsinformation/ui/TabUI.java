/*
 * Hosts the app's bottom-tab screen: each TabEnum value is bound to a radio button in the layout
 * and to a TabHost tab that runs its activity class. Clicking a button maps its view id back to
 * the enum and routes through setCurrentTabByTag. That method keeps exactly one button checked,
 * switches the tab, and sends the user to login when TAB2 or TAB3 is chosen without a stored
 * token. A static reference to the latest instance lets other screens call setTab.
 */
package com.lannevan.hsinformation.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.enumer.TabEnum;
import com.lannevan.hsinformation.ui.main.login.LoginUI;
import com.lannevan.hsinformation.ui.main.publish.ReleaseDemandUI;
import com.lannevan.hsinformation.utils.SPUtils;

@SuppressWarnings("deprecation")
public class TabUI extends TabActivity {
    /**
     * Set in initData to the most recently created instance and returned by getTabUI.
     */
    private static TabUI activity;
    /** 页面容器 */
    private Intent intent;
    /** 页面标签 */
    private TabHost.TabSpec spec;
    /** 底部导航工具类 */
    private TabEnum[] enumArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        initData();
        codeLogic();
    }

    // 初始化数据
    private void initData() {
        activity = this;
        enumArray = TabEnum.values();
    }

    private void codeLogic() {
        // 添加标签
        for (int i = 0; i < enumArray.length; i++) {
            enumArray[i].setRadioButton(findViewById(enumArray[i].getId()));
            enumArray[i].getRadioButton().setOnClickListener(menuChange);
            enumArray[i].getRadioButton().setText(enumArray[i].getTitle());
            intent = new Intent().setClass(this, enumArray[i].getClazz());
            spec = getTabHost().newTabSpec(enumArray[i].getTag()).setIndicator(enumArray[i].getTag()).setContent(intent);
            getTabHost().addTab(spec);
        }
        // The "type" extra is 1-based: 2 selects enumArray[1]. A missing extra gives -1, and both
        // -1 and 0 leave the default tab.
        int index = getIntent().getIntExtra("type", -1);
        if (index > 0) {
            setCurrentTabByTag(enumArray[index - 1]);
        }
    }

    /**
     * TAB切换
     */
    public void setCurrentTabByTag(TabEnum te) {
        TabEnum[] tes = TabEnum.values();
        for (int i = 0; i < tes.length; i++) {
            tes[i].getRadioButton().setChecked(tes[i] == te);
        }
        getTabHost().setCurrentTabByTag(te.getTag());
        // TAB2 opens ReleaseDemandUI when a token exists, otherwise LoginUI with index "1"; the
        // tab itself has already been switched either way.
        if (te == TabEnum.TAB2) {
            if (TextUtils.isEmpty(SPUtils.getStringData(this, "hsxxapp", "token", ""))) {
                Intent intent = new Intent(this, LoginUI.class);
                intent.putExtra("index", "1");
                startActivity(intent);
                return;
            }
            startActivity(new Intent(this, ReleaseDemandUI.class));
        }
        // TAB3 stays selected and also opens LoginUI when there is no token.
        if (te == TabEnum.TAB3) {
            if (TextUtils.isEmpty(SPUtils.getStringData(this, "hsxxapp", "token", ""))) {
                Intent intent = new Intent(this, LoginUI.class);
                intent.putExtra("index", "1");
                startActivity(intent);
            }
        }
    }

    private View.OnClickListener menuChange = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TabEnum[] tes = TabEnum.values();
            for (int i = 0; i < tes.length; i++) {
                if (tes[i].getId() == v.getId()) {
                    setCurrentTabByTag(tes[i]);
                    break;
                }
            }
        }
    };


    public static TabUI getTabUI() {
        return activity;
    }

    /**
     * Unlike the "type" extra, this index is 0-based: setTab(0) selects the first enum value.
     */
    public void setTab(int index) {
        setCurrentTabByTag(enumArray[index]);
    }
}
