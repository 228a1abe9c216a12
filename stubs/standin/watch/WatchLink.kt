// Stand-in watch (not the real device): the wire format the watch speaks, written from what the
// app's SDK sends and reads. Frames are little-endian: 0xEF, command, index 2, divide type,
// total 2, offset 4, CRC-16 (CCITT, seed 0xFFFF) 2, flags, length 2, payload. Node messages
// (command 0x2B) carry a package: id 2, request type, has-next, total length 4, count 2, then
// nodes of URN 4, format, length 2, data.
package standin.watch

import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object Fmt {
    const val BIN: Byte = 0
    const val TEXT: Byte = 1
    const val JSON: Byte = 2
    const val NODATA: Byte = 3
    const val ERRCODE: Byte = 4
}

internal object Req {
    const val READ: Byte = 1
    const val WRITE: Byte = 2
    const val EXECUTE: Byte = 3
    const val RESPOND: Byte = 4
    const val NOTIFY: Byte = 5
}

internal class Node(val urn: String, val fmt: Byte, val data: ByteArray)

internal class Pack(val id: Short, val type: Byte, val nodes: List<Node>, val hasNext: Boolean = false) {
    fun encode(): ByteArray {
        val total = 10 + nodes.sumOf { 7 + it.data.size }
        val b = ByteBuffer.allocate(total).order(ByteOrder.LITTLE_ENDIAN)
        b.putShort(id).put(type).put(if (hasNext) 1 else 0).putInt(total).putShort(nodes.size.toShort())
        for (n in nodes) {
            b.put(n.urn.toByteArray(Charsets.US_ASCII).copyOf(4)).put(n.fmt).putShort(n.data.size.toShort()).put(n.data)
        }
        return b.array()
    }

    companion object {
        fun decode(bytes: ByteArray): Pack {
            val b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            val id = b.short
            val type = b.get()
            val hasNext = b.get().toInt() == 1
            b.int
            val nodes = (0 until (b.short.toInt() and 0xFFFF)).map {
                val urn = ByteArray(4).also { u -> b.get(u) }
                val fmt = b.get()
                val data = ByteArray(b.short.toInt() and 0xFFFF).also { d -> b.get(d) }
                Node(String(urn, Charsets.US_ASCII), fmt, data)
            }
            return Pack(id, type, nodes, hasNext)
        }
    }
}

internal class Frame(val cmd: Byte, val index: Short, val divide: Int, val payload: ByteArray)

/** Reads and writes frames on the two ends of the Bluetooth socket. */
internal class WatchLink(input: InputStream, private val output: OutputStream) {
    private val input = DataInputStream(input)

    /** The next frame with a good CRC; null when the link is closed. */
    fun read(): Frame? {
        val header = ByteArray(16)
        while (true) {
            val first = input.read()
            if (first < 0) return null
            if (first != 0xEF) continue
            header[0] = first.toByte()
            input.readFully(header, 1, 15)
            val b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
            b.get()
            val cmd = b.get()
            val index = b.short
            val divide = b.get().toInt()
            b.short
            b.int
            val crc = b.short.toInt() and 0xFFFF
            b.get()
            val payload = ByteArray(b.short.toInt() and 0xFFFF)
            input.readFully(payload)
            if (crc16(payload) == crc) return Frame(cmd, index, divide, payload)
        }
    }

    /** Writes [payload] under [cmd]/[index], divided into frames of at most [max] bytes. */
    @Synchronized
    fun write(cmd: Byte, index: Short, payload: ByteArray, max: Int = 512) {
        val count = maxOf(1, (payload.size + max - 1) / max)
        for (i in 0 until count) {
            val chunk = payload.copyOfRange(i * max, minOf(payload.size, (i + 1) * max))
            val divide = if (count == 1) 0 else if (i == 0) 1 else if (i == count - 1) 3 else 2
            val frame = ByteBuffer.allocate(16 + chunk.size).order(ByteOrder.LITTLE_ENDIAN)
                .put(0xEF.toByte()).put(cmd).putShort(index).put(divide.toByte()).putShort(count.toShort())
                .putInt(i * max).putShort(crc16(chunk).toShort()).put(0).putShort(chunk.size.toShort()).put(chunk)
            output.write(frame.array())
        }
        output.flush()
    }

    companion object {
        fun crc16(data: ByteArray): Int {
            var crc = 0xFFFF
            for (byte in data) {
                crc = crc xor ((byte.toInt() and 0xFF) shl 8)
                repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF }
            }
            return crc
        }
    }
}
