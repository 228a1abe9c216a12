/*
 * Static conversions of bytes to hexadecimal text, in lower or upper case.
 */
package com.cyrolor.basic.utils;

/**
 * Conversion helpers.
 */
public class ConvertUtils {

    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] data) {
        return toHexString(data, true);
    }

    /**
     * Hex string of the bytes, two digits a byte; null for null.
     */
    public static String toHexString(byte[] data, boolean isLowerCase) {
        if (data == null) return null;
        char[] digits = isLowerCase ? HEX_LOWER : HEX_UPPER;
        // Each byte gives two characters, so an empty array gives "" and only null gives null.
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The & 0x0F masks off sign extension: byte 0xA5 (-91) >> 4 is -6, and -6 & 0x0F is
            // 10, giving 'a'; the low nibble gives 5, so the text is "a5".
            out[i * 2] = digits[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = digits[data[i] & 0x0F];
        }
        return new String(out);
    }
}
