/*
 * A version, a switch, a start and end time of day, a frequency and the repeat rules.
 */
package com.base.sdk.entity.apps

data class WmRosaryReminder(
    val version: Int,
    val switch: Int,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val frequency: RosaryFrequency,
    val repeatRules: List<RepeatRule>
)
