package com.lannevan.hsinformation.bean;

/**
 * The signed-in user's profile: count is how many people they invited, qrcode the url of
 * their invite QR image and imgurl the avatar path relative to host_img.
 */
public class UserInfoBean {
    private String nickname;
    private String mobile;
    private String imgurl;
    private String count;
    private String invitationcode;
    private String qrcode;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
