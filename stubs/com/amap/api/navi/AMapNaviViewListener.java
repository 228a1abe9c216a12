// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): told of taps on the navigation view's own controls; every method does nothing unless overridden.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {}

    default void onNaviCancel() {}

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviMapMode(int naviMode) {}

    default void onNaviTurnClick() {}

    default void onNextRoadClick() {}

    default void onScanViewButtonClick() {}

    default void onLockMap(boolean isLock) {}

    default void onNaviViewLoaded() {}

    default void onMapTypeChanged(int mapType) {}

    default void onNaviViewShowMode(int showMode) {}
}
