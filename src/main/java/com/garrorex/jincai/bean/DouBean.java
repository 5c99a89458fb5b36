/*
 * Holds one doudou entry with the same fields as ConsumeRecordBean minus its remarks: id, user
 * name, nickname, photo, a double amount, type, type tag and time. The photo getter builds an
 * absolute address from the stored path on each read. Every other getter returns what was set,
 * null included.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class DouBean {
    private String id;
    private String user_name;
    private String nickname;
    private String photo_url;
    /**
     * As a primitive double, an unset amount reads as 0.0, and a negative value is kept with no
     * sign check.
     */
    private double doudou;
    private String type;
    private String type_tag;
    private String in_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            if (photo_url.startsWith("http") || photo_url.startsWith("https")) {
                return photo_url;
            } else {
                return "http://media.example" + photo_url;
            }
        } else {
            return "";
        }

    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public double getDoudou() {
        return doudou;
    }

    public void setDoudou(double doudou) {
        this.doudou = doudou;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_tag() {
        return type_tag;
    }

    public void setType_tag(String type_tag) {
        this.type_tag = type_tag;
    }
}
