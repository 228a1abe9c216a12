/*
 * Pins the byte layouts used by the codec. It checks how node ids are padded and the CRC check
 * value. It reads a built packet's header field by field in little-endian order. It also confirms
 * that a PayloadPackage with two nodes decodes back to the same id, flag, URNs, data and data
 * formats.
 */
package app.codec

import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.utils.BtUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CommandBuilderTest {
    @Test
    fun urnsFramesAndPackagesKeepTheirLayout() {
        // ids shorter than 4 bytes are padded with '0'
        assertEquals("3100", String(CommandBuilder.CommandCode.buildNodeId(51, 49)))
        // Four ASCII codes (65, 48, 48, 49 are A, 0, 0, 1) come back unchanged and unpadded.
        assertEquals("A001", String(CommandBuilder.build(65, 48, 48, 49)))
        // CRC-16/CCITT seeded with 65535 (check value of "123456789")
        assertEquals(0x29B1, BtUtils.getCrc(65535, "123456789".toByteArray(), 9))

        val payload = byteArrayOf(1, 2, 3)
        val frame = CommandBuilder.buildPacket(0x1D, 3, 1, 2, 512, BtUtils.getCrc(65535, payload, 3), payload, true)
        // The order and width of the reads below are the header layout: byte, byte, short, byte,
        // short, int, short, byte, short. Changing any field width in buildPacket breaks every
        // later read.
        val header = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(CommandBuilder.FRAME_START, header.get())
        assertEquals(0x1D.toByte(), header.get())
        assertEquals(3.toShort(), header.short)
        assertEquals(1.toByte(), header.get())
        assertEquals(2.toShort(), header.short)
        assertEquals(512, header.int)
        // The CRC is read as a signed short. Masking with 0xFFFF makes values above 0x7FFF equal
        // to the unsigned Int that getCrc returns.
        assertEquals(BtUtils.getCrc(65535, payload, 3), header.short.toInt() and 0xFFFF)
        assertEquals(1.toByte(), header.get())
        assertEquals(3.toShort(), header.short)
        // The frame is the header followed directly by the 3 payload bytes, with nothing appended.
        assertEquals(CommandBuilder.FRAME_HEADER_LEN + 3, frame.size)

        // a package survives encoding; the first node's data starts at byte 17, which the
        // multi-frame sync handlers skip
        val pp = PayloadPackage()
        pp.putData(CommandBuilder.buildUrn(0x38, 0x37, 0x32), byteArrayOf(9, 8, 7))
        // A node with empty data is encoded as FMT_NODATA rather than as zero-length data.
        pp.putData(CommandBuilder.buildUrn(0x31, 0x31), ByteArray(0))
        pp.hasNext = true
        val bytes = pp.toByteArray()
        assertEquals(9.toByte(), bytes[17])
        val back = PayloadPackage.fromByteArray(bytes)
        assertEquals(pp._id, back._id)
        assertEquals(true, back.hasNext)
        // The three codes 0x38, 0x37, 0x32 read as "872" and are padded with '0' to four
        // characters, like buildNodeId.
        assertEquals("8720", back.itemList[0].urnString)
        assertArrayEquals(byteArrayOf(9, 8, 7), back.itemList[0].data)
        assertEquals(DataFormat.FMT_NODATA, back.itemList[1].dataFmt)
    }
}
