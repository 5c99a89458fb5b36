/*
 * Serializable record of one gallery picture holding its id, the owning member_id and a picture
 * path.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PersonalGalleryBean implements Serializable {

    private String id;
    private String pic_url;
    private String member_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A relative pic_url such as "/g/5.jpg" is returned as the host prefix plus "/g/5.jpg". A
     * value starting with "http" passes through unchanged, and null or "" returns "".
     */
    public String getPic_url() {

        if (!TextUtils.isEmpty(pic_url)){
            return pic_url.startsWith("http")||pic_url.startsWith("https")?pic_url:"http://app.media.example"+pic_url;
        }
        return "";
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
