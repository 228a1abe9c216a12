/*
 * Serializable pairing of a display-style code with an int image resource. The constants 0 to 8
 * choose which sport metrics a shared summary shows.
 */
package com.cyrolor.business.module.sport.entity;

import java.io.Serializable;

public class SportShareDataStyle implements Serializable {

    /***
     * 距离
     */
    public static final int DISTANCE_ONLY = 0;
    /***
     * 距离、用时
     */
    public static final int DISTANCE_DURATION = 1;
    /**
     * 距离、配速、能耗、用时
     */
    public static final int DISTANCE_PACE_DURATION_KCAL = 2;
    /***
     * 距离、配速、用时
     */
    public static final int DISTANCE_PACE_DURATION = 3;
    /***
     * 距离、速度、能耗、用时
     */
    public static final int DISTANCE_SPEED_DURATION_KCAL = 4;
    /***
     * 距离、速度、用时
     */
    public static final int DISTANCE_SPEED_DURATION = 5;
    /***
     * 能耗
     */
    public static final int KCAL_ONLY = 6;
    /***
     * 能耗、用时
     */
    public static final int KCAL_DURATION = 7;
    /***
     * 用时
     */
    public static final int DURATION_ONLY = 8;

    /**
     * Meant to hold one of the constants above, but neither constructor checks the range.
     */
    public int style;
    public int imgRes;

    /**
     * Leaves style and imgRes at 0, so style defaults to DISTANCE_ONLY.
     */
    public SportShareDataStyle() {
    }

    public SportShareDataStyle(int style, int imgRes) {
        this.style = style;
        this.imgRes = imgRes;
    }
}
