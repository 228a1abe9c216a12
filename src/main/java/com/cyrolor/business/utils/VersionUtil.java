/*
 * Compares dotted version strings part by part as integers. getIntFromStr turns each part into a
 * number by stripping every non-digit, and any exception ends the comparison as equal.
 */
package com.cyrolor.business.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class VersionUtil {

    /**
     * 比较版本号的大小,前者大则返回-1,后者大返回1,相等或出错则返回0
     */
    public static int compareVersion(String version1, String version2) {
        int result = 0;
        // A null version, or a part with no digits, throws inside this try, so the method ends
        // with result 0.
        try {
            //注意此处为正则匹配，不能用"."；
            String[] versionArr1 = version1.split("\\.");
            String[] versionArr2 = version2.split("\\.");
            // Uses the longer length; a part missing from the shorter version counts as 0, so
            // "1.2" equals "1.2.0" and is older than "1.2.3".
            int maxLen = Math.max(versionArr1.length, versionArr2.length);
            for (int i = 0; i < maxLen; i++) {
                // Parts compare as numbers, so "1.10" is newer than "1.9": 10 > 9 returns -1. The
                // first unequal part decides.
                int d1 = i < versionArr1.length ? getIntFromStr(versionArr1[i]) : 0;
                int d2 = i < versionArr2.length ? getIntFromStr(versionArr2[i]) : 0;
                if (d1 > d2) {
                    return -1;
                } else if (d1 < d2) {
                    return 1;
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getIntFromStr(String str) {
        if (!TextUtils.isEmpty(str)) {

        }
        final Pattern NUMBER_PATTERN = Pattern.compile("[^0-9]");
        // Strips all non-digits, so "v2" gives 2 and "1rc3" gives 13. A part with no digits leaves
        // an empty string, and parseInt then throws NumberFormatException.
        return Integer.parseInt(NUMBER_PATTERN.matcher(str).replaceAll("").trim());
    }
}
