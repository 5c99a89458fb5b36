/*
 * Wraps java.io.File and Android storage calls for the recorder. It checks whether external
 * storage is mounted, picks a root folder, stores that path and its subfolder paths in the static
 * fields of Variable, and creates each directory. It also creates, writes, copies, renames and
 * deletes files, and opens streams on files. InitStorage sets the Variable path fields, so any
 * path built from them depends on it having run. Most methods catch their exceptions and return
 * nothing or null, so a caller learns of a failure only by checking the file or a returned null.
 */
package com.garrorex.jincai.recorder.function;

import android.app.Application;
import android.os.Environment;

import com.garrorex.jincai.constant.Variable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileFunction {


    /**
     * True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as absent.
     */
    public static boolean IsExistsSdcard() {

        return Environment.getExternalStorageState().equals((Environment.MEDIA_MOUNTED));

    }

    public static boolean IsFileExists(String FilePathName) {
        // A null or empty path, as judged by CommonFunction.isEmpty, gives false without touching
        // the file system.
        if (CommonFunction.isEmpty(FilePathName)) {
            return false;
        } else {
            return (new File(FilePathName)).exists();
        }
    }

    /**
     * mkdirs builds every missing ancestor, and an existing directory is left as it is.
     */
    public static void CreateDirectory(String DirectPath) {
        File file = new File(DirectPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Creates an empty file only when nothing exists at the path, so an existing file keeps its
     * content.
     */
    public static void CreateNewFile(String FilePath) {
        File file = new File(FilePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void InitStorage(Application application) {

        // 判断SD卡是否存在
        if (!IsExistsSdcard()) {
            //sd卡不存在
            Variable.TotalDirectoryPath = application.getFilesDir().getAbsolutePath() + "/金彩/";
        } else {
            // getExternalFilesDir can return null when the app folder can't be reached, so the
            // external storage root is used instead.
            File sd = application.getExternalFilesDir(null);
            if (sd == null)
                Variable.TotalDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/金彩/";
            else
                Variable.TotalDirectoryPath = sd.getAbsolutePath() + "/金彩/";
        }

        // Each path ends in a slash, so a child path is the root plus a folder name plus a slash,
        // and later code can append a file name directly.
        FileFunction.CreateDirectory(Variable.TotalDirectoryPath);
        Variable.StorageDirectoryPath = Variable.TotalDirectoryPath + "录音/";
        FileFunction.CreateDirectory(Variable.StorageDirectoryPath);
        Variable.TextBookPath = Variable.TotalDirectoryPath + "课文录音/";
        FileFunction.CreateDirectory(Variable.TextBookPath);
        Variable.ZiLuPath = Variable.TotalDirectoryPath + "自录录音/";
        FileFunction.CreateDirectory(Variable.ZiLuPath);
        Variable.MusicLibraryPath = Variable.TotalDirectoryPath + "音乐库/";
        FileFunction.CreateDirectory(Variable.MusicLibraryPath);

    }

    public static void SaveFile(String FilePath, String Content) {
        // The defaults delete any existing file and write Content from the start.
        SaveFile(FilePath, Content, true, false);
    }

    /**
     * With DeleteOldFile true the file is recreated empty, so Append changes nothing. With
     * DeleteOldFile false and Append true the bytes go after the old content. With both false
     * FileOutputStream truncates the file, so the write starts at offset zero.
     */
    public static void SaveFile(String FilePath, String Content, boolean DeleteOldFile, boolean Append) {
        File file = new File(FilePath);
        FileOutputStream fos = null;
        try {
            if (file.exists()) {
                if (DeleteOldFile) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }

            fos = new FileOutputStream(file, Append);
            // getBytes encodes with the platform default charset.
            fos.write(Content.getBytes());

            fos.close();
        } catch (Exception e) {
            // On failure the stream is closed if it was opened, and the exception is dropped.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Works depth first: it deletes files, recurses into subdirectories, then removes the emptied
     * directory. A missing path or a plain file returns at once.
     */
    public static void DeleteDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        if ((dirFile == null) || !dirFile.exists() || !dirFile.isDirectory()) {
            return;
        }
        for (File file : dirFile.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                DeleteDirectory(file.getAbsolutePath());
            }
        }
        dirFile.delete();
    }

    public static void DeleteFile(String FilePathName) {
        if (CommonFunction.notEmpty(FilePathName)) {
            File file = new File(FilePathName);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A missing source does nothing. An existing target is deleted and recreated, so the copy
     * replaces it.
     */
    public static void CopyFile(String OldPathName, String NewPathName) {
        try {
            File fromFile = new File(OldPathName);
            File toFile = new File(NewPathName);
            if (fromFile.exists()) {
                if (toFile.exists()) {
                    toFile.delete();
                }
                toFile.createNewFile();

                FileInputStream fis = new FileInputStream(OldPathName);
                try {
                    FileOutputStream fos = new FileOutputStream(NewPathName);
                    try {
                        byte[] bt = new byte[1024];
                        int c = 0;
                        // read returns how many bytes it filled, and only those are written; a
                        // 2500-byte file goes out as 1024, 1024 and 452.
                        while ((c = fis.read(bt)) != -1) {
                            fos.write(bt, 0, c);
                        }
                    } finally {
                        // The nested finally blocks close the output and then the input, even when
                        // the copy throws.
                        fos.close();
                    }
                } finally {
                    fis.close();
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null if the file can't be opened; otherwise the caller owns the stream and closes
     * it.
     */
    public static FileInputStream GetFileInputStreamFromFile(String FilePathName) {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(FilePathName);

            fileInputStream = new FileInputStream(file);
        } catch (Exception ex) {
        }
        return fileInputStream;
    }

    /**
     * Deletes any existing file first so the stream starts on an empty file; returns null on
     * failure.
     */
    public static FileOutputStream GetFileOutputStreamFromFile(String FilePathName) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(FilePathName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception ex) {
        }
        return fileOutputStream;
    }

    /**
     * Same as the unbuffered version, but the bytes reach the file only on flush or close.
     */
    public static BufferedOutputStream GetBufferedOutputStreamFromFile(String FilePathName) {
        BufferedOutputStream fileOutputStream = null;
        try {
            File file = new File(FilePathName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception ex) {
        }
        return fileOutputStream;
    }

    public static void RenameFile(String OldFilePathName, String NewFilePathName) {
        if (CommonFunction.notEmpty(OldFilePathName) && CommonFunction.notEmpty(NewFilePathName)) {

            // The target is deleted before the source is checked, so an existing file at the new
            // path is removed even when the old file is missing.
            File file = new File(NewFilePathName);
            if (file.exists()) {
                file.delete();
            }

            file = new File(OldFilePathName);
            if (file.exists()) {
                try {
                    file.renameTo(new File(NewFilePathName));
                } catch (Exception ex) {
                }
            }
        }

    }

}
