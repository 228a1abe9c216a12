/*
 * Setting view for event reminders that receives the reminder list, and set results through
 * BaseDeviceSettingView.
 */
package com.cyrolor.business.module.device.function.view;

import com.cyrolor.devices.bo.DeviceEventEntity;

import java.util.List;

public interface DeviceEventReminderView extends BaseDeviceSettingView {

    void onGetEventReminderList(List<DeviceEventEntity> eventList);

}
