/*
 * Subclasses implement the three-argument startTransfer and cancelTransfer; the two-argument form
 * is built on top.
 */
package com.base.sdk.port

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

abstract class AbWmTransferFile {
    /** Sends [files] of [type]; [extra] is a number the type needs (the dial size for a cover). */
    abstract fun startTransfer(type: FileType, files: List<File>, extra: Int): Observable<WmTransferState>

    /**
     * Passes 0 as extra for types that need no number.
     */
    fun startTransfer(type: FileType, files: List<File>): Observable<WmTransferState> = startTransfer(type, files, 0)

    abstract fun cancelTransfer(): Single<Boolean>
}
