/*
 * Plain data holder for one work: seven String fields and two int fields, each with a plain getter
 * and setter and no validation.
 */
package com.garrorex.jincai.bean;

/**
 * A user's recorded work of a public text; star_num and is_praise are numbers.
 */
public class KwUserWorkBean {

    private String id;
    private String name;
    private String title;
    private String sound_url;
    /**
     * sound_duration, praise_num and reward_num are Strings, so any arithmetic or comparison on
     * them needs parsing first, and a missing value stays null.
     */
    private String sound_duration;
    private String praise_num;
    private String reward_num;
    /**
     * When unset, star_num and is_praise read as 0 rather than null, unlike the String fields.
     */
    private int star_num;
    private int is_praise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getReward_num() {
        return reward_num;
    }

    public void setReward_num(String reward_num) {
        this.reward_num = reward_num;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
