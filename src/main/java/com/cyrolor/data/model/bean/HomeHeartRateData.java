/*
 * Carries four integer heart-rate figures, avg, resting, lately and latestTimeOffset, as a
 * serialisable value; the no-argument constructor leaves all four at zero, and toString prints
 * resting under the label rhr.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class HomeHeartRateData implements Serializable {
    public int avg, resting, lately, latestTimeOffset;

    public HomeHeartRateData() {
    }

    public HomeHeartRateData(int avg, int resting, int lately, int latestTimeOffset) {
        this.avg = avg;
        this.resting = resting;
        this.lately = lately;
        this.latestTimeOffset = latestTimeOffset;
    }

    @Override
    public String toString() {
        return "HomeHeartRateData{" +
                "avg=" + avg +
                ", rhr=" + resting +
                ", lately=" + lately +
                ", latestTimeOffset=" + latestTimeOffset +
                '}';
    }
}
