/*
 * Prepares the device layer at app start. init stores the factory and device identity through
 * DeviceSetActions, then registers three broadcast receivers on the given Application. Those
 * receivers route Bluetooth adapter and link changes, volume changes, and system time or time-zone
 * changes to their handlers. Receiver instances live in static fields and are created lazily, so
 * repeated calls reuse the same objects instead of building new ones.
 */
package com.cyrolor.com.constants;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.service.BleStateReceive;
import com.cyrolor.com.service.DateTimeReceive;
import com.cyrolor.com.service.VolumeReceiver;

public final class DeviceInfoInit {
    /**
     * Static so the receiver object outlives the init call and is built only once per process; the
     * other two receiver fields follow the same pattern.
     */
    private static BleStateReceive bleListenerReceiver = null;

    private static VolumeReceiver mVolumeReceiver;
    private static DateTimeReceive timeReceive;

    /**
     * Identity is stored before any receiver is registered, so no broadcast can be delivered
     * before DeviceSetActions holds these values.
     */
    public static void init(Application application, String pre, String deviceName, String deviceCode,String deviceVersion, int factoryType) {
        DeviceSetActions.initDeviceFactoryType(pre, deviceName, deviceCode,deviceVersion, factoryType);
        initReceiver(application);

        LogUtil.iSave("设备基础初始化--- 完毕 ----");
    }

    /**
     * 注册广播
     */
    private static void initReceiver(Context context) {
        // Any exception is only printed, so a failure in one registration skips the registrations
        // after it, while init still logs completion.
        try {
            if (bleListenerReceiver == null) {
                bleListenerReceiver = new BleStateReceive();
            }

            IntentFilter intentFilter = new IntentFilter();
            //蓝牙操作
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            // The receiver is registered on the Context passed in, which init supplies as the
            // Application, so it is bound to the application's lifetime rather than a screen's.
            context.registerReceiver(bleListenerReceiver, intentFilter);

            //音量变化
            if (mVolumeReceiver == null) {
                mVolumeReceiver = new VolumeReceiver();
            }
            IntentFilter it = new IntentFilter();
            // The volume action is given as a raw string because it is not a public constant of
            // the Intent API.
            it.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(mVolumeReceiver, it);

            //时间日期变化广播
            LogUtil.iSave("时间日期广播");
            if (timeReceive == null) {
                timeReceive = new DateTimeReceive();
            }
            IntentFilter filter = new IntentFilter();
            // Manual clock changes and time-zone changes share one receiver, which handles both
            // the same way.
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(timeReceive, filter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
