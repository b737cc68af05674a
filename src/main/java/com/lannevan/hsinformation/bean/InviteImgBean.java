package com.lannevan.hsinformation.bean;

/**
 * One invite picture; imgurl is relative to host_img.
 */
public class InviteImgBean {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
