/*
 * Holds a class record: the class and teacher details (id, title, names, photo, telephone,
 * introduction), a banner, an announcement and its time, a class introduction, a sort order and
 * two times. It also holds a visibility flag, a skin's id, title and picture, and a blackboard
 * address. It shares most fields with ClassRoom and adds tel, update_time, the skin title, the
 * skin picture and the blackboard address, but has none of ClassRoom's purchase or validity
 * fields. Four getters (teacher photo, banner, skin picture and blackboard) resolve stored
 * relative paths against the media host on every read. All other getters return the stored value
 * unchanged.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class GardenMainBean {
    private String id;
    private String title;
    private String teacher_id;
    private String teacher_name;
    private String teacher_photo;
    /**
     * tel is stored and returned exactly as given, with no format check.
     */
    private String tel;
    private String banner_pic;
    private String teacher_intro;
    /**
     * sort_order is text, so comparing it as a string puts "10" before "9" unless it is parsed.
     */
    private String sort_order;
    private String class_name;
    private String announcement;
    private String announcement_time;
    private String class_intro;
    private String skin_id;
    private String in_time;
    /**
     * Unlike in BookShowDetailBean, update_time here has a getter typed String.
     */
    private String update_time;
    /**
     * if_show is text, so any check against it needs equals rather than a numeric comparison.
     */
    private String if_show;
    private String skin_title;
    private String skin_pic_url;
    private String blackboard_url;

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

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_photo() {
        if (!TextUtils.isEmpty(teacher_photo)) {
            if (teacher_photo.startsWith("http") || teacher_photo.startsWith("https")) {
                return teacher_photo;
            } else {
                return "http://media.example" + teacher_photo;
            }
        } else {
            return "";
        }
    }

    public void setTeacher_photo(String teacher_photo) {
        this.teacher_photo = teacher_photo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * The banner uses the same rule. The result is recomputed on each call, so it reflects the
     * latest setBanner_pic value.
     */
    public String getBanner_pic() {
        if (!TextUtils.isEmpty(banner_pic)) {
            if (banner_pic.startsWith("http") || banner_pic.startsWith("https")) {
                return banner_pic;
            } else {
                return "http://media.example" + banner_pic;
            }
        } else {
            return "";
        }
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public String getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(String teacher_intro) {
        this.teacher_intro = teacher_intro;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getAnnouncement_time() {
        return announcement_time;
    }

    public void setAnnouncement_time(String announcement_time) {
        this.announcement_time = announcement_time;
    }

    public String getClass_intro() {
        return class_intro;
    }

    public void setClass_intro(String class_intro) {
        this.class_intro = class_intro;
    }

    public String getSkin_id() {
        return skin_id;
    }

    public void setSkin_id(String skin_id) {
        this.skin_id = skin_id;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getIf_show() {
        return if_show;
    }

    public void setIf_show(String if_show) {
        this.if_show = if_show;
    }

    public String getSkin_title() {
        return skin_title;
    }

    public void setSkin_title(String skin_title) {
        this.skin_title = skin_title;
    }

    public String getSkin_pic_url() {
        if (!TextUtils.isEmpty(skin_pic_url)) {
            if (skin_pic_url.startsWith("http") || skin_pic_url.startsWith("https")) {
                return skin_pic_url;
            } else {
                return "http://media.example" + skin_pic_url;
            }
        } else {
            return "";
        }

    }

    public void setSkin_pic_url(String skin_pic_url) {
        this.skin_pic_url = skin_pic_url;
    }

    /**
     * Returns "" rather than null when nothing is stored, so callers can test for an absent
     * blackboard with an isEmpty check alone.
     */
    public String getBlackboard_url() {
        if (!TextUtils.isEmpty(blackboard_url)) {
            if (blackboard_url.startsWith("http") || blackboard_url.startsWith("https")) {
                return blackboard_url;
            } else {
                return "http://media.example" + blackboard_url;
            }
        } else {
            return "";
        }
    }

    public void setBlackboard_url(String blackboard_url) {
        this.blackboard_url = blackboard_url;
    }
}
