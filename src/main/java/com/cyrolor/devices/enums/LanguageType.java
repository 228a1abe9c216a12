/*
 * Supported language codes with a two-way mapping to java.util.Locale. getLanguageTypeByLocale
 * reads a locale through ordered language checks with an English fallback, and
 * getLocaleByLanguageType builds a locale back from a constant. The two are not exact inverses:
 * system maps to English, while Locale.CHINESE has no country and so reads back as zh, and zh_tw
 * round-trips through zh_TW.
 */
package com.cyrolor.devices.enums;

import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.Locale;

public enum LanguageType {
    system,
    zh, // 简体中文
    zh_tw, // 繁体中文
    en, // 英文
    de, // 德语
    ja, // 日本
    es, // 西班牙语
    fr, // 法语
    it, // 意大利语
    ko, // 韩语
    pt, // 葡萄牙语
    ru, // 俄语
    ar, // 阿拉伯语
    hi, // 印地语
    fa, // 波斯语
    id, // 印尼语
    vi, // 越南语
    th, // 泰语
    ;

    /**
     * The first match wins, and the checks compare only the language part of the locale, but for
     * Chinese, where a Taiwan locale (zh_TW) comes back as zh_tw and any other as zh. Unknown or
     * unsupported languages fall back to en. system is never returned.
     */
    public static LanguageType getLanguageTypeByLocale(Locale locale) {
        // The country test keeps zh_TW out of this branch so it can reach the zh_tw check near the
        // end; zh_CN or a bare zh locale returns zh here.
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.CHINESE) && !Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry())) return zh;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.ENGLISH)) return en;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.GERMAN)) return de;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.JAPANESE)) return ja;
        // Locale has no constant for Spanish or for most languages below, so each of these checks
        // builds a new locale on every call.
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("es"))) return es;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.FRENCH)) return fr;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.ITALIAN)) return it;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.KOREAN)) return ko;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("pt"))) return pt;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("ru"))) return ru;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("ar"))) return ar;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("hi"))) return hi;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("fa"))) return fa;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("vi"))) return vi;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("th"))) return th;
        if (DateTimeUtil.isLocaleLanguageEqual(locale, new Locale("id"))) return id;
        // Every other Chinese locale has already returned zh above, so only zh_TW gets here.
        if (DateTimeUtil.isLocaleLanguageEqual(locale, Locale.TRADITIONAL_CHINESE)) return zh_tw;
        // Unmatched languages, for example a Dutch locale, end here as en.
        return en;
    }

    /**
     * A null type throws NullPointerException at the switch, since switching on a null enum does
     * so.
     */
    public static Locale getLocaleByLanguageType(LanguageType type) {
        // English stays the result for system, the one constant with no case below.
        Locale locale = Locale.ENGLISH;
        switch (type) {
            case zh:
                locale = Locale.CHINESE;
                break;
            case zh_tw:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case en:
                locale = Locale.ENGLISH;
                break;
            case de:
                locale = Locale.GERMAN;
                break;
            case ja:
                locale = Locale.JAPANESE;
                break;
            case es:
                locale = new Locale("es");
                break;
            case fr:
                locale = Locale.FRENCH;
                break;
            case it:
                locale = Locale.ITALIAN;
                break;
            case ko:
                locale = Locale.KOREAN;
                break;
            case pt:
                locale = new Locale("pt");
                break;
            case ru:
                locale = new Locale("ru");
                break;
            case ar:
                locale = new Locale("ar");
                break;
            case hi:
                locale = new Locale("hi");
                break;
            case fa:
                locale = new Locale("fa");
                break;
            case vi:
                locale = new Locale("vi");
                break;
            case th:
                locale = new Locale("th");
                break;
            case id:
                locale = new Locale("id");
                break;
            default:
                break;
        }
        return locale;
    }
}
