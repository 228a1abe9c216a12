/*
 * Abstract contract for find-device in both directions. Single calls start or stop ringing the
 * watch and stop ringing the phone, while observables carry the watch's ring requests and both
 * stop events.
 */
package com.base.sdk.port.app

import com.base.sdk.entity.apps.WmFind
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

abstract class AbAppFind {
    abstract fun findWatch(find: WmFind): Single<Boolean>
    abstract fun stopFindWatch(): Single<Boolean>
    abstract fun stopFindMobile(): Single<Boolean>

    /** The watch asks to ring the phone. */
    abstract val observeFindMobile: Observable<WmFind>
    abstract val observeStopFindMobile: Observable<Boolean>
    abstract val observeStopFindWatch: Observable<Boolean>
}
