/*
 * Parcelable holder for two Bluetooth-related switches. Each boolean travels as one byte, 1 for
 * true and 0 for false. CREATOR rebuilds the bean through the protected Parcel constructor, which
 * reads the bytes in the order writeToParcel writes them.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 蓝牙设备状态 对象实体
 */
public class DeviceBleSettingsBean implements Parcelable {
    public boolean isSwitch;
    public boolean isClassicBluetoothDisconnectedRemind;

    public DeviceBleSettingsBean() {
    }

    /**
     * The read order must mirror writeToParcel: isSwitch first, then the disconnect reminder flag.
     */
    protected DeviceBleSettingsBean(Parcel in) {
        isSwitch = in.readByte() != 0;
        isClassicBluetoothDisconnectedRemind = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSwitch ? 1 : 0));
        dest.writeByte((byte) (isClassicBluetoothDisconnectedRemind ? 1 : 0));
    }

    public static final Creator<DeviceBleSettingsBean> CREATOR = new Creator<DeviceBleSettingsBean>() {
        @Override
        public DeviceBleSettingsBean createFromParcel(Parcel in) {
            return new DeviceBleSettingsBean(in);
        }

        @Override
        public DeviceBleSettingsBean[] newArray(int size) {
            return new DeviceBleSettingsBean[size];
        }
    };
}
