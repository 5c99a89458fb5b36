// Stand-in for utilcode (com.blankj.utilcode.util.FileUtils): the file checks the app calls, null-safe.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    private static File file(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(String filePath) {
        File f = file(filePath);
        return f != null && f.exists();
    }

    /** Byte length of the file, -1 if it is not a file. */
    public static long getFileLength(String filePath) {
        File f = file(filePath);
        return f != null && f.isFile() ? f.length() : -1;
    }

    /** Deletes the file; true if no file is left there (a folder is not deleted). */
    public static boolean deleteFile(String filePath) {
        File f = file(filePath);
        return f != null && (!f.exists() || f.isFile() && f.delete());
    }
}
