/*
 * Names the sensor kinds, separating the gravity sensor from any other.
 */
package com.base.sdk.entity.apps

enum class WMSensorType {
    /**
     * 重力传感器
     */
    G_SENSOR,

    /**
     * 其它
     */
    OTHER,
}
