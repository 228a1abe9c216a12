package com.dornerex.sdk.utils.log

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PermissionUtil {
    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun checkPermission(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) return false
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /** The permissions needed to write the log files outside the app's own folders. */
    @JvmStatic
    fun getStoragePermission(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
