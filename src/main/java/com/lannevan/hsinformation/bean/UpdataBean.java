package com.lannevan.hsinformation.bean;

/**
 * The newest app version on the server and the relative path of its apk.
 */
public class UpdataBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
