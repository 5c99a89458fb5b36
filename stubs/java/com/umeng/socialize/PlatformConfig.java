// Plain stand-in for Umeng's PlatformConfig (com.umeng.socialize): keeps the platform keys; the
// share and sign-in services are not rebuilt and nothing is contacted.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sQQZoneId;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        sQQZoneId = appId;
    }
}
