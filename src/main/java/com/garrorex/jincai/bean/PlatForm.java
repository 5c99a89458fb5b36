/*
 * Serializable holder of a third-party sign-in result; since it is Serializable and all four
 * fields are Strings, the whole object can travel in an Intent extra.
 */
package com.garrorex.jincai.bean;

import java.io.Serializable;

/**
 * Third-party sign-in result handed from LoginActivity to BindingTelActivity.
 */
public class PlatForm implements Serializable {

    /**
     * Copied as given; nothing here checks it against a fixed set of values.
     */
    private String loginType;
    private String uid;
    private String name;
    private String iconurl;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
