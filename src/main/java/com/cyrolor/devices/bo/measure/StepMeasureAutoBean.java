/*
 * Holds one automatic step record: a time span, distance, device address, sport type and GPS
 * points. It also has helpers that cut the start time to whole seconds, reset the record for reuse
 * and tell whether any GPS point is set.
 */
package com.cyrolor.devices.bo.measure;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: StepMeasureAutoBean
 * @Description: 自动记步的UI刷新记录
 */
public class StepMeasureAutoBean {
    public long startTime;
    public long endTime;
    public double distance;
    public String mac;
    public int sportType;
    public List<StepLatLon> gpsList = new LinkedList<>();



    /**
     * Drops the millisecond part, so 1234567 becomes 1234000; zero or negative values come back
     * unchanged.
     */
    public long getStartTimeBySec() {
        if (startTime <= 0) {
            return startTime;
        }
        return (startTime / 1000) * 1000;
    }

    public void clearData() {
        distance = 0.0;
        startTime = 0;
        endTime = 0;
        mac = "";
        // A null or empty list is replaced by a new ArrayList, while a nonempty list is cleared in
        // place.
        if (gpsList == null || gpsList.size() == 0) {
            gpsList = new ArrayList<>();
        }
        gpsList.clear();
    }

    /**
     * True only when at least one point is not the 0.0, 0.0 pair; null and empty lists give false.
     */
    public boolean isGpsListNatural() {
        if (gpsList == null || gpsList.size() == 0) {
            return false;
        }
        for (StepLatLon ll : gpsList) {
            if (!ll.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
