package com.cyrolor.business.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Turning Bluetooth on and off.
 */
public class BleUtil {

    /** Request code of the Bluetooth-enable prompt. */
    public static final int REQUEST_OPEN_BLE = 88;

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothEnable(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on; an activity gets the answer with REQUEST_OPEN_BLE. */
    public static void openBLE(Context context) {
        if (context == null) return;
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        try {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_OPEN_BLE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the user to turn Bluetooth on; the fragment gets the answer with REQUEST_OPEN_BLE. */
    public static void openBLE(Fragment fragment) {
        try {
            fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Turns Bluetooth off; false when that is not possible. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static boolean closeBle(Context context) {
        BluetoothAdapter adapter = adapter(context);
        if (adapter == null) return false;
        try {
            return adapter.disable();
        } catch (SecurityException e) {
            return false;
        }
    }
}
