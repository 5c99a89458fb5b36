/*
 * Serializable holder for an author's nickname, photo path, author id and a total count, all kept
 * as Strings.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class KwUserBean implements Serializable {

    private String total_num;
    private String nickname;
    private String photo_url;
    private String author_id;

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * This is the only getter that transforms its field. A relative path gains the host prefix, a
     * value starting with "http" is kept, and null or "" returns "". Serialization writes the raw
     * photo_url field, not this resolved value.
     */
    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            return photo_url.startsWith("http") || photo_url.startsWith("https") ? photo_url : "http://app.media.example" + photo_url;
        }
        return "";
    }

    public String getAuthor_id() {
        return author_id;
    }
}
