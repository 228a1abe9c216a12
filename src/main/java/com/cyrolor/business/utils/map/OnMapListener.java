/*
 * Map callbacks: onMapReady after creation, onMapLoaded once loading finishes.
 */
package com.cyrolor.business.utils.map;

public interface OnMapListener {
    void onMapReady();
    void onMapLoaded();
}
