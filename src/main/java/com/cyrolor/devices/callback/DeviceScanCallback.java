/*
 * No-op base for scan results; subclasses override only the per-device or full-list hook they
 * need.
 */
package com.cyrolor.devices.callback;

import java.util.List;

public class DeviceScanCallback<T> implements ComCallBack<List<T>> {

    public void onSearchedDevice(T t) {

    }

    @Override
    public void onResult(List<T> data) {
    }
}
