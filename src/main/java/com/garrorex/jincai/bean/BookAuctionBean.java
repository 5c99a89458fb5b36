/*
 * Carries one auction listing's id, work name, author, image and view count, all as strings. Only
 * the image getter changes what it returns, resolving a stored relative path against the fixed
 * media host.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class BookAuctionBean {
    private String id;
    private String works_name;
    private String author;
    private String works_image;
    private String view_num;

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

    /**
     * view_num is text here, unlike the int in BookAuctionInfoBean, so any numeric use needs
     * parsing.
     */
    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }
}
