package com.lannevan.hsinformation.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A city of the hot or full city list; name is what the need lists filter by (cityname).
 */
public class AllCityBean {
    // The city may also come under the key the need lists use for it.
    @JSONField(alternateNames = {"cityname"})
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
