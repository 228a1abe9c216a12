/*
 * Pairs a discovered Bluetooth device with its rss value; the mutable body fields start empty or
 * null and are set after construction.
 */
package com.base.sdk.entity.common

import android.bluetooth.BluetoothDevice

data class WmDiscoverDevice(
    val device: BluetoothDevice,
    val rss: Int
) {
    /**
     * These four fields sit outside the constructor, so the generated equals and hashCode ignore
     * them.
     */
    var frontViewImg: Any? = null
    var sideViewImg: Any? = null
    var deviceType: String = ""
    var deviceNamePrefix: String = ""

    override fun toString(): String {
        return "WmDiscoverDevice(device=$device, rss=$rss, frontViewImg=$frontViewImg, sideViewImg=$sideViewImg, deviceType='$deviceType', deviceNamePrefix='$deviceNamePrefix')"
    }
}
