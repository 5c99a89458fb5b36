package com.garrorex.jincai.event;

/**
 * Carries the position of a bottom tab; subscribers refresh when it is theirs.
 */
public class TabSelectedEvent {

    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
