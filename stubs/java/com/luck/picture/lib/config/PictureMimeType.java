// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), which no registry serves
// in a support-library build: the kinds of media the picker opens.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The kind of a media's MIME type ("image/jpeg", "video/mp4", "audio/mpeg"): 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }
}
