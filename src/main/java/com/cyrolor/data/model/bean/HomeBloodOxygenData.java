/*
 * Serializable summary of blood-oxygen readings: the average, the latest value and a time offset
 * for that latest reading. All three are plain ints, set by the constructor or directly.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class HomeBloodOxygenData implements Serializable {

    /**
     * 平均血氧
     */
    public int avg;
    /**
     * 最新
     */
    public int lately;

    /**
     * 最新血氧数据时间偏移值
     */
    public int latestTimeOffset;

    public HomeBloodOxygenData() {
    }

    public HomeBloodOxygenData(int avg, int lately, int latestTimeOffset) {
        this.avg = avg;
        this.latestTimeOffset = latestTimeOffset;
        this.lately = lately;
    }

    @Override
    public String toString() {
        // Prints under the label HomeHeartRateData, so log lines for this class carry that name.
        return "HomeHeartRateData{" +
                "avg=" + avg +
                ", lately=" + lately +
                ", latestTimeOffset=" + latestTimeOffset +
                '}';
    }
}
