// Stand-in for the AMap navigation SDK (com.amap.api.navi; the served one routes on its servers and guides with native code): the ids of the navigation view's own parts that the app looks up.
package com.amap.api.navi;

public final class R {
    public static final class id {
        /** the next-turn picture of AMapNaviView */
        public static final int navi_sdk_lbs_por_naviinfo_nextturn_expand = 0x0a0a0001;
    }
}
