package com.cyrolor.devices.constants;

/**
 * Upgrade failure codes occupy 4201-4209, and each value is reported as a separate cause.
 */
public interface DeviceUpgradeExceptionCode {

    //其他错误
    int OTA_ERROR_OTHER = 4201;

    //文件crc错误
    int OTA_ERROR_CRC = 4202;

    //ble断开连接
    int OTA_ERROR_BLE_DISCONNECT = 4203;

    //file exception
    int OTA_ERROR_FILE_EXCEPTION = 4204;

    //超时
    int OTA_ERROR_TIME_OUT = 4205;

    //电量低
    int OTA_ERROR_LOW_POWER = 4206;

    //设备忙碌
    int OTA_ERROR_BUSY = 4207;

    //设备空间低
    int OTA_ERROR_LOW_MEMORY = 4208;

    //初始化错误 超过最大次数
    int DIA_ERROR_OVER_MAX_COUNT = 4209;

}
