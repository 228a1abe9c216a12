/*
 * Syncs sleep records from the watch and hands them to subscribers as a single result. syncData
 * sends a read request and collects each response packet until the request completes. A single
 * packet has its node items parsed one by one. Several packets are joined into one little-endian
 * buffer and parsed together. parseSleepBuffer reads a header and then a run of records, emits one
 * WmSyncData and completes. The emitter field is shared by the parse path, emitEmptyData and
 * timeOut, so they all act on the most recent syncData subscription.
 */
package heartrate

import callback.ChunkedSyncListener
import callback.HasNextAware
import app.codec.CommandBuilder
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmSleepData
import com.base.sdk.entity.data.WmSleepItem
import com.base.sdk.entity.data.WmSleepSummary
import com.base.sdk.entity.data.WmSyncData
import com.base.sdk.entity.data.WmSyncDataType
import com.base.sdk.entity.settings.WmSleepSettings
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.sync.AbSyncData
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.utils.BtUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

class SleepSyncData(val sjUniWatch: SJUniWatch) :
    AbSyncData<WmSyncData<WmSleepData>>(), ChunkedSyncListener, HasNextAware {
    /**
     * Set to the current clock only after a buffer parses without error, and reset to 0 by
     * timeOut. latestSyncTime returns it.
     */
    var lastSyncTime = 0L
    /**
     * Replaced by each new syncData subscription, so overlapping syncs would all signal the newest
     * subscriber.
     */
    private var emitter: ObservableEmitter<WmSyncData<WmSleepData>>? = null
    private var observeEmitter: ObservableEmitter<WmSyncData<WmSleepData>>? = null
    /**
     * Assigned by the multi-packet path or by parseNodeData before parseSleepBuffer reads it.
     * Parsing before either assignment throws, the exception is caught, and an empty result is
     * emitted.
     */
    private lateinit var syncBuffer: ByteBuffer
    var lastSyncData: WmSyncData<WmSleepData>? = null
    private val logTag = "SyncSleepData"
    /**
     * Packets are kept in arrival order, because their payloads are concatenated in that order.
     */
    private val msgBeans: MutableList<MsgBean> = ArrayList()

    override var hasNextValue: Boolean = false

    override fun syncData(startTime: Long): Observable<WmSyncData<WmSleepData>> {
        // Cleared when syncData is called, before the Observable is created, not when it is
        // subscribed.
        msgBeans.clear()
        return Observable.create { emitter ->
            this.emitter = emitter
            // A start time later than the device clock is sent as 0.
            sjUniWatch.sendReadSubPkObserveNode(
                this,
                CommandBuilder.build(
                    logTag,
                    if (startTime > System.currentTimeMillis()) 0 else startTime,
                    0,
                    0x38,
                    sjUniWatch = sjUniWatch
                )
            ).subscribe(object : Observer<MsgBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: MsgBean) {
                    msgBeans.add(t)
                }

                override fun onError(e: Throwable) {
                    // tryOnError does not throw if the downstream is already disposed.
                    emitter.tryOnError(e)
                }

                override fun onComplete() {
                    if (msgBeans.size > 0) {
                        // Each FMT_BIN item emits and completes the emitter. A completed emitter
                        // reports isDisposed, so the empty result below goes out only when no item
                        // completed it.
                        if (msgBeans.size == 1) {
                            msgBeans[0].payloadPackage?.itemList?.forEach {
                                parseNodeData(it)
                            }
                            if (!emitter.isDisposed) emitEmptyData()
                        } else {
                            // Worked example: packets with divideType 1 and payloadLen 100, then
                            // divideType 2 and payloadLen 60, give 83 + 60 = 143 bytes.
                            var byteBufferLength = 0
                            msgBeans.forEach { msgBean ->
                                byteBufferLength += when (msgBean.divideType) {
                                    0, 1 -> {
                                        // Each response's first packet carries a 17-byte header
                                        // ahead of its payload; for divide types 0 and 1 those bytes are
                                        // excluded so the buffer size matches what is copied
                                        // below.
                                        msgBean.payloadLen - 17
                                    }
                                    else -> {
                                        msgBean.payloadLen
                                    }
                                }
                            }
                            // Little-endian order makes every short and int read in
                            // parseSleepBuffer assemble its bytes low-first.
                            syncBuffer = ByteBuffer.allocate(byteBufferLength)
                                .order(ByteOrder.LITTLE_ENDIAN)
                            msgBeans.forEach { msgBean ->
                                if (msgBean.divideType == 0 || msgBean.divideType == 1) {
                                    // Each response's first packet has its 17 leading bytes
                                    // dropped; other packets are appended whole, so the buffer
                                    // holds one continuous record stream.
                                    syncBuffer.put(
                                        msgBean.payload.copyOfRange(
                                            17,
                                            msgBean.payload.size
                                        )
                                    )
                                } else {
                                    syncBuffer.put(msgBean.payload)
                                }
                            }
                            // The buffer's position is at its end after the puts, and
                            // parseSleepBuffer rewinds it before reading.
                            parseSleepBuffer()
                        }
                    } else {
                        emitEmptyData()
                    }
                }

            })
        }
    }

    /**
     * Emits a SLEEP result with timestamp 0, ONE_HOUR interval and no records, then completes. It
     * does not change lastSyncTime.
     */
    private fun emitEmptyData() {
        lastSyncData =
            WmSyncData(WmSyncDataType.SLEEP, 0, WmIntervalType.ONE_HOUR, arrayListOf())
        emitter?.onNext(lastSyncData!!)
        emitter?.onComplete()
    }

    override fun latestSyncTime(): Long {
        return lastSyncTime
    }

    /**
     * Each subscriber's emitter is stored in observeEmitter, replacing the previous one.
     */
    override var observeSyncData: Observable<WmSyncData<WmSleepData>> =
        Observable.create { emitter ->
            this.observeEmitter = emitter
        }

    /**
     * 解析睡眠数据
     */
    private fun parseSleepBuffer() {
        try {
            sjUniWatch.wmLog.logE(
                logTag,
                "all payload len:${syncBuffer.limit()} :data:${
                    BtUtils.bytesToHexString(
                        syncBuffer.array()
                    )
                }"
            )
            // Required after the put calls in syncData, which leave the position at the end. A
            // wrapped buffer from parseNodeData already starts at 0.
            syncBuffer.rewind()
            // Header layout is 15 bytes: type (1), year (2), month (1), day (1), seconds offset
            // (4), a 4-byte value, and a length (2).
            val timestampType = syncBuffer.get()
            val bYear = syncBuffer.short
            // Calendar months are zero-based, so month 1 becomes 0.
            val bMonth = syncBuffer.get() - 1
            val bDay = syncBuffer.get()
            val utcTimestamp = syncBuffer.int * 1000

            val maxSleepMills = syncBuffer.int
            val dlen = syncBuffer.short
            sjUniWatch.wmLog.logD(logTag, "timestampType:$timestampType --> baseDate:$bYear$bMonth$bDay  timestamp:$utcTimestamp  dataLen:$dlen")
            val c = Calendar.getInstance()
            // Calendar.set leaves the millisecond field from the current time. The division below
            // truncates it, so a time ending in 123 ms loses those 123 ms.
            c.set(bYear.toInt(), bMonth.toInt(), bDay.toInt(), 0, 0, 0)
            val temp = c.timeInMillis

            // Local midnight of the header date plus the offset converted to milliseconds.
            val baseTime = temp / 1000 * 1000 + utcTimestamp
            val sleepDataList = ArrayList<WmSleepData>()
            var sleepIdx = 0
            // Reads records until the buffer is exhausted. A truncated record throws
            // BufferUnderflowException, which the catch turns into an empty result. Each record is
            // 50 fixed bytes plus 3 bytes per item.
            while (syncBuffer.hasRemaining()) {
                // The first byte equal to 1 becomes the boolean. The next four bytes are passed
                // through as raw bytes.
                val settings = WmSleepSettings(
                    syncBuffer.get().toInt() == 1,

                    syncBuffer.get(),
                    syncBuffer.get(),
                    syncBuffer.get(),
                    syncBuffer.get()
                )

                val sleepYear = syncBuffer.short
                // Shifted for zero-based Calendar months, as in the header.
                val sleepMonth = syncBuffer.get().toInt() - 1
                val sleepDay = syncBuffer.get()
                val d = Calendar.getInstance()
                d.set(sleepYear.toInt(), sleepMonth, sleepDay.toInt(), 0, 0, 0)
                val datetime = d.timeInMillis


                // Kotlin evaluates arguments left to right, so the reads follow byte order: three
                // ints, one byte, then thirteen shorts.
                val summary = WmSleepSummary(
                    datetime,
                    syncBuffer.int,
                    syncBuffer.int,
                    syncBuffer.int,

                    syncBuffer.get(),
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short,
                    syncBuffer.short
                )

                // Read as unsigned, so a stored 0xFFFF yields 65535 items rather than -1.
                val itemSize = syncBuffer.short.toUShort().toInt()
                val rawItems = ArrayList<WmSleepItem>()
               // Each item is one byte followed by a 2-byte short.
               for (i in 0 until itemSize) {
                    rawItems.add(
                        WmSleepItem(
                            syncBuffer.get(),
                            syncBuffer.short
                        )
                    )
                }
                val data = WmSleepData(settings, summary, rawItems)

                // Only timestamp type 0 assigns per-record times, one hour apart. For example,
                // record index 2 gets baseTime + 7,200,000.
                if (timestampType.toInt() == 0) {
                    data.timestamp = baseTime + sleepIdx * 3600000
                }
                sjUniWatch.wmLog.logD(logTag, "sleep record data: $sleepIdx -> ${data.toString()}")
                sleepDataList.add(data)
                sleepIdx ++
            }
            // The combined result carries baseTime and an UNKNOWN interval, unlike the ONE_HOUR
            // interval of the empty result.
            lastSyncData = WmSyncData(WmSyncDataType.SLEEP, baseTime, WmIntervalType.UNKNOWN, sleepDataList)
            emitter?.onNext(lastSyncData!!)
            emitter?.onComplete()
            lastSyncTime = System.currentTimeMillis()
        } catch (e: Exception) {
            // Any parse failure still ends the stream, by emitting an empty result instead of an
            // error.
            e.printStackTrace()
            emitEmptyData()
        }
    }


    /**
     * Resets lastSyncTime to 0 and errors the current emitter only if it is still live.
     */
    override fun timeOut() {
        lastSyncTime = 0
        if (emitter != null && !emitter!!.isDisposed) {
            emitter!!.onError(WmTimeOutException("$logTag time out exception"))
        }
    }

    /**
     * Binary node data is wrapped as-is, with no 17-byte stripping. Error and no-data formats emit
     * an empty result. Any other format emits nothing.
     */
    fun parseNodeData(nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            syncBuffer =
                ByteBuffer.wrap(nodeData.data).order(ByteOrder.LITTLE_ENDIAN)
            parseSleepBuffer()
        } else if (nodeData.dataFmt == DataFormat.FMT_ERRCODE || nodeData.dataFmt == DataFormat.FMT_NODATA) {
            sjUniWatch.wmLog.logE(
                logTag,
                "syncSleepBusiness Error dataFmt:${nodeData.dataFmt}-${
                    BtUtils.bytesToHexString(
                        nodeData.data
                    )
                }"
            )
            emitEmptyData()
        }
    }

    /**
     * Delegates to timeOut, which resets lastSyncTime to 0 and errors the current emitter, then
     * logs the packet.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        timeOut()
        sjUniWatch.wmLog.logE(logTag, "onTimeOut:$msgBean")
    }

}
