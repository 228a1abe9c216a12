/*
 * A start and end time of day as hour and minute, all mutable vars.
 */
package com.base.sdk.entity.common

data class WmTimeRange(
    var startHour: Int,
    var startMinute: Int,
    var endHour: Int,
    var endMinute: Int
)
