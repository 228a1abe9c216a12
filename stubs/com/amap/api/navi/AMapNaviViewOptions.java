// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): how the navigation view looks.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean naviNight;
    private boolean afterRouteAutoGray;

    public boolean isNaviNight() {
        return naviNight;
    }

    public void setNaviNight(boolean naviNight) {
        // Only stored; nothing switches the map to night colours.
        this.naviNight = naviNight;
    }

    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }

    public void setAfterRouteAutoGray(boolean afterRouteAutoGray) {
        this.afterRouteAutoGray = afterRouteAutoGray;
    }
}
