/*
 * Loads the device's local music and video lists off the main thread, gives each item an index
 * letter and sorts them, then hands the result to the view on the main thread. Both loaders follow
 * the same path: load on the io scheduler, take the first letter of each name's pinyin, sort with
 * LetterComparator, emit the list once and complete. An exception thrown inside the loading block
 * reaches the view through onDataFail with its message.
 */
package com.cyrolor.business.module.device.function.presenter

import android.text.TextUtils
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.impl.LetterComparator
import com.cyrolor.business.module.device.function.view.FileTransferView
import com.cyrolor.business.utils.AudioUtils
import com.cyrolor.business.utils.GetVideoListUtils
import com.cyrolor.business.utils.PinyinUtils
import com.cyrolor.devices.bo.MusicBean
import com.cyrolor.devices.bo.VideoBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import java.util.Locale
import kotlin.text.Regex

class FileTransferPresenter : BaseDialPresenter<FileTransferView>() {
    companion object {
        // 传送歌曲
        const val MUSIC_TYPE = "MUSIC_TYPE"

        // 传送视频
        const val VIDEO_TYPE = "VIDEO_TYPE"

        //传送电子书
        const val EBOOK_TYPE = "EBOOK_TYPE"
    }

    /**
     * The scan call and the audio query both run inside the create block, so both happen on the io
     * thread before any tagging.
     */
    fun getMusicDataList() {
        Observable.create<MutableList<MusicBean>> {
            AudioUtils.scanMusicFiles(BusinessApp.getInstance())
            var musicList = AudioUtils.getLocalAudioFiles(BusinessApp.getInstance())
            //循环获取到所有的歌曲名字
            musicList.forEach { musicBean ->
                musicBean?.let { bean ->
                    val pinyin = PinyinUtils.getPingYin(bean.musicName)
                    // Letter rule: take the first pinyin character and uppercase it; keep it only
                    // if it is A–Z, otherwise use "#". For example, pinyin "zhou" gives "Z", while
                    // a name starting with "3" or an empty pinyin gives "#".
                    if (!TextUtils.isEmpty(pinyin)) {
                        val substring = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                        if (substring.matches(Regex("[A-Z]"))) {
                            bean.letters = substring.uppercase(Locale.getDefault())
                        } else {
                            bean.letters = "#"
                        }
                    } else {
                        bean.letters = "#"
                    }
                }
            }
            Collections.sort(musicList, LetterComparator())
            // toMutableList hands the subscriber a new list rather than the one that was sorted in
            // place.
            it.onNext(musicList.toMutableList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //  获取成功返回的数据
                view?.onDataMusicSuccess(it.toMutableList())
            }, {
                // 获取失败返回的数据
                view?.onDataFail(it.message)
            })
    }


    fun getVideoDataList() {
        Observable.create<MutableList<VideoBean>> {
            val context = BusinessApp.getInstance()
            // If the loader returns null, the !! throws inside create, so the failure goes to
            // onDataFail instead of crashing.
            var videoList = GetVideoListUtils.loadPageMediaData(context)!!
            // An empty list skips tagging and sorting but is still emitted, so the view receives
            // an empty list rather than a failure.
            if (videoList.isNotEmpty()) {
                //循环获取到所有的视频文件名字
                videoList.forEach { videoBean ->
                    videoBean?.let { bean ->
                        val pinyin = PinyinUtils.getPingYin(bean.fileName)
                        if (!TextUtils.isEmpty(pinyin)) {
                            val substring = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                            if (substring.matches(Regex("[A-Z]"))) {
                                bean.letters = substring.uppercase(Locale.getDefault())
                            } else {
                                bean.letters = "#"
                            }
                        } else {
                            bean.letters = "#"
                        }
                    }
                }
                Collections.sort(videoList, LetterComparator())
            }
            it.onNext(videoList.toMutableList())
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //  获取成功返回的数据
                view?.onDataVideoSuccess(it.toMutableList())
            }, {
                // 获取失败返回的数据
                view?.onDataFail(it.message)
            })
    }
}
