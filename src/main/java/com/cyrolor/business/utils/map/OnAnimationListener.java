/*
 * Callback fired once a route has been drawn on the map.
 */
package com.cyrolor.business.utils.map;

/**
 * 地图绘制监听器
 */
public interface OnAnimationListener {
    void onPathDrawingCompleted();
}
