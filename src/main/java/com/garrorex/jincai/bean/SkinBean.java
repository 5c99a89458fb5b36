/*
 * Holds one skin entry: an id, a title and three image addresses (pic, small pic, blackboard). The
 * three image getters share one rule: an empty or null stored value yields an empty string, a
 * value already starting with http is returned as stored, and anything else is treated as a path
 * and appended to the fixed media host prefix. Setters store raw values, so each field keeps the
 * unprefixed path while its getter returns the full one.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

/**
 * Description:皮肤信息
 */
public class SkinBean {
    private String id;
    private String title;
    private String pic_url;
    /**
     * Starts at 1, so a bean whose is_use is never set reports 1 rather than the int default 0.
     */
    private int is_use = 1;
    private String blackboard_url;
    private String small_pic_url;

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    /**
     * For example a stored value of /skin/s.png comes back as the media host prefix followed by
     * /skin/s.png.
     */
    public String getSmall_pic_url() {
        if (!TextUtils.isEmpty(small_pic_url)) {
            if (small_pic_url.startsWith("http") || small_pic_url.startsWith("https")) {
                return small_pic_url;
            } else
            {
                return "http://media.example" + small_pic_url;
            }
        } else {
            return "";
        }
    }

    public void setSmall_pic_url(String small_pic_url) {
        this.small_pic_url = small_pic_url;
    }

    public String getBlackboard_url() {
        if (!TextUtils.isEmpty(blackboard_url)) {
            if (blackboard_url.startsWith("http") || blackboard_url.startsWith("https")) {
                return blackboard_url;
            } else
            {
                return "http://media.example" + blackboard_url;
            }
        } else {
            return "";
        }
    }

    public void setBlackboard_url(String blackboard_url) {
        this.blackboard_url = blackboard_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        if (!TextUtils.isEmpty(pic_url)) {
            if (pic_url.startsWith("http") || pic_url.startsWith("https")) {
                return pic_url;
            } else
            {
                return "http://media.example" + pic_url;
            }
        } else {
            return "";
        }
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }


}
