/*
 * Callback through which GpsOpenStatusObserve passes each open-status boolean to its listeners.
 */
package com.cyrolor.devices.location.gps;

public interface GpsOpenStatusCallBack {
    void onGpsOpnStatus(boolean isOpen);
}
