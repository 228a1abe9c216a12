/*
 * Singleton that holds SyncDeviceListener registrations and offers add, remove and clear. The
 * instance is created lazily on the first getInstance call under the class lock.
 */
package com.cyrolor.devices.observe;

import com.cyrolor.devices.callback.SyncDeviceListener;

import java.util.ArrayList;
import java.util.List;

public class SyncDeviceDataObserve {

    private List<SyncDeviceListener> listenerList = new ArrayList<>();
    private static SyncDeviceDataObserve observe;


    private SyncDeviceDataObserve() {
        listenerList.clear();
    }

    public static synchronized SyncDeviceDataObserve getInstance() {
        if (observe == null)
            observe = new SyncDeviceDataObserve();
        return observe;
    }

    public void addListener(SyncDeviceListener listener) {
        // Duplicates by equals are ignored, so repeated add calls register a listener only once.
        if (listenerList != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeListener(SyncDeviceListener listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }


    /**
     * Clearing affects every holder of the singleton, because they all share this one list.
     */
    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }
}
