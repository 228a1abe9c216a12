/*
 * Small file helpers that turn null or empty paths and I/O failures into null, empty-string or
 * false results rather than exceptions.
 */
package com.dornerex.sdk.utils

import java.io.File
import java.io.FileOutputStream

object FileUtils {
    @JvmStatic
    fun getFile(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val dot = path.lastIndexOf('.')
        val sep = path.lastIndexOf(File.separatorChar)
        // A dot in a folder name does not count: "a.b/c" gives "" because the last separator comes
        // after the dot, while "dir/x.tar.gz" gives "gz".
        return if (dot == -1 || sep >= dot) "" else path.substring(dot + 1)
    }

    @JvmStatic
    fun getFileExtension(file: File?): String = getFileExtension(file?.path)

    /** Deletes the file if it exists and creates it empty, with its parent folders. */
    @JvmStatic
    fun createFileByDeleteOldFile(file: File?): Boolean {
        if (file == null) return false
        // If an existing file cannot be deleted, the call fails before anything is created.
        if (file.exists() && !file.delete()) return false
        val parent = file.parentFile
        // parentFile is null for a bare file name, so no folders are made for it.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            // createNewFile returns false if the file already exists again at this point.
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun appendFile(path: String, bytes: ByteArray): Boolean {
        return try {
            val file = File(path)
            // The result of mkdirs is ignored; a missing folder shows up as the write's exception
            // and is returned as false.
            file.parentFile?.mkdirs()
            // Opens in append mode, adding to the end and creating the file when it is missing.
            FileOutputStream(file, true).use { it.write(bytes) }
            true
        } catch (e: Exception) {
            false
        }
    }
}
