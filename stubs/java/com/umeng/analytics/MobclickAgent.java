// Plain stand-in for Umeng's MobclickAgent (com.umeng.analytics): the analytics service is not
// rebuilt; page events are accepted and nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
