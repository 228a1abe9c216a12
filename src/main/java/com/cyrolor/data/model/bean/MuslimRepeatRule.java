/*
 * Immutable pair of an int weekday id and a flag saying whether that day is included.
 * MuslimTasbihReminder keeps a list of these.
 */
package com.cyrolor.data.model.bean;

/**
 * Whether the tasbih reminder repeats on one weekday.
 */
public class MuslimRepeatRule {

    private int weekId;
    private boolean repeat;

    public MuslimRepeatRule(int weekId, boolean repeat) {
        this.weekId = weekId;
        this.repeat = repeat;
    }

    public int getWeekId() {
        return weekId;
    }

    public boolean isRepeat() {
        return repeat;
    }

}
