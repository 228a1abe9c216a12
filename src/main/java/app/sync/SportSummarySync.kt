/*
 * Reads sport sessions from the watch as JSON and emits them as one SPORT_SUMMARY WmSyncData.
 * syncData keeps its emitter for onTimeOut and buffers every frame. On completion it drops the
 * first frame's 17 header bytes, appends the remaining frames and decodes the text with the
 * watch's Gson. Unlike RecordSyncData, a decoding error fails the stream, and a timeout leaves
 * lastSyncTime untouched.
 */
package app.sync

import app.codec.CommandBuilder
import callback.ChunkedSyncListener
import com.base.sdk.entity.data.WmIntervalType
import com.base.sdk.entity.data.WmSportSummaryData
import com.base.sdk.entity.data.WmSyncData
import com.base.sdk.entity.data.WmSyncDataType
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.sync.AbSyncData
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.ByteArrayOutputStream

/** Sport sessions since a time ("8900"): the watch answers a JSON list of sessions. */
class SportSummarySync(private val watch: SJUniWatch) : AbSyncData<WmSyncData<WmSportSummaryData>>(), ChunkedSyncListener {
    private val tag = "SyncSportSummary"
    /**
     * The TypeToken keeps List's element type available to Gson at run time.
     */
    private val listType = object : TypeToken<List<WmSportSummaryData>>() {}.type
    private var lastSyncTime = 0L
    private var emitter: ObservableEmitter<WmSyncData<WmSportSummaryData>>? = null

    override var observeSyncData: Observable<WmSyncData<WmSportSummaryData>> = PublishSubject.create()

    override fun latestSyncTime(): Long = lastSyncTime

    override fun syncData(startTime: Long): Observable<WmSyncData<WmSportSummaryData>> {
        return Observable.create { emitter ->
            this.emitter = emitter
            val messages = mutableListOf<MsgBean>()
            // A start time later than now is sent as 0.
            val request = CommandBuilder.build(tag, if (startTime > System.currentTimeMillis()) 0 else startTime, 0, 0x39, sjUniWatch = watch)
            watch.sendReadSubPkObserveNode(this, request).subscribe({ messages.add(it) }, { emitter.tryOnError(it) }, {
                // Only the first frame's first item decides the format; a missing node or a
                // non-JSON reply still emits an empty list and leaves lastSyncTime alone.
                val node = messages.firstOrNull()?.payloadPackage?.itemList?.firstOrNull()
                var list: List<WmSportSummaryData> = emptyList()
                if (node != null && node.dataFmt == DataFormat.FMT_JSON) {
                    try {
                        val json = ByteArrayOutputStream()
                        messages.forEachIndexed { i, m -> json.write(if (i == 0) m.payload.copyOfRange(17, m.payloadLen) else m.payload) }
                        list = watch.gson.fromJson(json.toString("UTF-8"), listType)
                    } catch (e: Exception) {
                        // return@subscribe skips the onNext and onComplete below.
                        emitter.tryOnError(e)
                        return@subscribe
                    }
                    lastSyncTime = System.currentTimeMillis()
                }
                // The base time is the requested startTime, not a time read from the reply.
                emitter.onNext(WmSyncData(WmSyncDataType.SPORT_SUMMARY, startTime, WmIntervalType.TEN_SECONDS, list))
                emitter.onComplete()
            })
        }
    }

    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        emitter?.takeIf { !it.isDisposed }?.onError(WmTimeOutException("$tag time out exception"))
    }
}
