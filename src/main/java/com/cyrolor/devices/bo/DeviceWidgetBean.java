/*
 * Wearable widget entry that sorts by priority and is identified by its type code. equals and
 * hashCode look only at type, so widgets with the same type collapse in sets and maps even when
 * their ids or titles differ. The parcel carries id, title, priority and type, in that order. icon
 * and isSelected start at their defaults after a round trip.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * @description 穿戴设备小组件 实体
 */
public class DeviceWidgetBean implements Comparable<DeviceWidgetBean>, Parcelable {
    @Override
    public int compareTo(DeviceWidgetBean o) {
        // Sorts in ascending priority order. For example, priorities 1 and 4 give -3, so 1 comes
        // first.
        return priority - o.priority;
    }

    /**
     * Leaves id at -1 and title null.
     */
    public DeviceWidgetBean(int type, int priority) {
        this.type = type;
        this.priority = priority;
    }

    public int icon;

    public boolean isSelected;

    public int id = -1;
    public String title;

    public int priority = 0;
    public int type = 0;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.priority);
        dest.writeInt(this.type);
    }

    /**
     * Reads id, title, priority and type in the order writeToParcel wrote them.
     */
    protected DeviceWidgetBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.priority = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<DeviceWidgetBean> CREATOR = new Creator<DeviceWidgetBean>() {
        @Override
        public DeviceWidgetBean createFromParcel(Parcel source) {
            return new DeviceWidgetBean(source);
        }

        @Override
        public DeviceWidgetBean[] newArray(int size) {
            return new DeviceWidgetBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceWidgetBean that = (DeviceWidgetBean) o;
        // Two widgets are equal when their types match, whatever their priority, id or title.
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes only type, which keeps it consistent with equals.
        return Objects.hash(type);
    }

}
