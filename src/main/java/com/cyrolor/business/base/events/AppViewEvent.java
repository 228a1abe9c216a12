package com.cyrolor.business.base.events;

/**
 * @Description 应用状态改变事件
 */

public class AppViewEvent {

}
