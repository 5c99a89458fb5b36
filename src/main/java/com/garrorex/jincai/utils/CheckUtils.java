package com.garrorex.jincai.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type on the sign-in and registration screens.
 */
public class CheckUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a digit 3-9.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * A password of 6 to 20 characters without spaces ("请输入6-20位密码").
     */
    public static boolean isPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && Pattern.matches("^\\S{6,20}$", pwd);
    }
}
