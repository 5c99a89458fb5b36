package com.garrorex.jincai.bean;

/**
 * Row of the garden sign-in list (avatar and nickname).
 */
public class SignKeepBean {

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
