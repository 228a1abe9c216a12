/*
 * Reacts to system Bluetooth adapter broadcasts. When the adapter turns on, it reconnects only if
 * auto-connect is enabled. When it turns off, it clears the syncing, scanning and update flags,
 * disconnects the bound device with a Bluetooth-closed reason and notifies status observers. The
 * ACL connect and disconnect actions it is also registered for reach this method but match no
 * branch, so they have no effect.
 */
package com.cyrolor.com.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.observe.BleStatusObserve;
import com.cyrolor.devices.tools.AutoConnectTools;
import com.cyrolor.devices.utils.StringUtil;

public class BleStateReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions that StringUtil.isNullStr rejects return early, before the case-insensitive
        // comparisons below.
        if (StringUtil.isNullStr(action))
            return;

        // 监控蓝牙变化
        if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra yields 0, which matches neither case, so nothing runs; the
            // transitional turning-on and turning-off states are ignored as well.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blueState) {
                case BluetoothAdapter.STATE_ON: {
                    LogUtil.iSave("系统广播---蓝牙已开启");
                    // 打开蓝牙后自动连接
                    if (AutoConnectTools.isAutoConnect()) {
                        DeviceBindActions.bleOpenConnect();
                    }
                }
                break;
                case BluetoothAdapter.STATE_OFF: {
                    LogUtil.iSave("系统广播---蓝牙已关闭");
                    //关闭蓝牙
                    DataSyncActions.setIsSyncing(false);
                    DeviceBindActions.setIsScanning(false);
                    DeviceBindActions.setUpdate(false);
                    DeviceBindActions.disConnect(DisConnectType.BLE_CLOSE_DISCONNECT, DeviceCache.getBindDevice());
                    BleStatusObserve.getInstance().notifyAllCallBack(0);
                }
                break;
            }
        }
    }
}
