/*
 * Adds name, type and MAC columns to the shared entity base, each defaulting to an empty string
 * rather than null.
 */
package com.cyrolor.devices.po;

/**
 * 数据库实体基类
 */

public abstract class BaseDbEntry extends BaseEntry {

    public String d_name = "";
    public String d_type =  "";// 设备类型
    public String d_mac = "";

}
