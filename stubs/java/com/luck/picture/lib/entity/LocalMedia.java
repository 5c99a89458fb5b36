// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), which no registry serves in a
// support-library build: one chosen file on the device.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** The file to show or send: compressed, else cut, else the original. */
    public String getFinalPath() {
        return compressed ? compressPath : cut ? cutPath : path;
    }
}
