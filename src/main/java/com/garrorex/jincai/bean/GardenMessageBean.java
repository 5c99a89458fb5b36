/*
 * Holds one message record as plain String fields that are set through setters and read back
 * through getters with no checks. Two getters, for works_url and photo_url, do more than return
 * the field. Each turns a stored relative path into an absolute address under the fixed host
 * prefix. Each passes a value that already starts with "http" through unchanged. Each returns an
 * empty string rather than null when nothing is stored. Setters keep the raw value, so this
 * resolution runs again on every get.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class GardenMessageBean {

    private String class_id;
    private String member_id;
    private String com_content;
    private String in_time;
    private String homework_id;
    private String title;
    private String works_url;
    private String nickname;
    private String photo_url;
    private String user_type;
    private String timelong;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getCom_content() {
        return com_content;
    }

    public void setCom_content(String com_content) {
        this.com_content = com_content;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }


    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Resolves the raw field on each call. A stored "/works/7.mp3" comes back as the host prefix
     * followed by "/works/7.mp3". A value starting with "http" or "https" is returned as it is.
     * Null or "" gives "", so callers never receive null from this getter.
     */
    public String getWorks_url() {
        if (!TextUtils.isEmpty(works_url)) {
            return works_url.startsWith("http") || works_url.startsWith("https") ? works_url : "http://app.media.example" + works_url;
        }
        return "";
    }

    public void setWorks_url(String works_url) {
        this.works_url = works_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Applies the same three cases as getWorks_url, here to photo_url.
     */
    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            return photo_url.startsWith("http") || photo_url.startsWith("https") ? photo_url : "http://app.media.example" + photo_url;
        }
        return "";
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }
}
