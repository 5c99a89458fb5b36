/*
 * forbidEmoji appends one InputFilter after the field's existing filters, keeping those already
 * set. On each edit the filter walks the inserted text by code point, keeps every code point that
 * isEmoji rejects, and shows a toast only when something was dropped.
 */
package com.garrorex.jincai.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Text input helpers.
 */
public class StringUtils {

    /**
     * Drops emoji typed or pasted into the field and says so.
     */
    public static void forbidEmoji(EditText editText, final Context context) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                int i = start;
                // Stepping by Character.charCount keeps surrogate pairs together, so a code point
                // above 0xFFFF is tested whole; one such character between two letters advances i
                // by 1, 2, then 1.
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        dropped = true;
                    } else {
                        kept.append(source, i, i + count);
                    }
                    i += count;
                }
                if (!dropped) {
                    // Returning null tells the framework to accept the source unchanged, so text
                    // with nothing dropped keeps its spans.
                    return null;
                }
                ToastUtils.showShort(context, "不支持输入表情");
                return kept.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FFFF)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F
                || (codePoint >= 0x2190 && codePoint <= 0x21FF);
    }
}
