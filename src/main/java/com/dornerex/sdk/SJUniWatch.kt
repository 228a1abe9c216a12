/*
 * connect opens an RFCOMM socket on its own thread, starts a reader thread and then sends a bind
 * request, moving connectState through CONNECTING and CONNECTED to a bind outcome. Outgoing node
 * packages are entered in pending by package id, split into frames of at most MAX_PAYLOAD bytes
 * and written on a single writer thread, so the frames of one package are never interleaved with
 * another's. The reader rebuilds packages from frames, and onNodeMessage hands each one to its
 * waiting request, to a sub-packet stream, or to the routes registered by urn. One timer thread
 * runs the request timeouts and the end of a scan, and closeLink and onLinkLost share the socket
 * fields with all of these threads.
 */
package com.dornerex.sdk

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import app.codec.CommandBuilder
import com.base.sdk.AbUniWatch
import com.base.sdk.entity.BindType
import com.base.sdk.entity.WmBindInfo
import com.base.sdk.entity.WmDevice
import com.base.sdk.entity.WmDeviceModel
import com.base.sdk.entity.WmMuslimLocation
import com.base.sdk.entity.apps.WmConnectState
import com.base.sdk.entity.common.WmDiscoverDevice
import com.base.sdk.entity.common.WmStorageType
import com.base.sdk.entity.common.WmTimeUnit
import com.base.sdk.entity.data.WmBatteryInfo
import com.base.sdk.entity.settings.WmDeviceInfo
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.WmStorageInfo
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadMap
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.entity.PayloadPackage.RequestType
import com.dornerex.sdk.utils.BtUtils
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The SDK of the SJ watches. It finds watches by a Bluetooth LE scan, talks to one over an RFCOMM
 * socket in frames (see [CommandBuilder]) that carry node messages ([PayloadPackage]), matches each
 * reply to its request by the package id, and routes replies and the watch's own messages to the
 * handlers of [wmApps], [wmSettings] and [wmSync]. A request unanswered after [msgTimeOut] ms
 * ends in the handler's timeout.
 */
open class SJUniWatch(
    val context: Context,
    val msgTimeOut: Int,
    val logPath: String?,
    serviceUuid: String?
) : AbUniWatch() {

    /**
     * A null or empty service UUID falls back to SPP_UUID.
     */
    private val uuid: UUID = if (serviceUuid.isNullOrEmpty()) SPP_UUID else UUID.fromString(serviceUuid)
    val gson = Gson()
    override val wmLog = SJWmLog(this)

    override val wmApps = SJWmApps(this)
    override val wmSettings = SJWmSettings(this)
    override val wmSync = SJWmSyncs(this)
    override val wmTransferFile = SJTransferFile(this)
    override val wmSyncTestFile = app.testfile.SyncTestFileTransfer(this)

    /**
     * PublishSubjects do not replay, so a subscriber sees only the states, battery readings and
     * reconnects that arrive after it subscribes.
     */
    private val connectStateSubject = PublishSubject.create<WmConnectState>()
    private val batterySubject = PublishSubject.create<WmBatteryInfo>()
    private val connectBackSubject = PublishSubject.create<String>()
    override val observeConnectState: Observable<WmConnectState> = connectStateSubject
    override val observeBatteryChange: Observable<WmBatteryInfo> = batterySubject
    override val observeConnectBack: Observable<String> = connectBackSubject

    /**
     * Volatile because the connect thread, the reader, the writer and Rx callbacks all set it
     * through setState.
     */
    @Volatile
    var connectState: WmConnectState = WmConnectState.DISCONNECTED
        private set
    private var currentDevice: WmDevice? = null

    /**
     * One thread runs every timeout and the scan end, so these never run at the same time; as a
     * daemon thread it does not keep the process alive.
     */
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "sj-sdk-timer").apply { isDaemon = true } }
    /**
     * All writes go through this one thread, so a package's frames are written together and in
     * order.
     */
    private val writer = Executors.newSingleThreadExecutor { Thread(it, "sj-bt-writer").apply { isDaemon = true } }
    private val sentPackages = PayloadMap()
    /**
     * Requests waiting for a reply, keyed by package id; an entry leaves through finish or
     * onRequestTimeout, whichever comes first.
     */
    private val pending = ConcurrentHashMap<Short, Pending>()
    /**
     * Keyed by the urn read as US-ASCII text, so each urn has one route and registering it again
     * replaces the old one.
     */
    private val notifyRoutes = ConcurrentHashMap<String, (PayloadPackage, NodeData) -> Unit>()
    /**
     * Frames of split packages, keyed by package id until their last frame arrives; onFrame reads
     * and changes it only under its lock.
     */
    private val incomingFrames = HashMap<Short, MutableList<MsgBean>>()

    /**
     * Volatile: closeLink may clear it from any thread, and readLoop compares its own socket
     * against it to tell whether its link is still the current one.
     */
    @Volatile
    private var socket: BluetoothSocket? = null
    @Volatile
    private var output: OutputStream? = null
    private var scanCallback: ScanCallback? = null
    private var scanEnd: ScheduledFuture<*>? = null
    private var scanEmitter: ObservableEmitter<WmDiscoverDevice>? = null

    /** A request waiting for its reply: either a callback or a sub-packet observer, plus its timeout. */
    private class Pending(
        val pp: PayloadPackage,
        val listener: Any?,
        val callback: ((NodeData) -> Unit)?,
        val onTimeout: ((WmTimeOutException) -> Unit)?,
        val subPk: ObservableEmitter<MsgBean>?
    ) {
        /**
         * Replaced each time a sub-packet reply says more parts follow.
         */
        var timeout: ScheduledFuture<*>? = null
    }

    /**
     * The sub-API routes and the battery route exist from construction, before any link can
     * deliver a message.
     */
    init {
        wmApps.registerRoutes()
        wmSettings.registerRoutes()
        // Battery nodes the watch sends on its own, or that no request waits for, go to
        // observeBatteryChange; nodes that do not parse are dropped.
        registerNotify(URN_BATTERY) { _, node -> parseBattery(node)?.let { batterySubject.onNext(it) } }
    }

    fun logD(tag: String, msg: String) = wmLog.logD(tag, msg)

    // ---------------------------------------------------------------- sending node messages

    fun sendReadNodeCmdList(pp: PayloadPackage) = sendNode(pp, RequestType.READ)

    fun sendWriteNodeCmdList(pp: PayloadPackage) = sendNode(pp, RequestType.WRITE)

    fun sendExecuteNodeCmdList(pp: PayloadPackage) = sendNode(pp, RequestType.EXECUTE)

    /** Sends an execute; with [withTimeout] false no timeout is kept for it. */
    fun sendExecuteNodeCmdList(pp: PayloadPackage, withTimeout: Boolean) =
        sendNode(pp, RequestType.EXECUTE, withTimeout = withTimeout)

    /** Sends an execute whose nodes carry JSON text. */
    fun sendExecuteNodeJsonCmdList(pp: PayloadPackage) {
        // A new package with the same id, so the reply still matches; each node is copied with its
        // format set to JSON.
        val json = PayloadPackage(pp._id, RequestType.EXECUTE)
        pp.itemList.forEach { json.putData(it.urn, it.data, DataFormat.FMT_JSON) }
        sendNode(json, RequestType.EXECUTE)
    }

    /** Answers a request of the watch; answers get no reply, so [withTimeout] is only kept for callers. */
    fun sendRespondNodeCmd(pp: PayloadPackage, withTimeout: Boolean) {
        // The type is set on the caller's own package; the answer is never entered in pending.
        pp.requestType = RequestType.RESPOND
        writeNode(pp, false)
    }

    /**
     * Sends a read whose reply may come in several frames; the frames are emitted as they come and
     * the Observable completes with the last one (or fails after the timeout, which [listener] is
     * told of as well).
     */
    fun sendReadSubPkObserveNode(listener: Any, pp: PayloadPackage): Observable<MsgBean> {
        // Nothing is sent until subscription, and each subscription sends the read again.
        return Observable.create { emitter ->
            send(pp, RequestType.READ, Pending(pp, listener, null, null, emitter), true)
        }
    }

    /** Sends a frame built by [CommandBuilder.buildPacket] as it is. */
    fun sendNoTimeOutMsg(frame: ByteArray) = writeRaw(frame)

    fun sendSyncSafeMsg(frame: ByteArray) = writeRaw(frame)

    /** Sends one node and gives its reply node; fails with [WmTimeOutException] when none comes. */
    fun requestNode(urn: ByteArray, type: RequestType, data: ByteArray, fmt: DataFormat = DataFormat.FMT_BIN): Single<NodeData> {
        // The package is built inside create, so each subscriber sends its own request.
        return Single.create { emitter ->
            val pp = PayloadPackage()
            // Empty data is always marked FMT_NODATA whatever fmt says, which is how the reads
            // here are sent.
            pp.putData(urn, data, if (data.isEmpty()) DataFormat.FMT_NODATA else fmt)
            // The reply's first node goes to onSuccess; a timeout, or a send with no link, goes to
            // tryOnError, which does nothing once the subscriber is disposed.
            send(pp, type, Pending(pp, null, { emitter.onSuccess(it) }, { emitter.tryOnError(it) }, null), true)
        }
    }

    /** Reads a node holding JSON of [type]. */
    fun <T : Any> readJson(urn: ByteArray, type: Type): Single<T> {
        // The node bytes are decoded as UTF-8 and parsed by Gson; a parse failure fails the
        // Single.
        return requestNode(urn, RequestType.READ, ByteArray(0)).map { node -> gson.fromJson<T>(String(node.data, Charsets.UTF_8), type) }
    }

    /** Writes [value] as JSON; true when the watch answers error code 0. */
    fun writeJson(urn: ByteArray, value: Any, type: RequestType = RequestType.WRITE): Single<Boolean> {
        return requestNode(urn, type, gson.toJson(value).toByteArray(Charsets.UTF_8), DataFormat.FMT_JSON).map { isOk(it) }
    }

    /** Routes the watch's own messages (and replies no request waits for) with [urn] to [route]. */
    fun registerNotify(urn: ByteArray, route: (PayloadPackage, NodeData) -> Unit) {
        notifyRoutes[String(urn, Charsets.US_ASCII)] = route
    }

    private fun sendNode(pp: PayloadPackage, type: RequestType, withTimeout: Boolean = true) {
        send(pp, type, Pending(pp, null, null, null, null), withTimeout)
    }

    private fun send(pp: PayloadPackage, type: RequestType, request: Pending, withTimeout: Boolean) {
        pp.requestType = type
        sentPackages.putPayload(pp)
        // Registered before the write, so even a fast reply finds its request; a request already
        // pending under the same id is replaced.
        pending[pp._id] = request
        if (withTimeout) {
            // The timeout counts from before the write, so time spent queued on the writer thread
            // counts against it.
            request.timeout = timer.schedule({ onRequestTimeout(pp._id) }, msgTimeOut.toLong(), TimeUnit.MILLISECONDS)
        }
        // writeNode returns false only when there is no output stream; write errors show up later
        // on the writer thread through onLinkLost, while the request waits out its timeout.
        if (!writeNode(pp, true)) {
            // No link: the request fails at once the same way as one that got no answer.
            request.timeout?.cancel(false)
            // Run on the timer thread, so the failure callback never fires inside the caller's own
            // send call.
            timer.execute { onRequestTimeout(pp._id) }
        }
    }

    private fun writeNode(pp: PayloadPackage, needAnswer: Boolean): Boolean {
        // Read once here, so a link closed later makes the write fail with IOException rather than
        // use a cleared field.
        val out = output ?: return false
        val bytes = pp.toByteArray()
        // Ceiling division: a 1100-byte package with a 512-byte limit gives 3 frames of 512, 512
        // and 76 bytes; an empty package gives 0 frames and only the flush runs.
        val count = (bytes.size + CommandBuilder.MAX_PAYLOAD - 1) / CommandBuilder.MAX_PAYLOAD
        wmLog.logD(TAG, "send $pp")
        writer.execute {
            try {
                for (i in 0 until count) {
                    val offset = i * CommandBuilder.MAX_PAYLOAD
                    val chunk = bytes.copyOfRange(offset, minOf(bytes.size, offset + CommandBuilder.MAX_PAYLOAD))
                    // Divide types: 0 for a single frame, 1 first, 2 middle, 3 last. Two frames
                    // get 1 and 3, and onFrame reassembles by the same codes.
                    val divide = when {
                        count == 1 -> 0
                        i == 0 -> 1
                        i == count - 1 -> 3
                        else -> 2
                    }
                    // Each frame carries the CRC of its own chunk, seeded with 65535, the same
                    // check readLoop applies to incoming frames.
                    val crc = BtUtils.getCrc(65535, chunk, chunk.size)
                    // Every frame of a package carries the same package id, plus the frame count
                    // and its byte offset.
                    out.write(CommandBuilder.buildPacket(CommandBuilder.CMD_NODE, pp._id, divide.toByte(), count.toShort(), offset, crc, chunk, needAnswer))
                }
                out.flush()
            } catch (e: IOException) {
                wmLog.logE(TAG, "write failed: ${e.message}")
                // Pending requests are not failed here; each ends at its own timeout.
                onLinkLost()
            }
        }
        return true
    }

    private fun writeRaw(frame: ByteArray) {
        // With no link the frame is dropped silently.
        val out = output ?: return
        writer.execute {
            try {
                out.write(frame)
                out.flush()
            } catch (e: IOException) {
                wmLog.logE(TAG, "write failed: ${e.message}")
                onLinkLost()
            }
        }
    }

    // ---------------------------------------------------------------- receiving

    private fun readLoop(input: InputStream, link: BluetoothSocket) {
        // Blocks on the socket stream on the reader thread that connect starts, until the stream
        // ends or throws.
        val data = DataInputStream(input)
        val header = ByteArray(CommandBuilder.FRAME_HEADER_LEN)
        try {
            while (true) {
                val first = data.read()
                if (first < 0) break
                // Bytes before a frame start are skipped, so the reader resyncs on the next start
                // byte.
                if (first.toByte() != CommandBuilder.FRAME_START) continue
                header[0] = first.toByte()
                // readFully blocks until the whole header has arrived and throws EOFException, an
                // IOException, if the stream ends partway.
                data.readFully(header, 1, header.size - 1)
                // Little-endian header layout: start byte, command, package id, divide type, a
                // short and an int that are skipped, the CRC, one skipped byte, then the payload
                // length.
                val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
                buffer.get()
                val cmd = buffer.get()
                val index = buffer.short
                val divideType = buffer.get().toInt()
                buffer.short
                buffer.int
                val crc = buffer.short.toInt() and 0xFFFF
                buffer.get()
                // The length is read unsigned, so a payload can be up to 65535 bytes.
                val payload = ByteArray(buffer.short.toInt() and 0xFFFF)
                data.readFully(payload)
                // A frame with a bad CRC is dropped on its own and is not requested again.
                if (BtUtils.getCrc(65535, payload, payload.size) != crc) {
                    wmLog.logE(TAG, "frame $index dropped: bad CRC")
                    continue
                }
                try {
                    // A handler that throws costs only this frame, and the loop carries on.
                    onFrame(MsgBean(cmd, index, divideType, payload))
                } catch (e: Exception) {
                    wmLog.logE(TAG, "frame $index not handled: $e")
                }
            }
        } catch (e: IOException) {
            wmLog.logE(TAG, "read ended: ${e.message}")
        }
        // Only the reader of the current link reports the loss; a reader whose socket was closed
        // by a newer connect or by closeLink ends quietly.
        if (socket === link) onLinkLost()
    }

    private fun onFrame(msg: MsgBean) {
        // Video frames skip reassembly and go straight to wmApps.
        if (msg.cmd == CommandBuilder.CMD_VIDEO) {
            wmApps.onVideoFrame(msg)
            return
        }
        if (msg.cmd != CommandBuilder.CMD_NODE) return
        val frames: List<MsgBean>
        // Type 1 starts a new list for the id and replaces any unfinished one; type 2 appends only
        // if a list exists; 3, or any other value, closes the list and falls through to assembly,
        // or is ignored when no list was started.
        synchronized(incomingFrames) {
            when (msg.divideType) {
                0 -> frames = listOf(msg)
                1 -> {
                    incomingFrames[msg.index] = mutableListOf(msg)
                    return
                }
                2 -> {
                    incomingFrames[msg.index]?.add(msg)
                    return
                }
                else -> frames = (incomingFrames.remove(msg.index) ?: return).also { it.add(msg) }
            }
        }
        // Payloads are joined in arrival order; the offsets carried in the frames are not used.
        val whole = ByteArray(frames.sumOf { it.payloadLen })
        var at = 0
        frames.forEach {
            it.payload.copyInto(whole, at)
            at += it.payloadLen
        }
        val pp = PayloadPackage.fromByteArray(whole)
        // Every frame is marked as a node message, but only the first one carries the decoded
        // package.
        frames.forEach { it.isNodeMsg = true }
        frames[0].payloadPackage = pp
        onNodeMessage(pp, frames)
    }

    private fun onNodeMessage(pp: PayloadPackage, frames: List<MsgBean>) {
        wmLog.logD(TAG, "received $pp")
        // A NOTIFY never matches a request, even when its id equals that of one still pending.
        val request = if (pp.requestType == RequestType.NOTIFY) null else pending[pp._id]
        if (request == null) {
            // Unmatched messages go to the routes, one call per node.
            pp.itemList.forEach { route(pp, it) }
            return
        }
        // A sub-packet read emits every frame, and each reply that says more follows restarts the
        // timeout, so the timeout limits the gap between parts rather than the whole transfer.
        request.subPk?.let { emitter ->
            (request.listener as? callback.HasNextAware)?.setHasNext(pp.hasNext)
            (request.listener as? app.listener.HasNextAware)?.updateHasNext(pp.hasNext)
            frames.forEach { emitter.onNext(it) }
            if (pp.hasNext) {
                request.timeout?.cancel(false)
                request.timeout = timer.schedule({ onRequestTimeout(request.pp._id) }, msgTimeOut.toLong(), TimeUnit.MILLISECONDS)
            } else {
                finish(request)
                emitter.onComplete()
            }
            return
        }
        // Removed before the callback runs, so a timeout that fires later finds nothing to do.
        finish(request)
        val callback = request.callback
        if (callback != null) {
            pp.itemList.firstOrNull()?.let(callback)
        } else {
            // Requests sent without a callback still get their reply, through the routes.
            pp.itemList.forEach { route(pp, it) }
        }
    }

    private fun finish(request: Pending) {
        request.timeout?.cancel(false)
        pending.remove(request.pp._id)
    }

    private fun route(pp: PayloadPackage, node: NodeData) {
        val handler = notifyRoutes[node.urnString]
        if (handler == null) {
            wmLog.logD(TAG, "no handler for ${node.urnString}")
            return
        }
        handler(pp, node)
    }

    private fun onRequestTimeout(id: Short) {
        // Only a request still pending can time out; if its reply removed it first, nothing
        // happens.
        val request = pending.remove(id) ?: return
        val pp = request.pp
        val node = pp.itemList.firstOrNull() ?: NodeData(ByteArray(4), ByteArray(0), DataFormat.FMT_NODATA)
        // The timeout is reported as a single-frame message rebuilt from the sent package.
        val msgBean = MsgBean(CommandBuilder.CMD_NODE, id, 0, pp.toByteArray()).also {
            it.isNodeMsg = true
            it.payloadPackage = pp
        }
        wmLog.logE(TAG, "time out: $pp")
        val error = WmTimeOutException("${node.urnString} time out exception")
        // One kind of handler hears each timeout: a Single's error, a sub-packet listener followed
        // by the stream's error, or otherwise both wmApps and wmSettings.
        when {
            request.onTimeout != null -> request.onTimeout.invoke(error)
            request.subPk != null -> {
                when (val listener = request.listener) {
                    is callback.ChunkedSyncListener -> listener.onTimeOut(msgBean, node)
                    is app.listener.ChunkedSyncListener -> listener.onTimeOut(msgBean, node)
                    is app.listener.HasNextAware -> listener.onTimeOut(msgBean, node)
                }
                request.subPk.tryOnError(error)
            }
            else -> {
                wmApps.onTimeout(msgBean, node)
                wmSettings.onTimeout(msgBean, node)
            }
        }
    }

    // ---------------------------------------------------------------- discovery and link

    private fun adapter(): BluetoothAdapter? {
        // Falls back to the default adapter when the Bluetooth system service is unavailable.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter ?: BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * Scans for [time] [unit]s; a device shows when its name starts with the Bluetooth prefix of a
     * supported model (of the model [filter] names, when it names one). With no supported models
     * given, every named device shows.
     */
    @SuppressLint("MissingPermission")
    override fun startDiscovery(time: Int, unit: WmTimeUnit, model: WmDeviceModel, filter: String?): Observable<WmDiscoverDevice> {
        // Each subscription stops any running scan and starts a new one; only one callback and one
        // emitter are held at a time.
        return Observable.create { emitter ->
            val adapter = adapter()
            if (adapter == null || !adapter.isEnabled) {
                emitter.onError(IllegalStateException("Bluetooth is off"))
                return@create
            }
            stopDiscovery()
            // The model match ignores case; a filter that matches no supported model falls back to
            // every supported type.
            val types = supportTypeList.filter { filter.isNullOrEmpty() || it.model.equals(filter, true) }
                .ifEmpty { supportTypeList.toList() }
            val seen = mutableSetOf<String>()
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    val device = result.device
                    // Devices with no name, either from the device or from the scan record, are
                    // skipped.
                    val name = device.name ?: result.scanRecord?.deviceName ?: return
                    // The prefix match ignores case: a device named abc-1 matches prefix ABC.
                    val type = types.firstOrNull { name.uppercase().startsWith(it.prefix.uppercase()) }
                    if (type == null && types.isNotEmpty()) return
                    // Each address is emitted once per scan, although an LE scan reports a device
                    // many times.
                    if (!seen.add(device.address)) return
                    val found = WmDiscoverDevice(device, result.rssi)
                    type?.let {
                        found.deviceType = it.model
                        found.deviceNamePrefix = it.prefix
                        found.frontViewImg = it.img
                        found.sideViewImg = it.sideImg
                    }
                    emitter.onNext(found)
                }

                override fun onScanFailed(errorCode: Int) {
                    emitter.tryOnError(IllegalStateException("scan failed: $errorCode"))
                }
            }
            scanCallback = callback
            scanEmitter = emitter
            // For example, 10 SECONDS gives 10,000 ms.
            val millis = when (unit) {
                WmTimeUnit.MILLISECONDS -> time.toLong()
                WmTimeUnit.SECONDS -> time * 1000L
                WmTimeUnit.MINUTES -> time * 60_000L
            }
            // When time is up, stopDiscovery runs on the timer thread and completes the stream.
            scanEnd = timer.schedule({ stopDiscovery() }, millis, TimeUnit.MILLISECONDS)
            adapter.bluetoothLeScanner.startScan(callback)
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopDiscovery() {
        // Returns at once when no scan is running, so the timer and the app can both call it and
        // the stream completes only once.
        val callback = scanCallback ?: return
        scanCallback = null
        scanEnd?.cancel(false)
        try {
            adapter()?.bluetoothLeScanner?.stopScan(callback)
        } catch (e: Exception) {
            wmLog.logE(TAG, "stop scan: ${e.message}")
        }
        scanEmitter?.onComplete()
        scanEmitter = null
    }

    /** Opens the link to the watch, then binds (or, for CONNECT_BACK, reconnects) the user. */
    @SuppressLint("MissingPermission")
    override fun connect(bindInfo: WmBindInfo) {
        val adapter = adapter()
        if (adapter == null || !adapter.isEnabled) {
            setState(WmConnectState.CONNECT_FAIL_BT_DISABLE)
            return
        }
        // The userId is checked before any link is opened.
        if (bindInfo.userId.isEmpty()) {
            setState(WmConnectState.CONNECT_FAIL_INVALID_USERID)
            return
        }
        // Any earlier link is closed first, and its reader then finds that its socket is no longer
        // the current one.
        closeLink()
        setState(WmConnectState.CONNECTING)
        // Connecting blocks, so it runs on its own thread; the caller learns the outcome only
        // through observeConnectState.
        Thread({
            try {
                val device = adapter.getRemoteDevice(bindInfo.mac)
                var socket = device.createRfcommSocketToServiceRecord(uuid)
                // Up to CONNECT_ATTEMPTS tries, 300 ms apart, each retry on a freshly created
                // socket; only the last failure is thrown.
                for (attempt in 1..CONNECT_ATTEMPTS) {
                    try {
                        socket.connect()
                        break
                    } catch (e: IOException) {
                        // a watch that just dropped a link takes a moment to listen again
                        if (attempt == CONNECT_ATTEMPTS) throw e
                        Thread.sleep(300)
                        socket = device.createRfcommSocketToServiceRecord(uuid)
                    }
                }
                // The socket is stored before the reader starts, so readLoop's end check sees this
                // link as the current one.
                this.socket = socket
                output = socket.outputStream
                val input = socket.inputStream
                Thread({ readLoop(input, socket) }, "sj-bt-reader").apply { isDaemon = true }.start()
                // CONNECTED only means the link is open; BIND_SUCCESS follows once the watch
                // accepts the bind.
                setState(WmConnectState.CONNECTED)
                bind(bindInfo)
            } catch (e: Exception) {
                wmLog.logE(TAG, "connect failed: ${e.message}")
                closeLink()
                // Every failure here, including a refused connection, is reported as
                // CONNECT_FAIL_TIMEOUT.
                setState(WmConnectState.CONNECT_FAIL_TIMEOUT)
            }
        }, "sj-bt-connect").start()
    }

    private fun bind(bindInfo: WmBindInfo) {
        val body = mapOf(
            "userId" to bindInfo.userId,
            "bindType" to bindInfo.bindType.name,
            "randomCode" to bindInfo.randomCode,
            "deviceType" to bindInfo.deviceType
        )
        // Sent as an execute whose node carries the map as JSON; the reply must arrive within
        // msgTimeOut ms.
        writeJson(URN_BIND, body, RequestType.EXECUTE).subscribe({ ok ->
            if (ok) {
                setState(WmConnectState.BIND_SUCCESS)
                // Only a reconnect announces the MAC on observeConnectBack.
                if (bindInfo.bindType == BindType.CONNECT_BACK) {
                    connectBackSubject.onNext(bindInfo.mac)
                }
            } else {
                // A non-zero error code is taken as a rejected user, and the link is dropped.
                closeLink()
                setState(WmConnectState.CONNECT_FAIL_INVALID_USERID)
            }
        }, {
            // Any error, whether a timeout or not, closes the link and reports BIND_FAIL_TIME_OUT.
            closeLink()
            setState(WmConnectState.BIND_FAIL_TIME_OUT)
        })
    }

    override fun disconnect() {
        // Unlike onLinkLost, this reports DISCONNECTED even when no link was open.
        closeLink()
        setState(WmConnectState.DISCONNECTED)
    }

    /** Unbinds: the watch forgets the user and its data, then the link is closed. */
    override fun reset(): Single<Boolean> {
        // The link is closed only when the watch confirms; a refusal leaves it open and just
        // yields false.
        return requestNode(URN_RESET, RequestType.EXECUTE, ByteArray(0)).map { isOk(it) }.doOnSuccess { ok ->
            if (!ok) return@doOnSuccess
            closeLink()
            setState(WmConnectState.BIND_FAIL_RESET)
        }
    }

    override fun setAppCurrentDevice(device: WmDevice) {
        currentDevice = device
    }

    override fun isSupport(model: WmDeviceModel): Boolean = model == WmDeviceModel.SJ_WATCH

    override fun reboot(): Single<Boolean> = requestNode(URN_REBOOT, RequestType.EXECUTE, ByteArray(0)).map { isOk(it) }

    override fun setLocation(location: WmMuslimLocation): Single<Boolean> = writeJson(URN_LOCATION, location)

    override fun getDeviceInfo(): Single<WmDeviceInfo> = readJson(URN_DEVICE_INFO, WmDeviceInfo::class.java)

    override fun getBatteryInfo(): Single<WmBatteryInfo> =
        requestNode(URN_BATTERY, RequestType.READ, ByteArray(0)).map { parseBattery(it) ?: throw IllegalStateException("no battery data") }

    /** Free bytes of a storage, a little-endian Long. */
    override fun getDeviceStorageInfo(type: WmStorageType): Single<WmStorageInfo> =
        requestNode(URN_STORAGE, RequestType.READ, byteArrayOf(type.ordinal.toByte())).map {
            // Reads the first 8 bytes; fewer make the Single fail with BufferUnderflowException.
            WmStorageInfo(type, ByteBuffer.wrap(it.data).order(ByteOrder.LITTLE_ENDIAN).long)
        }

    private fun parseBattery(node: NodeData): WmBatteryInfo? {
        // Byte 0 is read unsigned as 0..255, and byte 1 equal to 1 gives true: bytes 0x50 0x01
        // give 80 and true.
        if (node.dataFmt != DataFormat.FMT_BIN || node.data.size < 2) return null
        return WmBatteryInfo(node.data[0].toInt() and 0xFF, node.data[1].toInt() == 1)
    }

    private fun setState(state: WmConnectState) {
        connectState = state
        // Emits on every call, even when the state has not changed.
        connectStateSubject.onNext(state)
    }

    private fun closeLink() {
        // The fields are cleared before closing, so a reader or writer that then fails sees socket
        // null in onLinkLost and does not report a second time.
        val s = socket
        socket = null
        output = null
        try {
            s?.close()
        } catch (e: IOException) {
            wmLog.logE(TAG, "close: ${e.message}")
        }
    }

    private fun onLinkLost() {
        // Only the first of several failures on the same link reports DISCONNECTED.
        if (socket == null) return
        closeLink()
        setState(WmConnectState.DISCONNECTED)
    }

    companion object {
        private const val TAG = "SJUniWatch"
        private const val CONNECT_ATTEMPTS = 3
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        val URN_BIND = CommandBuilder.buildUrn(0x30, 0x30, 0x30, 0x30)
        val URN_RESET = CommandBuilder.buildUrn(0x30, 0x30, 0x30, 0x31)
        val URN_REBOOT = CommandBuilder.buildUrn(0x30, 0x30, 0x30, 0x32)
        val URN_DEVICE_INFO = CommandBuilder.buildUrn(0x30, 0x30, 0x31, 0x30)
        val URN_BATTERY = CommandBuilder.buildUrn(0x30, 0x30, 0x32, 0x30)
        val URN_STORAGE = CommandBuilder.buildUrn(0x30, 0x30, 0x33, 0x30)
        val URN_LOCATION = CommandBuilder.buildUrn(0x30, 0x30, 0x34, 0x30)

        /** A reply that is an error code counts as success when the code is 0. */
        fun isOk(node: NodeData): Boolean = node.dataFmt != DataFormat.FMT_ERRCODE || (node.data.isNotEmpty() && node.data[0] == 0.toByte())
    }
}
