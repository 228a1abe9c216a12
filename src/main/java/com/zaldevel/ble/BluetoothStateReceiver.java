/*
 * Listens for Bluetooth adapter state broadcasts and keeps the BLE tools in step with the radio.
 * When the adapter is on, it releases and re-initializes the ControlBleTools singleton, and after
 * init completes it reconnects to the device saved in BluetoothService.bindName and bindAddress.
 * When the adapter is off, it records a disconnect reason and releases the tools. The transitional
 * states are only logged. The receiver keeps no state of its own; all work goes through
 * ControlBleTools.
 */
package com.zaldevel.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldevel.ble.callback.ZHInitStatusCallBack;
import com.zaldevel.ble.utils.DisReasonUtils;

public class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A String switch throws NullPointerException if the intent has no action. Only
        // ACTION_STATE_CHANGED is acted on.
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra falls back to 0. That matches none of the adapter state
                // constants, so nothing happens.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                handleBluetoothState(state);
                break;
        }
    }


    private void handleBluetoothState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_ON:
                DeviceLogger.logInfo("BluetoothReceiver","blueStateChange STATE_TURNING_ON");
                break;
            case BluetoothAdapter.STATE_ON:
                DeviceLogger.logInfo("BluetoothReceiver","blueStateChange STATE_ON");
                // Release comes before init so the tools restart from a clean state. init reuses
                // the context already held in ControlBleTools.mContext, so that field must have
                // been set by an earlier init.
                ControlBleTools.getInstance().release();
                ControlBleTools.getInstance().init(ControlBleTools.getInstance().mContext, new ZHInitStatusCallBack() {
                    @Override
                    public void onInitComplete() {
                        DeviceLogger.logDebug("BluetoothReceiver","BLE STATE_ON to connect name = "+ BluetoothService.bindName+" address = "+ BluetoothService.bindAddress);
                        // 连接设备
                        ControlBleTools.getInstance().connect(BluetoothService.bindName, BluetoothService.bindAddress);
                    }
                });
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                DeviceLogger.logInfo("BluetoothReceiver","blueStateChange STATE_TURNING_OFF");
                break;
            case BluetoothAdapter.STATE_OFF:
                DeviceLogger.logInfo("BluetoothReceiver","blueStateChange STATE_OFF");
                DisReasonUtils.getInstance().appendReason("BluetoothReceiver", "BlueTooth Switch --> STATE_OFF");
                ControlBleTools.getInstance().release();
                break;
        }
    }
}
