/*
 * Holds one sound record as plain fields with getters and setters; the setters store values
 * without checks. Four getters (share, sound URL, image URL, photo URL) build an absolute address
 * from the stored value. A value starting with "http" is returned unchanged, any other non-empty
 * value gets a fixed host prefix, and null or empty gives an empty string. The prefix is added on
 * every read and never written back, so a setter followed by a getter can return a different
 * string.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class UserSoundInfo {

    private String sound_id;
    private String in_time;
    /**
     * Typed as Object, so it keeps whatever value was assigned, and a caller must check its
     * runtime type before using it.
     */
    private Object update_time;
    private String music_type;
    private String id;
    private String img_url;
    private String user_id;
    private String sound_title;
    private String article;
    private String sound_url;
    /**
     * Counts and durations are kept as strings here and are never parsed in this class.
     */
    private String browse_volume;
    private String sound_duration;
    private String share_cons;
    private String share_img;
    private String share_title;
    private String share;
    private String nickname;
    private String photo_url;

    public String getShare_cons() {
        return share_cons;
    }

    public void setShare_cons(String share_cons) {
        this.share_cons = share_cons;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one falls through to the
     * empty-string return below.
     */
    public String getShare() {
        if (!TextUtils.isEmpty(share)) {
            // A value beginning with "https" also begins with "http", so the first test alone
            // decides this branch.
            if (share.startsWith("http") || share.startsWith("https")) {
                return share;
            } else {
                // The prefix is joined with no separator, so a stored "/s/1" comes back as the
                // prefix immediately followed by "/s/1".
                return "http://media.example" + share;
            }
        }
        // Returning "" rather than null lets callers use the result directly without a null check.
        return "";

    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Uses the same rule as getShare: an "http…" value is returned as is, a relative path gets the
     * host prefix, and null or empty gives "".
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

    public String getSound_id() {
        return sound_id;
    }

    public void setSound_id(String sound_id) {
        this.sound_id = sound_id;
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

    public String getMusic_type() {
        return music_type;
    }

    public void setMusic_type(String music_type) {
        this.music_type = music_type;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public String getSound_title() {
        return sound_title;
    }

    public void setSound_title(String sound_title) {
        this.sound_title = sound_title;
    }

    /**
     * Uses the same absolute-address rule as the sound and share getters.
     */
    public String getImg_url() {
        if (!TextUtils.isEmpty(img_url)) {
            if (img_url.startsWith("http") || img_url.startsWith("https")) {
                return img_url;
            } else {
                return "http://media.example" + img_url;
            }
        }
        return "";
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Uses the same rule, so a missing photo reads as "" rather than null.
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
}
