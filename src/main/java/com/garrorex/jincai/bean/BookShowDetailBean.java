/*
 * Holds one recorded show's details as Strings: the ids of the recording, its user and its
 * courseware, the audio path and duration, two times, view and praise counts, a show flag and a
 * title. Only the audio getter transforms its value, resolving a relative path against the media
 * host when read.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class BookShowDetailBean {
    private String id;
    private String user_id;
    private String sound_url;
    private String courseware_id;
    private String in_time;
    private String update_time;
    private String sound_duration;
    private String browse_volume;
    /**
     * praise_num is a String here, while BookMemberWorkbean uses int, so callers must parse it
     * before counting.
     */
    private String praise_num;
    private String is_show;
    private String title;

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

    public void setIs_show(String is_show) {
        this.is_show = is_show;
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

    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            if (sound_url.startsWith("http") || sound_url.startsWith("https")) {
                return sound_url;
            } else {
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

    /**
     * The return type is Object although the field is a String, so a caller needing String methods
     * has to cast the result.
     */
    public Object getUpdate_time() {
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

    public String getIs_show() {
        return is_show;
    }

    public String getTitle() {
        return title;
    }
}
