package com.cyrolor.devices.event;

/**
 * desc   : 首页切换事件，Tab切换
 */
public class MainTabChangeEvent {
}
