package com.jaltevik.quanya.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number display: a count divided into larger units (e.g. 25300 / 10000 = 2.53 for "2.53W").
 */
public class IntegerUtils {

    /**
     * v1 / v2 rounded half up to scale decimal places: div(25300, 10000.0, 2) = 2.53,
     * div(25000, 10000.0, 2) = 2.5.
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
