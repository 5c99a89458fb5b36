// Stand-in for FFmpegBox (cn.gavinliu.android.ffmpeg.box), which no registry serves: each command
// is handed to the host's ffmpeg program (Debian's /usr/bin/ffmpeg, found on the PATH), which does
// the real conversion.
package cn.gavinliu.android.ffmpeg.box;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.gavinliu.android.ffmpeg.box.commands.Command;

public class FFmpegBox {

    private static final String TAG = "FFmpegBox";
    private static final FFmpegBox INSTANCE = new FFmpegBox();

    public static FFmpegBox getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the command and waits for it. Output files are overwritten. Returns ffmpeg's exit code
     * (0 on success), or -1 when ffmpeg could not be run.
     */
    public int execute(Command command) {
        List<String> args = split(command.getCommand());
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) {
            args.remove(0);
        }
        args.add(0, "ffmpeg");
        args.add(1, "-nostdin");
        if (!args.contains("-y")) {
            args.add(2, "-y");
        }
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                log.write(buf, 0, n);
            }
            int code = process.waitFor();
            if (code != 0) {
                Log.e(TAG, "ffmpeg exit " + code + ": " + args + "\n" + log);
            }
            return code;
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg failed: " + args, e);
            return -1;
        }
    }

    private static List<String> split(String line) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false, any = false;
        for (char c : line.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (any) {
                    out.add(cur.toString());
                    cur.setLength(0);
                    any = false;
                }
            } else {
                cur.append(c);
                any = true;
            }
        }
        if (any) {
            out.add(cur.toString());
        }
        return out;
    }
}
