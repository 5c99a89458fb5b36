package com.garrorex.jincai.utils.player;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Player with a seek bar the user can drag, play/pause buttons and the elapsed time.
 */
public class Player extends BasePlayer {

    public Player(SeekBar seekBar, ImageButton play, ImageButton pause, TextView currentTime) {
        super(play, pause, seekBar, currentTime);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (bar.getMax() > 0) {
                    seekTo((int) ((long) getDuration() * bar.getProgress() / bar.getMax()));
                }
            }
        });
    }

    /**
     * Plays a file on this device.
     */
    public void playLocalUrl(String path) {
        playUrl(path);
    }
}
