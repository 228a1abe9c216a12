package com.base.sdk.entity.settings

/** The watch's sleep-detection setting: on/off and the start and end time. */
data class WmSleepSettings(
    val isEnabled: Boolean,
    val startHour: Byte,
    val startMinute: Byte,
    val endHour: Byte,
    val endMinute: Byte
)
