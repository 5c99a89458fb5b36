// Plain stand-in for Umeng's UMShareAPI (com.umeng.socialize): third-party sign-in is not rebuilt
// and no platform is contacted. getPlatformInfo completes on the main thread with a profile made
// on this device: uid = platform + "_" + the device's ANDROID_ID, and a name, so the app's own
// third-party login runs on against its server.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI sInstance;
    private final Context mContext;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            androidId = "0";
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", platform.name() + "_" + androidId);
        data.put("name", platform.getName() + "用户" + androidId.substring(Math.max(0, androidId.length() - 4)));
        data.put("iconurl", "");
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Sign-in needs no activity result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
