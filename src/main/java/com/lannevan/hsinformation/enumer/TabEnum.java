/*
 * Fixed set of bottom tabs for the main screen, each tying a tag, a RadioButton view id, a display
 * title and the class of the screen shown for that tab. values() returns them in declaration
 * order: TAB1, TAB2, TAB3.
 */
package com.lannevan.hsinformation.enumer;

import android.widget.RadioButton;

import com.lannevan.hsinformation.R;
import com.lannevan.hsinformation.ui.main.HomeUI;
import com.lannevan.hsinformation.ui.main.MineUI;
import com.lannevan.hsinformation.ui.main.PublishUI;

/**
 * 首页底部按钮
 */
public enum TabEnum {
    TAB1("tab1", R.id.rb_main_home, "首页", HomeUI.class),
    TAB2("tab2", R.id.rb_main_publish, "发布需求", PublishUI.class),
    TAB3("tab3", R.id.rb_main_mine, "我的", MineUI.class);

    private String tag;
    private int id;
    private String title;
    private Class<?> clazz;
    /**
     * The only field with a setter, so it is the one mutable part. It is null until
     * setRadioButton() is called, and since each constant is a single instance, the value set is
     * seen by every user of that constant.
     */
    private RadioButton radioButton;

    TabEnum(String tag, int id, String title, Class<?> clazz) {
        this.tag = tag;
        this.id = id;
        this.title = title;
        this.clazz = clazz;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }


}
