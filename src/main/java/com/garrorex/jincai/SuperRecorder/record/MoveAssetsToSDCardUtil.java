/*
 * Copies a file bundled in the app's assets to a storage path, replacing any file already there.
 * move deletes an existing target and calls itself again, so the copy always starts from a fresh
 * file. If that delete fails, nothing is copied. copyBigDataToSD streams the asset in 1 KB chunks
 * and closes both streams even when a read or write throws.
 */
package com.garrorex.jincai.SuperRecorder.record;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MoveAssetsToSDCardUtil {
    private static final MoveAssetsToSDCardUtil ourInstance = new MoveAssetsToSDCardUtil();

    public static MoveAssetsToSDCardUtil getInstance() {
        return ourInstance;
    }

    private MoveAssetsToSDCardUtil() {
    }

    /**
     * 把Assets里面的文件复制到SDCard
     *
     * @param context
     * @param assetsName     assets里的文件名称
     * @param sdCardFileName 要保存到sdcard的文件名
     */
    public void move(Context context, String assetsName, String sdCardFileName) {
        File f = new File(sdCardFileName);

        if (!f.exists()) {
            try {
                // Copy errors are printed and any partly written file is removed.
                copyBigDataToSD(context, assetsName, sdCardFileName);
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }

        } else {
            // A failed delete ends the call silently and keeps the old file; a successful one
            // recurses into the copy branch.
            boolean result = f.delete();
            if (result) {
                move(context, assetsName, sdCardFileName);
            }
        }

    }

    /**
     * 把Assets里面的文件复制到SDCard
     *
     * @param myContext
     * @param ASSETS_NAME    assets里的文件名称
     * @param sdCardFileName 要保存到sdcard的文件名
     * @throws IOException
     */
    private void copyBigDataToSD(Context myContext, String ASSETS_NAME, String sdCardFileName) throws IOException {
        // The asset is opened before the output file is created, so a missing asset throws without
        // creating a file.
        InputStream myInput = myContext.getAssets().open(ASSETS_NAME);
        try {
            OutputStream myOutput = new FileOutputStream(sdCardFileName);
            try {
                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                // The loop ends when read returns -1 at the end of the asset.
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }

                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }
}
