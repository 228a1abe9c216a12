/*
 * Integer main-style codes 1 to 6 for clock faces; code 5 carries no label.
 */
package com.cyrolor.devices.bo.clockdial;

public interface ClockFaceMainStyle {

    /** 色块风格表盘 */
    int MAIN_STYLE_1 = 1;

    /** 图片表盘 */
    int MAIN_STYLE_2 = 2;

    /** 云同步表盘 */
    int MAIN_STYLE_3 = 3;

    /** 插入式表盘 */
    int MAIN_STYLE_4 = 4;

    int MAIN_STYLE_5 = 5;

    /** 本地云表盘 */
    int MAIN_STYLE_6 = 6;

}
