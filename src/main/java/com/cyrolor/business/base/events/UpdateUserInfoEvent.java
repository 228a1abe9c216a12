package com.cyrolor.business.base.events;

/**
 * @Description 修改用户信息事件
 */
public class UpdateUserInfoEvent {
}
