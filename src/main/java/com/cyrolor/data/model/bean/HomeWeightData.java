/*
 * Holds the most recent weight reading as an integer lately with an optional long timestamp; the
 * one-argument constructor leaves timestamp at zero.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class HomeWeightData implements Serializable {
    public int lately;
    public long timestamp;

    public HomeWeightData(int lately) {
        this.lately = lately;
    }

    public HomeWeightData(int lately, long timestamp) {
        this.lately = lately;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "HomeWeightData{" +
                "lately=" + lately +
                ", timestamp=" + timestamp +
                '}';
    }
}
