package com.base.sdk.entity.settings

/**
 * What the watch says about itself; [screen] reads like "w466h466", cw/ch and ncw/nch are the
 * camera and navigation preview sizes.
 */
data class WmDeviceInfo(
    val screen: String,
    val cw: Int,
    val ch: Int,
    val ncw: Int,
    val nch: Int,
    val version: String,
    val deviceId: String,
    val model: String,
    val dialAbility: String,
    val screenShape: Int,
    val macAddress: String,
    val deviceName: String
)
