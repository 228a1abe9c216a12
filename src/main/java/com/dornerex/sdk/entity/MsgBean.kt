/*
 * Holds one received frame. isNodeMsg and payloadPackage start as false and null, and whoever
 * parses the frame sets them later.
 */
package com.dornerex.sdk.entity

/**
 * One frame as it came from the watch: the frame command, index and divide type
 * (0 single, 1 first, 2 middle, 3 last) with its payload. For node messages the decoded
 * [payloadPackage] is set on the frame that starts the message.
 */
class MsgBean(
    val cmd: Byte,
    val index: Short,
    val divideType: Int,
    val payload: ByteArray
) {
    /**
     * Computed from payload on each access, so it always matches the array.
     */
    val payloadLen: Int
        get() = payload.size
    var isNodeMsg: Boolean = false
    var payloadPackage: PayloadPackage? = null

    override fun toString(): String {
        // Leaves the payload bytes out of the log text.
        return "MsgBean(cmd=$cmd, index=$index, divideType=$divideType, payloadLen=$payloadLen, isNodeMsg=$isNodeMsg, payloadPackage=$payloadPackage)"
    }
}
