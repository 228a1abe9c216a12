/*
 * Holds one world-clock city, its coordinates, offset and selection flag, and can be passed
 * between Android components through a Parcel.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceWorldClockBean implements Parcelable {

    public String city_name;
    public double longitude;
    public double latitude;
    public int offset;
    public boolean isSelected;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected DeviceWorldClockBean(Parcel in) {
        city_name = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        offset = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<DeviceWorldClockBean> CREATOR = new Creator<DeviceWorldClockBean>() {
        @Override
        public DeviceWorldClockBean createFromParcel(Parcel in) {
            return new DeviceWorldClockBean(in);
        }

        @Override
        public DeviceWorldClockBean[] newArray(int size) {
            return new DeviceWorldClockBean[size];
        }
    };

    public DeviceWorldClockBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city_name);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(offset);
        // The boolean travels as one byte, 1 or 0, and the reading constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
