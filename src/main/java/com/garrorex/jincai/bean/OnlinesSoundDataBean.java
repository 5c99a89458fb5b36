/*
 * Holds one sound record: ids, URLs, counts, titles, category ids, share fields and a comment
 * status, plus a local isSelected flag. Most getters return their field as stored. getSound_url
 * and getImg_url instead resolve a relative path against the fixed host prefix and return "" for
 * null or empty input. Counts such as browse_volume and praise_num stay as Strings, and
 * update_time is an untyped Object. toString reports the raw stored fields, not the resolved URLs.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class OnlinesSoundDataBean {

    private String id;
    private String user_id;
    private String sound_url;
    private String sound_id;
    /**
     * This is declared as Object, so its runtime type depends on whatever sets it. Callers need an
     * instanceof check or a cast before using it as any specific type.
     */
    private Object update_time;
    private String music_type;
    /**
     * The duration is kept as a String, so comparing or summing durations needs parsing by the
     * caller, and a null value has to be handled before that.
     */
    private String sound_duration;
    private String browse_volume;
    private String praise_num;
    private String upv;
    private String status;
    private String in_time;
    private String sound_title;
    private String img_url;
    private String category;
    private String ming_id;
    private String poet_id;
    private String word_id;
    private String subjectStr;
    /**
     * This is a primitive int that reads 0 until set, unlike the String-typed status field.
     */
    private int comment_status;
    private String share;
    private String share_img;
    private String share_title;

    /**
     * Starts false and changes only through setSelected. toString leaves it out, as it also leaves
     * out share, share_img and share_title.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * A stored "/sound/9.mp3" becomes the host prefix plus "/sound/9.mp3". A value starting with
     * "http" stays as it is. Null or "" gives "", so this getter never returns null.
     */
    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            return sound_url.startsWith("http") || sound_url.startsWith("https") ? sound_url : "http://app.media.example" + sound_url;
        }
        return "";
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public String getSound_id() {
        return sound_id;
    }

    public void setSound_id(String sound_id) {
        this.sound_id = sound_id;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public String getMusic_type() {
        return music_type;
    }

    public void setMusic_type(String music_type) {
        this.music_type = music_type;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getUpv() {
        return upv;
    }

    public void setUpv(String upv) {
        this.upv = upv;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIn_time() {
        return in_time;

    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;

    }

    public String getSound_title() {
        return sound_title;
    }

    public void setSound_title(String sound_title) {
        this.sound_title = sound_title;
    }

    /**
     * Applies the getSound_url rule to img_url.
     */
    public String getImg_url() {
        if (!TextUtils.isEmpty(img_url)) {
            return img_url.startsWith("http") || img_url.startsWith("https") ? img_url : "http://app.media.example" + img_url;
        }
        return "";
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMing_id() {
        return ming_id;
    }

    public void setMing_id(String ming_id) {
        this.ming_id = ming_id;
    }

    public String getPoet_id() {
        return poet_id;
    }

    public void setPoet_id(String poet_id) {
        this.poet_id = poet_id;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public String getSubjectStr() {
        return subjectStr;
    }

    public void setSubjectStr(String subjectStr) {
        this.subjectStr = subjectStr;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    /**
     * share_img is returned raw, without the host prefix that getImg_url adds, so a relative value
     * here stays relative.
     */
    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * Builds the text from the fields directly, so sound_url and img_url show as stored, for
     * example "/sound/9.mp3", not in the prefixed form their getters return.
     */
    @Override
    public String toString() {
        // String concatenation with + turns each null field into the text "null". comment_status
        // and update_time are written without quotes, and update_time uses its own toString.
        return "OnlinesSoundDataBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", sound_url='" + sound_url + '\'' +
                ", sound_id='" + sound_id + '\'' +
                ", update_time=" + update_time +
                ", music_type='" + music_type + '\'' +
                ", sound_duration='" + sound_duration + '\'' +
                ", browse_volume='" + browse_volume + '\'' +
                ", praise_num='" + praise_num + '\'' +
                ", upv='" + upv + '\'' +
                ", status='" + status + '\'' +
                ", in_time='" + in_time + '\'' +
                ", sound_title='" + sound_title + '\'' +
                ", img_url='" + img_url + '\'' +
                ", category='" + category + '\'' +
                ", ming_id='" + ming_id + '\'' +
                ", poet_id='" + poet_id + '\'' +
                ", word_id='" + word_id + '\'' +
                ", subjectStr='" + subjectStr + '\'' +
                ", comment_status=" + comment_status +
                '}';
    }
}
