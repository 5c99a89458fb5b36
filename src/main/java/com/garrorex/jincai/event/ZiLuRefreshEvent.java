/*
 * Holds one public int position, set by the only constructor.
 */
package com.garrorex.jincai.event;

public class ZiLuRefreshEvent {

    public int position;

    public ZiLuRefreshEvent(int position) {
        this.position = position;
    }
}
