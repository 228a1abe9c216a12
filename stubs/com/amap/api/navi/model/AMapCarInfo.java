// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): guidance detail the stand-in never reports (no lanes, cameras, traffic or service areas); named by listener methods.
package com.amap.api.navi.model;

public class AMapCarInfo {
}
