/*
 * An immutable coordinate pair; HeatMapOverlay maps its longitude to bitmap x and its latitude to
 * bitmap y.
 */
package com.zaldevel.ble.custom.heatmap;

/**
 * A point of a heat map: latitude first, then longitude.
 */
public class HeatMapLatLng {

    public final double latitude;
    public final double longitude;

    public HeatMapLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
