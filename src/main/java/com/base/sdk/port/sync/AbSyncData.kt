/*
 * Generic contract for syncing records of type T: pull from a start time, read the latest sync
 * time, or observe pushed data. The three timeout hooks do nothing unless a subclass overrides
 * them.
 */
package com.base.sdk.port.sync

import io.reactivex.rxjava3.core.Observable

abstract class AbSyncData<T : Any> {
    /** Reads the records from [startTime] (ms; 0 for all) on; emits once and completes. */
    abstract fun syncData(startTime: Long): Observable<T>

    abstract fun latestSyncTime(): Long

    abstract var observeSyncData: Observable<T>

    open fun failWithTimeout() {}

    open fun timeOut() {}

    open fun onTimeout() {}
}
