package com.cyrolor.business.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number to text, with '.' as decimal separator.
 */
public class NumberUtil {

    /**
     * value with at most count decimals, extra decimals cut off and trailing zeros dropped
     * (3.4567, 2 → "3.45"; 12.0, 1 → "12"), so whole numbers read back as integers.
     */
    public static String float2String(float value, int count) {
        BigDecimal cut = new BigDecimal(Float.toString(value)).setScale(Math.max(count, 0), RoundingMode.DOWN);
        return cut.signum() == 0 ? "0" : cut.stripTrailingZeros().toPlainString();
    }

    /** value with count decimals, rounded half up (3.4567, 2 → "3.46"). */
    public static String float2StringByRound(float value, int count) {
        return new BigDecimal(Float.toString(value)).setScale(Math.max(count, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** A distance (km or mi) with two decimals, extra decimals cut off. */
    public static String formatDistance(float distance) {
        return new BigDecimal(Float.toString(distance)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
