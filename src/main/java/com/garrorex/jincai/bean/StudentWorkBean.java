/*
 * Holds a work record and its correction: work path, correction flag, text and time, submitter
 * nickname and photo, an explanation text and a teacher name. getWorks_url and getPhoto_url share
 * one read rule: null or empty gives an empty string, a value beginning with http is returned as
 * stored, and anything else is appended to the fixed media host prefix. The class is Serializable,
 * so all fields are written by Java serialization.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class StudentWorkBean implements Serializable {
    private String id;
    private String works_url;
    /**
     * An int that reads 0 until set; this class puts no limit on its values and does not tie it to
     * correct_content or correct_time.
     */
    private int if_correct;
    private String correct_content;
    private String correct_time;
    private String in_time;
    private String photo_url;
    private String nickname;
    private String expound;
    private String teacher_name;
    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorrect_time() {
        return correct_time;
    }

    public void setCorrect_time(String correct_time) {
        this.correct_time = correct_time;
    }

    public String getExpound() {
        return expound;
    }

    public void setExpound(String expound) {
        this.expound = expound;
    }

    /**
     * A stored path such as /w/1.mp3 is returned as the media host prefix followed by that path;
     * since the setter stores the raw value, the field and the getter result can differ.
     */
    public String getWorks_url() {
        if (!TextUtils.isEmpty(works_url)) {
            if (works_url.startsWith("http") || works_url.startsWith("https")) {
                return works_url;
            } else
            {
                return "http://media.example" + works_url;
            }
        } else {
            return "";
        }

    }

    public void setWorks_url(String works_url) {
        this.works_url = works_url;
    }

    public int getIf_correct() {
        return if_correct;
    }

    public void setIf_correct(int if_correct) {
        this.if_correct = if_correct;
    }

    public String getCorrect_content() {
        return correct_content;
    }

    public void setCorrect_content(String correct_content) {
        this.correct_content = correct_content;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            if (photo_url.startsWith("http") || photo_url.startsWith("https")) {
                return photo_url;
            } else
            {
                return "http://media.example" + photo_url;
            }
        } else {
            return "";
        }
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
