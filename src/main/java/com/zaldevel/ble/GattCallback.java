/*
 * GATT callback with no overrides that only keeps the BluetoothService it was created for.
 */
package com.zaldevel.ble;

import android.bluetooth.BluetoothGattCallback;

/**
 * Gatt Callback
 */
class GattCallback extends BluetoothGattCallback {

    private final BluetoothService service;

    GattCallback(BluetoothService service) {
        this.service = service;
    }
}
