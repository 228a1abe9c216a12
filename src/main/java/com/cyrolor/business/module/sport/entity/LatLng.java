/*
 * Stores a GPS point and its timestamp, and converts it to the AMap or Google Maps LatLng type for
 * drawing. Equality and hashing use the position only.
 */
package com.cyrolor.business.module.sport.entity;

import java.util.Objects;

/**
 * A track point of a phone-GPS sport: position and the time (ms) it was taken. Two points are equal
 * when they stand at the same place.
 */
public class LatLng {
    public double latitude;
    public double longitude;
    public long timestamp;

    public LatLng(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public com.amap.api.maps.model.LatLng toAmapLatlng() {
        return new com.amap.api.maps.model.LatLng(latitude, longitude);
    }

    public com.google.android.gms.maps.model.LatLng toGoogleLatlng() {
        return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng other = (LatLng) o;
        // The timestamp is ignored, so the same place recorded twice counts as one point in a set
        // or in a map key. Double.compare treats NaN as equal to NaN.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal points always hash the same.
        return Objects.hash(latitude, longitude);
    }
}
