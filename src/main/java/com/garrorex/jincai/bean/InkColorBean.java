/*
 * Holds one entry of a listing: names, counts, category, area, a guide teacher and image paths,
 * plus two int fields. Counts such as praise_num, gift_num and top_num are kept as Strings, so any
 * arithmetic on them needs parsing by the caller. if_praise and jindou_num are primitives that
 * default to 0. getHead_photo and getPicture_url each resolve a relative path against the fixed
 * host prefix and map null or empty to "". Every other getter is a plain field read.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class InkColorBean {

    private String id;
    private String name;
    private String number;
    private String head_photo;
    private String picture_url;
    private String praise_num;
    private String category_id;
    /**
     * These are primitive ints, so an unset value reads as 0 and never as null. A stored 0
     * therefore cannot be told apart from a value that was never set.
     */
    private int if_praise;
    private int jindou_num;
    private String top_num;

    private String category_name;
    private String area;
    private String guide_teacher;
    private String gift_num;

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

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

    /**
     * A stored "/head/3.jpg" becomes the host prefix plus "/head/3.jpg". A value with the "http"
     * prefix is returned unchanged, and an empty or null value gives "".
     */
    public String getHead_photo() {
        if (!TextUtils.isEmpty(head_photo)) {
            return head_photo.startsWith("http") || head_photo.startsWith("https") ? head_photo : "http://app.media.example" + head_photo;
        }
        return "";

    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    /**
     * Resolves picture_url by the same rule as getHead_photo and leaves the raw field as it was.
     */
    public String getPicture_url() {
        if (!TextUtils.isEmpty(picture_url)) {
            return picture_url.startsWith("http") || picture_url.startsWith("https") ? picture_url : "http://app.media.example" + picture_url;
        }
        return "";
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }



    public int getIf_praise() {
        return if_praise;
    }

    public void setIf_praise(int if_praise) {
        this.if_praise = if_praise;
    }

    public int getJindou_num() {
        return jindou_num;
    }

    public void setJindou_num(int jindou_num) {
        this.jindou_num = jindou_num;
    }

    public String getTop_num() {
        return top_num;
    }

    public void setTop_num(String top_num) {
        this.top_num = top_num;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGuide_teacher() {
        return guide_teacher;
    }

    public void setGuide_teacher(String guide_teacher) {
        this.guide_teacher = guide_teacher;
    }
}
