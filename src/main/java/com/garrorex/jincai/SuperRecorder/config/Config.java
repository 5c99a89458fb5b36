/*
 * Static file names for temporary, background-music and mixed audio, plus a mutable
 * headset-present flag shared across the app.
 */
package com.garrorex.jincai.SuperRecorder.config;

public class Config {
    public static final String tempMicFileName = "/temp_mic.pcm";
    public static final String tempBgFileName = "/temp_bg_music.pcm";
    public static String localFileMp3 = "yeml.mp3";//这里是要播放的文件名
    public static String bgFileMp3 = "/bg_music_1.mp3";
    public static String bgFilePCM = "/bg_music_1.pcm";
    public static String mixPCM = "/mix.pcm";//这里是播放合成数据源
    /**
     * Starts false and is set by HeadsetReceiver when headset broadcasts arrive.
     */
    public static boolean isHeadsetIn=false;
}
