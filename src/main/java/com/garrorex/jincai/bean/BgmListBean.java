/*
 * Plain data holder with no logic: id, title and music_url are Strings read and written through
 * unchecked getters and setters, and they stay null until set.
 */
package com.garrorex.jincai.bean;

/**
 * One downloadable background-music track of a category.
 */
public class BgmListBean {

    private String id;
    private String title;
    private String music_url;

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

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }
}
