/*
 * Packs a dial file into a block-compressed image. The source is cut into 4096-byte blocks, and
 * each block is compressed by the native compress from the lzo library or kept raw when
 * compression does not make it smaller. The output is a 26-byte header (a marker, original size
 * and CRC, payload size and CRC, a zero word and the block count), then a 2-byte entry per block,
 * then the block data. Helpers write ints as fixed-order byte arrays, copy array prefixes and
 * append data to files. Instances come from the singleton getter, and constructing one loads the
 * native library.
 */
package com.zaldevel.ble.utils.lzo

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer

class   LzoUtils {
    //声明jni方法
    external fun compress(src: ByteArray, src_len: Int): ByteArray

    /**
     * 合并表盘文件
     *
     */
    fun mergeDialFile(src: ByteArray): ByteArray? {
        // Worked example: a 10000-byte source gives 10000/4096 = 2 full blocks plus a 1808-byte
        // remainder, so 3 blocks and a 26 + 3*2 = 32-byte header.
        try {
            val lzoCrc = LzoCrcUtils.makeCrcTable32()
            var logoFileOriginSize = 0;
            //原片大小
            logoFileOriginSize = src.size


            //要切几片
            var blockTotalSize = src.size / 4096
            if (src.size % 4096 != 0) {
                blockTotalSize++
            }
            var blockCnt = blockTotalSize;
            //4.3根据切的分数分配buff空间存放数据
            val bytes = ByteArray(4)
            var headerCnt = 0
            // The capacity is exact: a block is stored raw when compression does not shrink it, so
            // block payloads never exceed src.size, and the whole tsrc backing array fits after
            // the header.
            val headerBuff = ByteBuffer.allocate(26 + blockCnt * 2 + src.size)
            // The marker is written big-endian; every other multi-byte field below is written
            // little-endian.
            headerBuff!!.put(intToBytes(0xafafaf02.toInt()), 0, 4)
            headerCnt += 4
            //源文件大小
            headerBuff.put(intToBytesA(logoFileOriginSize), 0, 4)
            headerCnt += 4
            //源文件校验
            headerBuff.put(LzoCrcUtils.getCRCNew32(src, lzoCrc), 0, 4)
            headerCnt += 4
            //压缩文件大小
            headerBuff.put(bytes, 0, 4)
            headerCnt += 4
            //压缩文件校验
            headerBuff.put(bytes, 0, 4)
            headerCnt += 4
            //null
            headerBuff.put(bytes, 0, 4)
            headerCnt += 4
            //区块总数
            headerBuff.put(int2BytesB(blockCnt), 0, 2)
            headerCnt += 2
            var logoOriginBuffTemp = ByteBuffer.allocate(4096)
            val tsrc = ByteBuffer.allocate(src.size)
            var srcPos = 0
            var compressBuffSize = 0
            for (i in 0 until blockTotalSize) {
                // clear resets the position so that full blocks reuse one 4096-byte array; the
                // short last block gets its own exact-size buffer, so array() returns no stale
                // bytes.
                logoOriginBuffTemp.clear()
                //过滤方式(原片长度)
                if (i == blockTotalSize-1 && src.size % 4096 != 0) {
                    logoOriginBuffTemp = ByteBuffer.allocate(src.size % 4096)
                    logoOriginBuffTemp.put(src, srcPos, (src.size % 4096))
                    srcPos += src.size % 4096
                } else {
                    logoOriginBuffTemp.put(src, srcPos, 4096)
                    srcPos += 4096
                }
                val src = logoOriginBuffTemp.array()
                // Here src shadows the parameter and holds only the current block.
                val useCompress = compress(src, src.size)
                var compress = 1;
                var compressSize = useCompress.size
                //压缩后不更小时使用原片
                if (src.size <= useCompress.size) {
                    compressSize = src.size
                    // A flag of 0 marks a raw block, whose stored size is the block length.
                    compress = 0
                }
                tsrc.put(if (compress == 0) src else useCompress, 0, compressSize)

                //累加所有标题blocks
                compressBuffSize += compressSize
                //写Block进头部
                headerBuff.put(int2BytesC(compressSize, compress), 0, 2)
                //关键锁,头部有多少区块累加偏移
                headerCnt += 2
            }
            //4.4写入txx 区块总长度
            var tempVal = intToBytesA(filterByteArray(tsrc.array(), compressBuffSize).size)
            setByteBuffData(tempVal, headerBuff, 12)
            //4.5写入txx 区块总校验
            tempVal =
                LzoCrcUtils.getCRCNew32(filterByteArray(tsrc.array(), compressBuffSize), lzoCrc)
            setByteBuffData(tempVal, headerBuff, 16)
            headerBuff.put(tsrc.array(), 0, tsrc.array().size)
            // The result is cut to header plus real payload, which drops the unused tail of the
            // buffer.
            return filterByteArray(headerBuff.array(), headerCnt + compressBuffSize);
        } catch (e: java.lang.Exception) {
            e.printStackTrace();
            return null
        }
    }

    //存放值
    fun setByteBuffData(src: ByteArray, dest: ByteBuffer, basePos: Int) {
        val srcSize = src.size
        for (i in 0 until srcSize) {
            dest.put(basePos + i, src[i])
        }
    }

    fun intToBytes(value: Int): ByteArray {
        return byteArrayOf(
            ((value shr 24) and 255).toByte(), ((value shr 16) and 255).toByte(),
            ((value shr 8) and 255).toByte(),
            (value and 255).toByte(),
        )
    }

    fun intToBytesA(value: Int): ByteArray {
        val src = ByteArray(4)
        src[3] = ((value shr 24) and 255).toByte()
        src[2] = ((value shr 16) and 255).toByte()
        src[1] = ((value shr 8) and 255).toByte()
        src[0] = (value and 255).toByte()
        return src
    }

    fun int2BytesB(value: Int): ByteArray {
        val src = ByteArray(2)
        src[1] = ((value shr 8) and 255).toByte()
        src[0] = (value and 255).toByte()
        return src
    }

    /**
     * Example: compressSize 1200 (0x04B0) with compress 1 becomes 0x84B0, giving the bytes B0 84.
     */
    fun int2BytesC(value: Int, compress: Int): ByteArray {
        var value = value
        val src = ByteArray(2)
        value =
            if (compress == 0) value and 32768.inv() else value or 32768
        src[1] = ((value shr 8) and 255).toByte()
        src[0] = (value and 255).toByte()
        return src
    }

    fun filterByteArray(src: ByteArray, filterLength: Int): ByteArray {
        val newArray = ByteArray(filterLength)
        // arraycopy throws if filterLength is negative or larger than src.size.
        System.arraycopy(src, 0, newArray, 0, filterLength)
        return newArray
    }

    init {
        // The native compress is unusable until this library is loaded, so loading happens on
        // construction.
        System.loadLibrary("lzo") //名字为lzo,本来是liblzo.so,这里加载的时候只需要写lzo即可
    }

    /**
     * 写文件
     */
    fun writeToFile(subfile: File, data: ByteArray?): Long {
        try {
            // The file is opened in "rw" mode, which creates it if absent, and the write appends.
            // The method returns the file length afterwards, and on IOException it returns the
            // length as it stands.
            val file = RandomAccessFile(subfile, "rw")
            // 将会文件指针移到文件末尾，达到追加效果
            file.seek(subfile.length())
            file.write(data)
            file.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return subfile.length()
    }


    companion object {
        private var instance: LzoUtils? = null

        @JvmStatic
        val instant: LzoUtils
            get() = getInstance()

        @JvmStatic
        fun getInstance(): LzoUtils {

            // Checking twice, with the lock only around creation, avoids locking on every call
            // once the instance exists.
            if (instance == null) {
                synchronized(LzoUtils::class.java) {
                    if (instance == null) {
                        //lock
                        instance = LzoUtils()
                    }
                }
            }
            return instance!!
        }
    }
}
