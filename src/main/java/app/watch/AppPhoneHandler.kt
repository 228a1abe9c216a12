/*
 * Bridges phone-call control between the app and the watch. Outgoing call actions are encoded as a
 * one-byte payload under SJWmApps.URN_PHONE and sent through the SDK. Hang-up notifications from
 * the device go through onPhoneHangUp into a subject that subscribers see as observePhoneHangUp.
 */
package app.watch

import com.base.sdk.port.app.AbAppPhone
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.SJWmApps
import com.dornerex.sdk.entity.PayloadPackage
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 手机通话控制
 */
class AppPhoneHandler(val sdk: SJUniWatch) : AbAppPhone() {
    private val logTag = "AppPhone"
    // 挂断电话事件
    private val hangUpSubject: PublishSubject<Int> = PublishSubject.create()
    override val observePhoneHangUp = hangUpSubject

    override fun sendPhoneCallAction(action: PhoneAction) {
        // The enum ordinal is the wire byte, so reordering PhoneAction changes what the watch
        // receives.
        sdk.sendExecuteNodeCmdList(buildActionPayload(action.ordinal.toByte()))
    }

    fun onPhoneHangUp(pc: Byte) {
        sdk.wmLog.logD(logTag, "Device onPhoneHangUp")
        hangUpSubject.onNext(pc.toInt())
    }

    fun buildActionPayload(action: Byte): PayloadPackage {
        val finalPackage = PayloadPackage()
        val buffer: ByteBuffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(action)
        buffer.flip()
        // array() returns the whole one-byte backing array; flip does not trim it.
        val data: ByteArray = buffer.array()
        val urn: ByteArray =
            SJWmApps.URN_PHONE
        finalPackage.putData(urn, data)
        return finalPackage
    }


    fun buildDefaultPayload(): PayloadPackage {
        val finalPackage = PayloadPackage()
        val buffer: ByteBuffer = ByteBuffer.allocate(1)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(0x00)
        buffer.flip()
        val data: ByteArray = buffer.array()
        val urn: ByteArray =
            SJWmApps.URN_PHONE
        finalPackage.putData(urn, data)
        return finalPackage
    }
}
