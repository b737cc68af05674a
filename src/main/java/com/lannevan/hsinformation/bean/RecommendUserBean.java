/*
 * Describes one dated group of the invite record together with its users; count and createtimetr
 * arrive as text, and the nested UserlistBean carries each user's fields.
 */
package com.lannevan.hsinformation.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the invite record: how many users registered at createtimetr, and who they are.
 */
public class RecommendUserBean {
    /**
     * Kept as the text the server sends; nothing here derives it from the size of userlist.
     */
    private String count;
    private String createtimetr;
    /**
     * Starts as an empty list, so a group whose JSON lacks the userlist key still reports size 0.
     */
    private List<UserlistBean> userlist = new ArrayList<>();

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreatetimetr() {
        return createtimetr;
    }

    public void setCreatetimetr(String createtimetr) {
        this.createtimetr = createtimetr;
    }

    public List<UserlistBean> getUserlist() {
        return userlist;
    }

    /**
     * Stores the given list itself, so a null passed here replaces the empty default.
     */
    public void setUserlist(List<UserlistBean> userlist) {
        this.userlist = userlist;
    }

    /**
     * An invited user: avatar path relative to host_img, phone and nickname.
     */
    public static class UserlistBean {
        private String imgurl;
        private String phone;
        private String nickname;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
