package com.garrorex.jincai.SuperRecorder.record;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as 44100 Hz mono 16-bit PCM into a file on its own thread. After each chunk
 * is written the listener gets the chunk's length and volume. While "really record" is off the
 * chunks are written as silence, so the file keeps time with the background track.
 */
public class RecorderUtil {
    private static final RecorderUtil ourInstance = new RecorderUtil();

    private static final int SAMPLE_RATE = 44100;

    public static RecorderUtil getInstance() {
        return ourInstance;
    }

    private volatile boolean reallyRecord = false;
    private volatile OnVolumeChangeListener listener;
    /**
     * The thread now recording; a thread that is no longer this one ends its loop.
     */
    private volatile Thread recordThread;

    private RecorderUtil() {
    }

    public void setReallyRecord(boolean reallyRecord) {
        this.reallyRecord = reallyRecord;
    }

    public boolean isReallyRecord() {
        return reallyRecord;
    }

    /**
     * Starts recording on a new thread. A call while recording only replaces the listener.
     *
     * @param audioSource the AudioRecord source (1 is the microphone)
     * @param pcmPath     file the PCM goes to
     * @param append      keep what the file already holds
     * @param l           told after every chunk; called on the recording thread
     */
    public synchronized void startRecording(final int audioSource, final String pcmPath, final boolean append,
                                            OnVolumeChangeListener l) {
        listener = l;
        if (recordThread != null && recordThread.isAlive()) {
            return;
        }
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(audioSource, pcmPath, append);
            }
        }, "RecorderUtil");
        recordThread.start();
    }

    public synchronized void stopRecording() {
        Thread thread = recordThread;
        recordThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(int audioSource, String pcmPath, boolean append) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2 / 10;
        }
        AudioRecord audioRecord = null;
        FileOutputStream fos = null;
        try {
            audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            fos = new FileOutputStream(pcmPath, append);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recordThread == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    if (read < 0) break;
                    continue;
                }
                if (recordThread != Thread.currentThread()) {
                    // Stopped while reading: the chunk is dropped so the file and the reports agree.
                    break;
                }
                read &= ~1;
                byte[] chunk = new byte[read];
                if (reallyRecord) {
                    System.arraycopy(buffer, 0, chunk, 0, read);
                }
                fos.write(chunk);
                fos.flush();
                OnVolumeChangeListener l = listener;
                if (l != null) {
                    l.onVolumeChanged(read, VolumeUtil.calculateVolume(chunk));
                }
            }
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                try {
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface OnVolumeChangeListener {
        /**
         * @param dataLength bytes just appended to the PCM file
         * @param volume     their level, as VolumeUtil.calculateVolume gives it
         */
        void onVolumeChanged(int dataLength, double volume);
    }
}
