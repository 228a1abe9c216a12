package com.base.sdk.exception

/**
 * Each constant carries a fixed numeric code; codes 0x0 to 0x5 sit in one range and 0x65, 0x66 in
 * a separate one.
 */
enum class WmTransferError(val code: Int) {
    ERROR_OTHER(0x0), //其他错误
    ERROR_BUSY(0x1), //设备正在传输文件
    ERROR_LOW_MEMORY(0x2), //存储空间不足
    ERROR_OVER_MAX_COUNT(0x3), //文件个数过多
    ERROR_LOW_POWER(0x4), //低电量不能传

    ERROR_TIME_OUT(0x5), //超时


    ERROR_FILE_EXCEPTION(0x65), //文件异常
    ERROR_DISCONNECT(0x66) //连接断开
    ;

}
