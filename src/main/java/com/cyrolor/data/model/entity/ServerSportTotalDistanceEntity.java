package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * 某个运动总的里程信息
 */
public class ServerSportTotalDistanceEntity implements Serializable {
    /**
     * 户外骑车总里程
     */
    public int outdoorCycleTotalDistance;
    /**
     * 户外跑步总里程
     */
    public int outdoorRunTotalDistance;
    /**
     * 户外步行总里程
     */
    public int outdoorWalkTotalDistance;
}
