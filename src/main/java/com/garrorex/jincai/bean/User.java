/*
 * Profile holder of the signed-in member: eleven string fields and one int, each set and read only
 * through its accessor pair, with no validation or derived values.
 */
package com.garrorex.jincai.bean;

/**
 * Signed-in member's profile, parsed from memberInfo and kept by PreferenceManager.
 */
public class User {

    private String id;
    /**
     * user_name and nickname are separate fields, and neither is derived from the other.
     */
    private String user_name;
    private String tel;
    private String login_type;
    private String photo_url;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    private String gender;
    private String nickname;
    /**
     * The only int field: an unset value reads as 0, while unset string fields read as null.
     */
    private int is_vip;
    /**
     * Kept as the raw string; nothing here compares it with today's date or with is_vip.
     */
    private String vip_time;
    private String user_code;
    private String user_type;
    /**
     * Stored as given; no image work happens in this class.
     */
    private String qr_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
