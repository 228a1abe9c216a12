package com.cyrolor.devices.location;

/**
 * Used   for GPS 状态
 */

public class GPSStatus {

    /**
     * Status codes start at 1, so 0 is not a valid status.
     */
    public final static int STATUS_POSITIONING_FAILURE = 1;    //定位失败
    public final static int STATUS_POSITIONING_SUCCESS = 2;    //定位成功

    /**
     * Location permission refused by the user.
     */
    public final static int REFUSE = 3;                        //用户不允许 获取位置
    public final static int UNAVAILABLE = 4;                   //不能定位 可能网络不好
    /**
     * Reported both before any start and after a stop.
     */
    public final static int LOCATION_STOPED = 5;               //定位没有开始  或者  定位已经停止了

}
