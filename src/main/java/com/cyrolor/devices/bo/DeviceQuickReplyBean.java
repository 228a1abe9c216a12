/*
 * Quick-reply text item that sorts by id and can be parceled. Only id and content cross the
 * parcel. The disabled and selected flags start at their defaults in a rebuilt copy.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 快捷回复 实体
 */
public class DeviceQuickReplyBean implements Comparable<DeviceQuickReplyBean>, Parcelable {
    @Override
    public int compareTo(DeviceQuickReplyBean o) {
        // Sorts in ascending id order. For example, ids 3 and 5 give -2, so 3 comes first.
        return id - o.id;
    }

    public DeviceQuickReplyBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    /**
     * Leaves id at -1, which sorts before any non-negative id.
     */
    public DeviceQuickReplyBean(String content) {
        this.content = content;
    }

    public boolean isDisabled;

    public int id = -1;

    public boolean isSelected;

    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
    }

    /**
     * Reads id then content, matching writeToParcel.
     */
    protected DeviceQuickReplyBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
    }

    public static final Creator<DeviceQuickReplyBean> CREATOR = new Creator<DeviceQuickReplyBean>() {
        @Override
        public DeviceQuickReplyBean createFromParcel(Parcel source) {
            return new DeviceQuickReplyBean(source);
        }

        @Override
        public DeviceQuickReplyBean[] newArray(int size) {
            return new DeviceQuickReplyBean[size];
        }
    };
}
