/*
 * Decodes an MP3 into PCM, and mixes two PCM files into an MP3. DecodeMusicFile and
 * BeginComposeAudio each start one worker thread that runs decode or compose, then post success or
 * failure through the main-looper handler, where progress updates are queued the same way. decode
 * reads MP3 frames through JLayer, averages the channels to mono and feeds a Resampler that writes
 * 16-bit samples. compose mixes the two files sample by sample into a temp file in the cache
 * directory, and FFmpegBox then encodes that file to MP3.
 */
package com.garrorex.jincai.recorder.function;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.garrorex.jincai.SuperRecorder.cmd.PCM2Mp3Cmd;
import com.garrorex.jincai.recorder.Interface.ComposeAudioInterface;
import com.garrorex.jincai.recorder.Interface.DecodeOperateInterface;
import com.garrorex.jincai.recorder.vavi.util.I0Bessel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.gavinliu.android.ffmpeg.box.FFmpegBox;
import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Audio work of the follow-read recorder, each on its own thread with callbacks on the main thread.
 * All PCM here is 44100 Hz mono 16-bit little-endian, 88200 bytes a second.
 */
public class AudioFunction {

    /**
     * The output rate of decode and the rate given to the MP3 encoder; compose does no resampling,
     * so both of its inputs must already be at this rate.
     */
    private static final int SAMPLE_RATE = 44100;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever worker posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Decodes the MP3 from startSecond to endSecond (to its end when endSecond is not after
     * startSecond) into PCM, mixed down to mono and resampled to 44100 Hz.
     */
    public static void DecodeMusicFile(final String musicPath, final String pcmPath, final int startSecond,
                                       final int endSecond, final DecodeOperateInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The result is posted after all of decode's progress posts on the same handler,
                // so success or failure arrives last.
                boolean ok = decode(musicPath, pcmPath, startSecond, endSecond, callback);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.decodeSuccess();
                        } else {
                            callback.decodeFail();
                        }
                    }
                });
            }
        }, "DecodeMusicFile").start();
    }

    /**
     * Mixes two PCM files into an MP3: each sample is firstWeight * first + secondWeight * second,
     * clipped. audioOffset is where the second starts relative to the first, in bytes; a negative
     * offset starts the first that many bytes after the second. With deleteSource both PCM files
     * are deleted afterwards.
     */
    public static void BeginComposeAudio(final String firstPcmPath, final String secondPcmPath, final String mp3Path,
                                         final boolean deleteSource, final float firstWeight, final float secondWeight,
                                         final int audioOffset, final ComposeAudioInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = compose(firstPcmPath, secondPcmPath, mp3Path, firstWeight, secondWeight, audioOffset,
                        callback);
                // Sources are deleted only after a successful compose; on failure both PCM inputs
                // stay on disk.
                if (ok && deleteSource) {
                    FileFunction.DeleteFile(firstPcmPath);
                    FileFunction.DeleteFile(secondPcmPath);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.composeSuccess();
                        } else {
                            callback.composeFail();
                        }
                    }
                });
            }
        }, "BeginComposeAudio").start();
    }

    private static boolean decode(String musicPath, String pcmPath, int startSecond, int endSecond,
                                  final DecodeOperateInterface callback) {
        InputStream in = null;
        OutputStream out = null;
        Bitstream bitstream = null;
        try {
            File musicFile = new File(musicPath);
            long fileLength = musicFile.length();
            // Counts the bytes the buffered stream pulls from the file; because that buffer reads
            // ahead, byte-based progress can run up to 16 KB ahead of the decoded frames.
            CountingInputStream counter = new CountingInputStream(new FileInputStream(musicFile));
            in = new BufferedInputStream(counter, 16384);
            out = new BufferedOutputStream(new FileOutputStream(pcmPath, false), 16384);
            bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Resampler resampler = null;
            // Counts input frames (one sample per channel) at the MP3's own rate, skipped frames
            // included.
            long position = 0;
            long startSample = -1;
            long endSample = -1;
            int lastProgress = -1;
            boolean any = false;
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                int rate = buffer.getSampleFrequency();
                int channels = buffer.getChannelCount();
                // Set up from the first frame only, so the file's rate is taken as constant. For
                // example, startSecond 2 and endSecond 5 at 48000 Hz give frames 96000 to 240000;
                // endSecond 0 gives Long.MAX_VALUE, which decodes to the end.
                if (resampler == null) {
                    resampler = new Resampler(rate, SAMPLE_RATE);
                    startSample = (long) startSecond * rate;
                    endSample = endSecond > startSecond ? (long) endSecond * rate : Long.MAX_VALUE;
                }
                short[] samples = buffer.getBuffer();
                // getBufferLength counts interleaved shorts, so dividing by channels gives frames:
                // 2304 stereo shorts are 1152 frames.
                int frames = buffer.getBufferLength() / channels;
                for (int i = 0; i < frames; i++, position++) {
                    // Frames before the start are still decoded and then thrown away, so a late
                    // start costs decoding from the beginning of the file.
                    if (position < startSample) continue;
                    if (position >= endSample) break;
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += samples[i * channels + c];
                    }
                    // The channel average mixes down to mono: left 1000 and right -200 give 400.
                    resampler.add(sum / (float) channels);
                    // Stays false when the start lies past the file's end, and the decode then
                    // reports failure.
                    any = true;
                }
                // Writes only the output samples whose whole filter window has arrived; the rest
                // wait in the resampler for the next frame.
                resampler.drain(out, false);
                bitstream.closeFrame();
                if (position >= endSample) break;
                int progress;
                // With an end bound, progress is the share of the range passed: start 96000, end
                // 240000 and position 168000 give 50. Without one, progress is the share of the
                // file's bytes read.
                if (endSample != Long.MAX_VALUE) {
                    progress = (int) (100 * (position - startSample) / Math.max(1, endSample - startSample));
                } else {
                    progress = (int) (100 * counter.count / Math.max(1, fileLength));
                }
                // Clamped because position is still below startSample while frames are being
                // skipped, which gives a negative share.
                progress = Math.max(0, Math.min(100, progress));
                // Posts only when the whole percent changes, not once per frame.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final int p = progress;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.updateDecodeProgress(p);
                        }
                    });
                }
            }
            // The flush writes the tail and treats samples past the end as silence; resampler is
            // still null only if the file had no frames.
            if (resampler != null) {
                resampler.drain(out, true);
            }
            // An MP3 with no frames returns false even though an empty PCM file was created.
            return any;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bitstream != null) bitstream.close();
            } catch (Exception ignored) {
            }
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static boolean compose(String firstPcmPath, String secondPcmPath, String mp3Path, float firstWeight,
                                   float secondWeight, int audioOffset, final ComposeAudioInterface callback) {
        File first = new File(firstPcmPath);
        File second = new File(secondPcmPath);
        // Both inputs must exist; an empty file is allowed and only adds silence.
        if (!first.exists() || !second.exists()) {
            return false;
        }
        // Rounds the offset toward zero to an even byte count, so a 16-bit sample is never split:
        // 7 becomes 6 and -7 becomes -6.
        long offset = audioOffset - audioOffset % 2;
        // Positions are byte offsets on one shared timeline, and the stream that starts later gets
        // a leading gap of silence.
        long firstStart = offset < 0 ? -offset : 0;
        long secondStart = offset > 0 ? offset : 0;
        // & ~1L drops a trailing odd byte, so each stream ends on a whole sample.
        long firstEnd = firstStart + (first.length() & ~1L);
        long secondEnd = secondStart + (second.length() & ~1L);
        // The output runs until the later stream ends, and the shorter stream is padded with
        // silence: a first file of 100 bytes and a second of 50 bytes at offset 80 give 130 bytes.
        long total = Math.max(firstEnd, secondEnd);

        File temp = null;
        InputStream in1 = null;
        InputStream in2 = null;
        OutputStream out = null;
        try {
            // When tempDirectory returns null, createTempFile uses the system's default temp
            // directory.
            temp = File.createTempFile("compose", ".pcm", tempDirectory());
            in1 = new BufferedInputStream(new FileInputStream(first), 16384);
            in2 = new BufferedInputStream(new FileInputStream(second), 16384);
            out = new BufferedOutputStream(new FileOutputStream(temp), 16384);
            int lastProgress = -1;
            // Each step handles one sample at byte pos, and a stream is read only inside its own
            // range, so each stream advances in step with pos.
            for (long pos = 0; pos < total; pos += 2) {
                int a = pos >= firstStart && pos < firstEnd ? readSample(in1) : 0;
                int b = pos >= secondStart && pos < secondEnd ? readSample(in2) : 0;
                // Example: a = 20000 and b = 20000 with weights 1.0 and 0.8 give 36000, which is
                // clipped to 32767 below.
                int mixed = Math.round(a * firstWeight + b * secondWeight);
                if (mixed > Short.MAX_VALUE) mixed = Short.MAX_VALUE;
                if (mixed < Short.MIN_VALUE) mixed = Short.MIN_VALUE;
                out.write(mixed & 0xff);
                out.write((mixed >> 8) & 0xff);
                // Mixing reports only 0 to 89; 100 is posted after the encode succeeds.
                int progress = (int) (90 * pos / total);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    postComposeProgress(callback, progress);
                }
            }
            // Closed and cleared before encoding, so the encoder reads a fully flushed file and
            // finally does not close it a second time.
            out.close();
            out = null;

            File mp3File = new File(mp3Path);
            if (mp3File.getParentFile() != null) {
                mp3File.getParentFile().mkdirs();
            }
            // Removes any old MP3, so the length check below cannot pass on a stale file.
            mp3File.delete();
            FFmpegBox.getInstance().execute(new PCM2Mp3Cmd.Builder()
                    .setChannel(1)
                    .setRate(SAMPLE_RATE)
                    .setInputFile(temp.getAbsolutePath())
                    .setOutputFile(mp3File.getAbsolutePath())
                    .build());
            // A missing or empty MP3 after the encode counts as failure.
            if (mp3File.length() <= 0) {
                return false;
            }
            postComposeProgress(callback, 100);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in1);
            closeQuietly(in2);
            closeQuietly(out);
            if (temp != null) {
                // The temp PCM is removed whether or not the encode succeeded.
                temp.delete();
            }
        }
    }

    private static void postComposeProgress(final ComposeAudioInterface callback, final int progress) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.updateComposeProgress(progress);
            }
        });
    }

    /**
     * Reads one little-endian sample and returns 0 (silence) at end of stream: bytes 0x34 and 0x12
     * give 4660, and 0xFF and 0xFF give -1 after the short cast.
     */
    private static int readSample(InputStream in) throws IOException {
        int low = in.read();
        int high = in.read();
        if (high < 0) return 0;
        return (short) ((high << 8) | low);
    }

    private static File tempDirectory() {
        Application app = InitFunction.getApplication();
        return app != null ? app.getCacheDir() : null;
    }

    private static void post(Runnable runnable) {
        handler.post(runnable);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Counts the bytes delivered through read for decode's byte-based progress; bytes passed over
     * by skip are not counted.
     */
    private static class CountingInputStream extends java.io.FilterInputStream {
        long count;

        CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) count++;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) count += n;
            return n;
        }
    }

    /**
     * Band-limited resampler: each output sample is the input convolved with a sinc cut off below
     * both Nyquist rates, shaped by a Kaiser window (I0Bessel) and read from a table.
     */
    private static class Resampler {
        /**
         * The filter's half-length in zero crossings of the sinc.
         */
        private static final int ZERO_CROSSINGS = 16;
        private static final int TABLE_STEPS = 512;
        /**
         * The Kaiser window shape; larger values lower the side lobes and widen the transition
         * band.
         */
        private static final double BETA = 8.0;

        private final boolean passThrough;
        private final double step;
        private final double cutoff;
        private final int halfWidth;
        private final float[] table;
        private float[] buffer = new float[8192];
        private int count;
        /**
         * Input index of buffer[0].
         */
        private long base;
        /**
         * Input position of the next output sample.
         */
        private double time;

        Resampler(int inRate, int outRate) {
            // Equal rates skip filtering and copy the samples straight through.
            passThrough = inRate == outRate;
            // Input samples advanced per output sample: going from 48000 to 44100 gives about
            // 1.088.
            step = inRate / (double) outRate;
            // The normalized cutoff is 97% of the lower Nyquist rate: 0.97 when upsampling, and
            // 44100/48000 * 0.97, about 0.891, from 48000 Hz.
            cutoff = Math.min(1.0, outRate / (double) inRate) * 0.97;
            // The half-width in input samples widens as the cutoff drops: 16 / 0.891 rounds up to
            // 18.
            halfWidth = (int) Math.ceil(ZERO_CROSSINGS / cutoff);
            // One entry per 1/512 sample of distance up to halfWidth, plus two so that
            // interpolation at the last used index stays in bounds.
            table = new float[halfWidth * TABLE_STEPS + 2];
            double i0Beta = I0Bessel.value(BETA);
            for (int i = 0; i < table.length; i++) {
                double d = i / (double) TABLE_STEPS;
                double u = d / halfWidth;
                double window = u >= 1 ? 0 : I0Bessel.value(BETA * Math.sqrt(1 - u * u)) / i0Beta;
                double x = Math.PI * cutoff * d;
                double sinc = d == 0 ? 1 : Math.sin(x) / x;
                table[i] = (float) (cutoff * sinc * window);
            }
        }

        /**
         * Appends one input sample and doubles the buffer when it is full; drain later discards
         * the consumed front.
         */
        void add(float sample) {
            if (count == buffer.length) {
                float[] bigger = new float[buffer.length * 2];
                System.arraycopy(buffer, 0, bigger, 0, count);
                buffer = bigger;
            }
            buffer[count++] = sample;
        }

        /**
         * Writes every output sample whose inputs have all arrived; with flush, all that remain,
         * taking missing inputs as silence.
         */
        void drain(OutputStream out, boolean flush) throws IOException {
            if (passThrough) {
                for (int i = 0; i < count; i++) {
                    writeSample(out, buffer[i]);
                }
                base += count;
                count = 0;
                return;
            }
            long end = base + count;
            // Without flush, an output is made only once inputs up to time + halfWidth are
            // buffered; with flush, outputs continue up to the last input.
            while (flush ? time < end : time + halfWidth < end) {
                long center = (long) Math.floor(time);
                double sum = 0;
                // Sums the inputs within halfWidth on each side of time; those outside the buffer
                // count as zero.
                for (long k = center - halfWidth + 1; k <= center + halfWidth; k++) {
                    if (k < base || k >= end) continue;
                    double d = Math.abs(time - k) * TABLE_STEPS;
                    int index = (int) d;
                    if (index >= table.length - 1) continue;
                    double frac = d - index;
                    // Interpolates linearly in the table: with time 10.3 and k 10, d is 153.6, so
                    // entries 153 and 154 are mixed with frac 0.6.
                    sum += buffer[(int) (k - base)] * (table[index] + (table[index + 1] - table[index]) * frac);
                }
                writeSample(out, (float) sum);
                time += step;
            }
            // Drops inputs below floor(time) - halfWidth, which no later output reads, and shifts
            // the rest to the front, so the buffer holds about one window plus the newest frame
            // rather than the whole file.
            long keep = (long) Math.floor(time) - halfWidth;
            int drop = (int) Math.max(0, Math.min(count, keep - base));
            if (drop > 0) {
                System.arraycopy(buffer, drop, buffer, 0, count - drop);
                count -= drop;
                base += drop;
            }
        }

        private static void writeSample(OutputStream out, float value) throws IOException {
            int sample = Math.round(value);
            if (sample > Short.MAX_VALUE) sample = Short.MAX_VALUE;
            if (sample < Short.MIN_VALUE) sample = Short.MIN_VALUE;
            out.write(sample & 0xff);
            out.write((sample >> 8) & 0xff);
        }
    }
}
