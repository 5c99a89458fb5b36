package com.garrorex.jincai.recorder.Interface;

/**
 * Told on the main thread how AudioFunction.DecodeMusicFile goes.
 */
public interface DecodeOperateInterface {
    void updateDecodeProgress(int progress);

    void decodeSuccess();

    void decodeFail();
}
