package com.garrorex.jincai.utils.player;

import android.widget.ImageView;

/**
 * Player that only swaps a play and a pause icon.
 */
public class PlayerUtil extends BasePlayer {

    public PlayerUtil(ImageView play, ImageView pause) {
        super(play, pause, null, null);
    }
}
