// Stand-in for gyf ImmersionBar's OSUtils (com.gyf.barlibrary), which no registry serves in a
// support-library build: tells the ROM from the device's system properties.
package com.gyf.barlibrary;

import java.lang.reflect.Method;

public class OSUtils {

    /** Huawei EMUI 3.1: its version property reads EmotionUI_3.1 (or EmotionUI 3.1). */
    public static boolean isEMUI3_1() {
        String version = getSystemProperty("ro.build.version.emui");
        return version.contains("EmotionUI_3.1") || version.contains("EmotionUI 3.1");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
