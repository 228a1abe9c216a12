/*
 * Fetches hourly calorie records from the watch and turns them into one WmSyncData result per sync
 * call. syncData sends a read request through sjUniWatch and collects each reply MsgBean in
 * msgList. On completion it either parses a single message's node items through handleNodeData, or
 * joins several messages' payloads into one little-endian buffer for parseBuffered. parseBuffered
 * reads a date header, builds hourly entries, pads them to whole days and emits them on
 * syncEmitter. Empty or failed replies emit an empty CALORIE result instead, and timeouts arriving
 * through the listener interfaces error the pending sync stream and reset lastSyncTime.
 */
package heartrate

import app.codec.CommandBuilder
import callback.ChunkedSyncListener
import callback.HasNextAware
import com.base.sdk.entity.data.WmCaloriesData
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

internal class CaloriesSyncHandler(val sjUniWatch: SJUniWatch) : AbSyncData<WmSyncData<WmCaloriesData>>(), HasNextAware, ChunkedSyncListener {

    private var changeEmitter: ObservableEmitter<WmSyncData<WmCaloriesData>>? = null
    /**
     * Set each time the stream returned by syncData is subscribed. Every result, error and timeout
     * goes to this emitter, so only the most recent subscription receives them.
     */
    private var syncEmitter: ObservableEmitter<WmSyncData<WmCaloriesData>>? = null
    private var hasNext: Boolean = false

    private lateinit var byteBufferSyncData: ByteBuffer
    private val tag = "SyncCaloriesData"
    /**
     * Zero until a parse succeeds and reset to zero on timeout; latestSyncTime reports it.
     */
    var lastSyncTime: Long = 0
    /**
     * Reply messages in arrival order. The list is cleared when syncData is called, not when its
     * stream is subscribed.
     */
    private val msgList = mutableListOf<MsgBean>()

    override var observeSyncData = Observable.create<WmSyncData<WmCaloriesData>> {
        changeEmitter = it
    }

    override fun syncData(startTime: Long): Observable<WmSyncData<WmCaloriesData>> {
        msgList.clear()
        return Observable.create<WmSyncData<WmCaloriesData>> {
            syncEmitter = it
            // A start time in the future is sent as 0.
            sjUniWatch.sendReadSubPkObserveNode(this, CommandBuilder.build(tag, if (startTime > System.currentTimeMillis()) 0 else startTime, 0, 50.toByte(), sjUniWatch = sjUniWatch))
                .subscribe(object : Observer<MsgBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: MsgBean) {
                        msgList.add(t)
                    }

                    override fun onError(e: Throwable) {
                        if (syncEmitter != null && !syncEmitter!!.isDisposed) {
                            syncEmitter!!.onError(e)
                        }
                    }

                    override fun onComplete() {
                        if (msgList.size > 0) {
                            if (msgList.size == 1) {
                                msgList[0].payloadPackage?.itemList?.forEach { nodeData ->
                                    handleNodeData(nodeData)
                                }
                                // An RxJava create emitter reports disposed once it has completed,
                                // so this empty result goes out only when no node item already
                                // ended the stream, for example when every item had an unhandled
                                // format.
                                if (syncEmitter?.isDisposed == false) emitEmpty()
                            } else {
                                // the first two divide types carry a 17-byte header that is not part of the data
                                var byteSize = 0
                                msgList.forEach {
                                    // Divide types 0 and 1 both lose 17 bytes here, as they are
                                    // skipped below.
                                    byteSize += if (it.divideType == 0 || it.divideType == 1) {
                                        it.payloadLen - 17
                                    } else {
                                        it.payloadLen
                                    }
                                }

                                // Capacity equals the summed lengths computed above, so the puts
                                // below fill it exactly.
                                byteBufferSyncData = ByteBuffer.allocate(byteSize).order(ByteOrder.LITTLE_ENDIAN)
                                msgList.forEach { rsp ->
                                    if (rsp.divideType == 0 || rsp.divideType == 1) {
                                        // Each message's first chunk has its 17-byte header dropped;
                                        // other chunks are appended whole, in arrival order.
                                        byteBufferSyncData.put(rsp.payload.copyOfRange(17, rsp.payload.size))
                                    } else {
                                        byteBufferSyncData.put(rsp.payload)
                                    }
                                }
                                parseBuffered(byteBufferSyncData)
                            }
                        } else {
                            emitEmpty()
                        }

                    }

                })
        }
    }

    override fun onTimeout() {
        lastSyncTime = 0
        if (syncEmitter != null && !syncEmitter!!.isDisposed) {
            syncEmitter!!.onError(WmTimeOutException("$tag time out exception"))
        }

    }

    private fun emitEmpty() {
        val emptyData = WmSyncData(
                WmSyncDataType.CALORIE,
                0,
                WmIntervalType.ONE_HOUR,
                mutableListOf<WmCaloriesData>()
        )
        syncEmitter?.onNext(emptyData)
        syncEmitter?.onComplete()
    }

    override fun latestSyncTime(): Long {
        return lastSyncTime
    }

    private fun parseBuffered(byteBuffer: ByteBuffer) {
        try {
            sjUniWatch.wmLog.logE(tag, "all payload len:${byteBuffer.limit()} :data:${BtUtils.bytesToHexString( byteBuffer.array())}")
            // The puts leave the position at the end, so it must be rewound before reading the
            // header: type (1 byte), year (2), month (1), day (1), seconds offset (4), total
            // length (4), data length (2), 15 bytes in all.
            byteBuffer.rewind()
            val type = byteBuffer.get()
            val baseDateYear = byteBuffer.short
            // Calendar months are zero-based, hence the minus one.
            val baseDateMonth = byteBuffer.get() - 1
            val baseDateDay = byteBuffer.get()

            val baseSinceTime = byteBuffer.int * 1000

            val totalDataLen = byteBuffer.int
            val dataLen = byteBuffer.short
            sjUniWatch.wmLog.logD(tag, "timestampType:${type} --> baseDate:${baseDateYear}${baseDateMonth}${baseDateDay}  timestamp:${baseSinceTime}  dataLen:${dataLen}")

            //把时间转换成时间戳
            val cal = Calendar.getInstance()
            cal[baseDateYear.toInt(), baseDateMonth, baseDateDay.toInt(), 0, 0] = 0
            // Calendar keeps the current milliseconds because they are never set, so dividing and
            // multiplying by 1000 drops them before the offset is added.
            val dateTime = (cal.timeInMillis / 1000) * 1000 + baseSinceTime

            val caloriesData = mutableListOf<WmCaloriesData>()
            var caloriesTimeStamp = 0L
            var index = 0
            // Everything after the header is read as 4-byte little-endian counts; a trailing
            // fragment under 4 bytes throws and ends in the empty result from the catch.
            while (byteBuffer.hasRemaining()) {
                val calorie = byteBuffer.int.toLong()

                val data = WmCaloriesData(calorie.toInt())
                if (type.toInt() == 0) {
                    // Only type 0 gets timestamps, one hour apart: the third entry (index 2) lands
                    // at dateTime plus 7,200,000 ms.
                    data.timestamp = dateTime + index++ * 60 * 60 * 1000
                    caloriesTimeStamp = data.timestamp
                }

                caloriesData.add(data)
            }

            if (caloriesData.size % 24 != 0) {
                // Pads to a whole number of days: with 30 entries, 30 % 24 is 6, this gives 19,
                // the loop adds 18 zero entries and the list reaches 48.
                val needEmptyItemCount = (24 - caloriesData.size % 24) + 1
                for (i in 1 until needEmptyItemCount) {
                    val data = WmCaloriesData(0)
                    // Padding continues hourly from the last timestamp set in the loop above.
                    data.timestamp = caloriesTimeStamp + i * 60 * 60 * 1000
                    sjUniWatch.wmLog.logD(tag, "calorie to 24 data: $data")
                    caloriesData.add(data)
                }

            }

            val syncData = WmSyncData(
                WmSyncDataType.CALORIE,
                dateTime,
                WmIntervalType.ONE_HOUR,
                caloriesData
            )

            syncEmitter?.onNext(syncData)
            syncEmitter?.onComplete()

            // Recorded only after a successful emission.
            lastSyncTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse failure still completes the stream, with an empty result.
            emitEmpty()
        }
    }

    /**
     * Stored for the listener side; within this class only hasNext() reads it.
     */
    override fun setHasNext(hasNext: Boolean) {
        this.hasNext = hasNext
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    /**
     * Listener-side timeout for a request; it reuses onTimeout so the pending sync errors the same
     * way.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        onTimeout()
        sjUniWatch.wmLog.logE(tag, "onTimeOut:$msgBean")
    }

    fun handleNodeData(nodeData: NodeData) {
        when (nodeData.dataFmt) {
            DataFormat.FMT_BIN -> {
                // A single message's binary node is parsed directly, with no header bytes dropped.
                byteBufferSyncData = ByteBuffer.wrap(nodeData.data).order(ByteOrder.LITTLE_ENDIAN)
                parseBuffered(byteBufferSyncData)
            }
            DataFormat.FMT_ERRCODE, DataFormat.FMT_NODATA -> {
                sjUniWatch.wmLog.logE(tag, "syncCaloriesBusiness Error nodeData.dataFmt:${nodeData.dataFmt}")
                emitEmpty()
            }
            else -> {}
        }
    }
}
