/*
 * Parses strings to int, long or double and returns a default instead of throwing for null, empty
 * or unparsable input. The default is 0 unless the caller passes one.
 */
package com.cyrolor.devices.utils;

public class NumberUtil {
    public static int StoI(String string) {
        return StoI(string, 0);
    }

    public static int StoI(String string, int defaultValue) {
        // Whitespace is not trimmed for int parsing, so " 5" and "1.5" both fail and return the
        // default.
        if (string == null || string.equalsIgnoreCase(""))
            return defaultValue;
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long StoL(String string) {
        return StoL(string, 0);
    }

    public static long StoL(String string, long defaultValue) {
        if (string == null || string.equalsIgnoreCase(""))
            return defaultValue;
        try {
            return Long.parseLong(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static double StoD(String string) {
        return StoD(string, 0);
    }

    public static double StoD(String string, double defaultValue) {
        if (string == null || string.equalsIgnoreCase(""))
            return defaultValue;
        try {
            // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e3" and
            // "NaN", so these parse here instead of returning the default.
            return Double.parseDouble(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

}
