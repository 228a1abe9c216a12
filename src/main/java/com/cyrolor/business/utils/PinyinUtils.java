/*
 * Converts Chinese characters to toneless lower-case pinyin one character at a time and leaves
 * every other character unchanged, so names can be compared letter by letter.
 */
package com.cyrolor.business.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, for sorting names by letter.
 */
public class PinyinUtils {

    /**
     * Each Chinese character becomes its lower-case pinyin without tone ("张三" → "zhangsan");
     * other characters are kept. Null gives "".
     */
    public static String getPingYin(String text) {
        if (text == null) return "";
        // The output format is built anew on each call: lower case, no tone marks.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Leading and trailing whitespace is dropped before conversion; inner spaces are kept.
        for (char c : text.trim().toCharArray()) {
            String[] pinyin = null;
            // Only the basic CJK block U+4E00–U+9FA5 is looked up. Letters, digits and ideographs
            // outside that range fall through unchanged.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    pinyin = null;
                }
            }
            if (pinyin != null && pinyin.length > 0) {
                // A character with several readings takes the first one the library lists, so a
                // polyphonic character may not read as the name intends.
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
