/*
 * Public pair of a long timestamp and an int reading, with no validation.
 */
package com.cyrolor.data.model.bean;

/**
 * One measurement taken on demand on the watch (e.g. blood oxygen): when, and the value.
 */
public class ManualMeasurementData {
    public long timestamp;
    public int value;
}
