/*
 * Tells whether a forced reset came from binding or from connecting.
 */
package com.cyrolor.devices.enums;

public enum ForceReSetEnum {
    SOURCE_BIND,    // 绑定
    SOURCE_CONNECT  // 连接
}
