package com.base.sdk.entity.apps

/**
 * Enum class for the weather time span
 */
enum class WmWeatherTime {
    /**
     * TODAY is ordinal 0 and SEVEN_DAYS ordinal 1; reordering changes any ordinal-based mapping.
     */
    TODAY,
    SEVEN_DAYS
}
