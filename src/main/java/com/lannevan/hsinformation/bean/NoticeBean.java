package com.lannevan.hsinformation.bean;

/**
 * One notice of the home screen.
 */
public class NoticeBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
