/*
 * Holds one uploaded text reading: ids for the record, its user and its courseware, a title, a
 * sound path, timestamps, counts kept as text, reward and share fields, and a pause flag.
 * getSound_url is the only getter that transforms data: null or empty gives an empty string, a
 * value starting with http passes through, and anything else is appended to the fixed media host
 * prefix. All other accessors, including the share url and image, read and write fields unchanged.
 * The class is Serializable, and isPause is not transient, so the pause flag is serialized with
 * the rest.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 课本音频
 */
public class TextBookOnLineBean implements Serializable {

    private String id;
    private String user_id;
    private String title;
    private String sound_url;
    private String courseware_id;
    private String in_time;
    private String update_time;
    //时长
    private String sound_duration;
    // 播放量
    private String browse_volume;
    //点赞数量
    private String praise_num;
    /**
     * A boolean that starts false; isPause and setPause read and write it, using boolean accessor
     * names instead of the snake_case style used elsewhere.
     */
    private boolean isPause;
    /**
     * Reward count is a string like the other counts here, so callers parse it before doing
     * arithmetic.
     */
    private String reward_num;
    private String share_title;
    private String share_cons;
    private String share_url;
    private String share_img;

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public void setCourseware_id(String courseware_id) {
        this.courseware_id = courseware_id;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * For example a stored /t/1.mp3 is returned as the media host prefix followed by /t/1.mp3; a
     * value starting with http is returned as stored.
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

    public String getCourseware_id() {
        return courseware_id;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getTitle() {
        return title;
    }
}
