/*
 * Holds the package names of phone, messaging, mail, social and other apps, and groups some of
 * them for notification-style filtering. One static block puts a chosen subset into an ordered
 * list and joins it into a semicolon-terminated string for getCommonPackages. A second static
 * block gives packages numeric keys for getPackageKey. isSMS and isPhone test a name against fixed
 * sets of package names, and every query method returns false or the default for a null or empty
 * name.
 */
package com.cyrolor.devices.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonPackage {
    // 通话
    public static final String PHONE_SAMSUNG = "com.samsung.android.dialer";//三星
    public static final String PHONE_GOOGLE = "com.google.android.dialer";//谷歌

    public static final String PHONE_NBY_CONTACTS = "cn.nubia.contacts";//努比亚
    public static final String PHONE_CONTACTS = "com.android.contacts";//安卓默认
    public static final String PHONE_ONEPLUS = "com.oneplus.dialer";//一加手机
    public static final String PHONE_PHONE = "com.android.phone";

    /**
     * Not a real package name; it only serves as a key in keyMap (key 1). It is not in the filter
     * list and isPhone does not check it; PACKAGE_SMS works the same way with key 2.
     */
    public static final String PACKAGE_PHONE = "phone";     //phone
    // 短信
    public static final String MSG_SAMSUNG = "com.samsung.android.messaging";
    public static final String MSG_ANDROID = "com.android.mms";
    public static final String MSG_XIAOMI_NOTIONAL = "com.google.android.apps.messaging";//小米国际版短信包名

    //classic Messages一加短信
    public static final String YI_JIA_SMS = "com.android.messaging";//classic Messages
    public static final String YI_JIA_SMS_STANDARD = "com.oneplus.mms";//一加手机

    public static final String PACKAGE_SMS = "sms";
    public static final String MMS_SERVICE = "com.android.mms.service";
    // 日历
    public static final String ANDROID_CALENDAR = "com.android.calendar";
    public static final String GOOGLE_CALENDAR = "com.google.android.calendar";
    public static final String SAMSUNG_CALENDAR = "com.samsung.android.calendar";
    // 邮箱
    public static final String GMAIL = "com.google.android.gm";
    public static final String QQ_MAIL = "com.tencent.androidqqmail";
    public static final String OUTLOOK = "com.microsoft.office.outlook";
    public static final String EMAIL_SAMSUNG = "com.samsung.android.email.provider";//三星自带的邮箱程序
    public static final String ZOOM = "us.zoom.videomeetings";//zoom

    // 国际化社交
    public static final String WHATS_APP = "com.whatsapp";
    public static final String WHATSAPP_BUSINESS = "com.whatsapp.w4b";//WhatsApp企业版
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String FACEBOOK_MESSENGER = "com.facebook.orca";
    public static final String TWITTER = "com.twitter.android";
    public static final String SKYPE = "com.skype.raider";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String TELEGRAM = "org.telegram.messenger";
    public static final String APPLE_MUSIC = "com.apple.android.music";
    public static final String SNAPCHAT = "com.snapchat.android";

    // 短视频 & 社交
    public static final String TIKTOK = "com.zhiliaoapp.musically";
    public static final String LIKEE = "video.like";

    // 社交
    public static final String KAKAO = "com.kakao.talk";
    public static final String LINE = "jp.naver.line.android";
    public static final String VIBER = "com.viber.voip";
    public static final String VKONTAKTE = "com.vkontakte.android";
    public static final String ODNOKLASSNIKI = "ru.ok.android";
    public static final String YOUTUBE = "com.google.android.youtube";
    public static final String YOUTUBE_MUSIC = "com.google.android.apps.youtube.music";
    public static final String GOOGLE_MAPS = "com.google.android.apps.maps";
    public static final String WE_COM = "com.tencent.wework";
    public static final String WE_CHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String DINGDING = "com.alibaba.android.rimet";
    public static final String TUMBLR = "com.tumblr";
    public static final String PINTEREST = "com.pinterest";
    public static final String LINKED_IN = "com.linkedin.android";//领英
    public static final String PRIVAT = "ua.privatbank.ap24";

    /**
     * Ordered filter list; insertion order in the static block below decides the order in
     * packageNames, and duplicates would appear twice.
     */
    private static final List<String> packages = new ArrayList<>();

    /**
     * Must stay declared above the static block: static initializers run in textual order, so an
     * initializer placed after the block would reset the joined string to "".
     */
    private static String packageNames = "";

    static {
        packages.add(CommonPackage.WE_CHAT);
        packages.add(CommonPackage.WE_COM);
        packages.add(CommonPackage.QQ);
        packages.add(CommonPackage.FACEBOOK);
        packages.add(CommonPackage.FACEBOOK_MESSENGER);
        packages.add(CommonPackage.WHATS_APP);
        packages.add(CommonPackage.TWITTER);
        packages.add(CommonPackage.LINKED_IN);
        packages.add(CommonPackage.GMAIL);
        packages.add(CommonPackage.GOOGLE_MAPS);
        packages.add(CommonPackage.YOUTUBE);
        packages.add(CommonPackage.YOUTUBE_MUSIC);
        packages.add(CommonPackage.SKYPE);
        packages.add(CommonPackage.INSTAGRAM);
        packages.add(CommonPackage.TELEGRAM);
        packages.add(CommonPackage.MSG_SAMSUNG);
        packages.add(CommonPackage.MSG_ANDROID);
        packages.add(CommonPackage.TIKTOK);
        packages.add(LINE);
        packages.add(VIBER);
        packages.add(KAKAO);
        packages.add(VKONTAKTE);
        packages.add(DINGDING);
        packages.add(SNAPCHAT);
        packages.add(TUMBLR);
        packages.add(PINTEREST);
        packages.add(CommonPackage.GOOGLE_CALENDAR);
        packages.add(CommonPackage.LIKEE);
        packages.add(ODNOKLASSNIKI);
        packages.add(PRIVAT);
        packages.add(ZOOM);
        packages.add(EMAIL_SAMSUNG);
        packages.add(WHATSAPP_BUSINESS);

        // Each name gets a trailing ";", e.g.
        // "com.tencent.mm;com.tencent.wework;…;com.whatsapp.w4b;", so the string always ends with
        // a separator.
        StringBuilder stringBuilder = new StringBuilder();
        for (String packageName : packages) {
            stringBuilder.append(packageName).append(";");
        }
        packageNames = stringBuilder.toString();

    }


    /**
     * Keys 1 to 28 and 50 to 54 are used here; any package not put in this map, including
     * MSG_SAMSUNG and MSG_ANDROID, falls back to 1000 in getPackageKey.
     */
    private static HashMap<String, Integer> keyMap = new HashMap<>();


    static {
        keyMap.put(PACKAGE_PHONE, 1);
        keyMap.put(PACKAGE_SMS, 2);
        keyMap.put(FACEBOOK, 3);
        keyMap.put(FACEBOOK_MESSENGER, 4);
        keyMap.put(WHATS_APP, 5);
        keyMap.put(TWITTER, 6);
        keyMap.put(LINKED_IN, 7);
        keyMap.put(GMAIL, 8);
        keyMap.put(GOOGLE_MAPS, 9);
        keyMap.put(YOUTUBE, 10);
        keyMap.put(YOUTUBE_MUSIC, 11);
        keyMap.put(SKYPE, 12);
        keyMap.put(INSTAGRAM, 13);
        keyMap.put(TELEGRAM, 14);
        keyMap.put(TIKTOK, 15);
        keyMap.put(LINE, 16);
        keyMap.put(VIBER, 17);
        keyMap.put(KAKAO, 18);
        keyMap.put(VKONTAKTE, 19);
        keyMap.put(TUMBLR, 20);
        keyMap.put(SNAPCHAT, 21);
        keyMap.put(PINTEREST, 22);
        keyMap.put(GOOGLE_CALENDAR, 23);
        keyMap.put(ODNOKLASSNIKI, 24);
        keyMap.put(PRIVAT, 25);
        keyMap.put(LIKEE, 26);
        keyMap.put(ZOOM, 27);
        keyMap.put(EMAIL_SAMSUNG, 28);
        keyMap.put(DINGDING, 50);
        keyMap.put(WE_CHAT, 51);
        keyMap.put(QQ, 52);
        keyMap.put(WE_COM, 53);
        keyMap.put(WHATSAPP_BUSINESS, 54);
    }

    /**
     * Returns the string built once at class load; later code cannot change the list.
     */
    public static String getCommonPackages() {
        return packageNames;
    }

    /**
     * Exact, case-sensitive match against the filter list by linear search; "COM.WHATSAPP" returns
     * false.
     */
    public static boolean isInFilterPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        return packages.contains(packageName);
    }

    /**
     * Returns the mapped key, or 1000 for null, empty or unmapped names; e.g. "com.whatsapp" gives
     * 5, "sms" gives 2, "com.android.mms" gives 1000. The null check on ret only matters if a null
     * value is ever put in the map.
     */
    public static int getPackageKey(String packageName) {
        int packageKey = 1000;
        if (TextUtils.isEmpty(packageName) || !keyMap.containsKey(packageName)) {
            return packageKey;
        }
        Integer ret = keyMap.get(packageName);
        packageKey = ret == null ? 1000 : ret;
        return packageKey;
    }

    /**
     * The first three names must match exactly; the last three ignore case, so "COM.ONEPLUS.MMS"
     * is SMS but "COM.ANDROID.MMS" is not.
     */
    public static boolean isSMS(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return packageName.equals(MSG_SAMSUNG) || packageName.equals(MSG_ANDROID) || packageName.equals(MSG_XIAOMI_NOTIONAL) || packageName.equalsIgnoreCase(YI_JIA_SMS)
                || packageName.equalsIgnoreCase(YI_JIA_SMS_STANDARD) || packageName.equalsIgnoreCase(MMS_SERVICE);
    }

    /**
     * All six names must match exactly and case-sensitively; PACKAGE_PHONE ("phone") is not among
     * them.
     */
    public static boolean isPhone(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return packageName.equals(PHONE_SAMSUNG) || packageName.equals(PHONE_GOOGLE) || packageName.equals(PHONE_CONTACTS) || packageName.equals(PHONE_ONEPLUS) || packageName.equals(PHONE_PHONE) || packageName.equals(PHONE_NBY_CONTACTS);
    }


}
