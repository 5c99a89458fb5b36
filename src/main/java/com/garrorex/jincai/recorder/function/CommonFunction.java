/*
 * Null-safe emptiness tests for strings, where null and zero length both count as empty.
 */
package com.garrorex.jincai.recorder.function;

public class CommonFunction {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean notEmpty(String text) {
        return !isEmpty(text);
    }
}
