/*
 * Encodes the protocol. URN helpers pad node ids to a fixed length, the health-sync builders wrap
 * a time range into a PayloadPackage, and buildPacket lays out the binary frame header ahead of
 * any payload. buildUrn, build(vararg) and CommandCode.buildNodeId are all aliases of
 * CommandCode.buildUrn, so every node id goes through one padding rule.
 */
package app.codec

import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.PayloadPackage
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Builds node ids (URNs) and the frames that go over the Bluetooth link.
 *
 * A URN is 4 ASCII bytes; shorter ids are padded with '0'. A frame is little-endian:
 * start byte 0xEF, command 1, index 2, divide type 1 (0 single, 1 first, 2 middle, 3 last),
 * total 2, offset 4, CRC 2 (CRC-16 seeded with 65535 over the payload), flags 1 (bit 0: an answer
 * is expected), payload length 2, then the payload.
 */
object CommandBuilder {
    const val FRAME_START: Byte = 0xEF.toByte()
    /**
     * 1 + 1 + 2 + 1 + 2 + 4 + 2 + 1 + 2 = 16 bytes before the payload.
     */
    const val FRAME_HEADER_LEN = 16

    /** Node messages (a [PayloadPackage] as payload). */
    const val CMD_NODE: Byte = 0x2B

    /** Raw video frames of the camera and map navigation. */
    const val CMD_VIDEO: Byte = 0x1D

    /** Largest payload of one frame; longer messages are divided. */
    const val MAX_PAYLOAD = 512

    object CommandCode {
        @JvmStatic
        fun buildNodeId(vararg ids: Byte): ByteArray = buildUrn(*ids)

        @JvmStatic
        fun buildUrn(vararg ids: Byte): ByteArray {
            // Filled with padding first, then the given bytes are copied over the start, and ids
            // longer than URN_LEN are cut off: buildUrn(0x31, 0x36) keeps two bytes and pads the
            // rest.
            val urn = ByteArray(PayloadPackage.URN_LEN) { ProtocolConstants.CHAR_0_1 }
            ids.copyInto(urn, 0, 0, minOf(ids.size, urn.size))
            return urn
        }
    }

    @JvmStatic
    fun buildUrn(vararg ids: Byte): ByteArray = CommandCode.buildUrn(*ids)

    @JvmStatic
    fun build(vararg ids: Byte): ByteArray = CommandCode.buildUrn(*ids)

    /**
     * A health-sync read: URN '8', child, grand, '0' with the start and end times in seconds
     * (Int, little-endian); 0 means "from the first record" and "up to now".
     */
    @JvmStatic
    fun build(
        tag: String,
        startTime: Long,
        endTime: Long,
        child: Byte,
        grand: Byte = ProtocolConstants.CHAR_0_1,
        sjUniWatch: SJUniWatch
    ): PayloadPackage {
        // Times arrive in milliseconds and go as seconds truncated to Int: 5999 ms becomes 5, and
        // 0 stays 0.
        val payload = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putInt((startTime / 1000).toInt())
            .putInt((endTime / 1000).toInt())
            .array()
        val pp = PayloadPackage()
        // The fourth URN byte stays padding.
        pp.putData(CommandCode.buildUrn(ProtocolConstants.CHAR_8_1, child, grand), payload)
        sjUniWatch.wmLog.logD(tag, "sync request start:$startTime end:$endTime urn:${String(pp.itemList[0].urn)}")
        return pp
    }

    /**
     * The grand byte is always the padding value here, and endTime defaults to 0, meaning up to
     * now.
     */
    @JvmStatic
    fun buildSyncCommand(
        tag: String,
        startTime: Long,
        endTime: Long = 0L,
        child: Byte,
        sjUniWatch: SJUniWatch
    ): PayloadPackage = build(tag, startTime, endTime, child, ProtocolConstants.CHAR_0_1, sjUniWatch)

    @JvmStatic
    fun buildPacket(
        cmd: Byte,
        index: Short,
        divideType: Byte,
        total: Short,
        offset: Int,
        crc: Int,
        payload: ByteArray,
        needAnswer: Boolean
    ): ByteArray {
        // crc is cut to its low 16 bits and the payload length to a Short; the buffer is exactly
        // header plus payload, so array() returns the whole frame.
        return ByteBuffer.allocate(FRAME_HEADER_LEN + payload.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(FRAME_START)
            .put(cmd)
            .putShort(index)
            .put(divideType)
            .putShort(total)
            .putInt(offset)
            .putShort(crc.toShort())
            .put(if (needAnswer) 1 else 0)
            .putShort(payload.size.toShort())
            .put(payload)
            .array()
    }
}
