/*
 * Holds notification forwarding settings for upper layers. These cover whether a notice leaves the
 * screen dark, the phone reminder vibration and ring modes, and a delay reminder switch. The bean
 * is filled from the protobuf SENotificationSettings message or partly by hand.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * 通知转发设置上层接收实体
 */
public class NotificationSettingsBean implements Serializable {
    public boolean noticeNotLightUp;
    public int phoneRemindVibrationMode;
    public int phoneRemindRingMode;
    public boolean delayReminderSwitch;

    public NotificationSettingsBean() {
    }

    /**
     * Sets only noticeNotLightUp; the other three fields stay false or 0.
     */
    public NotificationSettingsBean(boolean noticeNotLightUp) {
        this.noticeNotLightUp = noticeNotLightUp;
    }

    public NotificationSettingsBean(SettingMenuProtos.SENotificationSettings bean) {
        // Each field is copied only when the message has it, so absent fields keep Java defaults.
        // For example, a message holding only the ring mode gives noticeNotLightUp false,
        // vibration mode 0 and the ring mode as sent.
        if (bean.hasNoticeNotLightUp()){
            this.noticeNotLightUp = bean.getNoticeNotLightUp();
        }
        if (bean.hasPhoneRemindVibrationMode()){
            this.phoneRemindVibrationMode = bean.getPhoneRemindVibrationMode();
        }
        if (bean.hasPhoneRemindRingMode()){
            this.phoneRemindRingMode = bean.getPhoneRemindRingMode();
        }
        if (bean.hasNotificationDelayReminderSwitch()){
            this.delayReminderSwitch = bean.getNotificationDelayReminderSwitch();
        }
    }

    @Override
    public String toString() {
        return "NotificationSettingsBean{" +
                "noticeNotLightUp=" + noticeNotLightUp +
                ", phoneRemindVibrationMode=" + phoneRemindVibrationMode +
                ", phoneRemindRingMode=" + phoneRemindRingMode +
                ", delayReminderSwitch=" + delayReminderSwitch +
                '}';
    }
}
