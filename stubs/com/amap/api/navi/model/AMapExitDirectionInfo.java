// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): the exit names and directions of the next turn.
package com.amap.api.navi.model;

public class AMapExitDirectionInfo {
    private final String[] exitNameInfo;
    private final String[] directionInfo;

    public AMapExitDirectionInfo(String[] exitNameInfo, String[] directionInfo) {
        this.exitNameInfo = exitNameInfo;
        this.directionInfo = directionInfo;
    }

    public String[] getExitNameInfo() {
        return exitNameInfo;
    }

    public String[] getDirectionInfo() {
        return directionInfo;
    }
}
