/*
 * Reads and sets the device's classic-Bluetooth-disconnect reminder. The current state comes from
 * the local settings cache. A change is sent to the device through DeviceSetActions, and the
 * attached view is told whether the device accepted it.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.DeviceBleSettingsBean;
import com.cyrolor.devices.cache.DeviceSetCache;

public class BleDisconnectReminderPresenter extends BasePresenter<BaseDeviceSettingView> {


    /**
     * 经典蓝牙断开提醒是否打开，{@code true}：打开，{@code false}：关闭
     */
    public boolean isBleDisconnectReminderOn() {
        return DeviceSetCache.getDeviceBleSettings().isClassicBluetoothDisconnectedRemind;
    }

    /**
     * 设置经典蓝牙断开提醒开关
     */
    public void setBleDisconnectReminderSwitch(boolean isDisconnectedRemind) {
        // A new bean is built that carries only the reminder flag, not a copy of the cached
        // settings.
        DeviceBleSettingsBean deviceBleSettingsBean = new DeviceBleSettingsBean();
        deviceBleSettingsBean.isClassicBluetoothDisconnectedRemind = isDisconnectedRemind;

        DeviceSetActions.setClassicBluetoothSettings(deviceBleSettingsBean, (code, msg) -> {
            // The callback can arrive after the view has detached, so it is dropped then; a code
            // of 1 counts as success.
            if (!isViewExits()) {
                return;
            }
            getView().onSetCompleted(code == 1);
        });

    }


}
