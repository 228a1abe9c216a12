/*
 * Bridges a watch's sedentary-reminder setting to RxJava. A set request encodes a reminder into an
 * 11-byte payload and sends it as a write command, and a get request sends an empty read command
 * under the same URN. handleResponse decodes the replies. The pending get and set emitters and the
 * change observer are kept in fields, so each reply goes to whichever request registered last. A
 * one-byte reply completes the pending set, a longer reply goes to the pending get or to the
 * observer, and any onMessage call fails both pending requests with a timeout.
 */
package app.sedentary

import app.codec.CommandBuilder
import app.node.HasNextAware
import com.base.sdk.entity.common.WmNoDisturb
import com.base.sdk.entity.common.WmTimeFrequency
import com.base.sdk.entity.common.WmTimeRange
import com.base.sdk.entity.settings.WmSedentaryReminder
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.setting.AbWmSetting
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SedentaryReminderSetting2(private val watch: SJUniWatch) :
    AbWmSetting<WmSedentaryReminder>(), HasNextAware {
    private var observeEmitter: ObservableEmitter<WmSedentaryReminder>? = null
    private var setEmitter: SingleEmitter<WmSedentaryReminder>? = null
    private var getEmitter: SingleEmitter<WmSedentaryReminder>? = null
    /**
     * Set by readReminder and cleared when a full reply arrives; it decides whether a decoded
     * reply answers a get or is pushed as a change.
     */
    private var reading = false
    /**
     * Holds the last written or decoded reminder; the write-acknowledgement path emits it.
     */
    private var reminder: WmSedentaryReminder? = null

    override fun onMessage(
        msgBean: MsgBean,
        node: NodeData,
    ) {
        // Every message routed here is treated as a timeout and is never decoded; only
        // handleResponse decodes replies.
        onTimeout()
    }

    override fun get(): Single<WmSedentaryReminder> {
        // The read is sent only on subscription, and each subscription replaces getEmitter, so
        // only the latest subscriber receives the reply.
        return Single.create { emitter ->
            readReminder(emitter)
        }
    }

    override fun observeChange(): Observable<WmSedentaryReminder> {
        return Observable.create { emitter ->
            setObserveEmitter(emitter)
        }
    }

    private fun setObserveEmitter(emitter: ObservableEmitter<WmSedentaryReminder>) {
        // Only one observer is kept; a later subscription replaces the earlier one.
        observeEmitter = emitter
    }

    private fun writeReminder(obj: WmSedentaryReminder, emitter: SingleEmitter<WmSedentaryReminder>) {
        // Stored before sending so that a one-byte acknowledgement can be answered with this
        // object.
        reminder = obj
        setEmitter = emitter
        watch.sendWriteNodeCmdList(buildWritePayload(obj))
    }

    private fun readReminder(emitter: SingleEmitter<WmSedentaryReminder>) {
        reading = true
        getEmitter = emitter
        watch.sendReadNodeCmdList(buildReadPayload())
    }

    override fun onTimeout() {
        // Only emitters that are not disposed get the error, but the emitters are not cleared
        // afterwards.
        if (setEmitter?.isDisposed == false) {
            setEmitter?.onError(WmTimeOutException("time out exception"))
        }

        if (getEmitter?.isDisposed == false) {
            getEmitter?.onError(WmTimeOutException("time out exception"))
        }
    }

    override fun set(obj: WmSedentaryReminder): Single<WmSedentaryReminder> {
        return Single.create { emitter ->
            writeReminder(obj, emitter)
        }
    }

    fun buildReadPayload(): PayloadPackage {
        val pp = PayloadPackage()
        val urn = CommandBuilder.buildUrn(
            0x32.toByte(),
            0x35.toByte()
        )
        // The read request carries a zero-length body, so only the URN identifies it.
        val data = ByteBuffer.allocate(0).array()
        pp.putData(urn,data)
        return pp
    }

    fun buildWritePayload(sedentaryReminder: WmSedentaryReminder): PayloadPackage {
        val pp = PayloadPackage()
        // One byte each, in this order: enabled flag, start hour and minute, end hour and minute,
        // frequency value, then the lunch-break flag and its four time bytes. For example, an
        // enabled reminder from 9:00 to 18:30 begins 1, 9, 0, 18, 30.
        val data = ByteBuffer.allocate(11)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(if (sedentaryReminder.isEnabled) 1.toByte() else 0.toByte())
            .put(sedentaryReminder.timeRange.startHour.toByte())
            .put(sedentaryReminder.timeRange.startMinute.toByte())
            .put(sedentaryReminder.timeRange.endHour.toByte())
            .put(sedentaryReminder.timeRange.endMinute.toByte())
            .put(sedentaryReminder.frequency.value.toByte())
            .put(if (sedentaryReminder.noDisturbLunchBreak.isEnabled) 1.toByte() else 0.toByte())
            .put(sedentaryReminder.noDisturbLunchBreak.timeRange.startHour.toByte())
            .put(sedentaryReminder.noDisturbLunchBreak.timeRange.startMinute.toByte())
            .put(sedentaryReminder.noDisturbLunchBreak.timeRange.endHour.toByte())
            .put(sedentaryReminder.noDisturbLunchBreak.timeRange.endMinute.toByte())
            .array()
        // Same URN bytes as the read request; the send method chosen in writeReminder or
        // readReminder marks the direction.
        val urn = CommandBuilder.buildUrn(
            0x32.toByte(),
            0x35.toByte()
        )
        pp.putData(urn,data)
        return pp
    }

    fun getWatch(): SJUniWatch {
        return watch
    }

    fun handleResponse(node: NodeData) {
        // Only replies whose third URN byte is 0x30 are handled; all others are ignored.
        when (node.urn[2]) {
            0x30.toByte() -> {
                // A one-byte reply acknowledges a write.
                if (node.data.size == 1) {
                    // If no set is pending, the acknowledgement is dropped.
                    val emitter = setEmitter ?: return
                    // Emits the cached reminder that writeReminder stored.
                    emitter.onSuccess(reminder!!)
                } else {
                    // Reads fields in the same order buildWritePayload writes them; a reply
                    // shorter than 11 bytes makes get throw BufferUnderflowException.
                    val buffer = ByteBuffer.wrap(node.data)
                    val enabled = buffer.get() == 1.toByte()
                    val startHour = buffer.get()
                    val startMinute = buffer.get()
                    val endHour = buffer.get()
                    val endMinute = buffer.get()
                    val frequency = buffer.get()
                    // A frequency byte matching none of the three known values falls back to every
                    // 30 minutes.
                    val frequency2 = when (frequency.toInt()) {
                        WmTimeFrequency.EVERY_30_MINUTES.value -> WmTimeFrequency.EVERY_30_MINUTES
                        WmTimeFrequency.EVERY_1_HOUR.value -> WmTimeFrequency.EVERY_1_HOUR
                        WmTimeFrequency.EVERY_1_HOUR_30_MINUTES.value -> WmTimeFrequency.EVERY_1_HOUR_30_MINUTES
                        else -> WmTimeFrequency.EVERY_30_MINUTES
                    }
                    val timeRange = WmTimeRange(
                        startHour.toInt(),
                        startMinute.toInt(),
                        endHour.toInt(),
                        endMinute.toInt()
                    )
                    val isLunchEnabled = buffer.get() == 1.toByte()
                    val lunchStartHour = buffer.get()
                    val lunchStartMinute = buffer.get()
                    val lunchEndHour = buffer.get()
                    val lunchEndMinute = buffer.get()
                    val lunchTimeRange =
                        WmTimeRange(
                            lunchStartHour.toInt(),
                            lunchStartMinute.toInt(),
                            lunchEndHour.toInt(),
                            lunchEndMinute.toInt()
                        )
                    val noDisturbLunchBreak = WmNoDisturb(isLunchEnabled, lunchTimeRange)
                    val sedentaryReminder =
                        WmSedentaryReminder(enabled, timeRange, frequency2, noDisturbLunchBreak)
                    reminder = sedentaryReminder
                    // Without a pending read, the reply is treated as a change reported by the
                    // watch and goes to the observer.
                    if (reading) {
                        reading = false
                        getEmitter?.onSuccess(sedentaryReminder)
                    } else {
                        observeEmitter?.onNext(sedentaryReminder)
                    }
                }


            }

        }
    }
}
