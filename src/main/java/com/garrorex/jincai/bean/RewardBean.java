/*
 * Holds a single integer count, jindou, with a plain getter and setter.
 */
package com.garrorex.jincai.bean;

public class RewardBean {
    private int jindou;

    public int getJindou() {
        return jindou;
    }

    public void setJindou(int jindou) {
        this.jindou = jindou;
    }
}
