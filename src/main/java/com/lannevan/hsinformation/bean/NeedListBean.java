/*
 * A plain data holder for one need-list row, filled by field name through its setters and read
 * back through its getters; it has no logic of its own.
 */
package com.lannevan.hsinformation.bean;

/**
 * One row of a need list. content is HTML and createtimetr the creation time as display text.
 */
public class NeedListBean {
    /**
     * An int, so a row whose JSON has no id reads as 0 rather than null.
     */
    private int id;
    private String name;
    private String classname;
    private String content;
    private String createtimetr;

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

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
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
}
