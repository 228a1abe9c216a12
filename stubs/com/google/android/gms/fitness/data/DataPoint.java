// Stand-in for Google Fit (com.google.android.gms.fitness; not served): one value (or values) of a data set over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private long startNanos;
    private long endNanos;
    private float[] floatValues;
    private int[] intValues;

    DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startNanos = unit.toNanos(start);
        endNanos = unit.toNanos(end);
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        // Any number of values is taken in this stub; the real data point checks them against the
        // fields of its data type and throws on a mismatch.
        floatValues = values.clone();
        return this;
    }

    public DataPoint setIntValues(int... values) {
        intValues = values.clone();
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public float[] getFloatValues() {
        return floatValues == null ? null : floatValues.clone();
    }

    public int[] getIntValues() {
        return intValues == null ? null : intValues.clone();
    }

    boolean hasValues() {
        return (floatValues != null && floatValues.length > 0) || (intValues != null && intValues.length > 0);
    }
}
