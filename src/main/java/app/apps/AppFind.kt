/*
 * Sends find and stop requests for the watch and turns the watch's find-phone and stop pushes into
 * three subjects. registerRoutes must run before the observables can emit, and each emits only to
 * current subscribers. All three requests use EXECUTE and succeed when SJUniWatch.isOk accepts the
 * reply.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmFind
import com.base.sdk.port.app.AbAppFind
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.PayloadPackage.RequestType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Find the watch ("1300" [count, seconds]; stop "1301") and find the phone: the watch asks with
 * "1310" [count, seconds] and stops with "1311", which the app also sends to stop ringing.
 */
class AppFind(private val watch: SJUniWatch) : AbAppFind() {
    private val urnFindWatch = CommandBuilder.buildUrn(0x31, 0x33, 0x30, 0x30)
    private val urnStopFindWatch = CommandBuilder.buildUrn(0x31, 0x33, 0x30, 0x31)
    private val urnFindMobile = CommandBuilder.buildUrn(0x31, 0x33, 0x31, 0x30)
    private val urnStopFindMobile = CommandBuilder.buildUrn(0x31, 0x33, 0x31, 0x31)
    private val findMobile = PublishSubject.create<WmFind>()
    private val stopFindMobile = PublishSubject.create<Boolean>()
    private val stopFindWatch = PublishSubject.create<Boolean>()

    fun registerRoutes() {
        watch.registerNotify(urnFindMobile) { _, node ->
            if (node.data.size >= 2) findMobile.onNext(WmFind(node.data[0].toInt() and 0xFF, node.data[1].toInt() and 0xFF))
        }
        watch.registerNotify(urnStopFindMobile) { _, _ -> stopFindMobile.onNext(true) }
        // '1301' is both sent by stopFindWatch and pushed by the watch, so the watch ending its
        // own search reaches observeStopFindWatch.
        watch.registerNotify(urnStopFindWatch) { _, _ -> stopFindWatch.onNext(true) }
    }

    /**
     * Each value is narrowed to one byte, keeping only the low 8 bits: 300 seconds would go as 44.
     */
    override fun findWatch(find: WmFind): Single<Boolean> =
        watch.requestNode(urnFindWatch, RequestType.EXECUTE, byteArrayOf(find.count.toByte(), find.timeSeconds.toByte()))
            .map { SJUniWatch.isOk(it) }

    override fun stopFindWatch(): Single<Boolean> =
        watch.requestNode(urnStopFindWatch, RequestType.EXECUTE, ByteArray(0)).map { SJUniWatch.isOk(it) }

    /**
     * Sends an empty payload to the same URN the watch pushes for its stop.
     */
    override fun stopFindMobile(): Single<Boolean> =
        watch.requestNode(urnStopFindMobile, RequestType.EXECUTE, ByteArray(0)).map { SJUniWatch.isOk(it) }

    override val observeFindMobile: Observable<WmFind> = findMobile
    override val observeStopFindMobile: Observable<Boolean> = stopFindMobile
    override val observeStopFindWatch: Observable<Boolean> = stopFindWatch
}
