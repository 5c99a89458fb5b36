// Plain stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize): the share and sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"), QZONE("QQ空间"), WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈");

    private final String mName;

    SHARE_MEDIA(String name) {
        mName = name;
    }

    /** The platform's name as shown to the user. */
    public String getName() {
        return mName;
    }
}
