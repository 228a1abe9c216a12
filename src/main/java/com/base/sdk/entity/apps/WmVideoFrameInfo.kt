/*
 * Filled field by field; toString prints frameData's size, or null if unset, never the bytes.
 */
package com.base.sdk.entity.apps

/** One encoded video frame; frame type 0x02 is a key frame. */
class WmVideoFrameInfo {
    var frameId: Long = 0
    var frameData: ByteArray? = null
    var frameType: Int = 0

    override fun toString(): String {
        return "WmVideoFrameInfo(frameId=$frameId, size=${frameData?.size}, frameType=$frameType)"
    }
}
