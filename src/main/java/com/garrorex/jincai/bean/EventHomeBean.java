/*
 * Describes one home event entry: an image, a page address, a title and two int codes, type and
 * go_type. The image and page getters resolve relative paths against the media host on read, so
 * both return either an absolute address or "".
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class EventHomeBean {
    private String img_url;
    private String html5_url;
    private String title;
    /**
     * type and go_type are plain ints that default to 0, and the class gives no meaning to any
     * particular value.
     */
    private int type;
    private int go_type;

    public int getGo_type() {
        return go_type;
    }

    public void setGo_type(int go_type) {
        this.go_type = go_type;
    }

    public String getHtml5_url() {
        if (!TextUtils.isEmpty(html5_url)) {
            if (html5_url.startsWith("http") || html5_url.startsWith("https")) {
                return html5_url;
            } else {
                return "http://media.example" + html5_url;
            }
        } else {
            return "";
        }
    }

    public void setHtml5_url(String html5_url) {
        this.html5_url = html5_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg_url() {
        if (!TextUtils.isEmpty(img_url)) {
            if (img_url.startsWith("http") || img_url.startsWith("https")) {
                return img_url;
            } else {
                return "http://media.example" + img_url;
            }
        } else {
            return "";
        }
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
