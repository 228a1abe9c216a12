/*
 * Singleton that keeps a list of BackGpsChooseListener listeners with no duplicates.
 * notifyAllCallBack passes its boolean to every listener in registration order through
 * setIsAllowBackGps. The instance is created lazily on the first getInstance call under the class
 * lock, and add, remove and clear all work on that one shared list.
 */
package com.cyrolor.devices.observe;

import com.cyrolor.devices.listener.BackGpsChooseListener;

import java.util.ArrayList;
import java.util.List;

public class BackGpsChooseObserve {
    private final List<BackGpsChooseListener> listenerList = new ArrayList<>();
    private static BackGpsChooseObserve observe;


    private BackGpsChooseObserve() {
        clearAllListener();
    }

    public static synchronized BackGpsChooseObserve getInstance() {
        if (observe == null)
            observe = new BackGpsChooseObserve();
        return observe;
    }

    public void addListener(BackGpsChooseListener listener) {
        // contains uses equals, so a listener equal to one already registered is not added again.
        if (listenerList != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public void removeListener(BackGpsChooseListener listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }


    public void notifyAllCallBack(boolean isAllow) {
        if (listenerList != null) {
            for (BackGpsChooseListener listener : listenerList) {
                listener.setIsAllowBackGps(isAllow);
            }
        }
    }

    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }
}
