package com.cyrolor.devices.utils;

import android.text.TextUtils;

/**
 * 设备层字符串工具
 */
public class StringUtil {

    public static boolean isNullStr(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotNullStr(String str) {
        return !isNullStr(str);
    }

    /**
     * null 或只含空白字符
     */
    public static boolean isSpace(String str) {
        if (str == null) return true;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 过滤特殊符号：去掉控制字符、零宽字符和不成对的代理字符，null 变为 ""
     */
    public static String filterSpecialChar(String str) {
        if (str == null) return "";
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isHighSurrogate(c)) {
                if (i + 1 < str.length() && Character.isLowSurrogate(str.charAt(i + 1))) {
                    sb.append(c).append(str.charAt(++i));
                }
                continue;
            }
            if (Character.isLowSurrogate(c)) continue;
            if (c == '\n' || c == '\t') {
                sb.append(' ');
                continue;
            }
            if (Character.isISOControl(c) || c == '\u200B' || c == '\u200C' || c == '\u200D' || c == '\u200E'
                    || c == '\u200F' || c == '\u2028' || c == '\u2029' || c == '\uFEFF') {
                continue;
            }
            sb.append(c);
        }
        return sb.toString().trim();
    }

    /**
     * "AABBCCDDEEFF" -> "AA:BB:CC:DD:EE:FF"
     */
    public static String parseMac(String mac) {
        if (isNullStr(mac)) return mac;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length(); i += 2) {
            if (i > 0) sb.append(':');
            sb.append(mac, i, Math.min(i + 2, mac.length()));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * mac 的最后 subLength 位（去掉冒号后）
     */
    public static String getMacLastStr(String str, int subLength) {
        if (TextUtils.isEmpty(str) || subLength <= 0) return "";
        str = str.replace(":", "");
        if (str.length() <= subLength) return str;
        return str.substring(str.length() - subLength);
    }

    public static int string2Int(String str) {
        if (isNullStr(str)) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long string2Long(String str) {
        if (isNullStr(str)) return 0;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /**
     * 只取字符串里的数字转 int，如 "ID-0012" -> 12
     */
    public static int stringBufToInt(String str) {
        if (isNullStr(str)) return 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') sb.append(c);
        }
        return string2Int(sb.toString());
    }

    /**
     * 十六进制字符串转 int，非法时为 0
     */
    public static int hexStrToInt(String hex) {
        if (isNullStr(hex)) return 0;
        hex = hex.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) hex = hex.substring(2);
        try {
            return (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 固件版本字符串转数字，"1.0.3" -> 103
     */
    public static int getDeviceVersion(String version) {
        return stringBufToInt(version);
    }

    /**
     * 显示用的版本号：纯数字 "103" -> "1.0.3"，已带点的原样返回
     */
    public static String convertDeviceVersion(int version) {
        return convertDeviceVersion(String.valueOf(version));
    }

    public static String convertDeviceVersion(String version) {
        if (isNullStr(version) || version.contains(".")) return version;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            if (i > 0) sb.append('.');
            sb.append(version.charAt(i));
        }
        return sb.toString();
    }
}
