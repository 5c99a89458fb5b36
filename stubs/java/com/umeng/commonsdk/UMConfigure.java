// Plain stand-in for Umeng's UMConfigure (com.umeng.commonsdk): the analytics service is not
// rebuilt and nothing is contacted; init only keeps the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }
}
