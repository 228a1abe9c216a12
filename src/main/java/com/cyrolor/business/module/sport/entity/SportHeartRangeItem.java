/*
 * Holds one heart-rate zone of the summary, with the time as raw seconds and the share as a whole
 * percent.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One heart-rate zone of the sport summary: icon, name (string resource), seconds in it and share in %.
 */
public class SportHeartRangeItem {
    public int iconRes;
    public int nameRes;
    public int duration;
    public int ratio;

    public SportHeartRangeItem(int iconRes, int nameRes, int duration, int ratio) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.duration = duration;
        this.ratio = ratio;
    }
}
