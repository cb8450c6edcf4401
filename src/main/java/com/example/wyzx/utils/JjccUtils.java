package com.example.wyzx.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 加减乘除: exact decimal multiplication and division of doubles.
 */
public class JjccUtils {
    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2, rounded half up to 10 decimals.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
