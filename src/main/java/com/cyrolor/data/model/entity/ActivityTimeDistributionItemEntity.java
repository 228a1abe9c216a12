/*
 * Serializable value holder pairing an integer sport group with a duration and a float share. The
 * two-argument constructor leaves percent at its default 0.0, so a share exists only when the
 * three-argument constructor or a later assignment sets it.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class ActivityTimeDistributionItemEntity implements Serializable, Cloneable {
    public int sportGroup;
    public int duration;
    public float percent;

    public ActivityTimeDistributionItemEntity() {
    }

    public ActivityTimeDistributionItemEntity(int sportGroup, int duration) {
        this.sportGroup = sportGroup;
        this.duration = duration;
    }

    public ActivityTimeDistributionItemEntity(int sportGroup, int duration, float percent) {
        this.sportGroup = sportGroup;
        this.duration = duration;
        this.percent = percent;
    }

    @Override
    public String toString() {
        return "ActivityTimeDistributionItemEntity{" +
                "sportGroup=" + sportGroup +
                ", duration=" + duration +
                ", percent=" + percent +
                '}';
    }
}
