/*
 * Plain data holder for a fan row, also inherited whole by FriendCircleFollowBean: String id,
 * photo_url and nickname plus two int counters, each behind an unchecked getter and setter.
 */
package com.garrorex.jincai.bean;

/**
 * Fan row of the friend circle; if_attention is 0 while the current user does not follow them.
 */
public class FriendCircleFansBean {

    private String id;
    private String photo_url;
    private String nickname;
    private int fans_num;
    /**
     * Being an int, a row whose value was never set reads as 0, which is the not-following state.
     */
    private int if_attention;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getIf_attention() {
        return if_attention;
    }

    public void setIf_attention(int if_attention) {
        this.if_attention = if_attention;
    }
}
