/*
 * Serializable model for one progress entry in a sport summary: a distance, a duration, a ratio, a
 * fastest flag and a format pattern. Fields not set by a constructor keep their defaults.
 */
package com.cyrolor.business.module.sport.entity;

import java.io.Serializable;

public class SportSummaryProgressItemEntity implements Serializable {
    public int fullDistance;//完整距离
    public int duration;
    public float ratio;
    public boolean isFastest;
    /**
     * Two zero-padded integers; String.format with 5 and 7 gives 05'07".
     */
    public String timeFormat = "%02d'%02d\"";

    public SportSummaryProgressItemEntity() {
    }

    /**
     * Ratio stays 0 and isFastest false; a null timeFormat replaces the default pattern.
     */
    public SportSummaryProgressItemEntity(int fullDistance, int duration, String timeFormat) {
        this.fullDistance = fullDistance;
        this.duration = duration;
        this.timeFormat = timeFormat;
    }

    /**
     * Keeps the default timeFormat, with ratio 0.
     */
    public SportSummaryProgressItemEntity(int fullDistance, int duration, boolean isFastest) {
        this.fullDistance = fullDistance;
        this.duration = duration;
        this.isFastest = isFastest;
    }

    public SportSummaryProgressItemEntity(int fullDistance, int duration, float ratio, boolean isFastest, String timeFormat) {
        this.fullDistance = fullDistance;
        this.duration = duration;
        this.ratio = ratio;
        this.isFastest = isFastest;
        this.timeFormat = timeFormat;
    }
}
