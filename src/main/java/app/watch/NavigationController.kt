/*
 * Streams navigation video frames from the phone to the watch and tracks whether navigation is
 * open. openCloseNavigation and startNaviVideo store a Single emitter that device replies complete
 * later: onNodeData routes state and open results, and onCameraRespondTime reads the per-package
 * size, sets isNavigating and posts the first key frame. Frames from sendNaviFrame are buffered in
 * frameMap. Each acknowledgement in onFrameResult picks the next frame, and postFrame hands it to
 * the send thread, where sendFrameData and buildFramePackage split it into packages.
 * startSendThread must run before any frame is posted, because mHandler is assigned only there.
 */
package app.watch

import android.os.Handler
import android.os.HandlerThread
import app.codec.CommandBuilder
import app.listener.FrameMapItemPublisher
import com.base.sdk.entity.apps.WmVideoFrameInfo
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.app.AbAppMapNavigation
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.H264FrameMap
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.OtaCmdInfo
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.utils.BtUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder

// 地图导航控制器：管理导航状态并处理手表端的导航请求。
class NavigationController internal constructor(val sjUniWatch: SJUniWatch) : AbAppMapNavigation(), FrameMapItemPublisher {

    /**
     * The frame being sent or last sent; onFrameResult uses its id and type to choose the next
     * frame.
     */
    private var currentFrame: WmVideoFrameInfo? = null
    private val stateSubject = PublishSubject.create<Boolean>()
    private val logTag = "AppNavigation"
    val frameMap = H264FrameMap()
    private var navEmitter: SingleEmitter<Boolean>? = null
    private var cameraEmitter: SingleEmitter<Boolean>? = null

    /**
     * Set from the camera response. Clearing it stops sendFrameData between packages and makes the
     * next acknowledgement clear frameMap.
     */
    var isNavigating: Boolean = false
    /**
     * Ids of the newest key frame (frameType 0x02) and the newest other frame seen by
     * sendNaviFrame.
     */
    private var keyFrameId: Long = 0
    private var otherFrameId: Long = 0
    /**
     * Payload bytes per package, taken from the device's reported size minus the 5-byte header. It
     * stays 0 until onCameraRespondTime succeeds, and sendFrameData sends nothing while it is 0.
     */
    private var packageSize: Int = 0
    /**
     * buildFramePackage sets this, and sendFrameData reads it right after for the same package.
     */
    private var divideType: Byte = 0x00
    private var packageIndex: Int = 0
    private var packageCount: Int = 0
    private var lastPackageLen: Int = 0
    /**
     * True when a frame was wanted but none was available; the next sendNaviFrame then sends its
     * frame at once.
     */
    private var pendingFrame = false

    private val sendThread = HandlerThread("navigation_send_thread")
    /**
     * Assigned only in startSendThread; posting a non-null frame before that throws, because the
     * lateinit property is still unset.
     */
    private lateinit var mHandler: Handler

    override var observeNavigationState: Observable<Boolean> = stateSubject

    // 启动发送线程
    fun startSendThread() {
        if (!sendThread.isAlive) {
            sendThread.start()
            mHandler = Handler(sendThread.looper)
        }
    }

    fun stopSendThread() {
        if (sendThread.isAlive) {
            sendThread.interrupt()
        }
    }

    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        sjUniWatch.wmLog.logE(logTag, "onTimeOut:$msgBean")
    }

    override fun failOnTimeout() {
        // Only the open/close request fails on timeout; a pending preview request is left as is.
        navEmitter?.let {
            if (!it.isDisposed) {
                it.onError(WmTimeOutException("time out exception"))
            }
        }
    }

    // 重置导航相关状态
    fun resetNavigation() {
        isNavigating = false
        frameMap.clear()
    }

    // 开关导航应用
    override fun openCloseNavigation(open: Boolean): Single<Boolean> {
        return Single.create {
            navEmitter = it
            sjUniWatch.wmLog.logE(logTag, "openCloseNavigation:$open")
            // 0x01 opens and 0x00 closes. The Single completes when the device's result arrives
            // through onNodeData and onAppCameraResult.
            val status = if (open) 0x01.toByte() else 0x00.toByte()
            val statePayload = buildOpenStatePayload(status)
            sjUniWatch.sendExecuteNodeCmdList(statePayload, false)
        }
    }

    // 回复导航开启状态
    override fun respondNaviOpen(isAppFront: Boolean) {
        // The foreground state is reported as 0x00 and the background state as 0x01.
        if (isAppFront) {
            val payloadPackage = buildNaviStatePayload(0x00.toByte())
            sjUniWatch.sendRespondNodeCmd(payloadPackage, false)
        } else {
            val payloadPackage = buildNaviStatePayload(0x01.toByte())
            sjUniWatch.sendRespondNodeCmd(payloadPackage, false)
        }
    }

    // 导航数据-开始发送
    override fun sendNaviFrame(naviFrame: WmVideoFrameInfo) {
        // frameType 0x02 marks a key frame, and every other type updates otherFrameId, so only the
        // newest id of each kind is kept.
        if (naviFrame.frameType == 0x02) {
            keyFrameId = naviFrame.frameId
        } else {
            otherFrameId = naviFrame.frameId
        }
        frameMap.putFrame(naviFrame)
        // When the sender was waiting, this frame goes out at once and becomes currentFrame.
        if (pendingFrame) {
            currentFrame = naviFrame
            postFrame(currentFrame)
            pendingFrame = false
        }
    }

    // 开启预览
    override fun startNaviVideo(): Single<Boolean> {
        return Single.create {
            cameraEmitter = it
            // Sent without a timeout. The reply arrives through onCameraRespondTime, or
            // onCameraPreviewTimeOut reports false.
            sjUniWatch.sendNoTimeOutMsg(buildOpenPacket())
        }
    }

    fun onCameraPreviewTimeOut(msgBean: MsgBean) {
        sjUniWatch.wmLog.logE(logTag, "onCameraPreviewTimeOut:$msgBean")
        cameraEmitter?.onSuccess(false)
    }

    //设备回复导航启动结果
    fun onDeviceCameraState(open: Boolean) {
        sjUniWatch.wmLog.logE(logTag, "device launch camera open：$open")
        stateSubject.onNext(open)
    }

    //设备回复开启相机结果
    fun onAppCameraResult(result: Boolean) {
        sjUniWatch.wmLog.logE(logTag, "app launch camera open：$result")
        navEmitter?.onSuccess(result)
    }

    //设备发送帧数回复
    fun onFrameResult(frameSuccess: Byte) {
        // With no current frame, the acknowledgement is ignored.
        currentFrame?.let {
            if (isNavigating) {
                // An empty buffer defers sending until sendNaviFrame delivers a frame.
                if (frameMap.isEmpty()) {
                    pendingFrame = true
                    return
                }
                // On success (0x01), older frames are dropped. After a key frame, the newest other
                // frame follows; otherwise a newer key frame takes priority. Example: with
                // keyFrameId 10 and otherFrameId 14, acknowledging id 12 sends frame 14 because 10
                // is not greater than 12; with keyFrameId 15, frame 15 is sent instead.
                if (frameSuccess.toInt() == 0x01) {
                    frameMap.removeOldFrames(it.frameId)
                    currentFrame = when (it.frameId) {
                        keyFrameId -> frameMap.getFrame(otherFrameId)
                        else -> when {
                            keyFrameId > it.frameId -> frameMap.getFrame(keyFrameId)
                            else -> frameMap.getFrame(otherFrameId)
                        }
                    }
                } else {
                    // On failure after a type 0x00 frame, the same choice applies: a newer key
                    // frame, else the newest other frame. After any other type, the newest key
                    // frame is sent again.
                    currentFrame = when (currentFrame?.frameType) {
                        0x00 -> when {
                            keyFrameId > it.frameId -> frameMap.getFrame(keyFrameId)
                            else -> frameMap.getFrame(otherFrameId)
                        }
                        else -> frameMap.getFrame(keyFrameId)
                    }
                }
                // If the lookup returns null, postFrame sets pendingFrame instead of sending.
                postFrame(currentFrame)
            } else {
                sjUniWatch.logD(logTag, "camera close stop preview")
                // Acknowledgements that arrive after navigation stops drop all buffered frames.
                frameMap.clear()
            }
        }
    }

    fun onNodeData(it: NodeData) {
        when {
            // 0x31 reports the device's state, where 0x01 means open. 0x32 answers
            // openCloseNavigation, where 0x00 means success.
            it.urn[2] == 0x31.toByte() -> onDeviceCameraState(it.data[0] == 0x01.toByte())
            it.urn[2] == 0x32.toByte() -> onAppCameraResult(it.data[0] == 0x00.toByte())
        }
    }

    fun buildOpenPacket(): ByteArray {
        val buffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(0x01.toByte())
        buffer.flip()
        val temp = buffer.array()
        // The CRC starts from 65535 and covers the single payload byte.
        val crc = BtUtils.getCrc(65535, temp, temp.size)
        val cmd = CommandBuilder.CMD_VIDEO
        // The open packet uses index 0x0003; frame packets use 0x0004.
        val index = 0x0003.toShort()
        val type = 0x00.toByte()
        val total = 0x0000.toShort()
        return CommandBuilder.buildPacket(cmd, index, type, total, 0, crc, temp, true)
    }

    fun buildFramePacket(send: ByteArray, type: Byte): ByteArray {
        val command = CommandBuilder.CMD_VIDEO
        val index = 0x0004.toShort()
        val sum = 0x0000.toShort()
        // Each package gets its own CRC over just its payload, and its divide type goes in the
        // packet's type field.
        val crc = BtUtils.getCrc(65535, send, send.size)
        return CommandBuilder.buildPacket(command, index, type, sum, 0, crc, send, false)
    }

    fun buildOpenStatePayload(status: Byte): PayloadPackage {
        val payload = PayloadPackage()
        val buffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(status)
        buffer.flip()
        val data = buffer.array()
        val urn = CommandBuilder.buildUrn(0x35, 0x36, 0x32, 0x30)
        payload.putData(urn, data)
        return payload
    }

    fun onCameraRespondTime(msgBean: MsgBean) {
        // 负载第 2~5 字节为小端的包长，减去 5 字节包头
        if (msgBean.payload.size < 6) {
            sjUniWatch.wmLog.logE(logTag, "onCameraRespondTime invalid payload length:${msgBean.payload.size}")
            isNavigating = false
            cameraEmitter?.onSuccess(false)
            return
        }
        val sizeBytes = ByteArray(4)
        System.arraycopy(msgBean.payload, 2, sizeBytes, 0, 4)
        // Example: payload bytes 2 to 5 of F4 01 00 00 read as 500, so packageSize becomes 495.
        // This leaves room for the 5-byte header in the first package.
        val respondSize = ByteBuffer.wrap(sizeBytes).order(ByteOrder.LITTLE_ENDIAN).int.toLong() - 5
        if (respondSize <= 0) {
            sjUniWatch.wmLog.logE(logTag, "onCameraRespondTime invalid package size:$respondSize")
            isNavigating = false
            cameraEmitter?.onSuccess(false)
            return
        }
        packageIndex = 0
        packageSize = respondSize.toInt()
        val result = msgBean.payload[0]
        // Any result other than 0x01 stops navigation and reports false to startNaviVideo.
        isNavigating = result == 0x01.toByte()
        cameraEmitter?.onSuccess(result == 0x01.toByte())
        if (result == 0x01.toByte()) {
            if (!frameMap.isEmpty()) {
                // Streaming starts from the newest key frame; if that frame is missing, postFrame
                // marks the send as pending.
                currentFrame = frameMap.getFrame(keyFrameId)
                postFrame(currentFrame)
            } else {
                pendingFrame = true
            }
        }
    }

    /**
     * A null frame only sets pendingFrame; any other frame is sent on the navigation send thread.
     */
    fun postFrame(frameInfo: WmVideoFrameInfo?) {
        if (frameInfo == null) {
            pendingFrame = true
        } else {
            mHandler.post {
                sendFrameData(frameInfo)
            }
        }
    }

    fun sendFrameData(cameraFrameInfo: WmVideoFrameInfo) {
        cameraFrameInfo.frameData?.let { frameData ->
            if (packageSize <= 0) {
                sjUniWatch.wmLog.logE(logTag, "sendFrameData invalid package size:$packageSize")
                return
            }
            // The package count rounds up. Example: a 1200-byte frame with packageSize 495 gives 2
            // full packages plus 210 bytes, so packageCount is 3 and lastPackageLen is 210.
            packageCount = frameData.size / packageSize
            if (frameData.size % packageSize != 0) {
                lastPackageLen = frameData.size % packageSize
                ++packageCount
            } else {
                lastPackageLen = 0
            }
            if (packageCount > 0) {
                for (i in 0 until packageCount) {
                    packageIndex = i
                    // Checked before each package, so stopping navigation can end a frame partway
                    // through.
                    if (!isNavigating) {
                        return
                    }
                    try {
                        val frameInfo = buildFramePackage(packageCount, lastPackageLen, cameraFrameInfo, i)
                        sjUniWatch.sendNoTimeOutMsg(buildFramePacket(frameInfo.payload, divideType))
                        if (i != packageCount - 1) {
                            // Pauses 15 ms between packages, with no pause after the last one.
                            Thread.sleep(15)
                        }
                    } catch (e: Exception) {
                        // A package that throws is printed, and the loop moves on to the next
                        // package.
                        e.printStackTrace()
                    }
                }
            } else {
                // Reached only for an empty frame, since any non-empty frame gives at least one
                // package. The frame goes out as a single package through sendSyncSafeMsg.
                divideType = 0x00.toByte()
                sjUniWatch.sendSyncSafeMsg(buildFramePacket(frameData, divideType))
            }
        }
    }

    fun buildFramePackage(
        frameCount: Int,
        lastPackageLen: Int,
        frameInfo: WmVideoFrameInfo,
        packageIndex: Int
    ): OtaCmdInfo {
        val otaCmdInfo = OtaCmdInfo()
        frameInfo.frameData?.let { sendData ->
            // 分包类型：0 单包，1 首包，2 中间包，3 末包
            when {
                // In the 1200-byte example, index 0 is type 1, index 1 is type 2 and index 2 is
                // type 3. A frame that fits in one package is type 0.
                packageIndex == 0 && frameCount > 1 -> divideType = 0x01.toByte()
                frameCount == 1 -> divideType = 0x00.toByte()
                packageIndex == frameCount - 1 -> divideType = 0x03.toByte()
                else -> divideType = 0x02.toByte()
            }
            // The last of several packages copies lastPackageLen bytes from index × packageSize,
            // or a full packageSize when the frame divides evenly. For 1200 bytes, that is 210
            // bytes from offset 990.
            if (packageIndex == frameCount - 1 && divideType != 0x00.toByte()) {
                when {
                    lastPackageLen == 0 -> {
                        otaCmdInfo.offSet = packageIndex * packageSize
                        otaCmdInfo.payload = ByteArray(packageSize)
                        System.arraycopy(sendData, otaCmdInfo.offSet, otaCmdInfo.payload, 0, packageSize)
                    }
                    else -> {
                        otaCmdInfo.offSet = packageIndex * packageSize
                        otaCmdInfo.payload = ByteArray(lastPackageLen)
                        System.arraycopy(sendData, otaCmdInfo.offSet, otaCmdInfo.payload, 0, lastPackageLen)
                    }
                }
            } else {
                otaCmdInfo.offSet = packageIndex * packageSize
                when (divideType) {
                    // First and single packages copy from offset 0 and get the header. A first
                    // package is therefore packageSize + 5 bytes, 500 in the example, which
                    // matches the size the device reported.
                    0x01.toByte(), 0x00.toByte() -> {
                        // With a single package the frame may be shorter than packageSize.
                        // The chunk is shortened to the frame length so the copy stays in bounds.
                        val chunkLen = if (sendData.size < packageSize) sendData.size else packageSize
                        // 首包带 5 字节头：帧类型 + 帧总长
                        val data = ByteBuffer.allocate(chunkLen + 5)
                            .order(ByteOrder.LITTLE_ENDIAN)
                        data.put(frameInfo.frameType.toByte())
                        data.putInt(sendData.size)
                        val payload = ByteArray(chunkLen)
                        System.arraycopy(sendData, 0, payload, 0, chunkLen)
                        data.put(payload)
                        otaCmdInfo.payload = data.array()
                        // Leaves only the let block; otaCmdInfo is still returned below.
                        return@let
                    }
                    else -> {
                        // Middle packages copy a full packageSize from their offset, for example
                        // bytes 495 to 989 for index 1.
                        otaCmdInfo.payload = ByteArray(packageSize)
                        System.arraycopy(sendData, otaCmdInfo.offSet, otaCmdInfo.payload, 0, packageSize)
                    }
                }
            }
        }
        return otaCmdInfo
    }

    fun buildNaviStatePayload(state: Byte): PayloadPackage {
        val payloadPackage = PayloadPackage()
        val buffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(state)
        buffer.flip()
        val data = buffer.array()
        // Same one-byte layout as buildOpenStatePayload, but under a different URN.
        val dataId = CommandBuilder.buildUrn(0x35, 0x36, 0x31, 0x30)
        payloadPackage.putData(dataId, data)
        return payloadPackage
    }

    fun handleNodeAction(action: Byte, stateOn: Byte) {
    }

}
