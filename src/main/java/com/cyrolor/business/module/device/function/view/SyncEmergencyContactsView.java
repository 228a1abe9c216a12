/*
 * Setting view that receives the device's SOS switch and emergency-contact settings.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.devices.bo.DeviceEmergencyContactBean;

public interface SyncEmergencyContactsView extends BaseDeviceSettingView {
    void onGetEmergencyContacts(DeviceEmergencyContactBean sosBean);
}
