/*
 * Travels in WmBindInfo.bindType to the SDK's connect call.
 */
package com.base.sdk.entity

/** How a watch is being bound: found by a scan, by a QR code, or reconnecting to a bound one. */
enum class BindType {
    DISCOVERY,
    SCAN_QR,
    CONNECT_BACK
}
