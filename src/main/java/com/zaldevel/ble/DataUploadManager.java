/*
 * Prepares one large payload for upload over BLE. initUpload builds a 22-byte header and appends
 * the payload. It then adds a CRC computed over header plus payload, and works out block and
 * packet counts from the current MTU. The results are kept in public mutable fields of a lazily
 * created singleton that other code reads and advances. getHandler returns null until initHandler
 * has been called.
 */
package com.zaldevel.ble;

import android.os.Handler;
import android.os.Looper;

import com.zaldevel.ble.utils.CrcUtils;

public class DataUploadManager {
    private static final String TAG = "d";

    private Handler handler;
    private static DataUploadManager instance;

    public byte[] uploadBuffer;
    /**
     * Progress through uploadBuffer, reset to 0 on every initUpload.
     */
    public int sendIndex = 0;
    public int totalLength = 0;
    public int packetCount = 0;
    public int packetsPerBlock = 0;
    public int lastBlockPackets = 0;
    public int firstPacketSize = 0;
    public int blockSize = 0;
    public boolean isUploading = false;
    public boolean isFinished = false;

    private DataUploadManager() {
    }

    public static DataUploadManager getInstance() {
        if (instance == null) {
            instance = new DataUploadManager();
        }
        return instance;
    }

    public void initUpload(String dataType, byte[] uploadData) {
        int mtu_value = BluetoothService.getMTU();
        // Resetting here means calling initUpload during a transfer drops the earlier progress.
        sendIndex = 0;
        byte[] uploadHead = new byte[22];
        uploadHead[0] = 0;
        // Type matching ignores case. "watch" gives 0x10 and "lto" gives 0x01. Anything else,
        // including "ota" or null, gives 0x20.
        if (BleCommonAttributes.UPLOAD_BIG_DATA_WATCH.equalsIgnoreCase(dataType)) {
            uploadHead[1] = 0x10;
        } else if (BleCommonAttributes.UPLOAD_BIG_DATA_LTO.equalsIgnoreCase(dataType)) {
            uploadHead[1] = 0x01;
        } else {
            uploadHead[1] = 0x20;
        }
        for (int i = 2; i < 18; i++) {
            uploadHead[i] = 0;
        }

        int dataLen = uploadData.length;
        // The length counts only the payload and is stored low byte first, e.g. 300 becomes 0x2C,
        // 0x01, 0, 0.
        uploadHead[18] = (byte) (dataLen & 0xFF);
        uploadHead[19] = (byte) ((dataLen >> 8) & 0xFF);
        uploadHead[20] = (byte) ((dataLen >> 16) & 0xFF);
        uploadHead[21] = (byte) ((dataLen >> 24) & 0xFF);

        byte[] headAndData = new byte[uploadHead.length + uploadData.length];
        System.arraycopy(uploadHead, 0, headAndData, 0, uploadHead.length);
        System.arraycopy(uploadData, 0, headAndData, uploadHead.length, uploadData.length);

        byte[] crcBytes = CrcUtils.computeCrc(headAndData);

        int uploadByteLength = uploadData.length + uploadHead.length + crcBytes.length;
        uploadBuffer = new byte[uploadByteLength];

        DeviceLogger.logDebug(TAG, "initUpload: type:" + dataType + "," + "dataByteLength:" + uploadBuffer.length);
        totalLength = uploadBuffer.length;

        System.arraycopy(uploadHead, 0, uploadBuffer, 0, uploadHead.length);
        System.arraycopy(uploadData, 0, uploadBuffer, uploadHead.length, uploadData.length);
        System.arraycopy(crcBytes, 0, uploadBuffer, uploadHead.length + uploadData.length, crcBytes.length);

        // With an MTU of 247, packetsPerBlock is 4000/247 = 16. The first packet of a block then
        // carries 241 bytes and each later packet 245, so blockSize = 241 + 15*245 = 3916.
        packetsPerBlock = 4000 / mtu_value;
        firstPacketSize = mtu_value - 6;
        blockSize = firstPacketSize + (packetsPerBlock - 1) * (mtu_value - 2);

        // packetCount holds the number of blocks, rounded up. For example, 8000 bytes at blockSize
        // 3916 gives 3 blocks, and the last block holds 8000 - 2*3916 = 168 bytes.
        packetCount =  totalLength % blockSize == 0 ? totalLength / blockSize : totalLength / blockSize + 1;
        int lastBlockLength = uploadBuffer.length - (packetCount - 1) * blockSize;

        // 168 bytes fit in the 241-byte first packet, so the last block needs 1 packet. 500 bytes
        // would need 1 + ceil(259/245) = 3 packets.
        if (lastBlockLength <= firstPacketSize) {
            lastBlockPackets = 1;
        } else {
            int word = lastBlockLength - firstPacketSize;
            lastBlockPackets = word / (mtu_value - 2) + (word % (mtu_value - 2) != 0 ? 1 : 0) + 1;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Creates the main-looper Handler only once; later calls keep the same one.
     */
    public void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }
}
