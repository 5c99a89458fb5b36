package com.garrorex.jincai.SuperRecorder.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays raw 16-bit PCM through a streaming AudioTrack. Zero arguments mean 44100 Hz, mono and 16-bit.
 */
public class PCMPlayer {

    private final AudioTrack audioTrack;
    private final int bufferSize;

    public PCMPlayer(int sampleRate, int channelConfig, int audioFormat) {
        if (sampleRate <= 0) sampleRate = 44100;
        if (channelConfig == 0) channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        if (audioFormat == 0) audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int size = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        bufferSize = size > 0 ? size : sampleRate * 2 / 10;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                bufferSize, AudioTrack.MODE_STREAM);
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Writes data[offset, offset + size) to the speaker, cut to the end of data. Blocks while the
     * track's buffer is full, which paces the caller's loop.
     */
    public void write(byte[] data, int offset, int size) {
        if (data == null || offset < 0 || offset >= data.length) {
            return;
        }
        int length = Math.min(size, data.length - offset) & ~1;
        if (length <= 0) {
            return;
        }
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        audioTrack.write(data, offset, length);
    }

    public void stop() {
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            audioTrack.pause();
            audioTrack.flush();
        }
    }

    public void release() {
        audioTrack.release();
    }
}
