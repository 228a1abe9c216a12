/*
 * Singleton that relays upgrade lifecycle events (start, progress, success, failure) to registered
 * UpgradeListener listeners and remembers the latest progress in a static field. onStart,
 * onSuccess and onFailed reset that progress to 0, and onProgress stores it. refreshProgress
 * replays the stored value, so a listener added mid-upgrade can be given the current value. The
 * class also holds a static ClockFaceItem that is set and read independently of the listeners.
 */
package com.cyrolor.devices.observe;

import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.downfile.UpgradeListener;

import java.util.ArrayList;
import java.util.List;

public class UpgradeObserve {

    private static UpgradeObserve observe;
    /**
     * Holds the last value passed to onProgress, or 0 after start, success or failure.
     */
    private static int progress = 0;
    private final List<UpgradeListener> listenerList = new ArrayList<>();
    private static ClockFaceItem faceItem;


    private UpgradeObserve() {
        progress = 0;
        listenerList.clear();
    }

    public static synchronized UpgradeObserve getInstance() {
        if (observe == null)
            observe = new UpgradeObserve();
        return observe;
    }

    public void addListener(UpgradeListener listener) {
        // Rejects null listeners and any listener already present by equals.
        if (listenerList != null && listener != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * A static holder unrelated to the listener list. Nothing in this class resets it.
     */
    public static void setFaceItem(ClockFaceItem faceItem) {
        UpgradeObserve.faceItem = faceItem;
    }

    public static ClockFaceItem getFaceItem() {
        return faceItem;
    }

    public void refreshProgress() {
        // Only values from 1 to 100 are replayed. Example: onProgress(40) followed by
        // refreshProgress sends 40 again. After onProgress(0), onProgress(120), onStart, onSuccess
        // or onFailed, refreshProgress sends nothing.
        if (listenerList != null && (progress > 0 && progress <= 100)) {
            for (UpgradeListener listener : listenerList) {
                if (listener == null)
                    continue;
                listener.onProgress(progress);
            }
        }
    }

    public void removeListener(UpgradeListener listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }

    public void onStart() {
        progress = 0;
        if (listenerList != null) {
            for (UpgradeListener listener : listenerList) {
                if (listener == null)
                    continue;
                listener.onStart();
            }
        }
    }

    public void onProgress(int pro) {
        // The value is stored before notifying and without a range check, so any value reaches
        // listeners here even if refreshProgress would later skip it.
        progress = pro;
        if (listenerList != null) {
            for (UpgradeListener listener : listenerList) {
                if (listener == null)
                    continue;
                listener.onProgress(pro);
            }
        }
    }

    public void onSuccess() {
        progress = 0;
        if (listenerList != null) {
            for (UpgradeListener listener : listenerList) {
                if (listener == null)
                    continue;
                listener.onSuccess();
            }
        }
    }

    public void onFailed(int failedErrorCode) {
        progress = 0;
        if (listenerList != null) {
            for (UpgradeListener listener : listenerList) {
                if (listener == null)
                    continue;
                listener.onFailed(failedErrorCode);
            }
        }
    }

    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }
}
