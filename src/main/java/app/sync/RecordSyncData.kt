/*
 * Runs one record-type read against the watch and turns the binary reply into a WmSyncData.
 * syncData builds the request, buffers every reply frame until the read completes, joins the
 * frames with joinNode and hands parse a little-endian buffer. parse emits to the caller and to
 * observeSyncData. The emitter is kept in a field so that parse, emitEmpty and onTimeOut all end
 * the same subscription, and a newer syncData call replaces it. lastSyncTime holds the wall-clock
 * time of the last successful parse and drops to 0 on timeout.
 */
package app.sync

import app.codec.CommandBuilder
import callback.ChunkedSyncListener
import callback.HasNextAware
import com.base.sdk.entity.data.WmBaseSyncData
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmSyncData
import com.base.sdk.entity.data.WmSyncDataType
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.sync.AbSyncData
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

/**
 * A health record type synced as fixed-size records after the 15-byte sync header (type 1,
 * year 2, month 1, day 1, seconds from that midnight 4, total 4, length 2; little-endian), like
 * the calorie and distance handlers read it. Record n of a header of type 0 is stamped
 * n [interval]s after the base time. [read] turns one record into an entry.
 */
class RecordSyncData<T : WmBaseSyncData>(
    private val watch: SJUniWatch,
    private val dataType: WmSyncDataType,
    private val interval: WmIntervalType,
    private val child: Byte,
    private val grand: Byte,
    private val recordSize: Int,
    private val read: (ByteBuffer) -> T
) : AbSyncData<WmSyncData<T>>(), ChunkedSyncListener, HasNextAware {
    private val tag = "Sync$dataType"
    private var lastSyncTime = 0L
    private var emitter: ObservableEmitter<WmSyncData<T>>? = null
    /**
     * Gets only parsed results; empty results from emitEmpty reach the caller alone.
     */
    private val changes = PublishSubject.create<WmSyncData<T>>()

    override var observeSyncData: Observable<WmSyncData<T>> = changes

    override fun latestSyncTime(): Long = lastSyncTime

    override fun syncData(startTime: Long): Observable<WmSyncData<T>> {
        return Observable.create { emitter ->
            this.emitter = emitter
            val messages = mutableListOf<MsgBean>()
            // A start time later than now is replaced by 0 before the request is built.
            val request = CommandBuilder.build(
                tag, if (startTime > System.currentTimeMillis()) 0 else startTime, 0, child, grand, watch
            )
            // An error fails the caller at once, while parsing waits for completion, when all
            // frames are in.
            watch.sendReadSubPkObserveNode(this, request).subscribe({ messages.add(it) }, { emitter.tryOnError(it) }, {
                val node = joinNode(messages)
                // A missing or non-binary node ends with an empty result, not an error.
                if (node == null || node.dataFmt != DataFormat.FMT_BIN) {
                    emitEmpty()
                } else {
                    parse(ByteBuffer.wrap(node.data).order(ByteOrder.LITTLE_ENDIAN))
                }
            })
        }
    }

    /** The reply's node; a reply in several frames is joined after the first frame's 17 header bytes. */
    private fun joinNode(messages: List<MsgBean>): NodeData? {
        if (messages.isEmpty()) return null
        val first = messages[0].payloadPackage?.itemList?.firstOrNull() ?: return null
        if (messages.size == 1) return first
        // For frames of 100 and 60 bytes, this is 160 - 17 = 143.
        val data = ByteBuffer.allocate(messages.sumOf { it.payloadLen } - 17)
        messages.forEachIndexed { index, msg ->
            data.put(if (index == 0) msg.payload.copyOfRange(17, msg.payloadLen) else msg.payload)
        }
        return NodeData(first.urn, data.array(), first.dataFmt)
    }

    private fun parse(buffer: ByteBuffer) {
        try {
            val type = buffer.get()
            val year = buffer.short.toInt()
            // Calendar months count from 0, so the wire's month is shifted down by one.
            val month = buffer.get() - 1
            val day = buffer.get().toInt()
            val offsetSeconds = buffer.int
            buffer.int
            buffer.short
            // set keeps the current moment's milliseconds and uses the default time zone.
            val calendar = Calendar.getInstance()
            calendar.set(year, month, day, 0, 0, 0)
            // Dividing and multiplying by 1000 drops those milliseconds; an offset of 3600 seconds
            // then adds 3,600,000 ms.
            val base = calendar.timeInMillis / 1000 * 1000 + offsetSeconds * 1000L
            val list = mutableListOf<T>()
            // Bytes short of a whole record are left unread, and read has to advance the buffer or
            // this loop would not end.
            while (buffer.remaining() >= recordSize) {
                val entry = read(buffer)
                if (type.toInt() == 0) {
                    // list.size is this record's index: with a 60-second interval, index 2 lands
                    // at base + 120,000 ms.
                    entry.timestamp = base + list.size * interval.seconds * 1000L
                }
                list.add(entry)
            }
            lastSyncTime = System.currentTimeMillis()
            val data = WmSyncData(dataType, base, interval, list)
            emitter?.onNext(data)
            changes.onNext(data)
            emitter?.onComplete()
        } catch (e: Exception) {
            // Any failure, such as a header shorter than 15 bytes, is logged and answered with an
            // empty result.
            watch.wmLog.logE(tag, "parse failed: $e")
            emitEmpty()
        }
    }

    private fun emitEmpty() {
        emitter?.onNext(WmSyncData(dataType, 0, interval, mutableListOf()))
        emitter?.onComplete()
    }

    /**
     * Called through ChunkedSyncListener; it clears lastSyncTime and fails the subscription only
     * while it is undisposed.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        lastSyncTime = 0
        emitter?.takeIf { !it.isDisposed }?.onError(WmTimeOutException("$tag time out exception"))
    }
}
