/*
 * Lists the supported sensor frequencies; 25, 50 and 100 all fit a signed Byte.
 */
package com.base.sdk.entity.apps

enum class WMSensorFrequency(val frequency: Byte) {
    FREQUENCY_25(25),
    FREQUENCY_50(50),
    FREQUENCY_100(100)
}
