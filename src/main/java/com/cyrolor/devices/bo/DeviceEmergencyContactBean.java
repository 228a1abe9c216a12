/*
 * SOS switch plus its emergency contact list, passed between components as a Parcelable. The list
 * goes through Android's typed-list helpers, which use DeviceContactBean's own writeToParcel and
 * CREATOR for each element. The switch travels as a single byte.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 紧急联系人列表 实体
 */
public class DeviceEmergencyContactBean implements Parcelable {
    /**
     * sos开关
     */
    public boolean isSosSwitch;

    /**
     * 当前紧急联系人列表
     */
    public List<DeviceContactBean> contactList;

    public DeviceEmergencyContactBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isSosSwitch ? 1 : 0));
        // writeTypedList writes -1 for a null list, so null survives the round trip.
        dest.writeTypedList(this.contactList);
    }

    protected DeviceEmergencyContactBean(Parcel in) {
        this.isSosSwitch = in.readByte() != 0;
        // Uses the contact CREATOR to rebuild each element; a stored -1 yields a null list instead
        // of an empty one.
        this.contactList = in.createTypedArrayList(DeviceContactBean.CREATOR);
    }

    public static final Creator<DeviceEmergencyContactBean> CREATOR = new Creator<DeviceEmergencyContactBean>() {
        @Override
        public DeviceEmergencyContactBean createFromParcel(Parcel source) {
            return new DeviceEmergencyContactBean(source);
        }

        @Override
        public DeviceEmergencyContactBean[] newArray(int size) {
            return new DeviceEmergencyContactBean[size];
        }

    };



}
