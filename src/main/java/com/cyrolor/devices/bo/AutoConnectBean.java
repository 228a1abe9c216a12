/*
 * Holds a long time value and a counter as public mutable fields.
 */
package com.cyrolor.devices.bo;

/**
 * @description 超长时间未扫描到活动设备，自动重连变量 实体
 */
public class AutoConnectBean {
    public long lastFailTimeSpace;
    public int count;
}
