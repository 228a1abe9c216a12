/*
 * Process-wide singleton that keeps a list of GpsOpenStatusCallBack listeners and forwards each
 * boolean given to notifyAllCallBack to every one of them, in registration order. The instance is
 * created lazily under the class lock, but the list itself is a plain ArrayList with no locking of
 * its own.
 */
package com.cyrolor.devices.location.gps;

import java.util.ArrayList;
import java.util.List;

public class GpsOpenStatusObserve {

    private List<GpsOpenStatusCallBack> listenerList = new ArrayList<>();
    private static GpsOpenStatusObserve observe;


    private GpsOpenStatusObserve() {
        listenerList.clear();
    }

    public static synchronized GpsOpenStatusObserve getInstance() {
        if (observe == null)
            observe = new GpsOpenStatusObserve();
        return observe;
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per notify. One
     * removeListener call drops only one of those entries.
     */
    public void addListener(GpsOpenStatusCallBack listener) {
        if (listenerList != null) {
            listenerList.add(listener);
        }
    }

    public void removeListener(GpsOpenStatusCallBack listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }


    public void notifyAllCallBack(boolean isOpen) {
        if (listenerList != null) {
            // Iterates a snapshot of the list, so a listener may add or remove itself during the
            // callback.
            for (GpsOpenStatusCallBack listener : new ArrayList<>(listenerList)) {
                listener.onGpsOpnStatus(isOpen);
            }
        }
    }

    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }
}
