package com.base.sdk.entity.apps

/** A find request: ring [count] times for [timeSeconds] seconds each. */
data class WmFind(val count: Int, val timeSeconds: Int)
