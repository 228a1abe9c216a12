/*
 * A plain class, so two responses compare by identity, not by their bytes.
 */
package com.base.sdk.entity.apps

class WmSensorDataResponse(
    val sensorType: WMSensorType,
    val millisecond: Short,
    val data: ByteArray
)
