/*
 * Serialisable heart-rate sample pairing a long timestamp with an integer heartRate.
 */
package com.cyrolor.data.model.bean;

import java.io.Serializable;

public class SportHeartItem implements Serializable, Cloneable {
    public long timestamp;
    public int heartRate;

    public SportHeartItem() {
    }

    public SportHeartItem(long timestamp, int heartRate) {
        this.timestamp = timestamp;
        this.heartRate = heartRate;
    }
}
