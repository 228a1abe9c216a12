// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): whether the user is on an elevated or a parallel road (0 = not known).
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private final int mElevatedRoadStatusFlag;
    private final int mParallelRoadStatusFlag;

    public AMapNaviParallelRoadStatus(int elevatedRoadStatusFlag, int parallelRoadStatusFlag) {
        mElevatedRoadStatusFlag = elevatedRoadStatusFlag;
        mParallelRoadStatusFlag = parallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }
}
