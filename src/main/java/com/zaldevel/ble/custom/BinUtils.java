/*
 * Package-private helpers that join byte arrays and sum their lengths.
 */
package com.zaldevel.ble.custom;

import java.util.Arrays;
import java.util.List;

class BinUtils {

    /**
     * 组合多个byte数组
     */
    static byte[] concatAll(List<byte[]> arrays) {

        // Stays null for an empty list, so callers get null rather than an empty array.
        byte[] array = null;
        if (arrays.size() > 0) {
            if (arrays.size() > 1) {
                array = concat(arrays.get(0), arrays.get(1));
                for (int i = 2; i < arrays.size(); i++) {
                    array = concat(array, arrays.get(i));
                }
            } else {
                // A single element is returned as the same array instance, not a copy.
                array = arrays.get(0);
            }
        }
        return array;
    }

    static byte[] concat(byte[] first, byte[] second) {
        // copyOf allocates the combined length and copies first into it, then the second array is
        // written right after; lengths 3 and 2 give 5 bytes.
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    static int totalLength(List<byte[]> arrays) {
        int length = 0;
        for (int i = 0; i < arrays.size(); i++) {
            length += arrays.get(i).length;
        }
        return length;
    }
}
