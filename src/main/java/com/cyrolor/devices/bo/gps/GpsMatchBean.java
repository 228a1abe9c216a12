package com.cyrolor.devices.bo.gps;

/**
 * @ClassName: GpsMatchBean
 * @Description: 蓝牙GPS数据匹配
 */
public class GpsMatchBean {
    /**
     * Defaults used when matching GPS data to a record: start times within 15 seconds and points
     * within 50 of each other.
     */
    public int maxStartTimeSecond = 15;// 开始时间=< 15   秒
    public int maxDistance = 50;// 最大距离
}
