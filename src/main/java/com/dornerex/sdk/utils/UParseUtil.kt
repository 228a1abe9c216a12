/*
 * Scans a dial file for an embedded JPEG through one shared instance. getJpgFromDial reads the
 * whole file into memory, finds the start marker, then the first end marker after it. It reports
 * the slice and its position through the caller's JpgInfo.
 */
package com.dornerex.sdk.utils

import com.dornerex.sdk.uparser.model.JpgInfo
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads the thumbnail JPEG that a dial file carries. */
class UParseUtil private constructor() {

    /**
     * Finds the first JPEG (FF D8 FF ... FF D9) in the dial file. On success fills [jpgInfo]
     * (resource info = the JPEG's offset and length, little-endian Ints) and returns 0; returns -1
     * when the file cannot be read or holds no JPEG.
     */
    fun getJpgFromDial(dialPath: String, jpgInfo: JpgInfo): Int {
        val bytes = try {
            File(dialPath).readBytes()
        } catch (e: Exception) {
            return -1
        }
        var start = -1
        // The loop stops two bytes before the end so i + 2 stays inside the array; a file shorter
        // than 3 bytes never matches.
        for (i in 0 until bytes.size - 2) {
            if (bytes[i] == 0xFF.toByte() && bytes[i + 1] == 0xD8.toByte() && bytes[i + 2] == 0xFF.toByte()) {
                start = i
                break
            }
        }
        if (start < 0) return -1
        var end = -1
        // The end search begins at start + 2, so the FF D8 bytes of the start marker are never
        // taken as the end.
        for (i in start + 2 until bytes.size - 1) {
            if (bytes[i] == 0xFF.toByte() && bytes[i + 1] == 0xD9.toByte()) {
                // end is exclusive: a JPEG at offset 100 whose FF D9 sits at 498 gets end 500 and
                // length 400.
                end = i + 2
                break
            }
        }
        if (end < 0) return -1
        jpgInfo.jpgdata = bytes.copyOfRange(start, end)
        // Offset 100 and length 400 give the bytes 64 00 00 00 90 01 00 00.
        jpgInfo.resouceInfo = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(start).putInt(end - start).array()
        return 0
    }

    companion object {
        /**
         * Created eagerly with the companion; the private constructor keeps it the only instance.
         */
        private val instance = UParseUtil()

        @JvmStatic
        fun getInstance(): UParseUtil = instance
    }
}
