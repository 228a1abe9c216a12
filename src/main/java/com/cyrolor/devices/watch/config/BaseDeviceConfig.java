/*
 * Static helper that posts the config-refresh constant through EventBusManager; the abstract class
 * holds no state.
 */
package com.cyrolor.devices.watch.config;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;

/**
 * 设备配置
 */
public abstract class BaseDeviceConfig {

    /**
     * 检测到需要刷新，发送事件
     */
    public static void sendRefreshEvent() {
        EventBusManager.post(EventConstant.REFRESH_CONFIG_EVENT);
    }
}
