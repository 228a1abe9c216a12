package com.cyrolor.business.utils

import android.content.Context
import android.provider.MediaStore
import com.cyrolor.devices.bo.VideoBean

/**
 * Video files on the phone.
 */
object GetVideoListUtils {

    /** The phone's videos, newest first; empty when they cannot be read. */
    fun loadPageMediaData(context: Context): MutableList<VideoBean> {
        val list = mutableListOf<VideoBean>()
        val projection = arrayOf(
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE
        )
        try {
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val bean = VideoBean()
                    bean.fileName = cursor.getString(0)
                    bean.fileUrl = cursor.getString(1)
                    bean.fileLen = cursor.getLong(2)
                    bean.size = AppCacheManager.getFormatSize(bean.fileLen.toDouble())
                    list.add(bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
