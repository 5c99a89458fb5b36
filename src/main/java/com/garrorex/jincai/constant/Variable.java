/*
 * Holds shared folder-name fragments, a separator, a numeric limit, a mutable byte-order flag and
 * mutable static directory-path fields. The path fields start as null, and nothing in this class
 * assigns them.
 */
package com.garrorex.jincai.constant;

public class Variable
{

    public static final String ZL_FOLDER = "自录录音/";

    public static final String COMMON_FOLDER = "录音/";

    public static final String GYKW_FOLDER = "课文录音/";

    public static final String MUSIC_FOLDER = "/mp3/";

    public static final String MUSIC_COMPOSE_FOLDER = "/合成/mp3/";

    public static final String PCM_FOLDER = "/pcm/";

    public static final String PCM_COMPOSE_FOLDER = "/合成/pcm/";

    public static final String BGM_FOLDER = "/背景音/";

    public static final String MUSB_FOLDER = "音乐库/";

    public static final int MAX_NUM = 20;

    public static boolean isBigEnding = false;

    public static String ZiLuPath, MusicLibraryPath, TextBookPath, ErrorFilePath, TotalDirectoryPath, StorageDirectoryPath;

    public static final String SEPARATOR = "-";

}
