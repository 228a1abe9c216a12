package com.cyrolor.business.base.events;

/**
 * @Description 蓝牙状态事件
 */

public class BtMessageEvent {

}
