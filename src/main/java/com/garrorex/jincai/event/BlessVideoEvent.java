/*
 * Carries an int position as a public field set in the constructor.
 */
package com.garrorex.jincai.event;

public class BlessVideoEvent {

    public int position;

    public BlessVideoEvent(int position) {
        this.position = position;
    }
}
