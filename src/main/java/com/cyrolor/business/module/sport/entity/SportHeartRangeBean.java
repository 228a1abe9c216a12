/*
 * Holds one heart-rate zone row for the details tab, with the time already styled as text and the
 * share as a whole percent.
 */
package com.cyrolor.business.module.sport.entity;

import android.text.SpannableStringBuilder;

/**
 * One heart-rate zone of the sport details tab: background, name, time spent (formatted) and share in %.
 */
public class SportHeartRangeBean {
    public int bgRes;
    public String name;
    public SpannableStringBuilder timeBuilder;
    public int range;

    public SportHeartRangeBean(int bgRes, String name, SpannableStringBuilder timeBuilder, int range) {
        this.bgRes = bgRes;
        this.name = name;
        this.timeBuilder = timeBuilder;
        this.range = range;
    }
}
