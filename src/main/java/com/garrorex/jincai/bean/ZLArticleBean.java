/*
 * Serializable holder of the user's own article, so it can be passed whole to the editing screen,
 * with all four String fields.
 */
package com.garrorex.jincai.bean;

import java.io.Serializable;

/**
 * The user's own article for free recording; handed to AddArticleActivity for editing.
 */
public class ZLArticleBean implements Serializable {

    /**
     * An unset id stays null; nothing here tells a new article from an edited one.
     */
    private String id;
    private String title;
    private String content;
    private String in_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }
}
