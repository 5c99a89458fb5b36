/*
 * Three states a recording can be in: none, paused or recording.
 */
package com.garrorex.jincai.SuperRecorder.config;

public enum RecordStatus {
    NONE, PAUSE, RECORDING
}
