/*
 * One oxygen reading, stamped through the inherited timestamp.
 */
package com.base.sdk.entity.data

class WmOxygenData(val oxygen: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmOxygenData(oxygen=$oxygen, timestamp=$timestamp)"
}
