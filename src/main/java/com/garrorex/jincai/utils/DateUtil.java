package com.garrorex.jincai.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them. Server times are Unix seconds in strings.
 */
public class DateUtil {

    /**
     * Formats a Unix time in seconds with the pattern; "" when the time is empty or not a number.
     */
    public static String getStrTime(String pattern, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            long seconds = Long.parseLong(timestamp.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getNowData() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Milliseconds as mm:ss (minutes go past 59 rather than adding hours).
     */
    public static String getMyTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Milliseconds as mm:ss, or h:mm:ss from one hour on.
     */
    public static String stringForTime(int millis) {
        int totalSeconds = Math.max(0, millis) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Duration in whole seconds of a media file or URL; 0 when it cannot be read.
     */
    public static int getSecondtime(String path) {
        return getDurationMillis(path) / 1000;
    }

    /**
     * Duration of a media file or URL as mm:ss.
     */
    public static String getVoicetime(String path) {
        return getMyTime(getDurationMillis(path));
    }

    private static int getDurationMillis(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return Math.max(0, player.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            player.release();
        }
    }
}
