/*
 * Builds and parses the node messages exchanged with the watch. A sender creates a package, which
 * takes a fresh id from a shared counter, adds nodes with putData and serializes it with
 * toByteArray. A receiver rebuilds a package with fromByteArray. The two sides mirror each other
 * field by field, so any change to the layout must be made in both.
 */
package com.dornerex.sdk.entity

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicInteger

/**
 * A node message: an id that the reply echoes, the request type and a list of nodes.
 *
 * Encoded little-endian as a 10-byte header (id 2, request type 1, has-next 1, total length 4,
 * item count 2) followed by each node (URN 4, format 1, data length 2, data). The first node's
 * data therefore starts at byte 17 of the package.
 */
class PayloadPackage() {
    /**
     * Every construction uses up one counter value, even when the secondary constructor then
     * overwrites the id.
     */
    var _id: Short = nextId()
    var requestType: RequestType = RequestType.READ
    var hasNext: Boolean = false
    val itemList: MutableList<NodeData> = mutableListOf()

    constructor(id: Short, requestType: RequestType) : this() {
        this._id = id
        this.requestType = requestType
    }

    fun putData(urn: ByteArray, data: ByteArray) {
        itemList.add(NodeData(urn, data, if (data.isEmpty()) DataFormat.FMT_NODATA else DataFormat.FMT_BIN))
    }

    fun putData(urn: ByteArray, data: ByteArray, dataFmt: DataFormat) {
        itemList.add(NodeData(urn, data, dataFmt))
    }

    fun toByteArray(): ByteArray {
        // One node with 3 data bytes gives 10 + 7 + 3 = 20 bytes.
        val total = HEADER_LEN + itemList.sumOf { NODE_HEADER_LEN + it.data.size }
        val buffer = ByteBuffer.allocate(total).order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(_id)
        buffer.put(requestType.code)
        buffer.put(if (hasNext) 1 else 0)
        // The total length counts the header too, so it equals the array size.
        buffer.putInt(total)
        buffer.putShort(itemList.size.toShort())
        for (item in itemList) {
            // copyOf pads a short URN with zero bytes or cuts a long one to exactly 4, which keeps
            // node offsets fixed.
            buffer.put(item.urn.copyOf(URN_LEN))
            // The format is written as its enum ordinal, and fromByteArray indexes values() with
            // it, so reordering DataFormat changes the encoding.
            buffer.put(item.dataFmt.ordinal.toByte())
            // The length is written as a short and read back unsigned, so lengths up to 65535
            // survive the round trip.
            buffer.putShort(item.data.size.toShort())
            buffer.put(item.data)
        }
        return buffer.array()
    }

    override fun toString(): String {
        return "PayloadPackage(_id=$_id, requestType=$requestType, hasNext=$hasNext, itemList=$itemList)"
    }

    enum class RequestType(val code: Byte) {
        READ(1), WRITE(2), EXECUTE(3), RESPOND(4), NOTIFY(5);

        companion object {
            /**
             * Unknown codes map to NOTIFY rather than failing.
             */
            fun of(code: Byte): RequestType = values().firstOrNull { it.code == code } ?: NOTIFY
        }
    }

    companion object {
        const val HEADER_LEN = 10
        const val NODE_HEADER_LEN = 7
        const val URN_LEN = 4
        private val counter = AtomicInteger(1)

        /**
         * Ids stay in 0..32767: the mask wraps the counter, so counter value 32768 gives id 0, and
         * ids repeat after 32768 packages.
         */
        fun nextId(): Short = (counter.getAndIncrement() and 0x7FFF).toShort()

        /** Decodes a whole package; throws when the bytes are shorter than their lengths say. */
        @JvmStatic
        fun fromByteArray(bytes: ByteArray): PayloadPackage {
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            val pp = PayloadPackage(buffer.short, RequestType.of(buffer.get()))
            pp.hasNext = buffer.get().toInt() == 1
            // The total length is skipped; nodes are read by count and by their own lengths
            // instead.
            buffer.int
            val count = buffer.short.toInt() and 0xFFFF
            for (i in 0 until count) {
                val urn = ByteArray(URN_LEN)
                buffer.get(urn)
                // A format byte outside DataFormat's ordinals, negative ones included, throws
                // ArrayIndexOutOfBoundsException.
                val fmt = DataFormat.values()[buffer.get().toInt()]
                val data = ByteArray(buffer.short.toInt() and 0xFFFF)
                buffer.get(data)
                pp.itemList.add(NodeData(urn, data, fmt))
            }
            return pp
        }
    }
}
