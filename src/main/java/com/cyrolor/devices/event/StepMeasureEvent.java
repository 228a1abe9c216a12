/*
 * Outdoor measurement snapshot: distance, step total and GPS points, whose list starts as an empty
 * LinkedList rather than null.
 */
package com.cyrolor.devices.event;

import com.cyrolor.devices.bo.measure.StepLatLon;

import java.util.LinkedList;
import java.util.List;

/**
 * desc   : 户外运动测量事件
 */
public class StepMeasureEvent {

    public int distance;    // 距离
    public int totalStep;   // 总步数
    public List<StepLatLon> gpsList = new LinkedList<>(); // gps
}
