/*
 * Passes no views to BasePlayer, so only the state messages report progress. Each BasePlayer hook
 * sends its code as an empty message to the Handler given at construction, and a null Handler
 * silences all of them.
 */
package com.garrorex.jincai.utils.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Background-music player that reports its state to the caller's Handler as msg.what:
 * 0 played to the end, 2 playing, 3 paused, 4 stopped, -28 failed.
 */
public class AudioPlayer extends BasePlayer {

    public static final int STATE_COMPLETE = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_STOP = 4;
    public static final int STATE_ERROR = -28;

    private final Handler mStateHandler;

    public AudioPlayer(Context context, Handler handler) {
        super(null, null, null, null);
        mStateHandler = handler;
    }

    /**
     * Plays a file of the app's assets.
     */
    public void playAssets(AssetFileDescriptor afd) {
        // The descriptor's offset and length pick the asset inside the package file; playback
        // starts by itself once prepared, and STATE_PLAYING follows then.
        playDescriptor(afd);
    }

    private void send(int state) {
        if (mStateHandler != null) {
            mStateHandler.sendEmptyMessage(state);
        }
    }

    @Override
    protected void onStarted() {
        send(STATE_PLAYING);
    }

    @Override
    protected void onPaused() {
        send(STATE_PAUSE);
    }

    @Override
    protected void onStopped() {
        send(STATE_STOP);
    }

    @Override
    protected void onCompleted(MediaPlayer mp) {
        // Only the code reaches the Handler; the MediaPlayer passed here is not sent on.
        send(STATE_COMPLETE);
    }

    @Override
    protected void onFailed() {
        send(STATE_ERROR);
    }
}
