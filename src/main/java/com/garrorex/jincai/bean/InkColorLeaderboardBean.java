/*
 * Holds one row of a ranking: id, name, number, a head photo path, a praise count as a String and
 * top_num as an int. getHead_photo resolves a relative photo path against the fixed host prefix
 * and returns "" instead of null. The other getters return their fields directly.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class InkColorLeaderboardBean {

    private String id;
    private String name;
    private String number;
    private String head_photo;
    private String praise_num;
    /**
     * This top_num is an int and reads 0 if never set, unlike the String top_num in InkColorBean,
     * so the two cannot be assigned to each other without conversion.
     */
    private int top_num;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHead_photo() {
        if (!TextUtils.isEmpty(head_photo)) {
            return head_photo.startsWith("http") || head_photo.startsWith("https") ? head_photo : "http://app.media.example" + head_photo;
        }
        return "";


    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public int getTop_num() {
        return top_num;
    }

    public void setTop_num(int top_num) {
        this.top_num = top_num;
    }
}
