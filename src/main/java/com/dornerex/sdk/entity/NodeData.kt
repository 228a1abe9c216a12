/*
 * Holds one URN-addressed node for handlers to read; the URN stays as raw bytes and is turned into
 * text only on demand.
 */
package com.dornerex.sdk.entity

/**
 * One node of a [PayloadPackage]: a 4-byte ASCII URN, the data format and the data bytes.
 */
class NodeData(
    val urn: ByteArray,
    val data: ByteArray,
    val dataFmt: DataFormat = DataFormat.FMT_BIN
) {
    val dataLen: Int
        get() = data.size

    /**
     * Decoded on each access; bytes 0x35 0x35 0x30 0x30 give "5500".
     */
    val urnString: String
        get() = String(urn, Charsets.US_ASCII)

    override fun toString(): String {
        // Logs the data length but not the data.
        return "NodeData(urn=$urnString, dataFmt=$dataFmt, dataLen=$dataLen)"
    }
}
