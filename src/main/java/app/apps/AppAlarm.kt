/*
 * Reads and writes the whole alarm list as one JSON document under a single padded URN and relays
 * the watch's pushes of that list. registerRoutes must run before pushes can reach
 * observeAlarmList; it is a PublishSubject, so a subscriber only sees changes sent after it
 * subscribed.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmAlarm
import com.base.sdk.port.app.AbAppAlarm
import com.dornerex.sdk.SJUniWatch
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/** The watch's alarms, kept on the watch as a JSON list under URN "1100". */
class AppAlarm(private val watch: SJUniWatch) : AbAppAlarm() {
    private val urn = CommandBuilder.buildUrn(0x31, 0x31)
    private val listType = object : TypeToken<List<WmAlarm>>() {}.type
    private val changes = PublishSubject.create<List<WmAlarm>>()

    fun registerRoutes() {
        watch.registerNotify(urn) { _, node ->
            changes.onNext(watch.gson.fromJson(String(node.data, Charsets.UTF_8), listType))
        }
    }

    /**
     * A getter, so each access builds a new read of the watch.
     */
    override val getAlarmList: Single<List<WmAlarm>>
        get() = watch.readJson(urn, listType)

    override val observeAlarmList: Observable<List<WmAlarm>> = changes

    override fun updateAlarmList(alarms: List<WmAlarm>): Single<Boolean> = watch.writeJson(urn, alarms)
}
