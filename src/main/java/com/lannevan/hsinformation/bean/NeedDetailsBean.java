package com.lannevan.hsinformation.bean;

import android.text.TextUtils;

import com.lannevan.hsinformation.MyApplication;
import com.lannevan.hsinformation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求详情
 */
public class NeedDetailsBean {
    private String name;
    private String content;
    private String createtimetr;
    private String phone;
    /**
     * Relative image paths joined with commas, as addneed stores them, e.g. "a.jpg,b.jpg".
     */
    private String imgPaths;
    /**
     * Never null, so callers can ask its size when the server sends no attachments.
     */
    private List<AnnexlistBean> annexlist = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetimetr() {
        return createtimetr;
    }

    public void setCreatetimetr(String createtimetr) {
        this.createtimetr = createtimetr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(String imgPaths) {
        this.imgPaths = imgPaths;
    }

    public List<AnnexlistBean> getAnnexlist() {
        return annexlist;
    }

    public void setAnnexlist(List<AnnexlistBean> annexlist) {
        this.annexlist = annexlist == null ? new ArrayList<AnnexlistBean>() : annexlist;
    }

    /**
     * 图片转成网页中的img标签
     * One <img> per path of imgPaths, each below the previous one. Relative paths get the host_img
     * prefix; absolute http(s) urls are kept.
     */
    public String getImgPathListForWeb() {
        StringBuilder html = new StringBuilder();
        if (TextUtils.isEmpty(imgPaths)) {
            return "";
        }
        String host = MyApplication.getContext().getString(R.string.host_img);
        // Brackets and quotes are dropped too, in case the paths come as a JSON array text.
        for (String path : imgPaths.replaceAll("[\\[\\]\"]", "").split(",")) {
            path = path.trim();
            if (path.length() == 0) {
                continue;
            }
            html.append("<p><img src=\"").append(path.startsWith("http") ? path : host + path).append("\"/></p>");
        }
        return html.toString();
    }

    /**
     * 附件
     */
    public static class AnnexlistBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
