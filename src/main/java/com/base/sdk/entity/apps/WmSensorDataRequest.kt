/*
 * Pairs a sensor type with the frequency requested for it.
 */
package com.base.sdk.entity.apps

data class WmSensorDataRequest(
    val sensorType: WMSensorType,
    val sensorFrequency: WMSensorFrequency
)
