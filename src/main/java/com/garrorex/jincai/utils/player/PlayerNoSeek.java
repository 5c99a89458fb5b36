package com.garrorex.jincai.utils.player;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Player with a progress bar that only shows, play/pause buttons and the elapsed time; knows
 * when it played to the end.
 */
public class PlayerNoSeek extends BasePlayer {

    public PlayerNoSeek(ProgressBar progress, ImageButton play, ImageButton pause, TextView currentTime) {
        super(play, pause, progress, currentTime);
    }

    public boolean isPlayComplete() {
        return isComplete();
    }

    /**
     * Plays again from the start.
     */
    public void rePlay() {
        seekToStartAndPlay();
    }
}
