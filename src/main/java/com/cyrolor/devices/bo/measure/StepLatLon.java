/*
 * Holds one latitude and longitude point; the exact pair 0.0, 0.0 counts as empty.
 */
package com.cyrolor.devices.bo.measure;

/**
 * @ClassName: StepLatLon
 * @Description: 步数手表上报的GPS数据
 */
public class StepLatLon {
    public double lat;
    public double lon;

    public boolean isEmpty() {
        return lat == 0.0 && lon == 0.0;
    }
}
