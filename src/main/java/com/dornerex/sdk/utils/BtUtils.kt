/*
 * Byte helpers: uppercase hex text, and a bitwise CRC-16 over a caller-given seed and length.
 */
package com.dornerex.sdk.utils

object BtUtils {
    private const val HEX = "0123456789ABCDEF"

    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking reads the byte as unsigned, so -1 gives "FF" instead of a negative index.
            val v = b.toInt() and 0xFF
            sb.append(HEX[v ushr 4]).append(HEX[v and 0x0F])
        }
        return sb.toString()
    }

    /** CRC-16/CCITT (polynomial 0x1021) over the first [len] bytes, starting from [seed]. */
    @JvmStatic
    fun getCrc(seed: Int, data: ByteArray, len: Int): Int {
        // Only the low 16 bits of the seed are used; passing a previous result as the seed
        // continues that CRC over more data.
        var crc = seed and 0xFFFF
        for (i in 0 until len) {
            // len must not exceed data.size, or indexing throws.
            crc = crc xor ((data[i].toInt() and 0xFF) shl 8)
            for (bit in 0 until 8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
                // Masking after each shift drops bit 16, which keeps crc within 0..0xFFFF.
                crc = crc and 0xFFFF
            }
        }
        return crc
    }
}
