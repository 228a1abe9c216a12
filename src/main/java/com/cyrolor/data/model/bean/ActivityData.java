/*
 * Plain serializable holder for one day's activity totals and their goals: steps, calories, active
 * time and walking distance, plus the date they belong to. The constructors fill values and
 * targets but never the date, so callers set the date afterwards with setDate. All fields are
 * public and unchecked, so nothing ties a value to its target or keeps values non-negative.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class ActivityData implements Serializable {
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日
     */
    public int day;
    /**
     * 步数
     */
    public int step;
    /**
     * 步数目标
     */
    public int stepTarget;
    /**
     * 卡路里
     */
    public int kcal;
    /**
     * 卡路里目标
     */
    public int kcalTarget;
    /**
     * 活动时间
     */
    public int activeTime;
    /**
     * 活动时间目标
     */
    public int activeTimeTarget;
    /**
     * 步行距离
     */
    public int distance;
    /**
     * 步行目标距离
     */
    public int distanceTarget;

    public ActivityData() {

    }

    /**
     * Distance and distanceTarget stay 0 with this constructor, which suits callers that have no
     * distance data.
     */
    public ActivityData(int step, int stepTarget, int kcal, int kcalTarget, int activeTime, int activeTimeTarget) {
        this.step = step;
        this.stepTarget = stepTarget;
        this.kcal = kcal;
        this.kcalTarget = kcalTarget;
        this.activeTime = activeTime;
        this.activeTimeTarget = activeTimeTarget;
    }

    /**
     * Same as the six-argument form, but it also fills the walking distance and its goal.
     */
    public ActivityData(int step, int stepTarget, int kcal, int kcalTarget, int activeTime, int activeTimeTarget, int distance, int distanceTarget) {
        this.step = step;
        this.stepTarget = stepTarget;
        this.kcal = kcal;
        this.kcalTarget = kcalTarget;
        this.activeTime = activeTime;
        this.activeTimeTarget = activeTimeTarget;
        this.distance = distance;
        this.distanceTarget = distanceTarget;
    }

    /**
     * Sets only the date fields and stores whatever ints are passed, without validation.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        // The label printed is HomeActivityData, not the class name, so log searches for this
        // object must use that string.
        return "HomeActivityData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", step=" + step +
                ", stepTarget=" + stepTarget +
                ", kcal=" + kcal +
                ", kcalTarget=" + kcalTarget +
                ", activeTime=" + activeTime +
                ", activeTimeTarget=" + activeTimeTarget +
                ", distance=" + distance +
                ", distanceTarget=" + distanceTarget +
                '}';
    }
}
