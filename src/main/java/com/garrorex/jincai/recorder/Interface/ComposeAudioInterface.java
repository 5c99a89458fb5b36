package com.garrorex.jincai.recorder.Interface;

/**
 * Told on the main thread how AudioFunction.BeginComposeAudio goes.
 */
public interface ComposeAudioInterface {
    void updateComposeProgress(int progress);

    void composeSuccess();

    void composeFail();
}
