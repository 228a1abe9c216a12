package com.base.sdk.entity.common

data class WmNoDisturb(
    var isEnabled: Boolean,
    var timeRange: WmTimeRange
) {
    // No-argument constructor with default values
    constructor() : this(false, WmTimeRange(0, 0, 0, 0))

    // Prints the initial state on construction
    init {
        // Runs for every instance, including copies made by copy().
        println("Initialized with isEnabled: $isEnabled and timeRange: $timeRange")
    }
}
