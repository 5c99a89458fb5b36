/*
 * Holds the third-party SDK identifiers as compile-time constants; MyApplication reads the Umeng
 * key at startup and registers the WeChat and QQ pairs with Umeng's PlatformConfig.
 */
package com.garrorex.jincai.app;

public class AppID {
    //********************友盟********************//
    public static final String AppKey_Umeng = "YOUR_UMENG_APP_KEY";


    //********************支付宝********************//
    public static final String AppID_Alipay = "YOUR_ALIPAY_APP_ID";

    //********************微信********************//
    public static final String AppID_WX = "YOUR_WX_APP_ID";
    public static final String AppSecret_WX = "YOUR_WX_APP_SECRET";

    //********************QQ********************//
    public static final String AppID_QQ = "YOUR_QQ_APP_ID";
    public static final String AppKey_QQ = "YOUR_QQ_APP_KEY";

}
