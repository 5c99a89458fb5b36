// Stand-in for utilcode (com.blankj.utilcode.util.ActivityUtils): only finishAllActivities.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Finishes every live activity of the app, newest first. */
    public static void finishAllActivities() {
        List<Activity> live = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = live.size() - 1; i >= 0; i--) {
            if (!live.get(i).isFinishing()) live.get(i).finish();
        }
    }
}
