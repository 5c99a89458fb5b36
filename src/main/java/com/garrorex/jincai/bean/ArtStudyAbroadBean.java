/*
 * Holds one art study-abroad entry with an id, a title and three address fields: a photo, a page
 * and a file. The address fields are stored exactly as set and become full addresses only when
 * read. Each of the three address getters applies the same rule, so callers get either an absolute
 * "http…" string or "", never null.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class ArtStudyAbroadBean {
    private String shcool_photo;
    private String html5_url;
    private String id;
    private String title;
    private String file_url;

    public String getShcool_photo() {
        if (!TextUtils.isEmpty(shcool_photo)) {
            if (shcool_photo.startsWith("http") || shcool_photo.startsWith("https")) {
                return shcool_photo;
            } else {
                return "http://media.example" + shcool_photo;
            }
        } else {
            return "";
        }
    }

    public void setShcool_photo(String shcool_photo) {
        this.shcool_photo = shcool_photo;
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

    public String getFile_url() {
        if (!TextUtils.isEmpty(file_url)) {
            if (file_url.startsWith("http") || file_url.startsWith("https")) {
                return file_url;
            } else {
                return "http://media.example" + file_url;
            }
        } else {
            return "";
        }
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
