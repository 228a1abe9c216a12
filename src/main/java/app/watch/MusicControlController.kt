/*
 * Bridges the phone's media state and the watch's playback controls. syncMusicInfo sends the track
 * title as a node write only after the watch has turned music info on through
 * onRequestOpenChanged(true). It keeps its emitter, so the watch's later write result reaches the
 * caller through onNodeData and onSyncResult. Control actions from the watch are mapped to
 * WmMusicControlType and published on controlSubject, which observableMusicControl exposes.
 */
package app.watch

import android.text.TextUtils
import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmMusicControlType
import com.base.sdk.entity.apps.WmMusicInfo
import com.base.sdk.port.app.AbAppMusicControl
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

// 音乐控制器：负责同步手机端媒体信息到手表并接收手表侧的播放控制动作。
class MusicControlController constructor(val sjUniWatch: SJUniWatch) : AbAppMusicControl() {

    /**
     * Hot subject: actions published before anyone subscribes are not replayed.
     */
    private val controlSubject = PublishSubject.create<WmMusicControlType>()
    override var observableMusicControl: PublishSubject<WmMusicControlType> = controlSubject
    /**
     * Only the emitter of the latest syncMusicInfo subscription is kept, so an earlier subscriber
     * stops getting results once a new sync starts.
     */
    private var controlEmitter: ObservableEmitter<Boolean>? = null
    /**
     * Starts false, so each sync completes without sending until the watch turns music info on.
     */
    private var isOpenMusic = false
    private val tag = "AppMusicControl"

    override fun syncMusicInfo(wmMusicInfo: WmMusicInfo): Observable<Boolean> {
        return Observable.create {
            controlEmitter = it
            sjUniWatch.wmLog.logI(tag, "syncOpen:$isOpenMusic - wmMusicInfo:$wmMusicInfo")
            if (isOpenMusic) {
                sjUniWatch.sendWriteNodeCmdList(buildMusicInfoPayload(wmMusicInfo))
            } else {
                // When music info is off, the stream completes with no value, so callers see an
                // empty stream rather than false.
                controlEmitter?.onComplete()
            }
        }
    }

    fun onSyncResult(result: Boolean) {
        // Emits the result but does not complete the stream.
        controlEmitter?.onNext(result)
    }

    fun onRequestOpenChanged(open: Boolean) {
        isOpenMusic = open
        sjUniWatch.wmLog.logE(tag, "Request Music Info Open:$open")
        // Opening also publishes MUSIC_REQUEST to subscribers; closing only stores the flag.
        if (open) {
            emitControl(WmMusicControlType.MUSIC_REQUEST)
        }
    }

    fun onNodeData(it: NodeData) {
        when {
            // The third URN byte selects the message. 0x31 carries the write result: a first data
            // byte of 0x00 counts as success and any other value as failure.
            it.urn[2] == 0x31.toByte() -> onSyncResult(it.data[0] == 0x00.toByte())

            it.urn[2] == 0x30.toByte() -> {
                sjUniWatch.wmLog.logE(tag, "Music Status:${it.data[0]}")
                // The first data byte is matched against each control type's wire code; a byte
                // that matches none is logged and dropped.
                when (it.data[0]) {
                    WmMusicControlType.PREV_SONG.type -> {
                        emitControl(WmMusicControlType.PREV_SONG)
                    }
                    WmMusicControlType.NEXT_SONG.type -> {
                        emitControl(WmMusicControlType.NEXT_SONG)
                    }
                    WmMusicControlType.PLAY.type -> {
                        emitControl(WmMusicControlType.PLAY)
                    }
                    WmMusicControlType.PAUSE.type -> {
                        emitControl(WmMusicControlType.PAUSE)
                    }
                    WmMusicControlType.VOLUME_UP.type -> {
                        emitControl(WmMusicControlType.VOLUME_UP)
                    }
                    WmMusicControlType.VOLUME_DOWN.type -> {
                        emitControl(WmMusicControlType.VOLUME_DOWN)
                    }
                    WmMusicControlType.PLAY_PAUSE.type -> {
                        emitControl(WmMusicControlType.PLAY_PAUSE)
                    }
                    WmMusicControlType.MUSIC_REQUEST.type -> {
                        emitControl(WmMusicControlType.MUSIC_REQUEST)
                    }
                }
            }
        }
    }

    fun emitControl(musicType: WmMusicControlType) {
        controlSubject.onNext(musicType)
    }

    fun buildMusicInfoPayload(musicInfo: WmMusicInfo): PayloadPackage {
        val payloadPackage = PayloadPackage()
        val trackTitle = musicInfo.trackTitle
        // A null or empty title leaves the package with no data.
        if (!TextUtils.isEmpty(trackTitle)) {
            val titleBytes = trackTitle.toByteArray(StandardCharsets.UTF_8)
            val byteBuffer = ByteBuffer.allocate(2 + 4 + 1 + titleBytes.size).order(ByteOrder.LITTLE_ENDIAN)
            // The enum ordinal is the tag byte, so TRACK_TITLE writes 10, followed by the UTF-8
            // title.
            byteBuffer.put(MusicDataType.AMS_DATA_TYPE_TRACK_TITLE.ordinal.toByte())
            val value = trackTitle.toByteArray(StandardCharsets.UTF_8)
            byteBuffer.put(value)
            // A zero byte ends the title.
            byteBuffer.put(0.toByte())
            val commandNode = CommandBuilder.buildUrn(0x35, 0x34, 0x31)
            payloadPackage.putData(commandNode, byteBuffer.array())
        }
        return payloadPackage
    }

    /**
     * Each constant's position is its wire value, so reordering the constants changes the bytes
     * sent. Only TRACK_TITLE is written here.
     */
    enum class MusicDataType {
        AMS_DATA_TYPE_UNKNOWN,
        AMS_DATA_TYPE_PLAYER_NAME,
        AMS_DATA_TYPE_PLAYER_PLAYBACKINFO,
        AMS_DATA_TYPE_PLAYER_VOLUME,

        AMS_DATA_TYPE_QUEUE_INDEX,
        AMS_DATA_TYPE_QUEUE_COUNT,
        AMS_DATA_TYPE_QUEUE_SHUFFLEMODE,
        AMS_DATA_TYPE_QUEUE_REPEATMODE,

        AMS_DATA_TYPE_TRACK_ARTIST,
        AMS_DATA_TYPE_TRACK_ALBUM,
        AMS_DATA_TYPE_TRACK_TITLE,
        AMS_DATA_TYPE_TRACK_DURATION;
    }

}
