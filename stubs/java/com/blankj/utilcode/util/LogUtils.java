// Stand-in for utilcode (com.blankj.utilcode.util.LogUtils): only i(), tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void i(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String tag = caller.getClassName().substring(caller.getClassName().lastIndexOf('.') + 1);
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object o : contents) sb.append(sb.length() == 0 ? "" : " ").append(o);
        }
        // Always logs; utilcode's on/off switch and bordered layout are absent.
        Log.i(tag, sb.toString());
    }
}
