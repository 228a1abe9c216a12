// Stand-in watch (not the real device): a plain watch the app reaches through Android's Bluetooth
// API while running under Robolectric. It shows in an LE scan (Robolectric's scanner shadow),
// accepts the RFCOMM connection (the socket shadow's streams), binds a user, keeps what it is sent
// (time, alarms, settings, dials, widgets, contacts, reminders, files) and answers reads with it,
// and serves the health records a test or run seeds. A firmware file it is sent becomes its version
// (the one the file's header names, see [firmware]), and it restarts: the link drops, the app reconnects.
package standin.watch

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.ScanResult
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowBluetoothSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class StandinWatch(
    private val context: Context,
    val name: String = "SJW01-8A2F",
    val address: String = "C4:7F:0E:11:8A:2F"
) {
    /** The code a QR-code bind must bring. */
    var pairingCode: String = "482913"

    @Volatile
    var boundUserId: String? = null
        private set

    /** Files the app sent, by name. */
    val receivedFiles: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** Notifications the app showed on the watch (their JSON). */
    val notifications: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Video frames the app streamed (camera and navigation). */
    @Volatile
    var videoFrames: Int = 0
        private set

    /** Whether the watch shows the app's map navigation: it opened it at the app's request and was not told to close it. */
    @Volatile
    var navigating: Boolean = false
        private set

    /** While set, the watch declines the app's request to open navigation, as a watch busy with something else. */
    @Volatile
    var refusesNavigation: Boolean = false

    private val store = ConcurrentHashMap<String, ByteArray>()
    private val records = ConcurrentHashMap<String, TreeMap<LocalDate, ByteArray>>()
    private val sportSessions = JSONArray()
    private val testFiles = ConcurrentHashMap<Int, Pair<String, ByteArray>>()
    private val silent = ConcurrentHashMap.newKeySet<String>()
    private val writer = Executors.newSingleThreadExecutor { Thread(it, "standin-watch-writer").apply { isDaemon = true } }
    private var link: WatchLink? = null
    private var socket: BluetoothSocket? = null
    @Volatile
    private var linkUsed = false
    private val incoming = HashMap<Short, java.io.ByteArrayOutputStream>()
    private var dials = mutableListOf(
        dial(1, "6f1c2a9e4b7d4e0a9c3b2d1e0f4a5b6c"),
        dial(1, "0a1b2c3d4e5f60718293a4b5c6d7e8f9"),
        dial(3, "c0ffee00112233445566778899aabbcc")
    )
    private var currentDial = "6f1c2a9e4b7d4e0a9c3b2d1e0f4a5b6c"
    private var transferName: String? = null
    private var transferDial = false
    private var transferFirmware = false
    /** The watch's firmware version, as it reports it. */
    @Volatile
    private var version = "1.0.3"
    private var transferData = java.io.ByteArrayOutputStream()

    /**
     * Makes the watch show in scans and ready for the app's connection. The host first turns the
     * phone's Bluetooth on (the adapter shadow's setEnabled) and grants BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT, as a user would.
     */
    fun start() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            ?: BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, null, -58, System.nanoTime()))
        ShadowBluetoothDevice.reset() // a socket of its own, not the one another watch serves
        listen(device)
        Thread({ watchLink(device) }, "standin-watch-monitor").apply { isDaemon = true }.start()
    }

    /** Takes the socket the app will connect to and serves it. */
    private fun listen(device: BluetoothDevice) {
        val socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
        this.socket = socket
        val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
        val link = WatchLink(shadow.outputStreamSink, shadow.inputStreamFeeder)
        this.link = link
        Thread({ serve(link) }, "standin-watch").apply { isDaemon = true }.start()
    }

    /** Once the app closed a socket it used, the watch waits for a new connection on a new one. */
    private fun watchLink(device: BluetoothDevice) {
        while (true) {
            Thread.sleep(20)
            synchronized(this) { // not while a test has the watch listen again
                if (linkUsed && socket?.isConnected != true) {
                    linkUsed = false
                    link = null
                    ShadowBluetoothDevice.reset()
                    listen(device)
                }
            }
        }
    }

    /** Leaves requests under [urn] (like "0010") unanswered, as a watch that hangs. */
    fun silence(urn: String) {
        silent.add(urn)
    }

    /** Seeds hourly step counts of [day] (up to 24). */
    fun seedSteps(day: LocalDate, hourly: IntArray) = seed("81", day, ints(hourly, 24))

    fun seedCalories(day: LocalDate, hourly: IntArray) = seed("82", day, ints(hourly, 24))

    fun seedActivityDuration(day: LocalDate, hourlySeconds: IntArray) = seed("83", day, ints(hourlySeconds, 24))

    fun seedDistance(day: LocalDate, hourlyMeters: IntArray) = seed("85", day, ints(hourlyMeters, 24))

    fun seedOxygen(day: LocalDate, hourly: IntArray) = seed("86", day, bytes(hourly, 24, 1))

    /** Seeds the hourly heart rate of [day]: each hour's rate, with no sedentary hours. */
    fun seedHeartRate(day: LocalDate, hourly: IntArray) = seed("87", day, bytes(hourly, 24, 3))

    /** Seeds the heart rate measured every five minutes of [day] (up to 288). */
    fun seedRealtimeRate(day: LocalDate, everyFiveMinutes: IntArray) = seed("871", day, bytes(everyFiveMinutes, 288, 1))

    /**
     * Seeds the night that ends on [day]: in bed from [bedMinute] (minutes from that midnight,
     * negative for the evening before) to [wakeMinute], with stages of (status 1 deep, 2 light,
     * 3 awake, 4 REM, the SDK's codes; start minute) in order. The watch sends each stage's length
     * in minutes (the last one up to [wakeMinute]), and as the total all the minutes in bed.
     */
    fun seedSleep(day: LocalDate, bedMinute: Int, wakeMinute: Int, stages: List<Pair<Int, Int>>) {
        val minutes = IntArray(5)
        val counts = IntArray(5)
        val lengths = stages.mapIndexed { i, (_, start) -> (if (i + 1 < stages.size) stages[i + 1].second else wakeMinute) - start }
        stages.forEachIndexed { i, (status, _) ->
            minutes[status] += lengths[i]
            counts[status]++
        }
        val asleep = minutes[1] + minutes[2] + minutes[4]
        val total = asleep + minutes[3]
        val all = maxOf(1, total)
        val b = ByteBuffer.allocate(5 + 4 + 12 + 1 + 26 + 2 + 3 * stages.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(1).put(22).put(0).put(7).put(0)
        b.putShort(day.year.toShort()).put(day.monthValue.toByte()).put(day.dayOfMonth.toByte())
        b.putInt(bedMinute).putInt(wakeMinute).putInt(total).put(1)
        for (s in intArrayOf(3, 2, 1, 4)) b.putShort(minutes[s].toShort())
        for (s in intArrayOf(3, 2, 1, 4)) b.putShort(counts[s].toShort())
        for (s in intArrayOf(3, 2, 1, 4)) b.putShort((minutes[s] * 100 / all).toShort())
        b.putShort(minOf(100, asleep * 100 / 480).toShort())
        b.putShort(stages.size.toShort())
        stages.forEachIndexed { i, (status, _) -> b.put(status.toByte()).putShort(lengths[i].toShort()) }
        seed("88", day, b.array())
    }

    /** Seeds a sport session, as JSON of the SDK's sport summary. */
    fun seedSportSession(json: String) {
        synchronized(sportSessions) { sportSessions.put(JSONObject(json)) }
    }

    /**
     * Drops the app's link, if any, and listens on a new socket for the app's next connection: Robolectric
     * forgets the socket the watch listened on after each test.
     */
    @Synchronized
    fun listenAgain() {
        // both ends of the old link close, so that nothing more is read or answered on it
        socket?.let {
            Shadow.extract<ShadowBluetoothSocket>(it).inputStreamFeeder.close()
            Shadow.extract<ShadowBluetoothSocket>(it).outputStreamSink.close()
        }
        socket?.close()
        linkUsed = false
        link = null
        ShadowBluetoothDevice.reset()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            ?: BluetoothAdapter.getDefaultAdapter()
        listen(adapter.getRemoteDevice(address))
    }

    /** Forgets what the watch keeps under [urn], so that the next write shows. */
    fun forget(urn: String) {
        store.remove(urn)
    }

    /** Forgets the health records and sport sessions seeded so far. */
    fun forgetRecords() {
        records.clear()
        synchronized(sportSessions) { while (sportSessions.length() > 0) sportSessions.remove(0) }
    }

    private var advertisedOn: Any? = null

    /** Shows the watch in scans again: Robolectric gives every test a new Bluetooth adapter and LE scanner. */
    fun advertise() {
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            ?: BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(name)
        if (advertisedOn === adapter.bluetoothLeScanner) return
        advertisedOn = adapter.bluetoothLeScanner
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, null, -58, System.nanoTime()))
    }

    /** A log file the app can pull by [id]. */
    fun addTestFile(id: Int, name: String, content: ByteArray) {
        testFiles[id] = name to content
    }

    /** What the watch keeps under [urn] (for example "1100" for the alarms), as text. */
    fun stored(urn: String): String? = store[urn]?.let { String(it, Charsets.UTF_8) }

    /** The battery level and charging state the watch last reported. */
    private var battery = byteArrayOf(86, 0)

    /** Sends a message of the watch's own (a button pressed, a setting changed on the watch). */
    fun push(urn: String, data: ByteArray) {
        if (urn == "0020") battery = data
        send(Pack(nextId(), Req.NOTIFY, listOf(Node(urn, Fmt.BIN, data))))
    }

    /** The user answers an incoming call or message on the watch with [text], to be sent to [number] by SMS. */
    fun quickReply(number: String, text: String) = push("5520", byteArrayOf(0) + number.toByteArray().copyOf(20) + text.toByteArray())

    /** The watch asks whether the phone may send its quick replies (the app answers under "5510"). */
    fun askSmsPermission() = push("5510", byteArrayOf(1))

    fun pushJson(urn: String, json: String) {
        store[urn] = json.toByteArray()
        send(Pack(nextId(), Req.NOTIFY, listOf(Node(urn, Fmt.JSON, json.toByteArray()))))
    }

    private var ids = 0x4000

    @Synchronized
    private fun nextId(): Short = (ids++).toShort()

    /** Sends [pack] on [to]: by default the app's present link, an answer on the link its request came on. */
    private fun send(pack: Pack, to: WatchLink? = link) {
        val l = to ?: return
        writer.execute {
            try {
                l.write(CMD_NODE, pack.id, pack.encode())
            } catch (e: java.io.IOException) {
                // the app closed that link; one it opened since stays
                if (link === l) link = null
            }
        }
    }

    private fun serve(link: WatchLink) {
        try {
            while (true) {
                val frame = link.read() ?: break
                if (this.link === link) linkUsed = true // not for what was left to read on an old link
                when (frame.cmd) {
                    CMD_NODE -> onNodeFrame(frame, link)
                    CMD_VIDEO -> onVideoFrame(frame)
                }
            }
        } catch (e: java.io.IOException) {
            // the app closed the link
        }
    }

    private fun onNodeFrame(frame: Frame, from: WatchLink) {
        val whole: ByteArray = when (frame.divide) {
            0 -> frame.payload
            1 -> {
                incoming[frame.index] = java.io.ByteArrayOutputStream().apply { write(frame.payload) }
                return
            }
            2 -> {
                incoming[frame.index]?.write(frame.payload)
                return
            }
            else -> (incoming.remove(frame.index) ?: return).apply { write(frame.payload) }.toByteArray()
        }
        val pack = Pack.decode(whole)
        if (pack.type == Req.RESPOND) {
            pack.nodes.forEach { store[it.urn] = it.data }
            return
        }
        val replies = pack.nodes.mapNotNull { if (it.urn in silent) null else answer(pack.type, it) }
        if (replies.isNotEmpty()) send(Pack(pack.id, pack.type, replies), from)
        installing?.let {
            installing = null
            // the new firmware installs for a moment, then the watch restarts: the link drops, the app reconnects
            restarts.schedule({ version = it; listenAgain() }, INSTALL_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
        }
    }

    /** The version of a firmware file just received, installed once its end is answered. */
    private var installing: String? = null
    private val restarts = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-watch-restart").apply { isDaemon = true } }

    private fun ok() = byteArrayOf(0)

    private fun err(urn: String, code: Int) = Node(urn, Fmt.ERRCODE, byteArrayOf(code.toByte()))

    private fun json(urn: String, text: String) = Node(urn, Fmt.JSON, text.toByteArray(Charsets.UTF_8))

    /** The watch's answer to one node of the app. */
    private fun answer(type: Byte, node: Node): Node? {
        val urn = node.urn
        val text = String(node.data, Charsets.UTF_8)
        return when {
            urn == "0000" -> err(urn, if (bind(JSONObject(text))) 0 else 1)
            urn == "0001" -> {
                boundUserId = null
                store.clear()
                err(urn, 0)
            }
            urn == "0002" -> err(urn, 0)
            urn == "0010" -> json(urn, deviceInfo())
            urn == "0020" -> Node(urn, Fmt.BIN, battery)
            urn == "0030" -> Node(urn, Fmt.BIN, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(64L shl 20).array())
            urn == "1007" -> {
                store[urn] = node.data
                err(urn, 0)
            }
            urn == "1401" -> {
                val bcp = JSONObject(text).getString("bcp")
                val list = JSONArray(String(store[LANGUAGES] ?: DEFAULT_LANGUAGES.toByteArray()))
                for (i in 0 until list.length()) list.getJSONObject(i).put("curr_lang", list.getJSONObject(i).getString("bcp") == bcp)
                store[LANGUAGES] = list.toString().toByteArray()
                err(urn, 0)
            }
            urn == "1600" -> {
                notifications.add(text)
                err(urn, 0)
            }
            urn.startsWith("13") || urn == "1900" || urn.startsWith("A0") || urn == "5500" -> {
                store[urn] = node.data
                err(urn, 0)
            }
            urn == "1901" || urn == "1902" -> {
                store[urn] = node.data
                Node(urn, Fmt.BIN, node.data)
            }
            urn == "3100" -> if (type == Req.READ) Node(urn, Fmt.BIN, currentDial.toByteArray()) else setDial(text)
            urn == "3200" -> Node(urn, Fmt.BIN, byteArrayOf(if (dials.removeIf { hex(it, 1) == text.lowercase() }) 0 else 1))
            urn == "3300" -> Node(urn, Fmt.BIN, dials.fold(ByteArray(0)) { all, d -> all + d })
            urn == "4900" -> if (type == Req.READ) Node(urn, Fmt.BIN, store[urn] ?: byteArrayOf(3, 1, 3, 6)) else {
                store[urn] = node.data
                err(urn, 0)
            }
            urn == "2600" -> if (type == Req.READ) Node(urn, Fmt.BIN, store[urn] ?: byteArrayOf(0, 9, 0, 18, 0, 60, 1, 12, 0, 14, 0)) else {
                store[urn] = node.data
                Node(urn, Fmt.BIN, ok())
            }
            urn == "5410" -> Node(urn, Fmt.BIN, ok())
            urn == "5620" -> if (node.data[0] == 1.toByte() && refusesNavigation) Node(urn, Fmt.BIN, byteArrayOf(1)) else {
                navigating = node.data[0] == 1.toByte()
                Node(urn, Fmt.BIN, ok())
            }
            urn.startsWith("8") -> healthRecords(urn, node.data)
            urn == "9000" -> testFileInfo(node.data[0].toInt())
            urn == "9001" -> testFileChunk(node.data)
            urn.startsWith("700") -> transfer(urn, node)
            type == Req.READ -> store[urn]?.let { json(urn, String(it)) } ?: DEFAULTS[urn]?.let { json(urn, it) } ?: Node(urn, Fmt.NODATA, ByteArray(0))
            else -> {
                store[urn] = node.data
                err(urn, 0)
            }
        }
    }

    /** A new user binds by a scan (or with the pairing code from the QR code); a bound user reconnects. */
    private fun bind(request: JSONObject): Boolean {
        val user = request.optString("userId")
        val accepted = when (request.optString("bindType")) {
            "CONNECT_BACK" -> user == boundUserId
            "SCAN_QR" -> request.optString("randomCode") == pairingCode
            else -> true
        }
        if (accepted) boundUserId = user
        return accepted
    }

    private fun setDial(id: String): Node {
        if (dials.none { hex(it, 1) == id.lowercase() }) return err("3100", 1)
        currentDial = id.lowercase()
        return err("3100", 0)
    }

    private fun deviceInfo() = JSONObject()
        .put("screen", "w466h466").put("cw", 240).put("ch", 240).put("ncw", 320).put("nch", 240)
        .put("version", version).put("deviceId", "SJW01${address.replace(":", "")}").put("model", "SJW01")
        .put("dialAbility", "1").put("screenShape", 1).put("macAddress", address).put("deviceName", name).toString()

    private fun seed(key: String, day: LocalDate, data: ByteArray) {
        records.getOrPut(key) { TreeMap() }[day] = data
    }

    /** Records from the request's start day on, one day after the other, behind the 15-byte header. */
    private fun healthRecords(urn: String, request: ByteArray): Node {
        val start = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN).int.toLong()
        val startDay = if (start <= 0) LocalDate.MIN else Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault()).toLocalDate()
        if (urn[1] == '9') {
            return synchronized(sportSessions) { json(urn, sportSessions.toString()) }
        }
        val key = if (urn.substring(1, 3) == "71") "871" else urn.substring(0, 2)
        val days = records[key]?.tailMap(startDay, true)
        if (days.isNullOrEmpty()) return Node(urn, Fmt.NODATA, ByteArray(0))
        val daySize = days.firstEntry().value.size
        val body = java.io.ByteArrayOutputStream()
        var day = days.firstKey()
        while (!day.isAfter(days.lastKey())) {
            body.write(days[day] ?: if (key == "88") ByteArray(0) else ByteArray(daySize))
            day = day.plusDays(1)
        }
        val first = days.firstKey()
        val header = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN)
            .put(0).putShort(first.year.toShort()).put(first.monthValue.toByte()).put(first.dayOfMonth.toByte())
            .putInt(0).putInt(body.size()).putShort(body.size().toShort()).array()
        return Node(urn, Fmt.BIN, header + body.toByteArray())
    }

    private fun testFileInfo(id: Int): Node {
        val file = testFiles[id] ?: return Node("9000", Fmt.BIN, byteArrayOf(1))
        val name = file.first.toByteArray()
        return Node("9000", Fmt.BIN, ByteBuffer.allocate(5 + name.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(0).putInt(file.second.size).put(name).array())
    }

    private fun testFileChunk(request: ByteArray): Node {
        val b = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN)
        val file = testFiles[b.get().toInt()] ?: return err("9001", 1)
        val offset = b.int
        val end = minOf(file.second.size, offset + b.int)
        val chunk = file.second.copyOfRange(offset, end)
        return Node("9001", Fmt.BIN, ByteBuffer.allocate(6 + chunk.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(offset).putShort(chunk.size.toShort()).put(chunk).array())
    }

    /** A dial file (type 3) named by a dial id becomes one of the watch's dials, and its current one. */
    private fun transfer(urn: String, node: Node): Node {
        when (urn) {
            "7000" -> {
                transferName = JSONObject(String(node.data)).getString("name")
                transferDial = JSONObject(String(node.data)).getInt("type") == 3
                transferFirmware = JSONObject(String(node.data)).getInt("type") == 2
                transferData = java.io.ByteArrayOutputStream()
            }
            "7001" -> transferData.write(node.data, 4, node.data.size - 4)
            "7002" -> transferName?.let {
                val id = it.substringBefore('.').lowercase()
                receivedFiles[it] = transferData.toByteArray()
                if (transferDial && id.matches(Regex("[0-9a-f]{32}"))) {
                    dials = (dials.filter { d -> hex(d, 1) != id } + dial(3, id)).toMutableList()
                    currentDial = id
                }
                if (transferFirmware) installing = firmwareVersion(transferData.toByteArray())
            }
            "7003" -> transferName = null
        }
        return err(urn, 0)
    }

    /**
     * Raw video: index 1 (camera) or 3 (navigation) opens a stream, 2 and 4 carry its frames. Out of navigation the
     * watch no longer answers navigation frames, so the app stops streaming them.
     */
    private fun onVideoFrame(frame: Frame) {
        val l = link ?: return
        when (frame.index.toInt()) {
            1, 3 -> writer.execute {
                l.write(CMD_VIDEO, frame.index, ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).put(1).put(0).putInt(VIDEO_CHUNK + 5).array())
            }
            2, 4 -> if ((frame.divide == 0 || frame.divide == 3) && (frame.index.toInt() == 2 || navigating)) {
                videoFrames++
                writer.execute { l.write(CMD_VIDEO, frame.index, byteArrayOf(1)) }
            }
        }
    }

    private fun hex(entry: ByteArray, from: Int) = entry.copyOfRange(from, entry.size).joinToString("") { "%02x".format(it) }

    private fun dial(type: Int, id: String) = byteArrayOf(type.toByte()) + id.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun ints(values: IntArray, count: Int): ByteArray {
        val b = ByteBuffer.allocate(count * 4).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) b.putInt(values.getOrElse(i) { 0 })
        return b.array()
    }

    private fun bytes(values: IntArray, count: Int, size: Int): ByteArray {
        val out = ByteArray(count * size)
        for (i in 0 until count) out[i * size] = values.getOrElse(i) { 0 }.toByte()
        return out
    }

    /** The version a firmware file's header names ([firmware]); none for a file without one. */
    private fun firmwareVersion(file: ByteArray): String? {
        val header = String(file, 0, minOf(file.size, 64), Charsets.US_ASCII)
        if (!header.startsWith(FIRMWARE_MAGIC) || !header.contains('\n')) return null
        return header.substring(FIRMWARE_MAGIC.length, header.indexOf('\n')).ifEmpty { null }
    }

    /** The dials on the watch (their ids) and the current one. */
    fun dialIds(): List<String> = try {
        dials.map { hex(it, 1) }
    } catch (e: ConcurrentModificationException) {
        dialIds()
    }

    fun currentDialId(): String = currentDial

    companion object {
        private const val CMD_NODE: Byte = 0x2B
        private const val CMD_VIDEO: Byte = 0x1D
        private const val VIDEO_CHUNK = 480
        private const val LANGUAGES = "1400"
        private const val FIRMWARE_MAGIC = "SJW01 firmware "
        private const val INSTALL_SECONDS = 2L

        /** A firmware file as this watch takes it: a header line naming its [version], then the [image]. */
        @JvmStatic
        fun firmware(version: String, image: ByteArray): ByteArray = "$FIRMWARE_MAGIC$version\n".toByteArray(Charsets.US_ASCII) + image
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private const val DEFAULT_LANGUAGES =
            """[{"bcp":"en","name":"English","curr_lang":true},{"bcp":"zh-cn","name":"简体中文","curr_lang":false},{"bcp":"de","name":"Deutsch","curr_lang":false},{"bcp":"ar","name":"العربية","curr_lang":false}]"""

        /** What the watch answers for what it was never sent. */
        private val DEFAULTS = mapOf(
            "1100" to "[]",
            "1200" to "[]",
            "1202" to """{"isEnabled":false,"emergencyContacts":[]}""",
            LANGUAGES to DEFAULT_LANGUAGES,
            "1700" to """[{"id":1,"type":1,"fixed":true},{"id":2,"type":1,"fixed":true},{"id":5,"type":2,"fixed":false},{"id":9,"type":2,"fixed":false}]""",
            "1701" to """[{"id":1,"type":1,"fixed":true},{"id":2,"type":1,"fixed":true}]""",
            "1702" to """[{"id":5,"type":2,"fixed":false}]""",
            "1800" to """{"version":1,"allahList":[]}""",
            "1801" to """{"version":1,"switch":0,"prayReminds":[{"id":0,"open":true},{"id":2,"open":true},{"id":3,"open":true},{"id":4,"open":true},{"id":5,"open":true}]}""",
            "1802" to """{"version":1,"switch":0,"startHour":8,"startMinute":0,"endHour":20,"endMinute":0,"frequency":"Frequency60","repeatRules":[]}""",
            "1803" to """{"timeCalculateType":0,"juristicMethodType":0}""",
            "2100" to """{"weightUnit":"KG","temperatureUnit":"CELSIUS","timeFormat":"TWENTY_FOUR_HOUR","distanceUnit":"KM"}""",
            "2400" to """{"isEnableHrAutoMeasure":true,"maxHeartRate":190,"exerciseHeartRateAlert":{"enable":false,"threshold":150},"restingHeartRateAlert":{"enable":false,"threshold":100},"age":30}""",
            "2700" to """{"isEnabled":false,"timeRange":{"startHour":9,"startMinute":0,"endHour":18,"endMinute":0},"frequency":"EVERY_1_HOUR","noDisturbLunchBreak":{"isEnabled":false,"timeRange":{"startHour":12,"startMinute":0,"endHour":14,"endMinute":0}}}"""
        )
    }
}
