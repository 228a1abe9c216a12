package com.cyrolor.business.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number to text, with '.' as decimal separator and trailing zeros kept.
 */
public class NumberUtil {

    /** value with count decimals, extra decimals cut off (3.4567, 2 → "3.45"). */
    public static String float2String(float value, int count) {
        return new BigDecimal(Float.toString(value)).setScale(Math.max(count, 0), RoundingMode.DOWN).toPlainString();
    }

    /** value with count decimals, rounded half up (3.4567, 2 → "3.46"). */
    public static String float2StringByRound(float value, int count) {
        return new BigDecimal(Float.toString(value)).setScale(Math.max(count, 0), RoundingMode.HALF_UP).toPlainString();
    }

    /** A distance (km or mi) with two decimals, extra decimals cut off. */
    public static String formatDistance(float distance) {
        return float2String(distance, 2);
    }
}
