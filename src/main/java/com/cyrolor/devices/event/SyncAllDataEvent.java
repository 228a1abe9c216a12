package com.cyrolor.devices.event;

/**
 * desc   : 同步所有数据类型数据事件
 */
public class SyncAllDataEvent {
}
