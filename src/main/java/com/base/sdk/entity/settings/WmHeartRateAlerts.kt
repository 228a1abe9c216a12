/*
 * The outer fields are fixed at construction, while each nested threshold alert stays mutable;
 * isEnable simply mirrors enable.
 */
package com.base.sdk.entity.settings

class WmHeartRateAlerts(
    val isEnableHrAutoMeasure: Boolean,
    val maxHeartRate: Int,
    val exerciseHeartRateAlert: HeartRateThresholdAlert,
    val restingHeartRateAlert: HeartRateThresholdAlert,
    val age: Int
) {
    class HeartRateThresholdAlert {
        var enable: Boolean = false
        var threshold: Int = 0
        val isEnable: Boolean
            get() = enable
    }
}
