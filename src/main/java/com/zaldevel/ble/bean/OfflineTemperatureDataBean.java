/*
 * Holds one day's offline temperature readings as a list of timestamped values, with the date
 * taken from BaseBean. The list starts empty so readings can be appended directly.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineTemperatureDataBean extends BaseBean {
    public List<MeasureData> list = new ArrayList<>();

    @Override
    public String toString() {
        return "OfflineTemperatureDataBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * One reading: an int timestamp and the measured value, both stored as given.
     */
    public static class MeasureData implements Serializable {
        public int measureTimestamp;
        public int measureData;

        @Override
        public String toString() {
            return "MeasureData{" +
                    "measureTimestamp=" + measureTimestamp +
                    ", measureData=" + measureData +
                    '}';
        }
    }
}
