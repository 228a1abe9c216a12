/*
 * Writes a byte array to a file through a FileChannel, creating missing parent folders and
 * returning false on any failure instead of throwing.
 */
package com.dornerex.sdk.utils

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object FileIOUtils {
    @JvmStatic
    fun writeFileFromBytesByChannel(filePath: String, bytes: ByteArray?, isForce: Boolean): Boolean {
        // The three-argument form always overwrites the file.
        return writeFileFromBytesByChannel(filePath, bytes, false, isForce)
    }

    @JvmStatic
    fun writeFileFromBytesByChannel(filePath: String, bytes: ByteArray?, append: Boolean, isForce: Boolean): Boolean {
        // Null bytes return false without touching the file.
        if (bytes == null) return false
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            // With append false the file is truncated first; use closes the channel even when
            // write or force throws.
            FileOutputStream(file, append).channel.use { channel ->
                channel.write(ByteBuffer.wrap(bytes))
                // force(true) pushes both content and metadata to the storage device before
                // returning.
                if (isForce) channel.force(true)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
