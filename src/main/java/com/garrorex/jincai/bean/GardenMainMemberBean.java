/*
 * Plain data holder with two String fields, photo_url and nickname, each behind an unchecked
 * getter and setter and null until set.
 */
package com.garrorex.jincai.bean;

/**
 * Member of a study garden (avatar and nickname).
 */
public class GardenMainMemberBean {

    private String photo_url;
    private String nickname;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
