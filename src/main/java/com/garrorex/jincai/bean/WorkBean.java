/*
 * Holds one work entry, its counters, and a nested list of comment entries. The sound URL and
 * member photo getters, and the comment photo getter, turn a stored relative path into an absolute
 * address by adding a fixed host prefix. A value starting with "http" passes through unchanged,
 * and null or empty becomes "". The int counters default to 0, while the string fields and the
 * comment list stay null until set.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.util.List;

public class WorkBean {

    private Object update_time;
    /**
     * Unlike UserSoundInfo, the view count here is an int, so it defaults to 0 instead of null.
     */
    private int browse_volume;
    private String member_id;
    private String content;
    private String article_id;
    private String sound_duration;
    private String in_time;
    private String id;
    private String title;
    private String sound_url;
    private String m_photo_url;
    private String m_nickname;
    /**
     * A separate string total; nothing here keeps it consistent with comments_num or praise_num.
     */
    private String total_num;
    private String date_time;
    private int comments_num;
    private int praise_num;
    /**
     * Null until set; the getter then returns null, not an empty list.
     */
    private List<CommentsListBean> comments_list;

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
     * A null or empty value gives ""; a relative value such as "/a.mp3" is returned with the host
     * prefix in front, and "http…" is returned unchanged.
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
     * Uses the same prefix rule as getSound_url, so a member with no photo reads as "".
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

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change this bean's
     * list.
     */
    public List<CommentsListBean> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<CommentsListBean> comments_list) {
        this.comments_list = comments_list;
    }

    /**
     * A static nested type, so comment entries can be created without an enclosing WorkBean. Each
     * entry holds one commenter's id, text, nickname and photo.
     */
    public static class CommentsListBean {

        private String member_id;
        private String content;
        private String photo_url;
        private String nickname;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        /**
         * Uses the same absolute-address rule as the outer bean's photo getter.
         */
        public String getPhoto_url() {
            if (!TextUtils.isEmpty(photo_url)) {
                if (photo_url.startsWith("http") || photo_url.startsWith("https")) {
                    return photo_url;
                } else {
                    return "http://media.example" + photo_url;
                }
            }
            return "";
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
}
