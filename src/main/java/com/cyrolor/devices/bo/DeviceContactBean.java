/*
 * Contact entry that extends SortModel and can be parceled. Only the name and number go into a
 * parcel. equals and hashCode both use exactly those two fields, so set and map lookups treat
 * contacts with the same name and number as one entry, whatever their selection state.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolor.data.model.bean.SortModel;

import java.util.Objects;

/**
 * 设备联系人 实体
 */
public class DeviceContactBean extends SortModel implements Parcelable {
    public String contacts_name;
    public String contacts_number;
    /**
     * Not written to the parcel, so a rebuilt copy starts with false.
     */
    public boolean isSelected;


    public DeviceContactBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contacts_name);
        dest.writeString(this.contacts_number);
    }

    /**
     * Reads name then number, matching the write order in writeToParcel.
     */
    protected DeviceContactBean(Parcel in) {
        this.contacts_name = in.readString();
        this.contacts_number = in.readString();
    }

    public static final Creator<DeviceContactBean> CREATOR = new Creator<DeviceContactBean>() {
        @Override
        public DeviceContactBean createFromParcel(Parcel source) {
            return new DeviceContactBean(source);
        }

        @Override
        public DeviceContactBean[] newArray(int size) {
            return new DeviceContactBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceContactBean that = (DeviceContactBean) o;
        // Name and number may be null here, just as hashCode accepts nulls.
        return Objects.equals(contacts_name, that.contacts_name) &&
                Objects.equals(contacts_number, that.contacts_number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contacts_name, contacts_number);
    }

    @Override
    public String toString() {
        return "DeviceContactBean{" +
                "contacts_name='" + contacts_name + '\'' +
                ",contacts_number='" + contacts_number + '\'' +
                ",isSelected=" + isSelected +
                '}';
    }
}
