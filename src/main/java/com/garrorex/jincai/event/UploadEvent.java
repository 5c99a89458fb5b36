/*
 * Carries an int type, plus a taskId left null by the one-argument constructor.
 */
package com.garrorex.jincai.event;

public class UploadEvent {

    public int type;
    public String taskId;

    public UploadEvent(int type) {
        this.type = type;
    }

    public UploadEvent(int type, String taskId) {
        this.type = type;
        this.taskId = taskId;
    }
}
