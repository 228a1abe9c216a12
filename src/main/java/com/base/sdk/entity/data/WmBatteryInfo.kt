/*
 * The battery level currValue and whether the watch is charging.
 */
package com.base.sdk.entity.data

data class WmBatteryInfo(val currValue: Int, val isCharge: Boolean)
