/*
 * Callback contract with two hooks, one to start and one to stop voice recording.
 */
package com.garrorex.jincai.SuperRecorder.interfaces;

public interface IRecordListener {
    void stopVoiceRecord();
    void startVoiceRecord();
}
