/*
 * Serialisable holder for a sleep duration with integer start and end times; all three start at
 * zero and are set directly.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class HomeSleepData implements Serializable {
    public int duration;
    public int startTime;
    public int endTime;

    @Override
    public String toString() {
        return "HomeSleepData{" +
                "duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
