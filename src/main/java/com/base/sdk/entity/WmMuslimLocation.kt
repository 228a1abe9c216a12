/*
 * Passed to setLocation; timeZone is a Double, so fractional values fit.
 */
package com.base.sdk.entity

data class WmMuslimLocation(
    val longitude: Double,
    val latitude: Double,
    val timeZone: Double
)
