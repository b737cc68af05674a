package com.lannevan.hsinformation.bean;

/**
 * One home banner; imgurl is relative to host_img.
 */
public class BannerBean {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
