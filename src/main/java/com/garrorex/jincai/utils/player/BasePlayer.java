/*
 * Each subclass drives one MediaPlayer whose prepared, completion and error events come back to
 * this object: load resets it, sets the source and prepares asynchronously, and onPrepared starts
 * it. mPrepared guards every call that needs a prepared MediaPlayer, and mComplete records a
 * natural end until the next start. State changes hold the instance lock, while view updates and
 * the subclass hooks run on the main thread. After stop releases the player, the next load builds
 * a new one.
 */
package com.garrorex.jincai.utils.player;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.LogUtil;

/**
 * What the app's players share: one MediaPlayer, loaded from a path or URL (callers may do that
 * off the main thread) and started once prepared, and the views a caller hands in, all optional:
 * the play and pause buttons (one shown at a time), a progress bar and the elapsed time, updated
 * on the main thread while it plays. stop() releases the MediaPlayer and leaves mediaPlayer null.
 */
public abstract class BasePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final int TICK_MS = 500;

    public MediaPlayer mediaPlayer;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mPlayView;
    private final View mPauseView;
    private final ProgressBar mProgressBar;
    private final TextView mTimeView;
    /**
     * Set only by onPrepared; while it is false, no call that needs a prepared MediaPlayer is
     * made.
     */
    private boolean mPrepared;
    private boolean mComplete;

    /**
     * Draws a frame, then reposts itself every TICK_MS while isPlaying holds, so it ends by itself
     * after one last frame.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            showProgress(getCurrentPosition(), getDuration());
            if (isPlaying()) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    protected BasePlayer(View play, View pause, ProgressBar progressBar, TextView currentTime) {
        mPlayView = play;
        mPauseView = pause;
        mProgressBar = progressBar;
        mTimeView = currentTime;
        // The player exists from construction, so calls made before any load find an unprepared
        // object rather than null.
        mediaPlayer = newMediaPlayer();
    }

    private MediaPlayer newMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        return player;
    }

    /**
     * Loads the file or URL and plays it once prepared.
     */
    public void playUrl(String url) {
        load(url, null);
    }

    /**
     * Loads an asset file and plays it once prepared.
     */
    protected void playDescriptor(AssetFileDescriptor afd) {
        load(null, afd);
    }

    /**
     * Synchronized so that a load from a worker thread cannot interleave with stop or the
     * callbacks.
     */
    private synchronized void load(String url, AssetFileDescriptor afd) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = newMediaPlayer();
            }
            mPrepared = false;
            mComplete = false;
            mediaPlayer.reset();
            if (afd != null) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                mediaPlayer.setDataSource(url);
            }
            // Returns at once and onPrepared starts playback later; any exception above is logged
            // and reported through onFailed.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("player", "cannot play " + (afd != null ? "asset" : url) + ": " + e);
            failed();
        }
    }

    /**
     * Resumes (or, after the end, starts again) what was loaded; nothing when nothing is.
     */
    public synchronized void play() {
        // After a natural end the player stays prepared, so start plays from the beginning; before
        // onPrepared or after stop nothing happens.
        if (mediaPlayer != null && mPrepared && !mediaPlayer.isPlaying()) {
            startPlayer();
        }
    }

    public synchronized void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            mHandler.removeCallbacks(mTicker);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    showStopped();
                    onPaused();
                }
            });
        }
    }

    public synchronized void stop() {
        mHandler.removeCallbacks(mTicker);
        if (mediaPlayer != null) {
            try {
                // A failing stop is caught so that release still runs.
                if (mPrepared) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // With the field null, onPrepared and onCompletion ignore late events from the
            // released player.
            mediaPlayer = null;
        }
        mPrepared = false;
        mComplete = false;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showStopped();
                showProgress(0, 0);
                onStopped();
            }
        });
    }

    public synchronized boolean isPlaying() {
        try {
            // A player in its error state throws here, and that counts as not playing.
            return mediaPlayer != null && mPrepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    protected synchronized boolean isComplete() {
        return mComplete;
    }

    protected synchronized void seekToStartAndPlay() {
        if (mediaPlayer != null && mPrepared) {
            mediaPlayer.seekTo(0);
            startPlayer();
        }
    }

    protected synchronized void seekTo(int msec) {
        if (mediaPlayer != null && mPrepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public synchronized int getCurrentPosition() {
        return mediaPlayer != null && mPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public synchronized int getDuration() {
        // MediaPlayer gives -1 when no duration is known; clamping it to 0 makes the bar draw
        // empty.
        return mediaPlayer != null && mPrepared ? Math.max(0, mediaPlayer.getDuration()) : 0;
    }

    /**
     * Callers hold the lock and have already checked mediaPlayer and mPrepared; the view swap and
     * onStarted run on the main thread.
     */
    private void startPlayer() {
        mediaPlayer.start();
        mComplete = false;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mPlayView != null) {
                    mPlayView.setVisibility(View.GONE);
                }
                if (mPauseView != null) {
                    mPauseView.setVisibility(View.VISIBLE);
                }
                // Removing first keeps a single ticker chain when start is called while one is
                // already running.
                mHandler.removeCallbacks(mTicker);
                mHandler.post(mTicker);
                onStarted();
            }
        });
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        // Events from a player that stop has released are dropped, because mediaPlayer no longer
        // refers to it.
        if (mp != mediaPlayer) {
            return;
        }
        mPrepared = true;
        startPlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the flag change needs the lock; after it, the views go back to the start before
        // onCompleted runs.
        synchronized (this) {
            if (mp != mediaPlayer) {
                return;
            }
            mComplete = true;
        }
        mHandler.removeCallbacks(mTicker);
        showStopped();
        showProgress(0, 0);
        onCompleted(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("player", "error " + what + "/" + extra);
        synchronized (this) {
            // The player stays in its error state until the next load resets it, and clearing
            // mPrepared keeps calls off it until then.
            mPrepared = false;
        }
        failed();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void failed() {
        mHandler.removeCallbacks(mTicker);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showStopped();
                onFailed();
            }
        });
    }

    private void showStopped() {
        if (mPlayView != null) {
            mPlayView.setVisibility(View.VISIBLE);
        }
        if (mPauseView != null) {
            mPauseView.setVisibility(View.GONE);
        }
    }

    private void showProgress(int position, int duration) {
        if (mProgressBar != null) {
            // The long product avoids int overflow: with max 100, position 30000 and duration
            // 120000, the bar shows 25.
            mProgressBar.setProgress(duration > 0 ? (int) ((long) mProgressBar.getMax() * position / duration) : 0);
        }
        if (mTimeView != null) {
            mTimeView.setText(DateUtil.getMyTime(position));
        }
    }

    protected void runOnMain(Runnable r) {
        // Work already on the main thread runs at once; anything else is posted to the main
        // Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    /** Playback started or resumed (main thread). */
    protected void onStarted() {
    }

    /** Paused (main thread). */
    protected void onPaused() {
    }

    /** Stopped and released (main thread). */
    protected void onStopped() {
    }

    /** Played to the end (main thread). */
    protected void onCompleted(MediaPlayer mp) {
    }

    /** Could not load or play (main thread). */
    protected void onFailed() {
    }
}
