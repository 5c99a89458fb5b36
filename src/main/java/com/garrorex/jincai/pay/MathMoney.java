package com.garrorex.jincai.pay;

import java.math.BigDecimal;

/**
 * Money arithmetic on decimal strings, without the rounding errors of double.
 */
public class MathMoney {

    /**
     * v1 / v2, rounded half up to scale decimal places, as a plain string.
     */
    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
