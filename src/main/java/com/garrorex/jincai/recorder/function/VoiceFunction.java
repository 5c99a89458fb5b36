/*
 * Records the microphone on one background thread at a time: StartRecordVoice launches a Recording
 * that streams raw PCM into pcmPath, while StopRecordVoice only raises its stop flag. That same
 * thread then releases the recorder, encodes the PCM into mp3File through FFmpegBox and reports
 * the result. Callbacks reach the listener on the main looper as begin, then state updates, then
 * finish or fail. A recorder that cannot be created, initialised or put into the recording state
 * gives recordNoPermission instead.
 */
package com.garrorex.jincai.recorder.function;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.garrorex.jincai.SuperRecorder.cmd.PCM2Mp3Cmd;
import com.garrorex.jincai.SuperRecorder.record.VolumeUtil;
import com.garrorex.jincai.recorder.Interface.VoiceRecorderOperateInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.gavinliu.android.ffmpeg.box.FFmpegBox;

/**
 * Records the microphone as 44100 Hz mono 16-bit PCM into a file and, when stopped, encodes it into
 * the MP3 file. The listener is told everything on the main thread.
 */
public class VoiceFunction {

    private static final int SAMPLE_RATE = 44100;
    /**
     * Each 16-bit mono sample takes two bytes, so 88200 bytes hold one second.
     */
    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;

    private static Recording recording;

    /**
     * Starts recording unless a recording is already running.
     */
    public static synchronized void StartRecordVoice(String pcmPath, File mp3File,
                                                     VoiceRecorderOperateInterface listener) {
        // A live, unstopped recording makes a second start do nothing.
        if (recording != null && recording.isAlive()) {
            return;
        }
        recording = new Recording(pcmPath, mp3File, listener);
        recording.start();
    }

    /**
     * Ends the running recording; the MP3 is written and recordVoiceFinish follows. Does nothing
     * when nothing records.
     */
    public static synchronized void StopRecordVoice() {
        if (recording != null) {
            // Only the flag is set; the thread notices it after its current read, then closes the
            // file, encodes and reports later.
            recording.stopRequested = true;
            recording = null;
        }
    }

    private static class Recording extends Thread {
        private final String pcmPath;
        private final File mp3File;
        private final VoiceRecorderOperateInterface listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Volatile because StopRecordVoice writes it on a different thread from the loop that
         * reads it.
         */
        volatile boolean stopRequested = false;

        Recording(String pcmPath, File mp3File, VoiceRecorderOperateInterface listener) {
            super("VoiceFunction");
            this.pcmPath = pcmPath;
            this.mp3File = mp3File;
            this.listener = listener;
        }

        @Override
        public void run() {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize gives a negative error code for unsupported settings; the fallback
            // 88200 / 10 = 8820 bytes holds a tenth of a second.
            if (bufferSize <= 0) {
                bufferSize = BYTES_PER_SECOND / 10;
            }
            AudioRecord audioRecord;
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            } catch (IllegalArgumentException | SecurityException e) {
                post(NO_PERMISSION, 0, 0);
                return;
            }
            long total = 0;
            boolean failed = false;
            FileOutputStream fos = null;
            try {
                // Returning inside the try still runs the finally block, which releases the
                // recorder, but it skips the FAIL report below.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    post(NO_PERMISSION, 0, 0);
                    return;
                }
                audioRecord.startRecording();
                if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    post(NO_PERMISSION, 0, 0);
                    return;
                }
                File pcmFile = new File(pcmPath);
                if (pcmFile.getParentFile() != null) {
                    pcmFile.getParentFile().mkdirs();
                }
                // Truncates any earlier PCM so each recording starts from an empty file.
                fos = new FileOutputStream(pcmFile, false);
                post(BEGIN, 0, 0);
                byte[] buffer = new byte[bufferSize];
                long lastReport = -1;
                while (!stopRequested) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        failed = true;
                        break;
                    }
                    // Clears the low bit to keep whole 16-bit samples, e.g. 4097 bytes become
                    // 4096; a lone byte becomes 0 and is skipped.
                    read &= ~1;
                    if (read == 0) continue;
                    fos.write(buffer, 0, read);
                    total += read;
                    // Milliseconds so far, e.g. 132300 × 1000 / 88200 = 1500 ms.
                    long duration = total * 1000 / BYTES_PER_SECOND;
                    // Reports only when the tenth-of-a-second count changes (1500 ms gives 15), so
                    // there are at most about ten updates a second.
                    if (duration / 100 != lastReport) {
                        lastReport = duration / 100;
                        // The copy limits the volume calculation, which runs here on this thread,
                        // to the bytes just read.
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        post(STATE, (int) VolumeUtil.calculateVolume(chunk), duration);
                    }
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                try {
                    // stop is called only while recording, and its exception is ignored so that
                    // release and the close still run.
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        failed = true;
                    }
                }
            }
            // A read error, a failed close or no audio at all ends in FAIL without encoding.
            if (failed || total == 0) {
                post(FAIL, 0, 0);
                return;
            }
            // Removing the old MP3 means a nonzero length afterwards can only come from this
            // encode.
            mp3File.delete();
            // The encoder's channel and rate repeat the recording format; the outcome is judged by
            // mp3File's length once execute returns.
            FFmpegBox.getInstance().execute(new PCM2Mp3Cmd.Builder()
                    .setChannel(1)
                    .setRate(SAMPLE_RATE)
                    .setInputFile(pcmPath)
                    .setOutputFile(mp3File.getAbsolutePath())
                    .build());
            post(mp3File.length() > 0 ? FINISH : FAIL, 0, 0);
        }

        /**
         * Hands one event to the listener on the main thread; state and duration matter only for
         * STATE.
         */
        private void post(final int what, final int state, final long duration) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (what) {
                        case BEGIN:
                            listener.recordVoiceBegin();
                            break;
                        case STATE:
                            listener.recordVoiceStateChanged(state, duration);
                            break;
                        case NO_PERMISSION:
                            listener.recordNoPermission();
                            break;
                        case FAIL:
                            listener.recordVoiceFail();
                            break;
                        case FINISH:
                            listener.recordVoiceFinish();
                            break;
                    }
                }
            });
        }
    }

    private static final int BEGIN = 0;
    private static final int STATE = 1;
    private static final int NO_PERMISSION = 2;
    private static final int FAIL = 3;
    private static final int FINISH = 4;
}
