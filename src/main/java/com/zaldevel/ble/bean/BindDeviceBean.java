/*
 * Turns a BindAccountProtos.SEBindCheck reply into the device's identity strings plus a single
 * deviceVerify flag that tells whether the bind check passed.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.BindAccountProtos;

import java.io.Serializable;

public class BindDeviceBean implements Serializable {
    /**
     * True only when the check result is SUCCESS. Every other outcome leaves it false.
     */
    public boolean deviceVerify;
    public String serialNumber = "";// 保护序列号
    public String deviceNumber = "";// 设备号，一机一码
    public String firmwareVersion = "";// 固件版本号
    public String name = "";// 设备产品名称
    public String mac = "";// 设备信息

    /**
     * The empty-string defaults are overwritten here by the message's string getters.
     */
    public BindDeviceBean(BindAccountProtos.SEBindCheck resultCheck) {
        serialNumber = resultCheck.getSerialNumber();
        deviceNumber = resultCheck.getDeviceNumber();
        mac = resultCheck.getMac();
        name = resultCheck.getDeviceName();
        firmwareVersion = resultCheck.getFirmwareVersion();

        // Matches on the enum constant's name. REFUSE, OVER_TIME and VERIFICATION_FAILED set false
        // explicitly, and any name not listed keeps the default false, so only SUCCESS yields
        // true.
        switch (resultCheck.getBindCheckResult().toString()) {
            case "SUCCESS":
                deviceVerify = true;
                break;
            case "REFUSE":
            case "OVER_TIME":
            case "VERIFICATION_FAILED":
                deviceVerify = false;
                break;
        }
    }

    @Override
    public String toString() {
        return "BindDeviceBean{" +
                "deviceVerify=" + deviceVerify +
                ", serialNumber='" + serialNumber + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
