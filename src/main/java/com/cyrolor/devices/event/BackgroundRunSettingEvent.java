/*
 * Fieldless marker type: it carries no data, only its type.
 */
package com.cyrolor.devices.event;

/**
 * desc   : 设置后台允许运行
 */
public class BackgroundRunSettingEvent {

    public BackgroundRunSettingEvent() {
    }
}
