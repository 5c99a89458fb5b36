package com.garrorex.jincai.recorder.Interface;

/**
 * Told on the main thread how a VoiceFunction recording goes.
 */
public interface VoiceRecorderOperateInterface {
    void recordVoiceBegin();

    /**
     * @param recordState   the microphone level of the last chunk
     * @param voiceDuration milliseconds recorded so far
     */
    void recordVoiceStateChanged(int recordState, long voiceDuration);

    void prepareGiveUpRecordVoice();

    void recoverRecordVoice();

    void giveUpRecordVoice();

    void recordNoPermission();

    void recordVoiceFail();

    void recordVoiceFinish();
}
