/*
 * startSync reports progress for one fileId as a stream of WmTransferState.
 */
package com.base.sdk.port

import io.reactivex.rxjava3.core.Observable

/** Pulls a test file (a log of the watch) into the app's sync-data log folder. */
abstract class AbWmSyncTestFile {
    abstract fun startSync(fileId: Int): Observable<WmTransferState>
}
