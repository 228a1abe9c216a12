/*
 * Chooses the map implementation from the map type and the runtime class of the view object, keeps
 * it in mBaseMap, and hands the animation listener to it.
 */
package com.cyrolor.business.utils.map;

import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * 地图帮助类
 */
public class MapHelper {

    private BaseMapView mBaseMap;

    public MapHelper() {
    }

    /**
     * 获取实体地图类
     *
     * @param mapType         1 - 高德地图
     * @param mapView         地图 View
     * @param onMapListener   地图加载监听器
     */
    public <T> MapHelper(int mapType, T mapView, OnMapListener onMapListener) {
        this.getMapView(mapType, mapView, onMapListener);
    }

    /**
     * 获取实体地图类
     *
     * @param mapType         1 - 高德地图
     * @param mapView         地图 View
     * @param onMapListener   地图加载监听器
     */
    public <T> BaseMapView getMapView(int mapType, T mapView, OnMapListener onMapListener) {
        // Type 1 with a TextureMapView gives the AMap wrapper. Otherwise a SupportMapFragment
        // gives GoogleMapForActivity and a Google MapView gives GoogleMapForFragment, whatever
        // mapType is. Any other pair leaves mBaseMap as it was, so the previous instance or null
        // is returned.
        if (mapType == 1 && mapView instanceof TextureMapView) {
            mBaseMap = new GaoDeMap((TextureMapView) mapView, onMapListener);
        } else if (mapView instanceof SupportMapFragment) {
            mBaseMap = new GoogleMapForActivity((SupportMapFragment) mapView, onMapListener);
        } else if (mapView instanceof MapView) {
            mBaseMap = new GoogleMapForFragment((MapView) mapView, onMapListener);
        }
        return mBaseMap;
    }

    /**
     * 设置地图绘制监听器
     *
     * @param listener 地图绘制监听器
     */
    public void setOnAnimationListener(OnAnimationListener listener) {
        // Does nothing until getMapView has created a map.
        if (mBaseMap == null) {
            return;
        }
        mBaseMap.setOnAnimationListener(listener);
    }
}
