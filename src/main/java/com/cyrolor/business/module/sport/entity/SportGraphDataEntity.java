/*
 * Holds one point of a sport curve, where x is seconds since the start.
 */
package com.cyrolor.business.module.sport.entity;

/**
 * One point of a sport curve: seconds from the start and the value there.
 */
public class SportGraphDataEntity {
    public int offsetSeconds;
    public float value;

    public SportGraphDataEntity(int offsetSeconds, float value) {
        this.offsetSeconds = offsetSeconds;
        this.value = value;
    }
}
