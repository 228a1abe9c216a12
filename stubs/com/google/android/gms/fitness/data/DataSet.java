// Stand-in for Google Fit (com.google.android.gms.fitness; not served): data points of one source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataSource);
    }

    /** takes a point with a time interval (start not after end) and a value */
    public void add(DataPoint point) {
        if (point.getEndTime(TimeUnit.NANOSECONDS) <= 0 || point.getStartTime(TimeUnit.NANOSECONDS) > point.getEndTime(TimeUnit.NANOSECONDS)) {
            throw new IllegalArgumentException("Data point has no valid time interval: " + point.getDataType());
        }
        if (!point.hasValues()) throw new IllegalArgumentException("Data point has no value: " + point.getDataType());
        dataPoints.add(point);
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataSource getDataSource() {
        return dataSource;
    }
}
