package com.garrorex.jincai.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts with the application context, so a closing screen does not leak.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
}
