/*
 * Describes one member's recorded work. It holds who made it (user id, nickname, photo), the audio
 * path and duration, counters for views, praise, comments and rewards, share texts and a ranking
 * value. Besides these it carries isPause, which within the class only setPause writes and only
 * isPause() reads. The sound and photo getters build absolute addresses on read from paths stored
 * as set. The object can go through Java serialization because the class implements Serializable.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, including the raw unprefixed address
 * strings and isPause. A copy read back therefore resolves its addresses the same way as the
 * original.
 */
public class BookMemberWorkbean implements Serializable {
    private String id;
    private String user_id;
    private String sound_url;
    private String courseware_id;
    private String in_time;
    private String update_time;
    private String sound_duration;
    private String browse_volume;
    private int praise_num;
    private String nickname;
    private String photo_url;
    /**
     * Its accessor pair is isPause() and setPause(boolean) rather than the get/set naming of the
     * other fields, and it starts false.
     */
    private boolean isPause;
    /**
     * The class attaches no meaning to particular values of is_praise or is_vip. They are plain
     * ints that keep whatever is set and default to 0.
     */
    private int is_praise;
    private int comments_num;
    private int reward_num;
    private int is_vip;
    private String share_title;
    private String share_cons;
    private String share_url;
    private String share_img;
    private int ranking_top;

    /**
     * The no-argument constructor leaves every String null, every int 0 and isPause false until
     * the setters run.
     */
    public BookMemberWorkbean() {
    }

    public int getRanking_top() {
        return ranking_top;
    }

    public void setRanking_top(int ranking_top) {
        this.ranking_top = ranking_top;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_cons(String share_cons) {
        this.share_cons = share_cons;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_cons() {
        return share_cons;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_img() {
        return share_img;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public void setCourseware_id(String courseware_id) {
        this.courseware_id = courseware_id;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setSound_duration(String sound_duration) {
        this.sound_duration = sound_duration;
    }

    public void setBrowse_volume(String browse_volume) {
        this.browse_volume = browse_volume;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSound_url() {
        if (!TextUtils.isEmpty(sound_url)) {
            if (sound_url.startsWith("http") || sound_url.startsWith("https")) {
                return sound_url;
            } else {
                return "http://media.example" + sound_url;
            }
        } else {
            return "";
        }
    }

    public String getCourseware_id() {
        return courseware_id;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSound_duration() {
        return sound_duration;
    }

    public String getBrowse_volume() {
        return browse_volume;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * The avatar follows the same rule, so the result is never null: "" means the stored value was
     * null or empty.
     */
    public String getPhoto_url() {
        if (!TextUtils.isEmpty(photo_url)) {
            if (photo_url.startsWith("http") || photo_url.startsWith("https")) {
                return photo_url;
            } else {
                return "http://media.example" + photo_url;
            }
        } else {
            return "";
        }
    }
}
