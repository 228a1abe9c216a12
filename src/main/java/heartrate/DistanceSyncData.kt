/*
 * Syncs hourly distance readings from a watch and hands them out as one WmSyncData on the
 * Observable that syncData returns. syncData sends a sync command and collects the MsgBean replies
 * in msgList. On completion, a single reply's node items go to handleNodeData, while several
 * replies are joined into syncBuffer. Both paths end in parseSyncBuffer, which decodes a header
 * and then little-endian int readings. The shared emitter field belongs to the most recent
 * subscription and is also used by timeOut and emitEmptyData. Parse failures and error or no-data
 * nodes end the stream with an empty record, while timeouts and send errors end it with onError.
 */
package heartrate

import callback.ChunkedSyncListener
import callback.HasNextAware
import app.codec.CommandBuilder
import com.base.sdk.entity.data.WmDistanceData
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
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

class DistanceSyncData(val sjUniWatch: SJUniWatch) : AbSyncData<WmSyncData<WmDistanceData>>(),HasNextAware,
    ChunkedSyncListener{
    private val logTag = "SyncDistanceData"
    /**
     * Cleared when syncData is called rather than when its Observable is subscribed, so two
     * pending syncs share one list.
     */
    private val msgList = mutableListOf<MsgBean>()
    /**
     * Set after a successful parse and reset to 0 by timeOut; latestSyncTime returns it.
     */
    var lastSyncTime = 0L
    private var emitter: ObservableEmitter<WmSyncData<WmDistanceData>>? = null
    private var changeEmitter: ObservableEmitter<WmSyncData<WmDistanceData>>? = null

    private var hasNext = false
    override var observeSyncData: Observable<WmSyncData<WmDistanceData>> =
        Observable.create { emitter -> changeEmitter = emitter }

    private var syncBuffer: ByteBuffer? = null
    /**
     * Header layout is 1 byte timestamp type, 2 byte year, 1 byte month (1-based, shifted to
     * Calendar's 0-based), 1 byte day, 4 byte seconds offset, 4 byte total time and 2 byte length,
     * 15 bytes in all; every 4 bytes after that is one distance value until the buffer ends.
     */
    private fun parseSyncBuffer() {
        try {
            sjUniWatch.wmLog.logE(logTag,"all payload len:${syncBuffer!!.limit()} :data:${syncBuffer?.array()?.let {
                BtUtils.bytesToHexString(
                    it
                )
            }}")
            // The multi-message path leaves the position at the end after its put calls, so
            // reading starts only after this reset to 0.
            syncBuffer!!.rewind()
            val timestampType = syncBuffer!!.get()
            val year = syncBuffer!!.short
            val month = syncBuffer!!.get() - 1
            val day = syncBuffer!!.get()
            val timestamp = syncBuffer!!.int * 1000
            val totalTime = syncBuffer!!.int
            val dataLen = syncBuffer!!.short.toInt()
            sjUniWatch.wmLog.logD(
                logTag,
                "timestampType:$timestampType --> baseDate:$year$month$day  timestamp:$timestamp  dataLen:$dataLen"
            )
            // Calendar.set leaves the current millisecond field untouched, so dividing and
            // multiplying by 1000 drops it before the offset is added; an offset of 3600 s gives
            // local midnight plus 3,600,000 ms.
            val baseDateTime = Calendar.getInstance().let {
                it.set(year.toInt(), month, day.toInt(), 0, 0, 0)
                it.timeInMillis
            } / 1000 * 1000 + timestamp
            val distanceList = mutableListOf<WmDistanceData>()
            var tempTimestamp = 0L
            var i = 0
            while (syncBuffer!!.hasRemaining()) {
                val distance = syncBuffer!!.int
                val distanceData = WmDistanceData(distance)
                // Only type 0 gets timestamps, one hour apart: the value at i = 2 is base plus
                // 7,200,000 ms; other types keep the default timestamp and leave tempTimestamp at
                // 0.
                if (timestampType.toInt() == 0) {
                    distanceData.timestamp = baseDateTime + 1 * 60 * 60 * 1000 * i
                    tempTimestamp = distanceData.timestamp
                }
                sjUniWatch.wmLog.logD(logTag, "distance data: $distanceData")
                distanceList.add(distanceData)
                i++
            }
            // 补0到24个
            if (distanceList.size % 24 != 0) {
                for (j in 1 until 24 - distanceList.size % 24 + 1) {
                    val distanceData = WmDistanceData(0)
                    distanceData.timestamp = tempTimestamp + 1 * 60 * 60 * 1000 * j
                    distanceList.add(distanceData)
                    sjUniWatch.wmLog.logD(logTag, "distance to 24 data: $distanceData")
                }
            }
            emitter?.onNext(
                WmSyncData(
                    WmSyncDataType.DISTANCE,
                    baseDateTime, WmIntervalType.ONE_HOUR, distanceList
                )
            )
            emitter?.onComplete()
            lastSyncTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            emitEmptyData()
        }
    }

    override fun latestSyncTime(): Long {
        return lastSyncTime
    }

    override fun syncData(startTime: Long): Observable<WmSyncData<WmDistanceData>> {
        msgList.clear()
        return Observable.create { emitter ->
            this.emitter = emitter
            // A start time in the future is sent as 0.
            sjUniWatch.sendReadSubPkObserveNode(
                this,
                CommandBuilder.buildSyncCommand(
                    logTag,
                    if (startTime>System.currentTimeMillis()) 0 else startTime,
                    endTime = 0L,
                    53.toByte(), sjUniWatch = sjUniWatch
                )
            ).subscribe(object : Observer<MsgBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: MsgBean) {
                    msgList.add(t)
                }

                override fun onComplete() {
                    if (msgList.size > 0) {
                        // After handleNodeData completes the emitter it counts as disposed, so the
                        // empty record here goes out only when no item completed the stream, such
                        // as no items or an unhandled data format.
                        if (msgList.size == 1) {
                            msgList[0].payloadPackage?.itemList?.forEach { nodeData ->
                                handleNodeData(nodeData)
                            }
                            if (!emitter.isDisposed) emitEmptyData()
                        }else{
                            // With several messages, packets whose divideType is 0 or 1 count 17
                            // bytes fewer, as those 17 bytes are dropped when copying.
                            var totalLen = 0
                            // Packets of 100 (divideType 0), 100 (divideType 1) and 40 bytes give
                            // 83 + 83 + 40 = 206, which must match the bytes put below.
                            msgList.forEachIndexed { index, msgBean ->
                                totalLen += if (msgBean.divideType==0||msgBean.divideType==1){
                                    msgBean.payloadLen-17
                                }else{
                                    msgBean.payloadLen
                                }
                            }
                            syncBuffer = ByteBuffer.allocate(totalLen).order(ByteOrder.LITTLE_ENDIAN)
                            msgList.forEach { msgBean ->
                                // the first 17 bytes of each divideType 0 or 1 packet are skipped
                                if (msgBean.divideType==0||msgBean.divideType==1){
                                    syncBuffer!!.put(msgBean.payload.copyOfRange(17,msgBean.payload.size))
                                }else{
                                    syncBuffer!!.put(msgBean.payload)
                                }
                            }
                            parseSyncBuffer()
                        }
                    } else {
                        emitEmptyData()
                    }
                }

                override fun onError(e: Throwable) {
                    // tryOnError does not throw if the subscriber has already gone.
                    emitter.tryOnError(e)

                }

            })
        }
    }

    override fun timeOut() {
        // After a timeout latestSyncTime reports 0 until the next successful parse.
        lastSyncTime = 0L
        if (emitter != null && !this.emitter!!.isDisposed) {
            emitter?.onError(WmTimeOutException("$logTag time out exception"))
        }
    }

    /**
     * Base time 0 and an empty list mark "no data"; with no emitter yet, nothing happens.
     */
    private fun emitEmptyData() {
        emitter?.onNext(WmSyncData(WmSyncDataType.DISTANCE, 0, WmIntervalType.ONE_HOUR, mutableListOf()))
        emitter?.onComplete()
    }

    /**
     * Called when the chunked read of a node times out; it ends the current sync through timeOut.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        timeOut()
        sjUniWatch.wmLog.logE(logTag,"onTimeOut:$msgBean")
    }

    /**
     * Only stores the flag for HasNextAware callers; nothing else in this class reads it.
     */
    override var hasNextValue: Boolean
        get() = hasNext
        set(value) {
            hasNext = value
        }

    /**
     * Binary data is wrapped directly at position 0 and parsed; error and no-data formats end the
     * stream empty, and any other format does nothing here.
     */
    fun handleNodeData(nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            val byteBuffer = ByteBuffer.wrap(nodeData.data)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
            syncBuffer = byteBuffer
            parseSyncBuffer()
        } else if (nodeData.dataFmt == DataFormat.FMT_ERRCODE || nodeData.dataFmt == DataFormat.FMT_NODATA) {
            sjUniWatch.wmLog.logE(
                logTag,
                "syncDistanceBusiness Error nodeData.dataFmt:${nodeData.dataFmt}"
            )
            emitEmptyData()
        }
    }
}
