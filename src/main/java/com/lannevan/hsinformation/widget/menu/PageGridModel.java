package com.lannevan.hsinformation.widget.menu;

/**
 * One cell of a menu grid, also used for the need classes and the home links: imgurl is the icon
 * (relative to host_img or a full url) and content the HTML a link opens.
 */
public class PageGridModel {
    private int id;
    private String name;
    private String imgurl;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
