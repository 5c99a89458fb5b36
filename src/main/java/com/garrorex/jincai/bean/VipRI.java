/*
 * Two-string holder for one VIP right, with no logic; both fields are null until set.
 */
package com.garrorex.jincai.bean;

/**
 * VIP right: title and text.
 */
public class VipRI {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
