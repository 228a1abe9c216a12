/*
 * Callbacks through which the file-transfer presenter returns sorted music or video lists, or a
 * failure message. Every method has an empty default, so implementers override only what they use.
 */
package com.cyrolor.business.module.device.function.view

import com.cyrolor.business.base.BaseNetView
import com.cyrolor.devices.bo.MusicBean
import com.cyrolor.devices.bo.VideoBean

interface FileTransferView:BaseNetView {
    /**
     * 获取到歌曲的数据
     */
    fun onDataMusicSuccess(dataList: MutableList<MusicBean>) {}

    /**
     * 获取到视频的数据
     */
    fun onDataVideoSuccess(dataList: MutableList<VideoBean>) {}

    /**
     * 获取数据失败
     */
    fun onDataFail(message: String?) {}

    override fun onNetError() {
    }
}
