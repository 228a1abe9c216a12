/*
 * Handles SMS permission exchange and quick-reply messages from the watch. handleNodeData picks a
 * branch from the third URN byte. 0x31 carries a permission query, which is forwarded to
 * msgPermissionSubject. 0x32 carries a quick-reply record, which is parsed into WmQuickReply and
 * emitted. The app answers permission queries by calling respondMsgPermissionOpen, which sends a
 * one-byte response under URN 0x35,0x35,0x31.
 */
package app.watch

import app.callback.HasNextAware
import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmQuickReply
import com.base.sdk.port.app.AbAppQuickReply
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import com.cyrolor.basic.utils.GsonUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

/**
 * 快速回复类
 * 包含权限查询和权限打开
 * 监听手机短信回复
 */
class AppQuickReplyHandler(val sdk: SJUniWatch) : AbAppQuickReply(), HasNextAware {
    private val logTag = "AppQuickReply"
    private val msgPermissionSubject: PublishSubject<Int> = PublishSubject.create()
    private var msgPermissionOpen: Boolean = true // 当前信息权限状态

    // 快速回复事件
    private var quickReplyEmitter: ObservableEmitter<WmQuickReply>? = null
    /**
     * The emitter is captured only when someone subscribes. Quick replies arriving before that are
     * dropped, and each new subscription replaces the previous emitter.
     */
    override val observeQuickReply: Observable<WmQuickReply> = Observable.create { quickReplyEmitter = it }

    override val observeRequestMsgPermission: Observable<Int> = msgPermissionSubject

    override fun respondMsgPermissionOpen(open: Boolean) {
        msgPermissionOpen = open
        sdk.wmLog.logD(logTag, "消息权限是否打开 :$open")
        sdk.sendRespondNodeCmd(buildPermissionPayload(if (msgPermissionOpen) 1.toByte() else 0.toByte()), false)
    }

    fun buildPermissionPayload(open: Byte): PayloadPackage {
        val finalPackage = PayloadPackage()
        val buffer: ByteBuffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(open)
        buffer.flip()
        val data = buffer.array()
        val urn = CommandBuilder.CommandCode.buildUrn(0x35.toByte(), 0x35.toByte(), 0x31.toByte())
        finalPackage.putData(urn, data)
        return finalPackage
    }

    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        sdk.wmLog.logE("tag", "onTimeOut:$msgBean")
        release()
    }

    override fun release() {}
    fun handleNodeData(nodeData: NodeData) {
        // Only the third URN byte is inspected; keys other than 0x31 and 0x32 are ignored.
        val key = nodeData.urn[2]
        when (key) {
            0x31.toByte() -> {
                // Only the first data byte is used; empty data emits nothing.
                for ((index, b) in nodeData.data.withIndex()) {
                    when (index) {
                        0 -> {
                            sdk.wmLog.logE(logTag, "收到请求短信消息权限询问类型:$b")
                            msgPermissionSubject.onNext(b.toInt())
                        }
                    }
                }
            }

            0x32.toByte() -> {
                val buffer = ByteBuffer.wrap(nodeData.data).order(ByteOrder.LITTLE_ENDIAN)
                val quickReplyType = buffer.get()
                sdk.wmLog.logI(logTag, "QuickReply type:$quickReplyType")
                var content = ""
                var phoneNum = ""
                var contentIndex = (-1).toByte()
                try {
                    // Type 0 layout is 1 type byte, then a 20-byte phone number, then content. For
                    // example, 31 bytes of data leave 31 - 21 = 10 content bytes.
                    if (quickReplyType == 0x00.toByte()) {
                        val numArray = ByteArray(20)
                        buffer.get(numArray, 0, 20)
                        // The predicate it <= ' ' strips NUL padding and control characters as
                        // well as spaces.
                        phoneNum = String(numArray, StandardCharsets.UTF_8).trim { it <= ' ' }
                        val contentArr = ByteArray(nodeData.data.size - 21)
                        buffer.get(contentArr, 0, nodeData.data.size - 21)
                        content = String(contentArr, StandardCharsets.UTF_8).trim { it <= ' ' }
                        sdk.wmLog.logI(logTag, "QuickReply phoneNum:$phoneNum")
                        sdk.wmLog.logI(logTag, "QuickReply content:$content")
                    } else {
                        // Other types use 1 type byte and 1 index byte, and the remainder is the
                        // phone number. For example, 13 bytes of data give an 11-byte number.
                        contentIndex = buffer.get()
                        val numArray = ByteArray(nodeData.data.size - 2)
                        buffer.get(numArray, 0, nodeData.data.size - 2)
                        phoneNum = String(numArray, StandardCharsets.UTF_8).trim { it <= ' ' }
                        sdk.wmLog.logI(logTag, "QuickReply contentIndex:$contentIndex")
                    }
                } catch (e: Exception) {
                    // Short data throws here, either as a buffer underflow or a negative array
                    // size. The record is still emitted with the fields read so far, defaulting to
                    // empty strings and index -1.
                    sdk.wmLog.logE(logTag, "QuickReply error: ${e.message}")
                }
                val data = WmQuickReply(quickReplyType, contentIndex, phoneNum, content)
                sdk.wmLog.logI(logTag, "WmQuickReply JSON:${GsonUtil.toJson(data)}")
                quickReplyEmitter?.onNext(data)
            }
        }
    }
}
