/*
 * String checks and helpers: email and phone-number validation, locale-independent formatting,
 * compact UUIDs, language tags, and blank and numeric tests. isNumeric builds on isAllCharMatch,
 * which first rejects input through isBlank, which tests each char with isBlankChar.
 * getDeviceLanguageStr reads the device language setting and resolves the system choice against
 * the languages the watch reports, falling back to English.
 */
package com.cyrolor.business.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.enums.LanguageType;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        if (!email.contains("@")
                || email.contains(" ")
                || !email.contains(".")
                || email.endsWith(".")
                || email.contains("..")) {
            return false;
        }

        try {
            String emailPattern = "^[a-z0-9A-Z]([-_|.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern pattern = Pattern.compile(emailPattern);
            return pattern.matcher(email).matches();
        } catch (Exception e) {

            return false;
        }
    }

    public static boolean isPhoneNo(String phoneNo) {
        // Requires at least six characters, all ASCII digits, so "12345" and "+8613800" both fail.
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length() < 6) {
            return false;
        }

        String regExp = "[0-9]+";
        Pattern pattern = Pattern.compile(regExp);

        return pattern.matcher(phoneNo).matches();
    }


    public static String format(String s, Object... args) {
        try {
            // Locale.ENGLISH keeps digits and separators ASCII whatever the device locale; a bad
            // pattern or mismatched arguments returns s unformatted instead of throwing.
            return String.format(Locale.ENGLISH, s, args);
        } catch (Exception e) {
            return s;
        }
    }

    public static String generateUUID() {
        // Yields 32 lowercase hex characters with the dashes removed.
        return UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
    }

    public static String getSystemLanguageStr() {
        Locale currLocale = Locale.getDefault();
        // Gives e.g. "en-US"; a locale without a country gives "en-".
        return currLocale.getLanguage().concat("-").concat(currLocale.getCountry());
    }

    public static String getDeviceLanguageStr() {
        LanguageType languageType = DeviceSetActions.getLanguage();
        // Only the system choice is resolved: the default locale is mapped to a LanguageType, and
        // English is used when the watch's language list is absent or lacks that enum name.
        if (languageType.equals(LanguageType.system)) {
            SparseArray<String> list = DeviceSetActions.getWatchFunctions().getLanguages();
            languageType = LanguageType.getLanguageTypeByLocale(Locale.getDefault());
            if (list == null || (list.indexOfValue(languageType.name()) == -1)) {
                languageType = LanguageType.en;
            }
        }
        LogUtil.d("getDeviceLanguageStr = " + languageType.name());
        return languageType.name();
    }

    public static boolean isPureChar(String str) {
        // The * quantifier lets the empty string match, so isPureChar("") is true.
        return str.matches("^[a-zA-Z]*");
    }

    public static boolean isBlankChar(int c) {
        // Counts Java whitespace, Unicode space characters, NUL and two further code points as
        // blank.
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == 0xFEFF || c == 0x202A || c == 0x0000;
    }

    public static boolean isBlank(CharSequence c) {
        if (c == null) return true;
        int l = c.length();
        if (l == 0) return true;
        for (int i = 0; i < l; i++) {
            if (!isBlankChar(c.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Null, empty or all-blank input returns false, so isNumeric("") is false; otherwise the chars
     * are scanned from the end and the first failure stops the scan.
     */
    public static boolean isAllCharMatch(CharSequence c, MatcherX<Character> m) {
        if (isBlank(c)) return false;
        int i = c.length();
        while (--i >= 0) {
            if (!m.match(c.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNumeric(CharSequence c) {
        return isAllCharMatch(c, (value) -> {
            // Character.isDigit also accepts digits from other Unicode scripts, unlike the
            // ASCII-only class in isPhoneNo.
            return Character.isDigit(value);
        });
    }

    /**
     * Single-method interface, so callers pass a lambda, as isNumeric does.
     */
    public interface MatcherX<T> {
        boolean match(T value);
    }
}
