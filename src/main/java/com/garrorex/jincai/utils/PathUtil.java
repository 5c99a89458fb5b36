package com.garrorex.jincai.utils;

import android.os.Environment;

import com.garrorex.jincai.constant.Variable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Folders of the app's own files under its storage root (FileFunction.InitStorage), each ending
 * in "/", created on first use.
 */
public class PathUtil {

    /**
     * Folder of compressed and cropped pictures.
     */
    public static String getPath() {
        return dir("图片/");
    }

    /**
     * Folder of voice messages.
     */
    public static String getAudioPath() {
        return dir("语音/");
    }

    /**
     * A file name (without extension) from the current time and a random number.
     */
    public static String getRandomFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        return time + (new Random().nextInt(9000) + 1000);
    }

    private static String dir(String name) {
        String root = Variable.TotalDirectoryPath;
        if (root == null) {
            root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/金彩/";
        }
        File dir = new File(root + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
