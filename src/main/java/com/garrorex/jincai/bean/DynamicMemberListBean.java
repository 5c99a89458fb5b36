/*
 * Plain data holder: member_id, photo_url and nickname are Strings with unchecked getters and
 * setters, null until set; member_id is kept as text, not as a number.
 */
package com.garrorex.jincai.bean;

/**
 * Member shown in the garden's dynamic member strip.
 */
public class DynamicMemberListBean {

    private String member_id;
    private String photo_url;
    private String nickname;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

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
