/*
 * Holds the head record for one user: id, nickname, user type, VIP flag, works, attention and fan
 * counts, and photo and cover image paths. The photo and cover getters share one rule: null or
 * empty gives an empty string, a value starting with http is returned as stored, and anything else
 * is appended to the fixed media host prefix. Counts and flags are ints that read 0 until set.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class SoundFriendCircleHeadBean {
    private String id;
    private String photo_url;
    private String nickname;
    private String cover_picture;
    private int works_num;
    private int attention_num;
    private int fans_num;
    private String user_type;
    private int is_vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A stored value such as /u/p.jpg becomes the media host prefix followed by /u/p.jpg; a full
     * http address passes through unchanged.
     */
    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            if (photo_url.startsWith("http") || photo_url.startsWith("https")) {
                return photo_url;
            } else
            {
                return "http://media.example" + photo_url;
            }
        } else {
            return "";
        }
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

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Same rule as getPhoto_url, applied to the cover picture.
     */
    public String getCover_picture() {
        if (!TextUtils.isEmpty(cover_picture)) {
            if (cover_picture.startsWith("http") || cover_picture.startsWith("https")) {
                return cover_picture;
            } else
            {
                return "http://media.example" + cover_picture;
            }
        } else {
            return "";
        }
    }

    public void setCover_picture(String cover_picture) {
        this.cover_picture = cover_picture;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getWorks_num() {
        return works_num;
    }

    public void setWorks_num(int works_num) {
        this.works_num = works_num;
    }

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }


    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }
}
