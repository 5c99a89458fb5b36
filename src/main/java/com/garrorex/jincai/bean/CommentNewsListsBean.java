/*
 * Plain data holder for one comment: four String fields with unchecked getters and setters, all
 * null until set.
 */
package com.garrorex.jincai.bean;

/**
 * Comment under a garden message; at_nickname is set when it answers another member.
 */
public class CommentNewsListsBean {

    private String member_id;
    private String nickname;
    /**
     * Left null or empty when the comment answers nobody; nothing here tells those two cases
     * apart.
     */
    private String at_nickname;
    private String content;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAt_nickname() {
        return at_nickname;
    }

    public void setAt_nickname(String at_nickname) {
        this.at_nickname = at_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
