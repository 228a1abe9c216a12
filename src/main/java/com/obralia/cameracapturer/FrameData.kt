/*
 * Mutable holder that the encoder writes into; both fields are plain JVM fields, so they can be
 * set directly without accessors.
 */
package com.obralia.cameracapturer

/** One encoded H.264 frame that the native encoder fills: its bytes and its frame type (2 key frame). */
class FrameData {
    @JvmField
    var frameData: ByteArray? = null

    @JvmField
    var frameType: Int = 0
}
