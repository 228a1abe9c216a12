/*
 * Lists the states reported while connecting to a device and binding a user ID: disconnected, four
 * connect failures, connecting, connected, bind success and two bind failures.
 */
package com.base.sdk.entity.apps

enum class WmConnectState {
    //未连接
    DISCONNECTED,

    /**
     * 连接失败，蓝牙未开启
     */
    CONNECT_FAIL_BT_DISABLE,

    /**
     * 连接失败，无效的用户ID
     */
    CONNECT_FAIL_INVALID_USERID,

    /**
     * 连接失败，设备不支持
     */
    CONNECT_FAIL_NOT_SUPPORT,

    /**
     * 连接失败，超时
     */
    CONNECT_FAIL_TIMEOUT,

    /**
     * 连接中……
     */
    CONNECTING,

    /**
     * 连接成功
     */
    CONNECTED,

    /**
     * 用户ID绑定成功
     */
    BIND_SUCCESS,

    /**
     * 用户ID绑定超时
     */
    BIND_FAIL_TIME_OUT,

    /**
     * 用户ID绑定失败，设备被恢复出厂设置
     */
    BIND_FAIL_RESET,
}
