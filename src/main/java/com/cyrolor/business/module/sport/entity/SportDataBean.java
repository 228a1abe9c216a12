/*
 * Stores one timed distance step of a phone-tracked sport, in metres.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One phone-GPS sample of a running sport: when it was taken and the distance (m) since the one before.
 */
public class SportDataBean {
    public long timeMillis;
    public float distance;

    public SportDataBean(long timeMillis, float distance) {
        this.timeMillis = timeMillis;
        this.distance = distance;
    }
}
