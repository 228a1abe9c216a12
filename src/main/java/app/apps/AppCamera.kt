/*
 * Connects the phone's camera screen to the watch. Node requests switch the camera, flash and
 * lens; the watch's pushes feed four subjects; and the live preview streams frames over the raw
 * video command. startCameraPreview stores an emitter that onPreviewRespond completes with the
 * chunk size it learns. updateCameraPreview and onFrameResult then share chunkSize, sending and
 * nextFrame, so at most one frame is in flight and only the newest waiting frame is kept.
 * onPreviewRespond and onFrameResult receive the watch's replies to index 1 and index 2 from
 * outside this class.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmVideoFrameInfo
import com.base.sdk.port.app.AbAppCamera
import com.base.sdk.port.app.WMCameraFlashMode
import com.base.sdk.port.app.WMCameraPosition
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.entity.PayloadPackage.RequestType
import com.dornerex.sdk.utils.BtUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The remote camera: open/close ("1900"), flash ("1901"), front/back ("1902") and the answer to the
 * watch opening it ("1903"); the watch reports shutter ("1910"), camera switch ("1911"), flash
 * ("1912") and open state ("1913"). The preview goes as raw video frames (command 0x1D): index 1
 * opens it (the watch answers [result, 0, chunk size LE4]), index 2 carries the frame chunks, one
 * frame at a time, each acknowledged by the watch.
 */
class AppCamera(private val watch: SJUniWatch) : AbAppCamera() {
    private val urnOpen = CommandBuilder.buildUrn(0x31, 0x39, 0x30, 0x30)
    private val urnFlash = CommandBuilder.buildUrn(0x31, 0x39, 0x30, 0x31)
    private val urnPosition = CommandBuilder.buildUrn(0x31, 0x39, 0x30, 0x32)
    private val urnRespondOpen = CommandBuilder.buildUrn(0x31, 0x39, 0x30, 0x33)
    private val takePhoto = PublishSubject.create<Boolean>()
    private val frontBack = PublishSubject.create<WMCameraPosition>()
    private val flash = PublishSubject.create<WMCameraFlashMode>()
    private val openState = PublishSubject.create<Boolean>()
    /**
     * Set by each startCameraPreview and completed by onPreviewRespond; only the latest start's
     * emitter is kept.
     */
    private var previewEmitter: SingleEmitter<Boolean>? = null
    /**
     * Payload bytes per preview chunk. 0 means no preview is open, and sendNext then leaves frames
     * waiting instead of sending them.
     */
    @Volatile
    private var chunkSize = 0
    /**
     * True from a frame's first chunk until the watch's frame result; while it is true, new frames
     * only replace nextFrame.
     */
    @Volatile
    private var sending = false
    /**
     * The single waiting frame: each updateCameraPreview overwrites it, so frames that arrive
     * faster than the watch acknowledges them are dropped, never queued.
     */
    @Volatile
    private var nextFrame: WmVideoFrameInfo? = null

    fun registerRoutes() {
        watch.registerNotify(CommandBuilder.buildUrn(0x31, 0x39, 0x31, 0x30)) { _, _ -> takePhoto.onNext(true) }
        // The first data byte is read as the enum ordinal, both here and for flash.
        watch.registerNotify(CommandBuilder.buildUrn(0x31, 0x39, 0x31, 0x31)) { _, node ->
            frontBack.onNext(WMCameraPosition.values()[node.data[0].toInt()])
        }
        watch.registerNotify(CommandBuilder.buildUrn(0x31, 0x39, 0x31, 0x32)) { _, node ->
            flash.onNext(WMCameraFlashMode.values()[node.data[0].toInt()])
        }
        watch.registerNotify(CommandBuilder.buildUrn(0x31, 0x39, 0x31, 0x33)) { _, node ->
            val open = node.data.isNotEmpty() && node.data[0] == 1.toByte()
            // A closed camera zeroes the chunk size, so no chunks go out until a new preview
            // answer arrives.
            if (!open) chunkSize = 0
            openState.onNext(open)
        }
    }

    override val observeCameraTakePhoto: Observable<Boolean> = takePhoto
    override val observeCameraFrontBack: Observable<WMCameraPosition> = frontBack
    override val observeCameraFlash: Observable<WMCameraFlashMode> = flash
    override val observeCameraOpenState: Observable<Boolean> = openState

    override fun openCloseCamera(open: Boolean): Single<Boolean> =
        watch.requestNode(urnOpen, RequestType.EXECUTE, byteArrayOf(if (open) 1 else 0)).map { SJUniWatch.isOk(it) }

    /**
     * The result is the mode the watch reports in its first reply byte, not the argument.
     */
    override fun cameraFlashSwitch(mode: WMCameraFlashMode): Single<WMCameraFlashMode> =
        watch.requestNode(urnFlash, RequestType.WRITE, byteArrayOf(mode.ordinal.toByte())).map { WMCameraFlashMode.values()[it.data[0].toInt()] }

    override fun cameraBackSwitch(position: WMCameraPosition): Single<WMCameraPosition> =
        watch.requestNode(urnPosition, RequestType.WRITE, byteArrayOf(position.ordinal.toByte())).map { WMCameraPosition.values()[it.data[0].toInt()] }

    override fun respondCameraOpen(open: Boolean) {
        val pp = PayloadPackage()
        pp.putData(urnRespondOpen, byteArrayOf(if (open) 1 else 0))
        watch.sendRespondNodeCmd(pp, false)
    }

    override fun startCameraPreview(): Single<Boolean> = Single.create {
        previewEmitter = it
        // Index 1, divide 0, payload [1], answer expected; the Single completes only when
        // onPreviewRespond is called.
        watch.sendNoTimeOutMsg(packet(1, 0, byteArrayOf(1), true))
    }

    /** The watch's answer to opening the preview: [result (1 accepted), 0, chunk size LE4]. */
    fun onPreviewRespond(msg: MsgBean) {
        // Six bytes are needed: result, a zero byte and the four-byte size.
        val ok = msg.payloadLen >= 6 && msg.payload[0] == 1.toByte()
        // Example: bytes 1, 0, 0x05, 0x02, 0, 0 read as little-endian 517, and minus 5 that gives
        // 512-byte chunks; a refusal or a short payload gives 0.
        chunkSize = if (ok) ByteBuffer.wrap(msg.payload, 2, 4).order(ByteOrder.LITTLE_ENDIAN).int - 5 else 0
        // A refusal, or a size that leaves no room for data, succeeds with false rather than
        // failing.
        previewEmitter?.onSuccess(ok && chunkSize > 0)
    }

    override fun updateCameraPreview(frame: WmVideoFrameInfo) {
        nextFrame = frame
        // With a frame in flight, the new one just waits and goes out from onFrameResult.
        if (!sending) sendNext()
    }

    /** The watch took a frame (result 1) or not; either way the newest frame goes next. */
    fun onFrameResult(result: Byte) {
        // The result byte is not used: the link is marked free and the newest waiting frame, if
        // any, is sent.
        sending = false
        sendNext()
    }

    private fun sendNext() {
        val frame = nextFrame ?: return
        val data = frame.frameData ?: return
        // Without a chunk size the frame stays in nextFrame, to go out on a later update or
        // result.
        if (chunkSize <= 0) return
        // Cleared before sending, so a frame arriving meanwhile becomes the next one.
        nextFrame = null
        sending = true
        // One type byte, the data length as a little-endian Int, then the data.
        val whole = ByteBuffer.allocate(data.size + 5).order(ByteOrder.LITTLE_ENDIAN)
            .put(frame.frameType.toByte()).putInt(data.size).put(data).array()
        // Ceiling division: 1000 data bytes make whole 1005, and with 512-byte chunks (1005 + 511)
        // / 512 = 2, giving chunks of 512 and 493 bytes.
        val count = (whole.size + chunkSize - 1) / chunkSize
        for (i in 0 until count) {
            val chunk = whole.copyOfRange(i * chunkSize, minOf(whole.size, (i + 1) * chunkSize))
            // Divide types follow the frame header: 0 single, 1 first, 2 middle, 3 last; two
            // chunks go as 1 then 3.
            val divide = if (count == 1) 0 else if (i == 0) 1 else if (i == count - 1) 3 else 2
            // Only the last chunk asks for an answer, so the watch acknowledges once per frame.
            watch.sendNoTimeOutMsg(packet(2, divide, chunk, i == count - 1))
        }
    }

    /**
     * Total and offset stay 0; each chunk carries a CRC of its own payload only.
     */
    private fun packet(index: Int, divide: Int, payload: ByteArray, answer: Boolean): ByteArray =
        CommandBuilder.buildPacket(
            CommandBuilder.CMD_VIDEO, index.toShort(), divide.toByte(), 0, 0,
            BtUtils.getCrc(65535, payload, payload.size), payload, answer
        )
}
