/*
 * Serializable latitude and longitude pair that compares by the exact bits of both doubles,
 * keeping equals and hashCode consistent, and converts to an AMap LatLng through clone.
 */
package com.cyrolor.business.utils.map;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 经纬度实体
 */
public class LatLngBean implements Serializable, Cloneable {

    public double latitude;
    public double longitude;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatLngBean)) {
            return false;
        }
        LatLngBean coord = (LatLngBean) other;
        // doubleToLongBits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
        return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(coord.latitude)
                && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(coord.longitude);
    }

    @Override
    public final int hashCode() {
        // Mixes the bits of both coordinates, then folds the 64-bit result into 32 bits.
        long bits = 31 * Double.doubleToLongBits(this.latitude) + Double.doubleToLongBits(this.longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public final LatLng clone() {
        // Builds a new AMap LatLng from the two fields rather than another LatLngBean.
        return new LatLng(this.latitude, this.longitude);
    }

    @Override
    public final String toString() {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }
}
