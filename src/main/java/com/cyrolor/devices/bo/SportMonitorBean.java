/*
 * Four on/off switches for workout monitoring and its auto-pause, carried through a Parcel as one
 * byte each. An instance can be rebuilt through CREATOR or refilled in place with readFromParcel,
 * and both readers follow the byte order of writeToParcel.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class SportMonitorBean implements Parcelable {

    // 有氧运动监控开关
    public boolean enableMonitorOpen;
    public boolean isAutoMonitorOpen;
    public boolean enableMonitorPauseOpen;
    public boolean isAutoMonitorPauseOpen;

    public SportMonitorBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One byte per flag, 1 for true and 0 for false, written in field-declaration order.
        dest.writeByte(this.enableMonitorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAutoMonitorOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableMonitorPauseOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAutoMonitorPauseOpen ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites all four flags of an existing instance, reading any nonzero byte as true; it must
     * consume the same four bytes in the same order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        this.enableMonitorOpen = source.readByte() != 0;
        this.isAutoMonitorOpen = source.readByte() != 0;
        this.enableMonitorPauseOpen = source.readByte() != 0;
        this.isAutoMonitorPauseOpen = source.readByte() != 0;
    }

    protected SportMonitorBean(Parcel in) {
        this.enableMonitorOpen = in.readByte() != 0;
        this.isAutoMonitorOpen = in.readByte() != 0;
        this.enableMonitorPauseOpen = in.readByte() != 0;
        this.isAutoMonitorPauseOpen = in.readByte() != 0;
    }

    public static final Creator<SportMonitorBean> CREATOR = new Creator<SportMonitorBean>() {
        @Override
        public SportMonitorBean createFromParcel(Parcel source) {
            return new SportMonitorBean(source);
        }

        @Override
        public SportMonitorBean[] newArray(int size) {
            return new SportMonitorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
