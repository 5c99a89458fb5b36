// Stand-in for utilcode (com.blankj.utilcode.util.AppUtils): only isAppForeground.
package com.blankj.utilcode.util;

public final class AppUtils {

    private AppUtils() {
    }

    /** True while any activity of the app is started. */
    public static boolean isAppForeground() {
        return Utils.startedCount > 0;
    }
}
