/*
 * Runs the whole transfer on an IO thread per subscription. Each file goes as a start request,
 * offset-tagged chunks and an end request, and each request blocks until the watch replies, so
 * only one request is in flight at a time. A refusal from the watch, a timeout or the cancel flag
 * set by cancelTransfer aborts the remaining files. Any of these ends the transfer as a single
 * WmTransferException error. Progress states are emitted from that same thread between requests.
 */
package com.dornerex.sdk

import app.codec.CommandBuilder
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.exception.WmTransferError
import com.base.sdk.exception.WmTransferException
import com.base.sdk.port.AbWmTransferFile
import com.base.sdk.port.FileType
import com.base.sdk.port.State
import com.base.sdk.port.WmTransferState
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage.RequestType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Sends files to the watch one after the other: "7000" announces a file (JSON: type, name, size,
 * extra), "7001" carries its chunks [offset LE4, bytes], "7002" ends it; "7003" cancels. The watch
 * answers each with an error code: 0 goes on, any other is a [WmTransferError] code. Each file
 * reports PRE_TRANSFER and TRANSFERRING with its index, then SUCCESS with the count of files sent.
 */
class SJTransferFile(private val watch: SJUniWatch) : AbWmTransferFile() {
    /**
     * Each request carries exactly one node with one of these URNs.
     */
    private val urnStart = CommandBuilder.buildUrn(0x37, 0x30, 0x30, 0x30)
    private val urnChunk = CommandBuilder.buildUrn(0x37, 0x30, 0x30, 0x31)
    private val urnEnd = CommandBuilder.buildUrn(0x37, 0x30, 0x30, 0x32)
    private val urnCancel = CommandBuilder.buildUrn(0x37, 0x30, 0x30, 0x33)

    /**
     * Written by cancelTransfer on the caller's thread and read by the sending thread before each
     * chunk, hence volatile.
     */
    @Volatile
    private var cancelled = false

    /**
     * Nothing is sent until subscription; each subscription clears the cancel flag and sends the
     * whole list again.
     */
    override fun startTransfer(type: FileType, files: List<File>, extra: Int): Observable<WmTransferState> {
        return Observable.create<WmTransferState> { emitter ->
            cancelled = false
            // a new state each time: the receiver may read it on another thread while the next file goes
            fun emit(state: State, progress: Int, index: Int, file: File) = emitter.onNext(WmTransferState(files.size).also {
                it.state = state
                it.progress = progress
                it.index = index
                it.sendingFile = file
            })
            try {
                // Files go strictly in list order, and any exception skips every later file.
                files.forEachIndexed { index, file ->
                    if (!file.isFile) throw WmTransferException(WmTransferError.ERROR_FILE_EXCEPTION, "no file ${file.path}")
                    // The whole file is held in memory, and the size announced to the watch is
                    // this array's length.
                    val bytes = file.readBytes()
                    emit(State.PRE_TRANSFER, 0, index, file)
                    val info = mapOf("type" to type.type, "name" to file.name, "size" to bytes.size, "extra" to extra)
                    // blockingGet waits on this IO thread for the watch's answer, and check turns
                    // a refusing error code into an exception.
                    check(watch.requestNode(urnStart, RequestType.EXECUTE, watch.gson.toJson(info).toByteArray(), DataFormat.FMT_JSON).blockingGet())
                    var offset = 0
                    // An empty file skips this loop, so it sends start and end with no chunk and
                    // no TRANSFERRING state, and the division by size is never reached.
                    while (offset < bytes.size) {
                        // Cancel is only seen between chunks: a chunk already waiting for its
                        // reply, or a start or end request, finishes first.
                        if (cancelled) throw WmTransferException(WmTransferError.ERROR_OTHER, "transfer cancelled")
                        // With CHUNK 400, a 1000-byte file goes as offsets 0, 400 and 800,
                        // carrying 400, 400 and 200 bytes.
                        val end = minOf(bytes.size, offset + CHUNK)
                        // The payload is the 4-byte little-endian offset followed by the bytes, so
                        // offset 400 is sent as 90 01 00 00 ahead of the data.
                        val chunk = ByteBuffer.allocate(4 + end - offset).order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(offset).put(bytes, offset, end - offset).array()
                        check(watch.requestNode(urnChunk, RequestType.WRITE, chunk).blockingGet())
                        offset = end
                        // Computed in Long because offset * 100 would overflow Int beyond about 21
                        // MB; after the second chunk of a 1000-byte file this gives 800 * 100 /
                        // 1000 = 80.
                        emit(State.TRANSFERRING, (offset * 100L / bytes.size).toInt(), index, file)
                    }
                    // Empty data makes requestNode send the node as FMT_NODATA.
                    check(watch.requestNode(urnEnd, RequestType.EXECUTE, ByteArray(0)).blockingGet())
                    // each file ends in SUCCESS, its index then the number of files sent so far
                    emit(State.SUCCESS, 100, index + 1, file)
                }
                emitter.onComplete()
            } catch (e: WmTransferException) {
                // tryOnError avoids throwing when the subscriber has already disposed.
                emitter.tryOnError(e)
            } catch (e: WmTimeOutException) {
                emitter.tryOnError(WmTransferException(WmTransferError.ERROR_TIME_OUT, e.message ?: "time out"))
            } catch (e: RuntimeException) {
                // blockingGet rethrows checked exceptions wrapped in a RuntimeException, so a
                // timeout may arrive as the cause; it is mapped to ERROR_TIME_OUT like the direct
                // case.
                val cause = e.cause
                emitter.tryOnError(
                    if (cause is WmTimeOutException) WmTransferException(WmTransferError.ERROR_TIME_OUT, cause.message ?: "time out")
                    else WmTransferException(WmTransferError.ERROR_OTHER, e.message ?: "transfer failed")
                )
            }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    /**
     * Any reply that isOk accepts passes. Otherwise the first data byte is looked up as a
     * WmTransferError code: an empty reply reads as code 0, and an unknown code becomes
     * ERROR_OTHER.
     */
    private fun check(node: NodeData) {
        if (SJUniWatch.isOk(node)) return
        val code = node.data.firstOrNull()?.toInt() ?: 0
        val error = WmTransferError.values().firstOrNull { it.code == code } ?: WmTransferError.ERROR_OTHER
        throw WmTransferException(error, "refused by the watch: $error")
    }

    override fun cancelTransfer(): Single<Boolean> {
        // The flag is set before the cancel request, so the sending loop stops at its next chunk
        // even if the watch never answers the cancel.
        cancelled = true
        return watch.requestNode(urnCancel, RequestType.EXECUTE, ByteArray(0)).map { SJUniWatch.isOk(it) }
    }

    companion object {
        /**
         * File bytes per chunk request; with the offset prefix, each payload is at most 404 bytes.
         */
        private const val CHUNK = 400
    }
}
