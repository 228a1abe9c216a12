/*
 * Records the classic Bluetooth switch state, connection state and address returned by a
 * BindAccountProtos.SEClassicBluetoothStatus inquiry.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.BindAccountProtos;

import java.io.Serializable;

public class ClassicBleStatusBean implements Serializable {
    /**
     * Both flags start false, which is what a bean from the no-argument constructor reports.
     */
    public boolean isSwitch = false;
    public boolean isConnect = false;
    public String mac;

    public ClassicBleStatusBean() {
    }

    public ClassicBleStatusBean(BindAccountProtos.SEClassicBluetoothStatus classicBluetoothStatus) {
        isSwitch = classicBluetoothStatus.getInquiryClassicBluetoothSwitch();
        isConnect = classicBluetoothStatus.getInquiryClassicBluetoothConnectStatus();
        mac = classicBluetoothStatus.getInquiryClassicBluetoothMac();
    }

    @Override
    public String toString() {
        // Prints the two flags only, so the address does not appear in this output.
        return "ClassicBleStatusBean{" +
                "isSwitch=" + isSwitch +
                ", isConnect=" + isConnect +
                '}';
    }
}
