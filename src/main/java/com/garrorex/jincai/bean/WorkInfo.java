/*
 * Holds one work's detail: content, counters, member info, sharing fields, and per-viewer flags.
 * Only the sound URL and member photo getters change the stored value. A value starting with
 * "http" is returned unchanged, any other non-empty value is prefixed with a fixed host, and null
 * or empty becomes "". The share URL and share image are returned raw. The int fields (counters
 * and flags) read as 0 until set.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class WorkInfo {

    private String id;
    private Object update_time;
    private int browse_volume;
    private String member_id;
    private String content;
    private String article_id;
    private int comments_num;
    private String sound_duration;
    private String share_url;
    private String in_time;
    private String share_cons;
    private String sound_url;
    private String m_photo_url;
    private String share_title;
    private String m_nickname;
    private String title;
    private int praise_num;
    private String share_img;
    /**
     * The flags are plain ints with no meaning enforced here; callers decide what each value
     * stands for.
     */
    private int if_praise;
    private int fans_num;
    private String date_time;
    private int if_attention;

    /**
     * Returns 0 if the value was never set, just like the counters.
     */
    public int getIf_attention() {
        return if_attention;
    }

    public void setIf_attention(int if_attention) {
        this.if_attention = if_attention;
    }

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
     * "/a.mp3" becomes the host prefix followed by "/a.mp3", "http…" is returned as is, and null
     * or empty gives "".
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

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(int browse_volume) {
        this.browse_volume = browse_volume;
    }

    /**
     * Uses the same prefix rule as getSound_url.
     */
    public String getM_photo_url() {
        if (!TextUtils.isEmpty(m_photo_url)) {
            if (m_photo_url.startsWith("http") || m_photo_url.startsWith("https")) {
                return m_photo_url;
            } else {
                return "http://media.example" + m_photo_url;
            }

        }
        return "";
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

    public int getIf_praise() {
        return if_praise;
    }

    public void setIf_praise(int if_praise) {
        this.if_praise = if_praise;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_cons() {
        return share_cons;
    }

    public void setShare_cons(String share_cons) {
        this.share_cons = share_cons;
    }

    /**
     * Unlike getSound_url, this adds no prefix, so it can return a relative path or null.
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returned raw, so it can also be relative or null.
     */
    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}
