/*
 * One step count; its timestamp comes from the base class.
 */
package com.base.sdk.entity.data

class WmStepData(val step: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmStepData(step=$step, timestamp=$timestamp)"
}
