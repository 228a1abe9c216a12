/*
 * Measurement listener: an int value on success, and a call without data on failure.
 */
package com.cyrolor.devices.callback;

public interface OnDataMeasurementListener {
    void onMeasureSuccess(int data);

    void onMeasureFailed();
}
