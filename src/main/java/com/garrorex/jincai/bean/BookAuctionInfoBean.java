/*
 * Holds the detail of one auction work: the listing fields plus an introduction and a size, with
 * the view count typed as int. The image getter resolves relative paths against the media host on
 * each read. Every other getter returns the stored value unchanged, null included.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class BookAuctionInfoBean {
    private String id;
    private String works_name;
    private String author;
    private String works_image;
    /**
     * Being a primitive, view_num reads as 0 rather than null when never set.
     */
    private int view_num;
    private String intro;
    private String size;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorks_name() {
        return works_name;
    }

    public void setWorks_name(String works_name) {
        this.works_name = works_name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getWorks_image() {
        if (!TextUtils.isEmpty(works_image)) {
            if (works_image.startsWith("http") || works_image.startsWith("https")) {
                return works_image;
            } else {
                return "http://media.example" + works_image;
            }
        } else {
            return "";
        }
    }

    public void setWorks_image(String works_image) {
        this.works_image = works_image;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
