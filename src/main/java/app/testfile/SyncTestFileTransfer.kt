/*
 * Pulls one test file from the watch, chunk by chunk, into the device sync-data log folder and
 * reports progress through an Observable. startSync stores the file id and, once subscribed, keeps
 * the emitter and sends the start command. Every reply from the watch must then be passed to
 * handleResponse. A start reply sets up the local file, requests the first chunk and emits
 * PRE_TRANSFER. Each data reply appends its bytes and advances fileOffset, then either requests
 * the next chunk or emits SUCCESS and completes. wmTransferState is created only by a successful
 * start reply, so data replies must follow one.
 */
package app.testfile

import com.base.sdk.exception.WmTransferError
import com.base.sdk.exception.WmTransferException
import com.base.sdk.port.AbWmSyncTestFile
import com.base.sdk.port.State
import com.base.sdk.port.WmTransferState
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.SJWmApps
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.utils.FileUtils
import com.cyrolor.basic.utils.log.FilePathManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 测试文件同步数据传输
 */
class SyncTestFileTransfer(val sjUniWatch: SJUniWatch) : AbWmSyncTestFile() {
    /**
     * Created once per successful start reply and then mutated and re-emitted for every later
     * progress step.
     */
    lateinit var wmTransferState: WmTransferState
    /**
     * Stays null until startSync's Observable is subscribed; the null-safe calls drop any outcome
     * that arrives before then.
     */
    private var transferEmitter: ObservableEmitter<WmTransferState>? = null

    /**
     * Byte count asked for in every read command; the watch may return fewer.
     */
    private val chunkSize = 460
    /**
     * Narrowed from the Int given to startSync, so ids above 127 wrap, e.g. 300 becomes 44.
     */
    private var fileId: Byte = 0
    private var totalLength: Int = 0
    /**
     * Bytes received so far and the offset of the next read; reset to 0 by every start reply,
     * successful or not.
     */
    private var fileOffset = 0
    private val TAG = "SJSyncTestFile"
    private var fileName = ""
    private var localFilePath = ""

    /**
     * The create block runs on each subscription, so every subscriber sends its own start command
     * and replaces transferEmitter.
     */
    override fun startSync(fileId: Int): Observable<WmTransferState> {
        this.fileId = fileId.toByte()
        return Observable.create { emitter ->
            transferEmitter = emitter
            sjUniWatch.sendExecuteNodeCmdList(startSyncPayloadPackage(fileId.toByte()))
        }
    }

    /**
     * Payload is the single file-id byte; the byte order setting has no effect on one byte.
     */
    fun startSyncPayloadPackage(fileId: Byte): PayloadPackage {
        val payload = PayloadPackage()
        val fileIdBuffer = ByteBuffer.allocate(1)
        fileIdBuffer.order(ByteOrder.LITTLE_ENDIAN)
        fileIdBuffer.put(fileId)
        fileIdBuffer.flip()
        payload.putData(
            SJWmApps.URN_TEST_FILE_START,
            fileIdBuffer.array()
        )
        return payload
    }

    /**
     * Nine bytes in little-endian order: id, then offset and length as 4-byte ints; offset 460
     * with length 460 gives id, CC 01 00 00, CC 01 00 00.
     */
    fun readFilePayloadPackage(fileId: Byte, offset: Int, fileLen: Int): PayloadPackage {
        val payload = PayloadPackage()
        val filePayloadBuffer = ByteBuffer.allocate(9)
        filePayloadBuffer.order(ByteOrder.LITTLE_ENDIAN)
        filePayloadBuffer.put(fileId)
        filePayloadBuffer.putInt(offset)
        filePayloadBuffer.putInt(fileLen)
        filePayloadBuffer.flip()
        payload.putData(
            SJWmApps.URN_TEST_FILE_READ,
            filePayloadBuffer.array()
        )
        return payload
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the appended separator stops "/logs2/x" from
     * matching "/logs". Only paths strictly below the folder pass; the folder itself fails.
     */
    private fun isInsideFolder(folder: String, path: String): Boolean {
        val base = File(folder).canonicalFile
        val target = File(path).canonicalFile
        return target != base && target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
    }

    fun handleResponse(nodeData: NodeData) {
        // The fourth URN byte picks the reply kind: 0x30 answers the start command, 0x31 carries
        // file data.
        if (nodeData.urn[3] == 0x30.toByte()) {
            // 响应：错误码(1) + 文件总长度(4) + 文件名
            val responseBuffer = ByteBuffer.wrap(nodeData.data).order(ByteOrder.LITTLE_ENDIAN)
            val errorCode = responseBuffer.get()
            fileOffset = 0
            if (errorCode == 0.toByte()) {
                totalLength = responseBuffer.int
                // The name fills whatever follows the 1-byte error code and 4-byte length.
                val fileNameLength = nodeData.dataLen - 5
                val fileNameBytes = ByteArray(fileNameLength)
                responseBuffer.get(fileNameBytes)
                // Every zero byte is removed, wherever it is in the name; the rest is decoded with
                // the platform default charset.
                val validFileNameBytes = fileNameBytes.filter { it != 0.toByte() }.toByteArray()
                fileName = String(validFileNameBytes)
                val logFolder = FilePathManager.getInstance().deviceSyncDataLogPath
                localFilePath = logFolder + "/" + fileName

                // A name such as "../x" resolves outside the log folder, so the transfer fails
                // before any file is touched.
                if (!isInsideFolder(logFolder, localFilePath)) {
                    sjUniWatch.wmLog.logD(TAG, "invalid file name:$fileName")
                    transferEmitter?.onError(
                        WmTransferException(WmTransferError.ERROR_OTHER, "Invalid Test File Name!")
                    )
                    return
                }

                val newFile = File(localFilePath)
                // An existing file is recreated empty so that the chunk appends start from
                // nothing.
                if (newFile.exists()) {
                    FileUtils.createFileByDeleteOldFile(newFile)
                }

                sjUniWatch.sendReadNodeCmdList(readFilePayloadPackage(fileId, fileOffset, chunkSize))

                sjUniWatch.wmLog.logD(TAG, "fileId:$fileId mFileName:$fileName mFileTotalLen:$totalLength")
                wmTransferState = WmTransferState(totalLength)
                wmTransferState.setState(State.PRE_TRANSFER)
                transferEmitter?.onNext(wmTransferState)
            } else {
                // Code 1 maps to ERROR_OTHER; every other nonzero code maps to ERROR_BUSY.
                val error = when (errorCode) {
                    1.toByte() -> WmTransferError.ERROR_OTHER
                    else -> WmTransferError.ERROR_BUSY
                }
                sjUniWatch.wmLog.logD(TAG, "error:$error ")
                transferEmitter?.onError(WmTransferException(error, "Not Allow Sync Test File!"))
            }
        } else if (nodeData.urn[3] == 0x31.toByte()) {
            // A data reply holds the offset (4 bytes), then the chunk length (2 bytes), then the
            // chunk bytes.
            if (nodeData.dataFmt == DataFormat.FMT_BIN && nodeData.data.size > 1) {
                val fileDataBuffer =
                    ByteBuffer.wrap(nodeData.data).order(ByteOrder.LITTLE_ENDIAN)
                val currentOffset = fileDataBuffer.int
                // The mask reads the 16-bit length as unsigned, 0 to 65535.
                val chunkLength = fileDataBuffer.short.toInt() and 0xFFFF
                val fileDataBytes = ByteArray(chunkLength)
                fileDataBuffer.get(fileDataBytes)
                // Advances by the bytes actually received, so after a short chunk the next read
                // starts directly after it.
                fileOffset += chunkLength

                sjUniWatch.wmLog.logE(
                    TAG, "fileId:$fileId mFileTotalLen:$totalLength mFileName:$fileName " +
                            "mFileOffset:$fileOffset " +
                            "fileOffset:$currentOffset fileLen:$chunkLength"
                )

                FileUtils.appendFile(localFilePath, fileDataBytes)
                // The end is judged from the offset the watch reports: with total 1000, a chunk at
                // 920 of length 80 reaches 1000 and finishes.
                if (chunkLength + currentOffset >= totalLength) {
                    val newFile = File(localFilePath)
                    wmTransferState.setState(State.SUCCESS)
                    wmTransferState.setSendingFile(newFile)
                    wmTransferState.setProgress(100)
                    transferEmitter?.onNext(wmTransferState)
                    transferEmitter?.onComplete()
                } else {
                    wmTransferState.setState(State.TRANSFERRING)
                    // Progress counts only bytes before this chunk, in integer math: total 1000
                    // with a chunk at 460 gives 46.
                    wmTransferState.setProgress((currentOffset * 100 / totalLength))
                    // The next read goes out before the progress state is emitted.
                    sjUniWatch.sendReadNodeCmdList(readFilePayloadPackage(fileId, fileOffset, chunkSize))
                    transferEmitter?.onNext(wmTransferState)
                }
                sjUniWatch.wmLog.logD(TAG, "Sync Test File TransferState:$wmTransferState")
            } else if (nodeData.dataFmt == DataFormat.FMT_ERRCODE) {
                // An error-code reply ends the stream with the code taken from its first data
                // byte.
                sjUniWatch.wmLog.logD(TAG, "Sync Test File Error:${nodeData.dataFmt}=${nodeData.data[0]}")
                transferEmitter?.onError(RuntimeException("Sync Test File Error:${nodeData.data[0]}"))
            }
        }
    }
}
