// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): guidance now: metres left on this step and on the route, seconds left, road names.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class NaviInfo {
    private final int curStepRetainDistance;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final String currentRoadName;
    private final String nextRoadName;
    private final AMapExitDirectionInfo exitDirectionInfo;
    private final Bitmap iconBitmap;

    public NaviInfo(int curStepRetainDistance, int pathRetainDistance, int pathRetainTime, String currentRoadName,
                    String nextRoadName, AMapExitDirectionInfo exitDirectionInfo, Bitmap iconBitmap) {
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.exitDirectionInfo = exitDirectionInfo;
        this.iconBitmap = iconBitmap;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public AMapExitDirectionInfo getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    @Override
    public String toString() {
        return "NaviInfo{step " + curStepRetainDistance + " m, route " + pathRetainDistance + " m, " + pathRetainTime + " s}";
    }
}
