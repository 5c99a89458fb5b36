/*
 * Models one classroom with its id, title, class name and the teacher's id, name, photo and
 * introduction. It also holds a banner, an announcement and its time, a class introduction, a skin
 * id, a sort order, visibility and validity strings, and two int purchase fields. The teacher
 * photo and banner getters turn stored relative paths into absolute addresses each time they are
 * read. Every other getter returns the stored value as is. ClassRoomSection wraps instances of
 * this class as list section rows.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class ClassRoom {
    private String id;
    private String title;
    private String teacher_id;
    private String teacher_name;
    private String teacher_photo;
    private String banner_pic;
    private String teacher_intro;
    /**
     * sort_order is a String, so comparing it as text puts "10" before "9" unless it is parsed
     * first.
     */
    private String sort_order;
    private String class_name;
    private String announcement;
    private String announcement_time;
    private String class_intro;
    private String skin_id;
    private String in_time;
    private String if_show;
    /**
     * isBuy and if_buy are two independent int fields with their own accessors. Setting one leaves
     * the other unchanged, and both default to 0.
     */
    private int isBuy;
    private int if_buy;
    /**
     * valid_time is plain text; no parsing or date check happens here.
     */
    private String valid_time;

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public int getIf_buy() {
        return if_buy;
    }

    public void setIf_buy(int if_buy) {
        this.if_buy = if_buy;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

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

    /**
     * The banner follows the same rule. Nothing is cached, so a new value passed to setBanner_pic
     * shows up in the very next result.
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

    public String getIf_show() {
        return if_show;
    }

    public void setIf_show(String if_show) {
        this.if_show = if_show;
    }

}
