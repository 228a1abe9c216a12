/*
 * Dial styles with integer codes. getDialStyle decodes a code by checking 10 first, then 1 to 6,
 * and returns DialPeaceNull for anything else, including -1, 0 and 7, so it never returns null.
 */
package com.cyrolor.devices.enums;

/**
 * desc   : 表盘
 */
public enum DialStyle {
    DialPeaceNull(-1),  // 其他或者未列出的
    DialPeace1(1),
    DialPeace2(2),
    DialPeace3(3),
    DialPeace4(4),
    DialPeace5(5),
    DialPeace6(6),
    DialPeaceCloud(10); // 云表盘

    private int value;

    DialStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DialStyle getDialStyle(int i) {
        if (i == 10) return DialPeaceCloud;

        if (i == 1) return DialPeace1;
        if (i == 2) return DialPeace2;
        if (i == 3) return DialPeace3;
        if (i == 4) return DialPeace4;
        if (i == 5) return DialPeace5;
        if (i == 6) return DialPeace6;
        return DialPeaceNull;
    }
}
