/*
 * One distance reading; toString appends the inherited timestamp.
 */
package com.base.sdk.entity.data

class WmDistanceData(val distance: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmDistanceData(distance=$distance, timestamp=$timestamp)"
}
