/*
 * Plain mutable holder that starts at offset 0 with an empty payload.
 */
package com.dornerex.sdk.entity

/** One chunk of a frame or file being sent: its offset in the whole and its bytes. */
class OtaCmdInfo {
    var offSet: Int = 0
    var payload: ByteArray = ByteArray(0)
}
