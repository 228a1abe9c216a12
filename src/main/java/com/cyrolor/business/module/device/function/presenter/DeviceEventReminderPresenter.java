/*
 * Manages schedule reminders on the watch. It builds a default reminder stamped with the current
 * time, loads the reminder list, and sends a replacement list to the device. Reading the list
 * answers twice: right away from the cache, and again through the view once a connected watch
 * replies.
 */
package com.cyrolor.business.module.device.function.presenter;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.module.device.function.view.DeviceEventReminderView;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.devices.bo.DeviceEventEntity;
import com.cyrolor.devices.cache.DeviceSetCache;

import java.util.Calendar;
import java.util.List;

public class DeviceEventReminderPresenter extends BasePresenter<DeviceEventReminderView> {


    /**
     * 获取默认的日程提醒数据（时间为当前时间）
     */
    public DeviceEventEntity getDefaultEventEntity() {
        Calendar calendar = DateUtil.getCurrentData();
        // Calendar.MONTH is zero-based, so the +1 makes it 1–12; March is 2 in Calendar and is
        // stored as 3.
        return new DeviceEventEntity(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND));
    }


    /**
     * 获取日程提醒列表数据
     */
    public List<DeviceEventEntity> getEventReminderList() {
        // With no connection the device is not queried, and the caller only gets the cached list
        // returned below.
        if (DeviceBindActions.isConnected()){
            WatchSdkManagement.getInstance().getEventList((code, msg) -> {
                if (!isViewExits()){
                    return;
                }

                // The cache is read again inside the callback instead of using the callback's
                // arguments, and the view gets that list.
                getView().onGetEventReminderList(DeviceSetCache.getDeviceEventList());

            });
        }
        // This returns before the device replies, so the first value can be stale until
        // onGetEventReminderList arrives.
        return DeviceSetCache.getDeviceEventList();
    }


    /**
     * 发送新的日程提醒列表到设备上
     */
    public void sendEventReminderList2Device(List<DeviceEventEntity> eventList) {

        // The whole list is sent as a replacement; a code of 1 is reported to the view as success.
        WatchSdkManagement.getInstance().setEventList(eventList, (code, msg) -> {

            if (!isViewExits()){
                return;
            }

            getView().onSetCompleted(code == 1);
        });

    }


}
