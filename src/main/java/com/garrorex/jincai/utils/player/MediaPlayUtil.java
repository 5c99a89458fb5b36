package com.garrorex.jincai.utils.player;

import android.media.MediaPlayer;

/**
 * The one player of recorded voice clips; the caller draws the progress from
 * getCurrentPosition/getDuration and is told of the end.
 */
public class MediaPlayUtil extends BasePlayer {

    private static MediaPlayUtil mInstance;
    private MediaPlayer.OnCompletionListener mCompleteListener;

    private MediaPlayUtil() {
        super(null, null, null, null);
    }

    public static synchronized MediaPlayUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MediaPlayUtil();
        }
        return mInstance;
    }

    public void play(String path) {
        playUrl(path);
    }

    public void setPlayOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
        mCompleteListener = listener;
    }

    @Override
    protected void onCompleted(MediaPlayer mp) {
        if (mCompleteListener != null) {
            mCompleteListener.onCompletion(mp);
        }
    }
}
