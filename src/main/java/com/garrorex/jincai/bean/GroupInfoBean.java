/*
 * Holds a group's profile: its name and ids, an announcement, owner details, a join command, an
 * is_join value and a list of member beans. Two getters, getIcon and getOwner_photo, resolve a
 * relative image path against the fixed host prefix and return "" for a missing value. All other
 * members just store and return what they are given. member_list is taken in and handed out as the
 * same List reference, so a change made through either side shows on the other.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

import java.util.List;

public class GroupInfoBean {

    private String icon;
    private String total_num;
    private String announcement;
    private String owner_id;
    private String owner_nickname;
    private String owner_photo;
    private String im_accid;
    private String skin_title;
    private String tid;
    private String tname;
    private String join_command;
    /**
     * This is a primitive int, so it reads 0 until setIs_join is called. The code here gives no
     * meaning to any particular value.
     */
    private int is_join;
    private List<GroupMembersBean> member_list;

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;

    }

    public String getJoin_command() {
        return join_command;
    }

    public void setJoin_command(String join_command) {
        this.join_command = join_command;
    }

    public String getSkin_title() {
        return skin_title;
    }

    public void setSkin_title(String skin_title) {
        this.skin_title = skin_title;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    /**
     * A stored "/g/icon.png" becomes the host prefix plus "/g/icon.png". A value already starting
     * with "http" passes through unchanged. Null or "" yields "" rather than null.
     */
    public String getIcon() {
        if (!TextUtils.isEmpty(icon)) {
            return icon.startsWith("http") || icon.startsWith("https") ? icon : "http://app.media.example" + icon;
        }
        return "";
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_nickname() {
        return owner_nickname;
    }

    public void setOwner_nickname(String owner_nickname) {
        this.owner_nickname = owner_nickname;
    }

    /**
     * Uses the same resolution as getIcon, applied to owner_photo.
     */
    public String getOwner_photo() {
        if (!TextUtils.isEmpty(owner_photo)) {
            return owner_photo.startsWith("http") || owner_photo.startsWith("https") ? owner_photo : "http://app.media.example" + owner_photo;
        }
        return "";
    }

    public void setOwner_photo(String owner_photo) {
        this.owner_photo = owner_photo;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public List<GroupMembersBean> getMember_list() {
        return member_list;
    }

    public void setMember_list(List<GroupMembersBean> member_list) {
        this.member_list = member_list;
    }

}
