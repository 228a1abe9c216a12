package com.cyrolor.business.base.events;

/**
 * @Description 修改设备的消息事件
 */
public class UpdateDevicesEvent {
}
