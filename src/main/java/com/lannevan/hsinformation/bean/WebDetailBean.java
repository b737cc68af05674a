package com.lannevan.hsinformation.bean;

/**
 * The HTML content of a link detail page.
 */
public class WebDetailBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
