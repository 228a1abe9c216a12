/*
 * One sleep record: start and end times as strings, total sleep minutes, and awake count and
 * minutes, parcelable for passing between Android components.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class SleepTimeBean implements Parcelable {
    public String startTime;
    public String endTime;
    public int total_sleep_minutes;
    public int awake_count;
    public int awake_sleep_minutes;

    /**
     * Field order here is the wire layout; the Parcel constructor must read the same two strings
     * then three ints in this order, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.total_sleep_minutes);
        dest.writeInt(this.awake_count);
        dest.writeInt(this.awake_sleep_minutes);
    }

    public SleepTimeBean() {
    }

    protected SleepTimeBean(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.total_sleep_minutes = in.readInt();
        this.awake_count = in.readInt();
        this.awake_sleep_minutes = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SleepTimeBean> CREATOR = new Creator<SleepTimeBean>() {
        @Override
        public SleepTimeBean createFromParcel(Parcel source) {
            return new SleepTimeBean(source);
        }

        @Override
        public SleepTimeBean[] newArray(int size) {
            return new SleepTimeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
