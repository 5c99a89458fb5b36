/*
 * Carries four share strings (title, cons, url, img) as plain fields; unlike most beans here, its
 * url and image getters return the stored value unchanged, with no host prefix added and no
 * null-to-empty conversion.
 */
package com.garrorex.jincai.bean;

public class ShareBean {
    private String share_title;
    private String share_cons;
    private String share_url;
    private String share_img;

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_cons(String share_cons) {
        this.share_cons = share_cons;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_cons() {
        return share_cons;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }
}
