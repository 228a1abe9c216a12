/*
 * Singleton registry of BleStatusListener listeners. notifyAllCallBack hands each int status it is
 * given to every listener in registration order. The instance is created lazily under the class
 * lock and shared by all callers.
 */
package com.cyrolor.devices.observe;

import com.cyrolor.devices.callback.BleStatusListener;

import java.util.ArrayList;
import java.util.List;

public class BleStatusObserve {

    private List<BleStatusListener> listenerList = new ArrayList<>();
    private static BleStatusObserve observe;


    private BleStatusObserve() {
        listenerList.clear();
    }

    public static synchronized BleStatusObserve getInstance() {
        if (observe == null)
            observe = new BleStatusObserve();
        return observe;
    }

    /**
     * Duplicates are checked by equals, so a second add of the same listener is ignored and a
     * single remove unregisters it.
     */
    public void addListener(BleStatusListener listener) {
        if (listenerList != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeListener(BleStatusListener listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }

    /**
     * Listeners are called on whichever thread calls this method, and the list has no locking of
     * its own.
     */
    public void notifyAllCallBack(int bleStatus) {
        if (listenerList != null) {
            for (BleStatusListener listener : listenerList) {
                listener.onBleStatus(bleStatus);
            }
        }
    }

    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }
}
