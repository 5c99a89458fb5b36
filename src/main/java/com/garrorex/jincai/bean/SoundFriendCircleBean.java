/*
 * Holds one post in a sound friend circle feed: the post and author ids, title, text content, a
 * sound path, duration, counts, the poster's nickname and photo, and a praise flag. Only the sound
 * and poster photo getters transform data: null or empty gives an empty string, values starting
 * with http pass through, and other values are appended to the fixed media host prefix. Every
 * other accessor reads or writes its field unchanged.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class SoundFriendCircleBean {
    private String id;
    private String member_id;
    private String article_id;
    private String title;
    private String sound_url;
    private String content;
    private String in_time;
    /**
     * update_time is typed Object, so whatever value is set is kept without conversion and callers
     * must check its type before use.
     */
    private Object update_time;
    private String sound_duration;
    /**
     * Comment count is a string while praise_num is an int, so the two counts are read and updated
     * in different ways.
     */
    private String comments_num;
    private int praise_num;
    private String browse_volume;
    private String m_photo_url;
    private String m_nickname;
    /**
     * An int flag that reads 0 when never set; the values it takes are not checked here.
     */
    private int if_praise;
    private String date_time;
    /**
     * Two nickname fields exist, m_nickname and nickname; they are set independently and neither
     * getter falls back to the other.
     */
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * For example a stored /c/r.amr path is returned as the media host prefix followed by that
     * path; an empty field returns an empty string.
     */
    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            if (sound_url.startsWith("http") || sound_url.startsWith("https")) {
                return sound_url;
            } else
            {
                return "http://media.example" + sound_url;
            }
        } else {
            return "";
        }
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getComments_num() {
        return comments_num;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    /**
     * Same prefix rule for the poster's photo path.
     */
    public String getM_photo_url() {
        if (!TextUtils.isEmpty(m_photo_url)) {
            if (m_photo_url.startsWith("http") || m_photo_url.startsWith("https")) {
                return m_photo_url;
            } else
            {
                return "http://media.example" + m_photo_url;
            }
        } else {
            return "";
        }
    }

    public void setM_photo_url(String m_photo_url) {
        this.m_photo_url = m_photo_url;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIf_praise() {
        return if_praise;
    }

    public void setIf_praise(int if_praise) {
        this.if_praise = if_praise;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
