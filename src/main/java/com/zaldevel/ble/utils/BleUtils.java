/*
 * Stateless static helpers that convert between the byte arrays exchanged with a BLE device and
 * the ints, longs, floats, bit flags, hex strings and text the app works with. Hex text comes in
 * two shapes. The first is space-separated tokens such as "0A FF ", produced by bytes2HexString
 * and printHexString and read by hexString2bytes and byteStringEveryTwoToList. The second is
 * unbroken digit runs, read by hexString2Bytes, which hexStrings2bytes reuses. Multi-byte integer
 * helpers take an isHightFirst flag: true means big-endian and false means little-endian. getFloat
 * reads little-endian and uInt32BytesToInt reads big-endian.
 */
package com.zaldevel.ble.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zh.ble.wear.protobuf.FitnessProtos;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BleUtils {

    /**
     * 将一个字节转换为长度为8的二进制位数组，取值为1或0
     *
     * @param valuse 数值
     * @return 长度为8的一个数组
     */
    public static int[] BinstrToIntArray(byte valuse) {
        int[] intArray = new int[8];
        String str = binary(new byte[]{valuse}, 2);
        // binary drops leading zeros, so 0x05 gives "101", and the digits are written
        // right-aligned: digit i lands at i + 8 - length. That gives [0,0,0,0,0,1,0,1], with the
        // most significant bit at index 0 and unfilled slots left as 0.
        for (int i = str.length() - 1; i >= 0; i--) {
            intArray[i + 8 - str.length()] = Integer.parseInt(str.substring(i, i + 1));
        }
        return intArray;
    }

    /**
     * 字符数组截取
     *
     * @param str        字符串数组对象
     * @param fromIndex : 截取字符的起始下标
     * @param endIndex： 截取字符的结束下标
     * @return 字符数组
     */
    public static String[] arraySub(String[] str, int fromIndex, int endIndex) {
        // endIndex is exclusive: fromIndex 1 with endIndex 3 copies elements 1 and 2. An endIndex
        // below fromIndex makes size negative, and the allocation throws.
        int size = endIndex - fromIndex;
        String[] str_new = new String[size];
        int j = 0;
        for (int i = fromIndex; i < endIndex; i++) {
            str_new[j] = str[i];
            j++;
        }
        return str_new;
    }

    /**
     * 获取二进制
     *
     * @param bytes 源字节
     * @param radix 基数2
     * @return 二进制字符串
     */
    public static String binary(byte[] bytes, int radix) {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so 0xFF gives "11111111"
        // instead of a negative number, and leading zero bits are not printed.
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }

    /**
     * 字节数组转换成int类型
     *
     * @param bytes        字节数组
     * @param isHightFirst 是否最高位优先，true代表最高位优先，反之为false
     * @return int类型
     */
    public static int byte2Int(byte[] bytes, boolean isHightFirst) {
        int len = bytes.length;
        int ret = 0;
        for (int i = 0; i < len; i++) {
            // 判断是否高位在前
            int offset = (isHightFirst ? len - i - 1 : i) * 8;
            // Each byte is masked to 0..255 before shifting so that sign extension cannot set
            // higher bits. With {0x12, 0x34}, high-first shifts 0x12 by 8 and gives 0x1234, while
            // low-first gives 0x3412. The int result holds at most four bytes.
            ret |= (bytes[i] & 0xff) << offset;
        }
        return ret;
    }

    /**
     * byte[] 转 List<Integer>
     *
     * @param intArray byte[] 数组
     * @return List<Integer> 类型
     */
    public static List<Integer> byteArrayToList(byte[] intArray) {
        List<Integer> resultList = new ArrayList<>();
        for (int i = 0; i < intArray.length; i++) {
            // Masking yields unsigned values, so byte -1 is stored as 255.
            resultList.add(intArray[i] & 0xff);
        }
        return resultList;
    }

    /**
     * 合并byte[]
     *
     * @param byte_1 第一个数组
     * @param byte_2 第二个数组
     * @return 合并结果
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * 合并byte[][]
     *
     * @param byte_2 源byte[][]
     * @return 合并结果
     */
    public static byte[] byteMerger(byte[][] byte_2) {
        // The first pass sums the lengths so the result is allocated once, and Collections.addAll
        // stores each sub-array as a single element. The second pass copies the sub-arrays in
        // order at the running offset total, so {{1,2},{3}} gives {1,2,3}.
        List<byte[]> arrays = new ArrayList<>();
        int allSize = 0;
        for (byte[] two : byte_2) {
            allSize += two.length;
            Collections.addAll(arrays, two);
        }
        byte[] result = new byte[allSize];
        int total = 0;
        for (int i = 0; i < arrays.size(); i++) {
            System.arraycopy(arrays.get(i), 0, result, total, arrays.get(i).length);
            total += arrays.get(i).length;
        }
        return result;
    }

    /**
     * 合并字符串数组
     *
     * @param byte_1 字符串数组1
     * @param byte_2 字符串数组2
     * @return 合并结果
     */

    public static String[] byteMerger(String[] byte_1, String[] byte_2) {
        String[] byte_3 = new String[byte_1.length + byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

    /**
     * 字符串按空格分隔后，每相邻两段拼接为一个十六进制数，转到一个list的十进制集合中
     * 例如字符 "0B 05 28 03" 转换为 list=[2821, 10243]
     *
     * @param str 由空格分隔的十六进制字符串
     * @return 十进制集合
     */
    public static List<Integer> byteStringEveryTwoToList(String str) {
        String[] strArray = str.split(" ");
        List<Integer> list = new ArrayList<>();
        // Tokens are consumed in pairs, with ++i moving to the second token of each pair. "0B 05
        // 28 03" parses "0B05" and "2803" into 2821 and 10243. The input needs an even number of
        // tokens, because the last ++i would otherwise index past the array.
        for (int i = 0; i < strArray.length; i++) {
            list.add(Integer.parseInt(strArray[i] + strArray[++i], 16));
        }
        return list;
    }

    /**
     * 将字节数组转换成16进制字符串
     *
     * @param src 字节数组
     * @return HexString
     */
    public static String bytes2HexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder(src.length);
        if (src.length > 0) {
            for (byte b : src) {
                // Each byte becomes two uppercase digits plus a trailing space. %X on a byte
                // prints its unsigned value, so {0x0A, -1} gives "0A FF ".
                String hv = String.format(Locale.ENGLISH, "%02X ", b);
                stringBuilder.append(hv);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 将字节数组转换成16进制字符串数组
     *
     * @param src 字节数组
     * @return HexString数组
     */
    public static String[] bytes2HexStringBytes(byte[] src) {

        String[] stringBuilder = new String[src.length];
        if (src.length > 0) {
            for (int i = 0; i < src.length; i++) {
                // Uses the same per-byte format as bytes2HexString but without the separator,
                // giving one token per array slot.
                String hv = String.format(Locale.ENGLISH, "%02X", src[i]);
                stringBuilder[i] = hv;
            }
        }
        return stringBuilder;
    }

    /**
     * 获取指定索引的二进制位的值
     *
     * @param srcValue 数值
     * @param index    索引位置
     * @return 结果值
     */
    public static boolean getBinaryBit(long srcValue, int index) {
        // Index 0 is the least significant bit, and 1L keeps the shift in 64 bits so indexes up to
        // 63 work. For srcValue 5 (binary 101), index 2 is true and index 1 is false.
        return (srcValue & (1L << index)) != 0;
    }

    /**
     * 根据二进制值返回数值
     */
    public static int getBinaryValue(boolean bit7, boolean bit6, boolean bit5, boolean bit4, boolean bit3, boolean bit2, boolean bit1, boolean bit0) {
        // The flags are ORed into a value from 0 to 255, so bit7 and bit0 alone give 0x81 = 129.
        // For a single byte this is the inverse of getBinaryBit.
        int resultValue = 0;
        if (bit7) resultValue = resultValue | 0x80;
        if (bit6) resultValue = resultValue | 0x40;
        if (bit5) resultValue = resultValue | 0x20;
        if (bit4) resultValue = resultValue | 0x10;
        if (bit3) resultValue = resultValue | 0x08;
        if (bit2) resultValue = resultValue | 0x04;
        if (bit1) resultValue = resultValue | 0x02;
        if (bit0) resultValue = resultValue | 0x01;
        return resultValue;
    }

    /**
     * 获取给定字节数组的 md5 值
     *
     * @param source 源数据
     * @return md5 值
     */
    public static byte[] getBytesMD5(byte[] source) {
        MessageDigest messageDigest;
        byte[] resultByte = null;
        try {
            // Returns the 16-byte MD5 digest, or null if the platform lacks MD5, so callers must
            // handle null.
            messageDigest = MessageDigest.getInstance("MD5");
            resultByte = messageDigest.digest(source);
        } catch (NoSuchAlgorithmException pE) {
            pE.printStackTrace();
        }
        return resultByte;
    }

    /**
     * 数据浮点类数据(0.00)
     *
     * @param bytes 数据，
     * @return 一个浮点数
     */
    public static float getFloat(byte[] bytes) {
        // Assembles bytes[0..3] little-endian into IEEE-754 float bits, then truncates toward zero
        // to two decimals: 1.239 becomes 1.23 and -1.239 becomes -1.23. At least four bytes are
        // required.
        return BigDecimal.valueOf(Float.intBitsToFloat(bytes[0] & 0xff | ((bytes[1] & 0xff) << 8) | ((bytes[2] & 0xff) << 16) | ((bytes[3] & 0xff) << 24))).setScale(2, RoundingMode.DOWN).floatValue();
    }

    /**
     * 获取设备的mac的最后几位
     *
     * @param str  源数据
     * @param subLength 截取的长度
     * @return 截取后的最后几个值
     * <p>
     * length 取值为 1 2 3 4 5 6 7 8 9 10 11 12
     */
    public static String getMacLastStr(String str, int subLength) {
        if (TextUtils.isEmpty(str)) return "";
        if (subLength <= 0) {
            return "";
        }
        // A subLength of 12 or more returns the input unchanged, colons included.
        if (subLength >= 12) {
            return str;
        }
        // This length test runs on the string before the colons are stripped.
        if (TextUtils.isEmpty(str) || str.length() < subLength) {
            return str;
        }
        if (str.contains(":")) {
            str = str.replace(":", "");
        }
        // The tail is cut assuming 12 hex digits remain once colons are removed.
        // "AA:BB:CC:DD:EE:FF" with subLength 4 becomes "AABBCCDDEEFF", and substring(8) gives
        // "EEFF".
        return str.substring(12 - subLength);
    }

    /**
     * 将数据类型中携带的时间格式化为字符串
     *
     * @param time 带时间的数据类型
     * @return 指定格式的时间
     */
    public static String getTimeString(FitnessProtos.SEFitnessTypeId time) {
        return timeToString(time.getTime().getYear(), time.getTime().getMonth(),
            time.getTime().getDay(), time.getTime().getHour(),
            time.getTime().getMinute(), time.getTime().getSecond());
    }

    /**
     * Convert hex char to its value
     *
     * @param c char
     * @return value
     */
    private static int hex2Dec(char c) {
        // Accepts only 0-9 and uppercase A-F, which is why hexString2Bytes uppercases its input
        // first. Any other character, a space included, throws IllegalArgumentException.
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * hexStr转字节数组
     *
     * @param hexStr hexStr
     * @return byte数组
     */
    public static byte[] hexString2Bytes(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return new byte[0];
        }
        int len = hexStr.length();
        // An odd digit count gets a leading zero, so "ABC" becomes "0ABC" and yields {0x0A, 0xBC}.
        if (len % 2 != 0) {
            hexStr = "0" + hexStr;
            len = len + 1;
        }
        char[] hexadecimal = hexStr.toUpperCase().toCharArray();
        byte[] bytes = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            // Each pair of digits forms one byte, the first digit as the high nibble and the
            // second as the low. i >> 1 maps the digit index to the byte index.
            bytes[i >> 1] = (byte) (hex2Dec(hexadecimal[i]) << 4 | hex2Dec(hexadecimal[i + 1]));
        }
        return bytes;
    }

    /**
     * 字符串转为byte
     *
     * @param bString 位字节表示的 0A 00字符串
     * @return 返回一个byte数组
     * 例如：传递字符串为 0A 00
     * 返回一个byte[] bytes=[10, 0]
     */

    public static byte[] hexString2bytes(String bString) {
        String[] byteStr = bString.split(" ");
        byte[] result = new byte[byteStr.length];
        for (int i = 0; i < byteStr.length; i++) {
            try {
                // Each token is read as hex and then cast, so values above 0x7F wrap ("FF" gives
                // -1) and only the low 8 bits are kept. A token that fails to parse, including an
                // empty one from doubled spaces, becomes 0 and is logged instead of aborting the
                // loop.
                result[i] = (byte) Integer.parseInt(byteStr[i], 16);
            } catch (Exception e) {
                result[i] = 0;
                Log.e("命令转换出错", byteStr[i]);
            }
        }
        return result;
    }

    /**
     * 数组转为byte
     *
     * @param stringArray 位字节表示的 0A 00字符串数组
     * @return 返回一个byte数组
     * 例如：传递字符串数组为 {0A,00,FF}
     * 返回一个byte[] bytes=[10, 0，-1]
     */
    public static byte[] hexStrings2bytes(String[] stringArray) {
        byte[] bytes = null;
        // Each element goes through hexString2Bytes, so one element may contribute several bytes
        // ("0A0B" adds two). An empty input array returns null, not an empty array.
        for (int i = 0; i < stringArray.length; i++) {
            if (bytes == null) {
                bytes = hexString2Bytes(stringArray[i]);
            } else {
                bytes = byteMerger(bytes, hexString2Bytes(stringArray[i]));
            }
        }
        return bytes;
    }

    /**
     * 数据浮点类数据
     *
     * @param str        带转换的字符串
     * @param accuracy   保留的小数位数
     */
    public static float hexToFloat(String str, int accuracy) {
        // Parses the text as a hex number, keeps its low 32 bits as IEEE-754 float bits, then
        // rounds half-up to accuracy decimals; "3F800000" gives 1.0.
        return BigDecimal.valueOf(Float.intBitsToFloat(new BigInteger(str, 16).intValue())).setScale(accuracy, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 整型 转 字节数组
     *
     * @param len          数组的长度 如果是长度小于4就从右往左截 char 就是2
     */
    public static byte[] int2Bytes(int value, int len, boolean isHightFirst) {
        byte bytes[] = new byte[len];
        // 进行掩码运算时的位移量
        int n = 0, temp = 0xFF;
        for (int i = 0; i < len; i++) {
            // For value 0x1234 with len 2, high-first writes 0x12 then 0x34, and low-first writes
            // 0x34 then 0x12.
            n = isHightFirst ? (len - i - 1) : i;
            n *= 8;
            bytes[i] = (byte) (value >> n & temp);
        }
        return bytes;
    }

    /**
     * 长整型 转 字节数组
     *
     * @param len          数组的长度 如果是长度小于8就从右往左截 int 就是4
     */
    public static byte[] long2Bytes(long value, int len, boolean isHightFirst) {
        byte bytes[] = new byte[len];
        // 进行掩码运算时的位移量
        int n = 0;
        // The mask is a long, so masking happens in 64 bits before the byte cast.
        long temp = 0xFFL;
        for (int i = 0; i < len; i++) {
            n = isHightFirst ? (len - i - 1) : i;
            n *= 8;
            bytes[i] = (byte) (value >> n & temp);
        }
        return bytes;
    }

    /**
     * 打印16进制字符串
     */
    public static String printHexString(byte[] b) {
        if (b == null) return "";
        StringBuilder sbr = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // toHexString drops leading zeros, so single digits are padded. The output matches
            // bytes2HexString ("0A FF "), except that null gives "".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sbr.append(hex.toUpperCase()).append(" ");
        }
        return sbr.toString();
    }

    /**
     * 字符串转字节数组
     *
     * @param data 数据
     * @return bytes
     */
    public static byte[] string2Bytes(String data) {
        // The empty encoding makes the two-argument overload fall back to UTF-8.
        return string2Bytes(data, "");
    }

    /**
     * 字符串转字节数组
     *
     * @param data     数据
     * @param encoding 编码，为空或不支持时使用 UTF-8
     * @return bytes
     */
    public static byte[] string2Bytes(String data, String encoding) {
        if (data == null) {
            return null;
        }
        try {
            // Empty or unsupported encoding names are replaced by UTF-8. If getBytes still throws,
            // the catch below falls through to the platform default charset.
            return data.getBytes(TextUtils.isEmpty(encoding) || !Charset.isSupported(encoding) ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data.getBytes();
    }

    /**
     * 格式化定义的时间格式
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param hour   时
     * @param minute 分
     * @param second 秒
     * @return 指定格式的时间
     */
    public static String timeToString(int year, int month, int day, int hour, int minute, int second) {
        // Month, day and time fields are zero-padded to two digits (month 3 prints as 03), while
        // the year prints as given. Locale.ENGLISH keeps ASCII digits whatever the device locale.
        return String.format(Locale.ENGLISH, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }


    public static int unit8Toint(int data) {
        // Keeps the low 8 bits as an unsigned value, so -1 becomes 255.
        int ret = 0xFF & data;
        return ret;
    }

    public static int uInt32BytesToInt(byte[] byteValue) {
        if (byteValue == null || byteValue.length < 4)
            return 0;
        // Reads the first four bytes big-endian and ignores any extra bytes. The result is a
        // signed int, so FF FF FF FF comes back as -1.
        return (byteValue[0] & 0xFF) << 24 |
                (byteValue[1] & 0xFF) << 16 |
                (byteValue[2] & 0xFF) << 8 |
                (byteValue[3] & 0xFF) << 0;
    }
}
