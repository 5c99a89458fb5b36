// Stand-in for utilcode (com.blankj.utilcode.util.Utils): keeps the Application and tracks its live and
// started activities (for ActivityUtils and AppUtils). The served utilcode build is AndroidX-only.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {

    private static Application app;
    static final List<Activity> ACTIVITIES = new ArrayList<>();
    static int startedCount;

    private Utils() {
    }

    public static void init(Application application) {
        if (app == application) return;
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            // Empty here, so ACTIVITIES stays in creation order; utilcode moves the resumed
            // activity to the top of its list.
            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        // Throws if init was not called; utilcode's getApp throws another exception or finds the
        // app itself.
        if (app == null) throw new IllegalStateException("Utils.init(Application) was not called");
        return app;
    }
}
