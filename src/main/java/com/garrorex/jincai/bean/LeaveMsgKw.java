/*
 * Holds one left message: its id, c_id, member_id, text content and time, and the poster's photo
 * path and nickname, all as Strings. Setters store values as given. Every getter except
 * getPhoto_url returns its field unchanged, so unset fields read as null.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class LeaveMsgKw {
    private String id;
    private String c_id;
    private String member_id;
    private String content;
    private String in_time;
    private String photo_url;
    private String nickname;

    public void setId(String id) {
        this.id = id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }


    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getContent() {
        return content;
    }

    public String getIn_time() {
        return in_time;
    }

    /**
     * Returns "" for a null or empty photo_url and returns the value itself when it starts with
     * "http". Otherwise it returns the fixed host prefix followed by the stored path, so
     * "/p/1.png" becomes the prefix plus "/p/1.png".
     */
    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            return photo_url.startsWith("http") || photo_url.startsWith("https") ? photo_url : "http://app.media.example" + photo_url;
        }
        return "";
    }

    public String getNickname() {
        return nickname;
    }
}
