/*
 * Holder of one search hit with four string fields, each null until set; it carries no logic and
 * does not trim or check any of them.
 */
package com.garrorex.jincai.bean;

/**
 * Public-text search result.
 */
public class TextBean {

    private String id;
    private String title;
    private String name;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
}
