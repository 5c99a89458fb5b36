/*
 * Plain data holder: three String fields, each with a plain getter and setter and no checks, so
 * each field stays null until it is set.
 */
package com.garrorex.jincai.bean;

/**
 * Background-music category in the music library: id, name and cover image.
 */
public class BgMusic {

    private String id;
    private String name;
    private String image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
