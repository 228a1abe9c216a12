package app.sedentary

import app.codec.CommandBuilder
import app.listener.HasNextAware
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

/**
 * Bridges the watch node exchange to the reactive setting API: get and set each send a payload and
 * keep their emitter, and onMessage later completes it or pushes an update to observers. Each new
 * call replaces the stored emitter, so only the latest get or set is completed.
 */
class SedentaryReminderSetting(val watch: SJUniWatch) : AbWmSetting<WmSedentaryReminder>(), HasNextAware {
    private var getEmitter: SingleEmitter<WmSedentaryReminder>? = null
    private var setEmitter: SingleEmitter<WmSedentaryReminder>? = null
    private var observeEmitter: ObservableEmitter<WmSedentaryReminder>? = null

    /**
     * Set by get() so that the next decoded reading completes the get instead of going to
     * observers; cleared once that reading arrives.
     */
    private var isGetPending: Boolean = false
    /**
     * Holds the value passed to set() until the one-byte write reply arrives, and afterwards the
     * last decoded reading.
     */
    private var cachedReminder: WmSedentaryReminder? = null

    override fun get(): Single<WmSedentaryReminder> {
        return Single.create { emitter ->
            isGetPending = true
            getEmitter = emitter
            watch.sendReadNodeCmdList(buildReadPayload())
        }
    }

    override fun set(obj: WmSedentaryReminder): Single<WmSedentaryReminder> {
        return Single.create { emitter ->
            cachedReminder = obj
            setEmitter = emitter
            // Uses the same urn as the read payload; the send method, not the urn, tells the watch
            // whether to read or write.
            watch.sendWriteNodeCmdList(buildWritePayload(obj))
        }
    }

    override fun observeChange(): Observable<WmSedentaryReminder> {
        return Observable.create { emitter ->
            observeEmitter = emitter
        }
    }

    override fun onMessageTimeout(msgBean: MsgBean, nodeData: NodeData) {
        onTimeout()
    }

    fun onMessage(nodeData: NodeData) {
        // Node data whose third urn byte differs is ignored entirely, so no emitter is completed
        // for it.
        nodeData.takeIf { it.urn[2] == 0x30.toByte() }?.apply {
            // A one-byte reply is taken as the write acknowledgement; its value is not inspected.
            if (data.size == 1) {// 写
                setEmitter?.onSuccess(cachedReminder!!)
            } else {// 读，通知
                // Each field is a single byte, so the buffer's byte order does not affect
                // decoding; the 11 bytes follow the same order as buildWritePayload.
                val buffer = ByteBuffer.wrap(data)
                val enable = buffer.get().toInt() == 1
                val reminderTimeRange = WmTimeRange(
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                )
                val value = buffer.get().toInt()
                // A frequency byte matching none of the three known values falls back to
                // EVERY_30_MINUTES rather than failing.
                val timeFrequency = when (value) {
                    WmTimeFrequency.EVERY_30_MINUTES.value -> WmTimeFrequency.EVERY_30_MINUTES
                    WmTimeFrequency.EVERY_1_HOUR.value -> WmTimeFrequency.EVERY_1_HOUR
                    WmTimeFrequency.EVERY_1_HOUR_30_MINUTES.value -> WmTimeFrequency.EVERY_1_HOUR_30_MINUTES
                    else -> WmTimeFrequency.EVERY_30_MINUTES
                }

                val enableLunchBreak = buffer.get().toInt() == 1
                val lunchTimeRange = WmTimeRange(
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                    buffer.get().toInt(),
                )
                val noDisturb = WmNoDisturb(enableLunchBreak, lunchTimeRange)

                cachedReminder = WmSedentaryReminder(enable, reminderTimeRange, timeFrequency, noDisturb)

                // A reading answers a pending get once; any later reading is treated as a change
                // notification for observeChange.
                if (isGetPending) {
                    isGetPending = false
                    getEmitter?.takeIf { !it.isDisposed }?.onSuccess(cachedReminder!!)
                } else {
                    observeEmitter?.onNext(cachedReminder!!)
                }
            }
        }
    }

    override fun onTimeout() {
        // Fails whichever get or set is still waiting, skipping emitters whose subscriber has
        // already disposed.
        setEmitter?.takeIf { !it.isDisposed }?.onError(WmTimeOutException("time out exception"))
        getEmitter?.takeIf { !it.isDisposed }?.onError(WmTimeOutException("time out exception"))
    }

    private fun buildReadPayload(): PayloadPackage {
        val payloadPackage = PayloadPackage()
        payloadPackage.putData(
            CommandBuilder.buildUrn(
                0x32,
                0x36,
            ), ByteBuffer.allocate(0).array()
        )
        return payloadPackage
    }

    private fun buildWritePayload(sedentaryReminder: WmSedentaryReminder): PayloadPackage {
        val payloadPackage = PayloadPackage()
        // Eleven bytes: enable, start hour and minute, end hour and minute, frequency, lunch
        // enable, and the four lunch time bytes. For example, enabled 09:00 to 18:00 with lunch
        // 12:00 to 13:30 gives 1,9,0,18,0,f,1,12,0,13,30, where f is the frequency value.
        val buffer = ByteBuffer.allocate(1 + 8 + 1 + 1).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(if (sedentaryReminder.isEnabled) 1 else 0)
        buffer.put(sedentaryReminder.timeRange.startHour.toByte())
        buffer.put(sedentaryReminder.timeRange.startMinute.toByte())
        buffer.put(sedentaryReminder.timeRange.endHour.toByte())
        buffer.put(sedentaryReminder.timeRange.endMinute.toByte())
        buffer.put(sedentaryReminder.frequency.value.toByte())
        buffer.put(if (sedentaryReminder.noDisturbLunchBreak.isEnabled) 1 else 0)
        buffer.put(sedentaryReminder.noDisturbLunchBreak.timeRange.startHour.toByte())
        buffer.put(sedentaryReminder.noDisturbLunchBreak.timeRange.startMinute.toByte())
        buffer.put(sedentaryReminder.noDisturbLunchBreak.timeRange.endHour.toByte())
        buffer.put(sedentaryReminder.noDisturbLunchBreak.timeRange.endMinute.toByte())

        payloadPackage.putData(
            CommandBuilder.buildUrn(
                0x32,
                0x36,
            ), buffer.array()
        )
        return payloadPackage
    }
}
