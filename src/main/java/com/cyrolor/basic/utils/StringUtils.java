/*
 * Tests a character sequence for emptiness and builds an int from the decimal digits found
 * anywhere in a string.
 */
package com.cyrolor.basic.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * The number made of the digits of a string, e.g. "V1.0.5" gives 105; 0 when it holds none.
     */
    public static int getIntFromStr(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() == 0) {
            return 0;
        }
        try {
            // Digits are joined whatever separates them, so "a12b3" gives 123. A digit run too
            // large for an int, such as eleven nines, fails parseInt and gives 0.
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
