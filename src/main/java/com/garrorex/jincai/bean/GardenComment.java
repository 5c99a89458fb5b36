/*
 * Plain data holder for one message: four String fields with unchecked getters and setters, all
 * null until set.
 */
package com.garrorex.jincai.bean;

/**
 * Message-board entry on a garden identity page.
 */
public class GardenComment {

    private String photo_url;
    private String nickname;
    /**
     * Kept as a String and neither parsed nor formatted here.
     */
    private String timelong;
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

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
