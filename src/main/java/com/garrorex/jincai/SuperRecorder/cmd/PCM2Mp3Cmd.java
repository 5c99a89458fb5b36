/*
 * Builds an ffmpeg command string that encodes headerless 16-bit little-endian PCM into MP3 with
 * libmp3lame. The builder defaults to one channel at 44100 Hz, and build fixes the string once.
 */
package com.garrorex.jincai.SuperRecorder.cmd;

import cn.gavinliu.android.ffmpeg.box.commands.Command;

/**
 * FFmpeg command line that encodes raw 16-bit little-endian PCM into an MP3 file.
 */
public class PCM2Mp3Cmd implements Command {

    private final String command;

    private PCM2Mp3Cmd(String command) {
        this.command = command;
    }

    @Override
    public String getCommand() {
        return command;
    }

    public static class Builder {
        /**
         * Raw PCM carries no header, so these values must match how the input was written; a wrong
         * rate would play the result faster or slower.
         */
        private int channel = 1;
        private int rate = 44100;
        private String inputFile;
        private String outputFile;

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setRate(int rate) {
            this.rate = rate;
            return this;
        }

        public Builder setInputFile(String inputFile) {
            this.inputFile = inputFile;
            return this;
        }

        public Builder setOutputFile(String outputFile) {
            this.outputFile = outputFile;
            return this;
        }

        public PCM2Mp3Cmd build() {
            // The -f, -ar and -ac options before -i describe how to read the raw input, and the
            // same rate and channel count after it set the MP3 output. With the defaults, "in.pcm"
            // becomes: -f s16le -ar 44100 -ac 1 -i "in.pcm" -ar 44100 -ac 1.
            return new PCM2Mp3Cmd("ffmpeg -y -f s16le -ar " + rate + " -ac " + channel + " -i \"" + inputFile
                    + "\" -ar " + rate + " -ac " + channel + " -acodec libmp3lame -f mp3 \"" + outputFile + "\"");
        }
    }
}
