/*
 * Mutable Serializable totals for one sport group, with a getter and setter per int field. The
 * class holds values as given and derives nothing, so duration, calories and counts arrive already
 * summed and their units are not fixed here.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * Sport totals of one sport group: duration, calories, number of workouts and the best day.
 */
public class ServerSportSummaryEntity implements Serializable {
    private int sportGroup;
    private int totalDuration;
    private int totalCalorie;
    private int totalTimes;
    /**
     * dailyTop is a single int; the class does not record which day it belongs to.
     */
    private int dailyTop;

    public int getSportGroup() {
        return sportGroup;
    }

    public void setSportGroup(int sportGroup) {
        this.sportGroup = sportGroup;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getDailyTop() {
        return dailyTop;
    }

    public void setDailyTop(int dailyTop) {
        this.dailyTop = dailyTop;
    }
}
