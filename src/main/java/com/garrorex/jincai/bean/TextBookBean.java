/*
 * Holds one text entry: id, category id, title, content, author, sort order, a max value, a stand
 * flag, font size, and man and woman model paths. Only the two model path getters transform data:
 * null or empty gives an empty string, a value starting with http is returned unchanged, and any
 * other value is appended to the fixed media host prefix. The class is Serializable, so all fields
 * are written by Java serialization.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TextBookBean implements Serializable {

    private String id;
    private String category_id;
    private String title;
    private String content;
    /**
     * sort, max, stand and font_size are ints that read 0 until set; nothing here checks ranges or
     * relates max to content.
     */
    private int sort;
    private int max;
    private String author;
    private int stand;
    private String man_model_url;
    private String woman_model_url;
    private int font_size;

    /**
     * For example a stored /m/a.mp3 comes back as the media host prefix followed by /m/a.mp3; an
     * empty field gives an empty string, not null.
     */
    public String getMan_model_url() {
        if (!TextUtils.isEmpty(man_model_url)) {
            if (man_model_url.startsWith("http") || man_model_url.startsWith("https")) {
                return man_model_url;
            } else
            {
                return "http://media.example" + man_model_url;
            }
        } else {
            return "";
        }
    }

    public void setMan_model_url(String man_model_url) {
        this.man_model_url = man_model_url;
    }

    /**
     * Same rule as getMan_model_url for the woman model path.
     */
    public String getWoman_model_url() {
        if (!TextUtils.isEmpty(woman_model_url)) {
            if (woman_model_url.startsWith("http") || woman_model_url.startsWith("https")) {
                return woman_model_url;
            } else
            {
                return "http://media.example" + woman_model_url;
            }
        } else {
            return "";
        }
    }

    public void setWoman_model_url(String woman_model_url) {
        this.woman_model_url = woman_model_url;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getStand() {
        return stand;
    }

    public void setStand(int stand) {
        this.stand = stand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSort() {
        return sort;
    }

    public int getMax() {
        return max;
    }

}
