package com.garrorex.jincai.recorder.vavi.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * I0 shapes the Kaiser window of AudioFunction's resampler (follow-read decoding). Its error there
 * stays below one 16-bit step, so it is checked directly, in the two ranges whose coefficients were
 * mistyped (4 <= x < 5.66 and 5.66 <= x < 6.93).
 */
public class I0BesselTest {

    private static void assertI0(double expected, double x) {
        assertEquals("I0(" + x + ")", expected, I0Bessel.value(x), expected * 1e-12);
    }

    @Test
    public void matchesI0InTheSmallArgumentRanges() {
        assertI0(11.30192195213633, 4.0);
        assertI0(27.23987182360445, 5.0);
        assertI0(67.23440697647796, 6.0);
    }
}
