// Stand-in for FFmpegBox's Command (cn.gavinliu.android.ffmpeg.box), which no registry serves:
// one ffmpeg command line.
package cn.gavinliu.android.ffmpeg.box.commands;

public interface Command {

    /**
     * The ffmpeg command line, e.g. "ffmpeg -f s16le -ar 44100 -ac 1 -i in.pcm out.mp3".
     * Arguments are split on whitespace; one holding spaces is written in double quotes.
     */
    String getCommand();
}
