/*
 * Builds subtitle lines from a note's text: parseLrc turns the text into numbered entries, and
 * init then gives each a paint and width so its text wraps in a centered StaticLayout. Entries
 * sort by line number and carry an offset that callers set and read.
 */
package com.garrorex.jincai.SuperRecorder.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.garrorex.jincai.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SubtitleEntry implements Comparable<SubtitleEntry> {
    private int line;//字幕显示行
    private String text;//字幕显示内容
    private StaticLayout staticLayout;//这里用StaticLayout折行
    /**
     * Starts at Float.MIN_VALUE, the smallest positive float rather than a negative one, until
     * setOffset changes it.
     */
    private float offset = Float.MIN_VALUE;

    private SubtitleEntry(int line, String text) {
        this.line = line;
        this.text = text;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;

    }

    /**
     * Must run before getStaticLayout returns anything but null; wraps at width pixels, centered,
     * with no extra line spacing.
     */
    void init(TextPaint textPaint, int width) {
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    StaticLayout getStaticLayout() {
        return staticLayout;
    }

    int getHeight() {
        // Before init there is no layout, so the height counts as 0.
        if (staticLayout == null) {
            return 0;
        }
        return staticLayout.getHeight();
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /**
     * @param o 用于排序比较
     */
    @Override
    public int compareTo(SubtitleEntry o) {
        // A null argument sorts after this entry; otherwise entries order ascending by line.
        if (o == null) {
            return -1;
        }
        return line - o.getLine();
    }

    // 去掉空白后每10个字符拆成一行，text非空时追加在最后
    static List<SubtitleEntry> parseLrc(String noteName, String text) {
        // A null or empty noteName returns null rather than an empty list, and text is then
        // ignored.
        if (TextUtils.isEmpty(noteName)) {
            return null;
        }
        // The first alternative, \s*, already matches any whitespace run, so all whitespace
        // including line breaks is removed.
        String str = noteName.replaceAll("(\\s*|\r\n|\r|\n|\n\r)", "");
        List<SubtitleEntry> lineEntryList = new ArrayList<>();
        int line = 1;
        int startIndex = 0;
        int endIndex = 10;
        if (endIndex > str.length() - 1) {
            lineEntryList.add(new SubtitleEntry(1, str));
        } else {
            while (startIndex < str.length()) {
                String s = str.substring(startIndex, endIndex);
                LogUtil.e("lrc", s);
                lineEntryList.add(new SubtitleEntry(line, s));
                line++;
                startIndex = endIndex;
                if (endIndex + 10 >= str.length()) {
                    endIndex = str.length();
                } else {
                    endIndex += 10;
                }
            }
        }
        if (!TextUtils.isEmpty(text))
            lineEntryList.add(new SubtitleEntry(line + 1, text));
        Collections.sort(lineEntryList);
        return lineEntryList;
    }

    @Override
    public String toString() {
        return "SubtitleEntry{" +
                "line=" + line +
                ", text='" + text + '\'' +
                '}';
    }
}
