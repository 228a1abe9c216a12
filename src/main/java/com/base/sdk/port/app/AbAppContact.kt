/*
 * Abstract contract for contacts: a one-time read and a stream of the contact list, deletions
 * reported by position, and emergency contacts observed and written back. Writing the emergency
 * contact answers with a WmEmergencyCall, not a flag.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmContact
import com.base.sdk.entity.settings.WmEmergencyCall
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppContact {
    abstract val getContactList: Single<List<WmContact>>

    /** The contact list whenever it changes on the watch. */
    abstract val observableContactList: Observable<List<WmContact>>

    /** 1-based position of a contact deleted on the watch. */
    abstract val observableContactDelete: Observable<Int>

    abstract fun observableEmergencyContacts(): Observable<WmEmergencyCall>

    abstract fun updateContactList(contacts: List<WmContact>): Single<Boolean>

    abstract fun updateEmergencyContact(emergencyCall: WmEmergencyCall): Single<WmEmergencyCall>
}
