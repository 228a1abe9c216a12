/*
 * Integer sub-style codes for clock faces, grouped in blocks of a thousand: three codes each for
 * the color, photo, cloud and inside-cloud groups, then unlabelled 5000 and 6000 blocks, and
 * single 7000, 8000 and 9000 codes under the multi-function heading, which use a MAIN_STYLE_
 * prefix instead of STYLE_.
 */
package com.cyrolor.devices.bo.clockdial;

public interface ClockFaceSubStyle {

    /**
     * ============================= Type Color =======================================
     */

    int STYLE_1000 = 1000;
    int STYLE_1001 = 1001;
    int STYLE_1002 = 1002;

    /**
     * ============================= Type Photo =======================================
     */

    /** 图片表盘 */
    int STYLE_2000 = 2000;

    /** 表盘 */
    int STYLE_2001 = 2001;
    int STYLE_2002 = 2002;


    /**
     * ============================= Type Cloud =======================================
     */

    /** 若干云表盘 */
    int STYLE_3000 = 3000;
    int STYLE_3001 = 3001;
    int STYLE_3002 = 3002;


    /**
     * ============================= Inside Type Cloud =======================================
     */

    int STYLE_4000 = 4000;
    int STYLE_4001 = 4001;
    int STYLE_4002 = 4002;

    int STYLE_5000 = 5000;
    int STYLE_5001 = 5001;
    int STYLE_5002 = 5002;

    int STYLE_6000 = 6000;
    int STYLE_6001 = 6001;
    int STYLE_6002 = 6002;

    /**
     * ============================= Multi Function =======================================
     */

    int MAIN_STYLE_7000 = 7000;

    int MAIN_STYLE_8000 = 8000;

    int MAIN_STYLE_9000 = 9000;



}
