/*
 * Holds one work item with sharing fields, using plain setters and getters. Only getSound_url
 * changes the stored value. A value starting with "http" is returned unchanged, any other
 * non-empty value gets a fixed host prefix, and null or empty gives "". Every other getter returns
 * the field exactly as set, so the share URL and share image can still be relative or null.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class ZLWorkBean {

    private String id;
    private String member_id;
    private String article_id;
    private String title;
    private String sound_url;
    private String content;
    private String in_time;
    private String sound_duration;
    private String share_title;
    private String share_cons;
    private String share_url;
    private String share_img;
    /**
     * Unlike WorkInfo, the view and praise counts are strings here, so they read as null until set
     * rather than 0.
     */
    private String browse_volume;
    private String praise_num;

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_cons(String share_cons) {
        this.share_cons = share_cons;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A stored "/a.mp3" is returned with the host prefix in front; an "http…" value is returned
     * unchanged.
     */
    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            if (sound_url.startsWith("http") || sound_url.startsWith("https")) {
                return sound_url;
            } else {
                return "http://media.example" + sound_url;
            }
        }
        return "";
    }

    public String getContent() {
        return content;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_cons() {
        return share_cons;
    }

    /**
     * Returned as set, without the prefix applied by getSound_url.
     */
    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }
}
