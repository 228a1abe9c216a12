/*
 * A sport type and a duration at one timestamp; toString includes the inherited timestamp.
 */
package com.base.sdk.entity.data

class WmDailyActivityDurationData(val sportType: Int, val duration: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmDailyActivityDurationData(sportType=$sportType, duration=$duration, timestamp=$timestamp)"
}
