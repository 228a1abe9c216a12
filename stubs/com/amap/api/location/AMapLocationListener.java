// Stand-in for the AMap location SDK (com.amap.api.location; the served one locates through its own servers and native code): told of each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
