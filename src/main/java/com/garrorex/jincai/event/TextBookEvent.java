/*
 * Wraps a single public int position supplied through the constructor.
 */
package com.garrorex.jincai.event;

public class TextBookEvent {
    public int position;

    public TextBookEvent(int position) {
        this.position = position;
    }
}
