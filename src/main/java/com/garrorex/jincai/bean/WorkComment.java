/*
 * Holder of one comment on a work: the commenter's photo_url and nickname, the date_time and the
 * text, all strings with no parsing or checks.
 */
package com.garrorex.jincai.bean;

/**
 * Comment on a friend-circle work.
 */
public class WorkComment {

    private String photo_url;
    private String nickname;
    /**
     * Kept as received; formatting it for display is up to the reader.
     */
    private String date_time;
    private String content;

    public String getPhoto_url() {
        return photo_url;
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

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
