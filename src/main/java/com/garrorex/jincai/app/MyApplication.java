/*
 * Application entry point that sets up libraries once per process. Platform keys are registered at
 * construction and MultiDex is installed when the base context attaches. The remaining SDK and
 * helper initialisers run in onCreate.
 */
package com.garrorex.jincai.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.garrorex.jincai.recorder.function.InitFunction;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {
    public static Context applicationContext;
    {
        // This instance initializer runs during construction, before attachBaseContext and
        // onCreate.
        PlatformConfig.setWeixin(AppID.AppID_WX, AppID.AppSecret_WX);    // 需要添加微信的appid 和secret，
        PlatformConfig.setQQZone(AppID.AppID_QQ, AppID.AppKey_QQ);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        Utils.init(this);
        UMConfigure.init(this,AppID.AppKey_Umeng,"Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");
        // Must come before any PreferenceManager.getInstance() call, which throws until init has
        // run.
        PreferenceManager.init(this);
        LogUtil.isDebug = true;
        HttpUtils.okGoInit(this);
        InitFunction.Initialise(this);
    }
}
