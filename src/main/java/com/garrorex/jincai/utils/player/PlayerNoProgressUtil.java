package com.garrorex.jincai.utils.player;

import android.view.View;
import android.widget.TextView;

/**
 * Player of a list row: play/pause views and the elapsed time, no bar.
 */
public class PlayerNoProgressUtil extends BasePlayer {

    public PlayerNoProgressUtil(View play, View pause, TextView currentTime) {
        super(play, pause, null, currentTime);
    }
}
