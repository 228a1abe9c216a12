/*
 * Bundles a synced sleep record: sleep settings, a summary and a list of sleep items, printed
 * through each part's own toString.
 */
package com.base.sdk.entity.data

import com.base.sdk.entity.settings.WmSleepSettings

class WmSleepData(
    val wmSleepSettings: WmSleepSettings,
    val wmSleepSummary: WmSleepSummary,
    val wmSleepData: List<WmSleepItem>
) : WmBaseSyncData() {

    override fun toString(): String {
        return "WmSleepData(wmSleepSettings=$wmSleepSettings, wmSleepSummary=$wmSleepSummary, wmSleepData=$wmSleepData)"
    }
}
