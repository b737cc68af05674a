package com.lannevan.hsinformation.bean;

/**
 * The envelope of every server answer: code 0 is success, desc the message, data the payload as
 * JSON text (an object, an array or a plain string), token after a login and maxRow the total of a
 * paged list.
 */
public class BaseBean {
    private int code;
    private String desc;
    /**
     * Kept as text, so JsonFormatUtils can parse it into the class each request asks for.
     */
    private String data;
    private String token;
    private String maxRow;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(String maxRow) {
        this.maxRow = maxRow;
    }
}
