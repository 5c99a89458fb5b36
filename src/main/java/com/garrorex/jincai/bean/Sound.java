/*
 * Holds one audio work record: ids, titles, author and user details, text bodies, counters,
 * timestamps and several media and share addresses, all as plain fields with accessors. Seven
 * getters (video, image, second image, photo, share, sound and music) share one rule: null or
 * empty gives an empty string, a value beginning with http is returned unchanged, and any other
 * value is appended to the fixed media host prefix. All other getters return fields exactly as
 * set, including share_img, which gets no prefix. The class is Serializable, so every field takes
 * part in Java serialization.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Sound implements Serializable {

    /**
     * Integer id kept alongside the string id and sound_id fields; the three are set independently
     * and nothing here links them.
     */
    private int s_id;
    private String id;
    private String sound_title;
    private String img_url;
    private String sound_url;
    private String music_url;
    private String update_time;
    private String browse_volume;

    private String article;
    private String author;
    private String in_time;
    /**
     * is_only and category are ints that read 0 when never set; their values are not checked here.
     */
    private int is_only;
    private int category;

    /**
     * share is a link read through getShare, which prefixes relative paths; share_img beside it is
     * returned raw.
     */
    private String share;
    private String share_img;
    private String subject_title;

    /**
     * video_url is prefixed on read like the other media paths; html5_article is returned exactly
     * as stored.
     */
    private String video_url;
    private String html5_article;


    private String sound_id;
    private int count;
    private int upv;

    private String photo_url;
    private String introduction;
    private String nickname;
    private String user_id;
    private String user_type;
    private String img_url2;
    /**
     * Duration is held as text and returned as is; no parsing or unit conversion is done in this
     * class.
     */
    private String sound_duration;

    private String share_title;
    private String ming_id;

    /**
     * A second set of share title and content, kept separately from share_title; both are plain
     * pass-through fields.
     */
    private String share_new_title;
    private String share_new_cons;

    /**
     * Returns the read_explain field declared just below these accessors; Java lets methods use a
     * field declared later in the class body.
     */
    public String getRead_explain() {
        return read_explain;
    }

    public void setRead_explain(String read_explain) {
        this.read_explain = read_explain;
    }

    private String read_explain;


    public String getMing_id() {
        return ming_id;
    }

    public void setMing_id(String ming_id) {
        this.ming_id = ming_id;
    }

    public String getHtml5_article() {
        return html5_article;
    }

    public void setHtml5_article(String html5_article) {
        this.html5_article = html5_article;
    }

    public String getShare_new_title() {
        return share_new_title;
    }

    public void setShare_new_title(String share_new_title) {
        this.share_new_title = share_new_title;
    }

    public String getShare_new_cons() {
        return share_new_cons;
    }

    public void setShare_new_cons(String share_new_cons) {
        this.share_new_cons = share_new_cons;
    }

    /**
     * Null or empty yields an empty string, never null, so callers get a non-null result; for
     * example a stored value of /v/1.mp4 comes back as the media host prefix followed by /v/1.mp4.
     */
    public String getVideo_url() {
        if (!TextUtils.isEmpty(video_url)) {
            // Any value starting with http, which covers https too, is taken as already complete
            // and returned untouched.
            if (video_url.startsWith("http") || video_url.startsWith("https")) {
                return video_url;
            } else
            {
                return "http://media.example" + video_url;
            }
        } else {
            return "";
        }
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public int getIs_only() {
        return is_only;
    }

    public void setIs_only(int is_only) {
        this.is_only = is_only;
    }

    public int getS_id() {
        return s_id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Same rule as getImg_url, applied to the separate img_url2 field.
     */
    public String getImg_url2() {
        if (!TextUtils.isEmpty(img_url2)) {
            if (img_url2.startsWith("http") || img_url2.startsWith("https")) {
                return img_url2;
            } else
            {
                return "http://media.example" + img_url2;
            }
        } else {
            return "";
        }
    }

    public void setImg_url2(String img_url2) {
        this.img_url2 = img_url2;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    /**
     * Applies the media prefix rule to the user's photo path.
     */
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Unlike share_img and share_title, the share link goes through the prefix rule, so a relative
     * share path is returned as a full address.
     */
    public String getShare() {
        if (!TextUtils.isEmpty(share)) {
            if (share.startsWith("http") || share.startsWith("https")) {
                return share;
            } else
            {
                return "http://media.example" + share;
            }
        } else {
            return "";
        }

    }

    public void setShare(String share) {
        this.share = share;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSound_id() {
        return sound_id;
    }

    public void setSound_id(String sound_id) {
        this.sound_id = sound_id;
    }

    public int getUpv() {
        return upv;
    }

    public void setUpv(int upv) {
        this.upv = upv;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSound_title() {
        return sound_title;
    }

    public void setSound_title(String sound_title) {
        this.sound_title = sound_title;
    }

    /**
     * Main image getter; an empty or null field gives an empty string rather than null.
     */
    public String getImg_url() {
        if (!TextUtils.isEmpty(img_url)) {
            if (img_url.startsWith("http") || img_url.startsWith("https")) {
                return img_url;
            } else
            {
                return "http://media.example" + img_url;
            }
        } else {
            return "";
        }
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * A stored sound path such as /s/a.mp3 is returned with the media host prefix in front; a full
     * http address passes through.
     */
    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            if (sound_url.startsWith("http")|| sound_url.startsWith("https")) {
                return sound_url;
            }else
            {
                return  "http://media.example" + sound_url;
            }
        } else {
            return "";
        }
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }


    /**
     * Same prefix rule for the music track, kept separate from sound_url.
     */
    public String getMusic_url() {
        if (!TextUtils.isEmpty(music_url)) {
            if (music_url.startsWith("http")|| music_url.startsWith("https")) {
                return music_url;
            }else
            {
                return "http://media.example" + music_url;
            }
        } else {
            return "";
        }
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    /**
     * Returned as the string received; callers that need a number must parse it themselves.
     */
    public String getBrowse_volume() {
        return browse_volume;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }


    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    /**
     * Timestamps are kept as raw strings with no parsing or format check.
     */
    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

}
