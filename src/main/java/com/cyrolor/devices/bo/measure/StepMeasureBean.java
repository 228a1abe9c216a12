/*
 * Holds one step measurement: step count, distance, duration, start time, device address and GPS
 * points, with the same whole-second start time and reset helpers as the automatic record.
 */
package com.cyrolor.devices.bo.measure;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: StepMeasureBean
 * @Description: 步数测量数据
 */
public class StepMeasureBean {
    public String tId;
    public int actionType;
    public int sportType;
    public double distance;
    public int totalStep;
    public long startTime;
    public int durations;
    public String mac;
    public List<StepLatLon> gpsList = new LinkedList<>();
    public boolean isSendData;



    public long getStartTimeBySec() {
        if (startTime <= 0) {
            return startTime;
        }
        return (startTime / 1000) * 1000;
    }

    /**
     * Resets counters and times but keeps tId, actionType, sportType, mac and isSendData as they
     * are.
     */
    public void clearData() {
        distance = 0.0;
        totalStep = 0;
        startTime = 0;
        durations = 0;
        if (gpsList == null || gpsList.size() == 0) {
            gpsList = new ArrayList<>();
        }
        gpsList.clear();
    }

}
