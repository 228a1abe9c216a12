/*
 * Generic adapter that gives any JSON-coded watch setting the read, write and change-stream
 * interface, so one class serves many settings, chosen by URN and class. registerRoutes must be
 * called once per instance before changes can be observed.
 */
package app.apps

import com.base.sdk.port.setting.AbWmSetting
import com.dornerex.sdk.SJUniWatch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A setting kept on the watch as JSON under one URN: read, written (the watch answers an error
 * code), and pushed by the watch when changed there.
 */
class NodeSetting<T : Any>(
    private val watch: SJUniWatch,
    private val urn: ByteArray,
    private val clazz: Class<T>
) : AbWmSetting<T>() {
    private val changes = PublishSubject.create<T>()

    fun registerRoutes() {
        watch.registerNotify(urn) { _, node ->
            changes.onNext(watch.gson.fromJson(String(node.data, Charsets.UTF_8), clazz))
        }
    }

    override fun get(): Single<T> = watch.readJson(urn, clazz)

    /**
     * A refusal becomes an error naming the URN bytes as text; success returns obj itself rather
     * than re-reading the watch.
     */
    override fun set(obj: T): Single<T> = watch.writeJson(urn, obj).map { ok ->
        if (!ok) throw IllegalStateException("${String(urn)} refused by the watch")
        obj
    }

    override fun observeChange(): Observable<T> = changes
}
