/*
 * Holds one recorded sound: ids for the record, its user and its sound, a sound path, music type,
 * duration, share link and share image, and timestamps. getSound_url and getShare apply the same
 * read rule: null or empty gives an empty string, a value beginning with http is returned
 * unchanged, and any other value is prefixed with the fixed media host. share_img is returned raw,
 * without that prefix.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class SoundInfo {
    private String id;
    private String user_id;
    private String sound_url;
    private String sound_id;
    private String in_time;
    /**
     * Typed Object, so the set value is stored and returned with no conversion; callers must check
     * its type.
     */
    private Object update_time;
    private String music_type;
    private String share_img;
    /**
     * These accessors sit between field declarations; share_img is plain, unlike share, which is
     * prefixed on read.
     */
    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
    private String sound_duration;
    private String share;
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
     * For example a stored /r/1.mp3 comes back as the media host prefix followed by /r/1.mp3.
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

    public String getShare() {
        if (!TextUtils.isEmpty(share)) {
            if (share.startsWith("http") || share.startsWith("https")) {
                return share;
            } else
            {
                return "http://media.example" + share;
            }
        } else {
            return "";
        }

    }

    public void setShare(String share) {
        this.share = share;
    }
}
