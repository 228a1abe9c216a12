/*
 * Maps contacts, the SOS contact and deletions made on the watch onto node reads, writes and
 * pushes. registerRoutes feeds two subjects that reach subscribers only from the moment they
 * subscribe. The emergency contact has no push route and is read only on request.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmContact
import com.base.sdk.entity.settings.WmEmergencyCall
import com.base.sdk.port.app.AbAppContact
import com.dornerex.sdk.SJUniWatch
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/** Contacts ("1200", JSON list), a contact deleted on the watch ("1201", 1-based index) and SOS ("1202"). */
class AppContact(private val watch: SJUniWatch) : AbAppContact() {
    private val urnList = CommandBuilder.buildUrn(0x31, 0x32, 0x30, 0x30)
    private val urnDelete = CommandBuilder.buildUrn(0x31, 0x32, 0x30, 0x31)
    private val urnEmergency = CommandBuilder.buildUrn(0x31, 0x32, 0x30, 0x32)
    private val listType = object : TypeToken<List<WmContact>>() {}.type
    private val listChanges = PublishSubject.create<List<WmContact>>()
    private val deletes = PublishSubject.create<Int>()

    fun registerRoutes() {
        watch.registerNotify(urnList) { _, node ->
            listChanges.onNext(watch.gson.fromJson(String(node.data, Charsets.UTF_8), listType))
        }
        watch.registerNotify(urnDelete) { _, node ->
            if (node.data.isNotEmpty()) deletes.onNext(node.data[0].toInt() and 0xFF)
        }
    }

    override val getContactList: Single<List<WmContact>>
        get() = watch.readJson(urnList, listType)

    override val observableContactList: Observable<List<WmContact>> = listChanges

    override val observableContactDelete: Observable<Int> = deletes

    /**
     * A single read wrapped as an Observable: it emits once and completes, with no later changes.
     */
    override fun observableEmergencyContacts(): Observable<WmEmergencyCall> =
        watch.readJson<WmEmergencyCall>(urnEmergency, WmEmergencyCall::class.java).toObservable()

    override fun updateContactList(contacts: List<WmContact>): Single<Boolean> = watch.writeJson(urnList, contacts)

    /**
     * A refusal becomes an error; success returns the argument itself, not a value read back from
     * the watch.
     */
    override fun updateEmergencyContact(emergencyCall: WmEmergencyCall): Single<WmEmergencyCall> =
        watch.writeJson(urnEmergency, emergencyCall).map { ok ->
            if (!ok) throw IllegalStateException("emergency contact refused by the watch")
            emergencyCall
        }
}
