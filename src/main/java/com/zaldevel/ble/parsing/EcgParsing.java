/*
 * Parses ECG messages from the wearable's protobuf frame and forwards them to the single
 * registered EcgCallBack. Two handlers read an enum number (the device's response code, or the
 * command code), pass it to the callback and then log a label for each known value. The data
 * handler unpacks the raw sample bytes into signed 16-bit big-endian integers through
 * getEcgDataValue and toint, and passes the array to the callback. Every handler catches its own
 * exceptions, so a malformed frame is logged and never reaches the caller.
 */
package com.zaldevel.ble.parsing;

import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.DeviceLogger;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.EcgCallBack;

public class EcgParsing {
    private static final String TAG = EcgParsing.class.getSimpleName();

    /**
     * 心电命令交互
     */
    static void EcgCommandSet(WearProtos.SEWear seWear) {
        DeviceLogger.logInfo(TAG, "EcgCommandSet()");
        int ecgRespond;
        try {
            // getNumber turns the protobuf enum into its wire number, so the switch below and the
            // callback work on plain ints.
            ecgRespond = seWear.getSporting().getEcgData().getEcgRespond().getNumber();
            EcgCallBack ecgCallBack = CallBackUtils.ecgCallBack;
            // The callback is read once into a local, so it is null-checked and called on the same
            // reference; it runs on the thread that is parsing.
            if (ecgCallBack != null)
                ecgCallBack.onEcgCommandSet(ecgRespond);
            DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = " + ecgRespond);
            // The switch only logs: the callback has already received the code, and codes with no
            // case (6–9, above 10) are still delivered, only without a label.
            switch (ecgRespond) {
                case 0:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = 可以正常响应--->进行下一步");
                    break;
                case 1:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = 设备正忙，无法正常响应");
                    break;
                case 2:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = 设备充电中");
                    break;
                case 3:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = 设备低电量");
                    break;
                case 4:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = ecg结束测量数据正常结束");
                    break;
                case 5:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = ecg结束测量数据异常结束");
                    break;
                case 10:
                    DeviceLogger.logInfo(TAG, "EcgCommandSet ecgRespond = 未知");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A stack trace can be empty when the VM omits it, so the first frame is read only
            // when one exists; it gives the failing line and class for the log.
            if (e.getStackTrace().length > 0) {
                StackTraceElement ste = e.getStackTrace()[0];
                DeviceLogger.logError(TAG, "EcgCommandSet Exception = " + ste.getLineNumber() + " calss = " + ste.getClassName() + ",msg =" + e.toString());
            }
        }
    }

    /**
     * 心电数据下发
     */
    static void EcgDataSend(WearProtos.SEWear seWear) {
        DeviceLogger.logInfo(TAG, "EcgDataSend()");
        try {
            // The protobuf byte field is copied into a new array; an empty field gives a
            // zero-length array, so the length check skips the callback when there are no samples.
            byte[] data = seWear.getSporting().getEcgData().getEcgData().toByteArray();
            if (data != null && data.length > 0) {
                DeviceLogger.logInfo(TAG, "EcgDataSend() data.len = " + data.length);
                int[] ecgData = getEcgDataValue(data);
                EcgCallBack ecgCallBack = CallBackUtils.ecgCallBack;
                if (ecgCallBack != null)
                    ecgCallBack.onEcgDataSend((ecgData));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement ste = e.getStackTrace()[0];
                DeviceLogger.logError(TAG, "EcgDataSend Exception = " + ste.getLineNumber() + " calss = " + ste.getClassName() + ",msg =" + e.toString());
            }
        }
    }

    /**
     * Ecg命令下发
     */
    static void EcgRespond(WearProtos.SEWear seWear) {
        DeviceLogger.logInfo(TAG, "EcgRespond()");
        int ecgCommand;
        try {
            // This reads the command field, not the response field, and hands its number to
            // onEcgRespond.
            ecgCommand = seWear.getSporting().getEcgData().getEcgCommand().getNumber();
            EcgCallBack ecgCallBack = CallBackUtils.ecgCallBack;
            if (ecgCallBack != null)
                ecgCallBack.onEcgRespond(ecgCommand);
            DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = " + ecgCommand);
            switch (ecgCommand) {
                case 0:
                    DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = 请求心电请求");
                    break;
                case 1:
                    DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = 开始测量");
                    break;
                case 2:
                    DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = 提前结束测量");
                    break;
                case 3:
                    DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = 停止测量");
                    break;
                case 4:
                    DeviceLogger.logInfo(TAG, "EcgRespond ecgCommand = 手动结束测量");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement ste = e.getStackTrace()[0];
                DeviceLogger.logError(TAG, "EcgRespond Exception = " + ste.getLineNumber() + " calss = " + ste.getClassName() + ",msg =" + e.toString());
            }
        }
    }

    /**
     * 解析字节数组
     *
     * @param bytes 字节数组
     * @return 返回解析后的int数组
     */
    static int[] getEcgDataValue(byte[] bytes) {
        // Each sample is two bytes, so an odd trailing byte is dropped: 5 bytes give 2 values, and
        // 0 bytes give an empty array; a null array throws NullPointerException.
        int length = bytes.length / 2;
        int[] values = new int[length];
        for (int i = 0; i < length * 2; i += 2) {
            byte[] buf = new byte[2];
            buf[0] = bytes[i];
            buf[1] = bytes[i + 1];
            values[i / 2] = toint(buf);
        }
        return values;
    }

    /**
     * 心电数据获取
     *
     * @param bytes 字节数组
     */
    static String getEcgDataStr(byte[] bytes) {
        int length = bytes.length / 2;
        StringBuffer temp = new StringBuffer();
        // Builds a comma-separated list of the same 16-bit values, e.g. bytes 01 02 FF FE give
        // "258,-2".
        for (int i = 0; i < length * 2; i += 2) {
            byte[] buf = new byte[2];
            buf[0] = bytes[i];
            buf[1] = bytes[i + 1];
            temp.append(toint(buf));
            if (i < (bytes.length - 2))
                temp.append(",");
        }
        return temp.toString();
    }

    /*******************************************
     * 取一个byte数组，将其转成一个有符号的2字节整数 *
     *******************************************/
    static int toint(byte[] res) {
        // res[0] is sign-extended when shifted, so the high byte carries the sign, and masking
        // res[1] with 0xff keeps the low byte unsigned: 0xFF,0xFE gives -256 | 254 = -2, and
        // 0x01,0x02 gives 258.
        int targets = (res[0] << 8) | (res[1] & 0xff);
        return targets;
    }
}
