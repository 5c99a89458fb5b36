/*
 * Builds a PCM file one block at a time. Each call reads or receives a block of audio, optionally
 * rescales it through VolumeUtil, and writes it to a target file, either truncating it or
 * appending. readSDFile wraps its read offset around the source file's length, so calls with a
 * growing offset loop through the source. I/O errors are printed and not passed to the caller.
 */
package com.garrorex.jincai.SuperRecorder.record;

import com.blankj.utilcode.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordBgMusicUtil {
    private static final RecordBgMusicUtil ourInstance = new RecordBgMusicUtil();

    public static RecordBgMusicUtil getInstance() {
        return ourInstance;
    }

    private RecordBgMusicUtil() {
    }

    /**
     * 方法描述：连接两首音乐
     */
    public void appendMusic(String firstPath, String mixPath, long count, long length, float callTime, boolean first) {
        // length is narrowed to int, so a block must fit in an int.
        int total = (int) length;
        byte[] btFirstMusic = null;
        try {
            btFirstMusic = readSDFile(firstPath, count, total, callTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // first is passed straight through as the append flag: true appends, false truncates the
        // file.
        writeAudioDataToFile(mixPath, btFirstMusic, first);
    }

    /**
     * 方法描述：连接两首音乐
     */
    public void appendMusic(String firstPath, byte[] bytes, float callTime, boolean first) {
        // callTime -1 writes bytes unchanged and 0 writes silence of the same length; other gains
        // scale bytes in place before writing.
        byte[] btFirstMusic = VolumeUtil.getInstance().resetVolume(bytes, callTime);
        writeAudioDataToFile(firstPath, btFirstMusic, first);
    }


    /**
     * 方法描述：读取SD卡文件
     */
    public byte[] readSDFile(String filePath, long skip, int length, float callTime) throws IOException {
        byte[] buffer = new byte[length];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (FileUtils.getFileLength(filePath) != 0) {
                // The offset wraps modulo the file length: skip 12000 on a 10000-byte file starts
                // reading at 2000.
                skip = skip % FileUtils.getFileLength(filePath);
            }
            if (skip < 0) {
                skip = 0;
            }
            fis.skip(skip);
            // A single read fills at most length bytes; anything it leaves, as past the end of the
            // file, stays zero, and the buffer is returned even after a caught error.
            fis.read(buffer, 0, length);
            if (callTime != -1) {
                buffer = VolumeUtil.getInstance().resetVolume(buffer, callTime);
            }
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer;
    }

    /**
     * append true adds to the end of the file and false truncates it first; null data, or a file
     * that cannot be opened, writes nothing.
     */
    public void writeAudioDataToFile(String mixPath, byte[] data, boolean append) {
        FileOutputStream fos = null;
        if (data == null) {
            return;
        }

        try {
            fos = new FileOutputStream(mixPath, append);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (fos == null) {
            return;
        }

        try {
            fos.write(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
