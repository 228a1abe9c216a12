/*
 * Reads the continuous blood-oxygen settings from the local cache and sends edited settings to the
 * device. The result goes to the attached view as a boolean, where a code of 1 means success.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.cache.DeviceSetCache;

public class BloodOxygenMeasurementSettingPresenter extends BasePresenter<BaseDeviceSettingView> {

    /**
     * 获取连续血氧参数
     */
    public BloodOxygenSettingsBean getBloodOxygenSetting() {
        return DeviceSetCache.getContinuousBloodOxygenSettings();
    }


    /**
     * 将连续血氧参数设置给设备
     */
    public void sendBloodOxygenSetting2Device(BloodOxygenSettingsBean bloodOxygenSetting) {
        // The caller's bean is passed through unchanged; if the view has detached before the
        // reply, the result is discarded.
        DeviceSetActions.setContinuousBloodOxygenSettings(bloodOxygenSetting, (code, msg) -> {
            if (!isViewExits()) {
                return;
            }
            getView().onSetCompleted(code == 1);
        });
    }

}
