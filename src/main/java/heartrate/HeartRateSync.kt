/*
 * Pulls hourly heart-rate records from the watch and delivers them as a single WmSyncData result.
 * syncData sends a read command through sjUniWatch and collects every MsgBean reply. When the
 * replies complete, a single reply has its node items parsed directly, while several packets are
 * first joined into one little-endian buffer. parseSyncBuffer decodes a dated header followed by
 * three-byte records and emits them on the emitter captured by the latest syncData subscription.
 * Missing, error-coded or unparsable data yields an empty result, and a timeout resets
 * lastSyncTime and fails that same emitter.
 */
package heartrate

import callback.ChunkedSyncListener
import callback.HasNextAware
import com.base.sdk.entity.data.WmHeartRateData
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmSyncData
import com.base.sdk.entity.data.WmSyncDataType
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.sync.AbSyncData
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.utils.BtUtils
import app.codec.CommandBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

class HeartRateSync(val sjUniWatch: SJUniWatch) :
    AbSyncData<WmSyncData<WmHeartRateData>>(), HasNextAware, ChunkedSyncListener {
    var lastSyncTime = 0L

    override fun latestSyncTime(): Long {
        return lastSyncTime
    }

    private var emitter: ObservableEmitter<WmSyncData<WmHeartRateData>>? = null
    private var subscribeEmitter: ObservableEmitter<WmSyncData<WmHeartRateData>>? = null

    override var observeSyncData =
        Observable.create<WmSyncData<WmHeartRateData>>() {
            subscribeEmitter = it
        }

    override fun syncData(startTime: Long)
            : Observable<WmSyncData<WmHeartRateData>> {
        // Drops packets left from an earlier sync so that only this request's replies are measured
        // and merged.
        messages.clear()
        val observable: Observable<WmSyncData<WmHeartRateData>> =
            Observable.create<WmSyncData<WmHeartRateData>>() { emitter ->
                this.emitter = emitter
                // The emitter is stored on subscription, so later emissions from parsing,
                // emitEmpty and failWithTimeout all go to the most recent subscriber.
                sjUniWatch.sendReadSubPkObserveNode(
                    this,
                    CommandBuilder.build(
                        tag,
                        if (startTime > System.currentTimeMillis()) 0 else startTime,
                        0,
                        0x37.toByte(),
                        0x32.toByte(),
                        sjUniWatch
                    )
                ).subscribe(object : Observer<MsgBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(msg: MsgBean) {
                        messages.add(msg)
                    }

                    override fun onError(e: Throwable) {
                        emitter.tryOnError(e)
                    }

                    override fun onComplete() {
                        if (messages.size > 0) {
                            // Each node item of the single reply goes through handleNodeData. A
                            // parsed FMT_BIN item completes the emitter, and in RxJava a completed
                            // create-emitter reports isDisposed as true. The following emitEmpty
                            // therefore only fires when no item produced a result.
                            if (messages.size == 1) {
                                messages[0].payloadPackage?.itemList?.forEach {
                                    handleNodeData(it)
                                }
                                if (!emitter.isDisposed) emitEmpty()
                            } else {
                                // Divide types 0 and 1 lose a 17-byte header. For example, packets
                                // of divide type 0 with payloadLen 117 and divide type 2 with
                                // payloadLen 50 reserve 100 + 50 = 150 bytes.
                                val totalLength = messages.sumOf {
                                    when (it.divideType) {
                                        0, 1 -> it.payloadLen - 17
                                        else -> it.payloadLen
                                    }
                                }
                                syncBuffer = ByteBuffer.allocate(totalLength)
                                    .order(ByteOrder.LITTLE_ENDIAN)
                                // Packets with divide type 0 or 1 have their 17 header bytes
                                // skipped, matching the length reserved above; other packets
                                // are copied whole.
                                messages.forEach { msgBean ->
                                    if (msgBean.divideType == 0 || msgBean.divideType == 1) {
                                        // this packet's payload starts with a 17-byte header
                                        syncBuffer.put(msgBean.payload.copyOfRange(17, msgBean.payload.size))
                                    } else {
                                        syncBuffer.put(msgBean.payload)
                                    }
                                }
                                // The puts above leave the position at the end, which is why
                                // parseSyncBuffer rewinds before reading.
                                parseSyncBuffer()
                            }

                        } else {
                            emitEmpty()
                        }
                    }
                })

            }

        return observable
    }

    /**
     * Clears lastSyncTime and fails the current sync only while its subscriber is still attached.
     */
    override fun failWithTimeout() {
        lastSyncTime = 0L
        emitter?.let { em ->
            if (!em.isDisposed) {
                em.onError(WmTimeOutException("$tag time out exception"))
            }
        }
    }

    private var hasNext = false

    override fun isHasNext() = hasNext
    override fun setHasNext(hasMore: Boolean) {
        hasNext = hasMore
    }

    private val tag = "SyncHeartRateData"
    private val messages = mutableListOf<MsgBean>()
    private lateinit var syncBuffer: ByteBuffer
    private fun emitEmpty() {

        val data = WmSyncData<WmHeartRateData>(
            type = WmSyncDataType.HEART_RATE_ONE_HOUR,
            timestamp = 0,
            intervalType = WmIntervalType.ONE_HOUR,
            value = mutableListOf(),
        )
        emitter?.onNext(data)
        emitter?.onComplete()
    }

    /**
     * Fails the pending sync first, then logs the packet that went unanswered.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        failWithTimeout()
        sjUniWatch.wmLog.logE(tag, "onTimeOut:$msgBean")
    }

    fun handleNodeData(nodeData: NodeData) {
        when (nodeData.dataFmt) {
            DataFormat.FMT_BIN -> {
                // Wraps the node's bytes without copying, so syncBuffer.array() in parseSyncBuffer
                // returns this same array.
                syncBuffer = ByteBuffer.wrap(nodeData.data)
                    .order(ByteOrder.LITTLE_ENDIAN)
                parseSyncBuffer()
            }

            DataFormat.FMT_NODATA, DataFormat.FMT_ERRCODE -> {
                sjUniWatch.wmLog.logE(
                    tag,
                    "syncHeartRateBusiness Error nodeData.dataFmt:${nodeData.dataFmt}"
                )
                emitEmpty()
            }
            else -> {}
        }
    }

    /**
     * The header is 15 bytes: a type byte, a two-byte year, a month byte, a day byte, two
     * four-byte second counts and a two-byte zone offset. Every remaining group of three bytes is
     * one hourly record. Any read past the end throws and is turned into an empty result by the
     * catch below.
     */
    private fun parseSyncBuffer() {
        try {
            sjUniWatch.wmLog.logE(
                tag, "all payload len:${syncBuffer.limit()} :data:" +
                        "${BtUtils.bytesToHexString(syncBuffer.array())}"
            )
            syncBuffer.rewind()
            val dataType = syncBuffer.get()
            val year = syncBuffer.short//年
            // The month is read as 1 to 12 and converted to Calendar's zero-based months.
            val month = syncBuffer.get() - 1//月
            val day = syncBuffer.get()//日
            // Converts seconds to milliseconds, because it is added to a millisecond timestamp
            // below.
            val intervalTimeSFromUTC = syncBuffer.int * 1000
            val intervalTimeSFromLocal = syncBuffer.int
            val zoneOffset = syncBuffer.short//时差
            val instance = Calendar.getInstance()
            instance.set(year.toInt(), month, day.toInt(), 0, 0, 0)
            // Calendar.getInstance keeps the current milliseconds after set, so the value is
            // rounded down to a whole second. For example, local midnight plus 3600 seconds gives
            // 01:00 of that day.
            val dataStartTime =
                instance.timeInMillis / 1000 * 1000L + intervalTimeSFromUTC//第一个小时开始的时间

            val list = mutableListOf<WmHeartRateData>()
            var index = 0
            // A trailing group of one or two bytes makes get throw BufferUnderflowException, so
            // the whole sync falls back to emitEmpty.
            while (syncBuffer.hasRemaining()) {
                val heartRate = syncBuffer.get().toUByte().toInt()

                val sedentaryHours = syncBuffer.get().toUByte().toInt()

                val extra = syncBuffer.get().toUByte().toInt()

                val wmHeartRateData = WmHeartRateData(heartRate, sedentaryHours, extra)
                if (dataType.toInt() == 0) {
                    // Only data type 0 gets per-record times. For example, index 2 gives
                    // dataStartTime + 7,200,000 ms.
                    wmHeartRateData.timestamp =dataStartTime + index * 60 * 60 * 1000L

                }
                list.add(wmHeartRateData)
                index++
            }

            val wmActivitySyncData = WmSyncData<WmHeartRateData>(
                type = WmSyncDataType.HEART_RATE_ONE_HOUR,
                timestamp = dataStartTime,
                intervalType = WmIntervalType.ONE_HOUR,
                value = list,
            )
            this@HeartRateSync.emitter?.onNext(wmActivitySyncData)
            this@HeartRateSync.emitter?.onComplete()
            // lastSyncTime advances only after a successful parse and emission.
            lastSyncTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            emitEmpty()
        }

    }
}
