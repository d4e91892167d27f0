package com.midebex.zhongchou.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money: the doubles are taken through their decimal text, so
 * 0.3 - 0.1 gives 0.2 and not 0.19999999999999998.
 */
public class Arith {

    public static double sub(double v1, double v2) {
        // The result is turned back into a double, so keep any further sums in Arith too.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Quotient rounded half up to scale decimals, e.g. div(1000, 3, 2) = 333.33. */
    public static double div(double v1, double v2, int scale) {
        // A v2 of 0 throws ArithmeticException rather than giving Infinity.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
