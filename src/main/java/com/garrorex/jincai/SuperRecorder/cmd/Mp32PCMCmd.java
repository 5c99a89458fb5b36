/*
 * Builds an ffmpeg command string that decodes the input audio into headerless signed 16-bit
 * little-endian samples. The builder starts at one channel and 44100 Hz, and the command object
 * only hands the fixed string back.
 */
package com.garrorex.jincai.SuperRecorder.cmd;

import cn.gavinliu.android.ffmpeg.box.commands.Command;

/**
 * FFmpeg command line that decodes an MP3 file into raw 16-bit little-endian PCM.
 */
public class Mp32PCMCmd implements Command {

    private final String command;

    private Mp32PCMCmd(String command) {
        this.command = command;
    }

    @Override
    public String getCommand() {
        return command;
    }

    public static class Builder {
        /**
         * The defaults match the mono 44100 Hz PCM that RecorderUtil writes.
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

        /**
         * Both paths must be set first. For example, "a.mp3" and "a.pcm" with the defaults give:
         * ffmpeg -y -i "a.mp3" -f s16le -acodec pcm_s16le -ar 44100 -ac 1 "a.pcm". The -y flag
         * overwrites the output file.
         */
        public Mp32PCMCmd build() {
            return new Mp32PCMCmd("ffmpeg -y -i \"" + inputFile + "\" -f s16le -acodec pcm_s16le -ar " + rate
                    + " -ac " + channel + " \"" + outputFile + "\"");
        }
    }
}
