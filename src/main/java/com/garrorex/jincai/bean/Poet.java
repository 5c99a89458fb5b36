/*
 * Serializable holder of an id, a name, an image path and a works_num count, all Strings. Only
 * getImage_url changes its value on the way out.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Poet implements Serializable {

    private String id;
    private String name;
    private String image_url;
    private String works_num;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setWorks_num(String works_num) {
        this.works_num = works_num;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves image_url on each call. Null or "" yields "", a value starting with "http" is kept,
     * and "/poet/2.png" becomes the host prefix plus "/poet/2.png".
     */
    public String getImage_url() {
        if (!TextUtils.isEmpty(image_url)) {
            return image_url.startsWith("http") || image_url.startsWith("https") ? image_url : "http://app.media.example" + image_url;
        }
        return "";
    }

    public String getWorks_num() {
        return works_num;
    }
}
