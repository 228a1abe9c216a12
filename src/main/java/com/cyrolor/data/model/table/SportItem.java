/*
 * Holds one sampled point of a workout: pace, speed, distance, calories, steps, heart rate and
 * optional swim details, plus the workout identity repeated on every sample. The generated-style
 * accessors copy fields one to one. A second set of getters exposes the same values under the
 * names the chart reads. getStrokes and getSwolf reach into swimItemExtra and fall back to 0 when
 * it is absent, so non-swim samples can be charted without null checks.
 */
package com.cyrolor.data.model.table;

import com.cyrolor.data.model.bean.SwimItemExtra;
import java.io.Serializable;

/**
 * One sample of a workout (pace, speed, distance, calories, steps, heart rate, swim data).
 */
public class SportItem implements Serializable {

    /**
     * Serializing a SportItem also writes swimItemExtra when it is non-null, so that object's
     * class must be serializable too.
     */
    private static final long serialVersionUID = 1L;

    public Long id;
    public String userId;
    public String deviceMac;
    public int sportType;
    // 所属运动的开始时间
    public long startTimestamp;
    // 所属运动的结束时间
    public long endTimestamp;
    public int totalDuration;
    // 采样时间
    public long time;
    /**
     * Pace and speed are separate fields; neither is derived from the other here, so updating one
     * leaves the other stale unless both are set.
     */
    public int pace;
    public float speed;
    /**
     * A double here, while kcal, step and heart are ints; the sample stores them as given, with no
     * unit conversion.
     */
    public double distance;
    public int kcal;
    public int step;
    public int heart;
    // 是否满千米
    public boolean isFullKM;
    // 是否满英里
    public boolean isFullMile;
    // 游泳详情
    public SwimItemExtra swimItemExtra;

    public SportItem() {
    }

    /**
     * Seventeen positional arguments; isFullKM and isFullMile are adjacent booleans, and
     * swimItemExtra is stored as the same reference the caller passed.
     */
    public SportItem(Long id, String userId, String deviceMac, int sportType, long startTimestamp, long endTimestamp, int totalDuration, long time, int pace, float speed, double distance, int kcal, int step, int heart, boolean isFullKM, boolean isFullMile, SwimItemExtra swimItemExtra) {
        this.id = id;
        this.userId = userId;
        this.deviceMac = deviceMac;
        this.sportType = sportType;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.totalDuration = totalDuration;
        this.time = time;
        this.pace = pace;
        this.speed = speed;
        this.distance = distance;
        this.kcal = kcal;
        this.step = step;
        this.heart = heart;
        this.isFullKM = isFullKM;
        this.isFullMile = isFullMile;
        this.swimItemExtra = swimItemExtra;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTimestamp() {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return this.endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPace() {
        return this.pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getKcal() {
        return this.kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public boolean getIsFullKM() {
        return this.isFullKM;
    }

    public void setIsFullKM(boolean isFullKM) {
        this.isFullKM = isFullKM;
    }

    public boolean getIsFullMile() {
        return this.isFullMile;
    }

    public void setIsFullMile(boolean isFullMile) {
        this.isFullMile = isFullMile;
    }

    public SwimItemExtra getSwimItemExtra() {
        return this.swimItemExtra;
    }

    public void setSwimItemExtra(SwimItemExtra swimItemExtra) {
        this.swimItemExtra = swimItemExtra;
    }

    // The chart reads a sample under these names.
    public int getHeartRate() {
        // Returns the same field as getHeart, just as getStepFrequency and getCalories mirror
        // getStep and getKcal, so a setter changes both names at once.
        return heart;
    }

    public int getStepFrequency() {
        return step;
    }

    public int getCalories() {
        return kcal;
    }

    public int getStrokes() {
        // Returns 0 when there is no swim data, so a non-swim sample and a swim sample with zero
        // strokes look the same to the chart.
        return swimItemExtra == null ? 0 : swimItemExtra.strokesNumber;
    }

    public int getSwolf() {
        // Same null fallback to 0 as getStrokes, applied to swolf.
        return swimItemExtra == null ? 0 : swimItemExtra.swolf;
    }

}
