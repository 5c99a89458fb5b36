/*
 * Carries the detailed form of a message record: identity, class, author and text fields, kept as
 * Strings exactly as set. Only getWorks_url and getPhoto_url transform their value. They put the
 * fixed host prefix in front of a relative path, map null or empty to an empty string, and return
 * a value beginning with "http" untouched. Every other getter returns its field unchanged, so
 * unset fields read back as null.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class GardenMessageDetailBean {

    private String id;
    private String class_id;
    private String title;
    private String works_url;
    private String member_id;
    private String in_time;
    private String user_name;
    private String nickname;
    private String photo_url;
    private String class_name;
    private String expound;
    private String timelong;

    public String getExpound() {
        return expound;
    }

    public void setExpound(String expound) {
        this.expound = expound;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A stored "/upload/a.png" reads back as the host prefix plus "/upload/a.png". Null and ""
     * both read back as "", not null, so the result can go straight into string operations without
     * a null check.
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

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Follows the same three cases as getWorks_url. setPhoto_url still stores the unprefixed
     * value, so the prefix is added only on read.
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

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }
}
