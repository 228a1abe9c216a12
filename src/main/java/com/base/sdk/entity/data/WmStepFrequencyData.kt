/*
 * One step-frequency reading with the inherited timestamp.
 */
package com.base.sdk.entity.data

class WmStepFrequencyData(val frequency: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmStepFrequencyData(frequency=$frequency, timestamp=$timestamp)"
}
