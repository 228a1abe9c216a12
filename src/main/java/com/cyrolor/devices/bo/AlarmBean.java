/*
 * Editable alarm record that sorts by time of day and crosses process boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because the
 * parcel carries no field names. CREATOR rebuilds instances through that constructor. compareTo
 * orders alarms by minutes since midnight.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolor.devices.enums.AlarmEnum;

/**
 * @description 鹰类 编辑闹钟对象实体
 */
public class AlarmBean implements Comparable<AlarmBean>, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a reordered line shifts every
     * later value.
     */
    protected AlarmBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        vibrationTime = in.readInt();
        int tmpType = in.readInt();
        // A stored -1 stands for a null type; any other value is used as an index into
        // AlarmEnum.values().
        type = tmpType == -1 ? null : AlarmEnum.values()[tmpType];
        alarmHour = in.readInt();
        alarmMinute = in.readInt();
        onOff = in.readByte() != 0;
        isRemove = in.readByte() != 0;
        lightSleepOnOff = in.readByte() != 0;
        lightSleepTime = in.readInt();
        smallSleepOnOff = in.readByte() != 0;
        smallSleepTime = in.readInt();
        shakeMode = in.readInt();
        weekRepeat = in.createBooleanArray();
    }

    public boolean isSelected;
    public int id = -1;
    public boolean isRemove;
    /**
     * 标题
     */
    public String title;
    public boolean onOff;

    /**
     * 闹钟小时
     */
    public int alarmHour;

    /**
     * 闹钟分钟
     */
    public int alarmMinute;

    /**
     * 震动时间
     */
    public int vibrationTime = 30;

    /**
     * 闹钟类型
     */
    public AlarmEnum type = AlarmEnum.TYPE_CUSTOMIZE;

    /**
     * 浅睡开关与时间
     */
    public boolean lightSleepOnOff;

    public int lightSleepTime = 30;

    public boolean smallSleepOnOff = true;

    public int smallSleepTime = 10;

    public int shakeMode = 0;

    /**
     * Seven repeat flags, one per weekday; the default constructor sets each one to false.
     */
    public boolean[] weekRepeat = new boolean[7];

    public AlarmBean() {
        for (int i = 0; i < 7; i++) {
            weekRepeat[i] = false;
        }
    }

    @Override
    public int compareTo(AlarmBean o) {
        // Converts both alarms to minutes since midnight and subtracts them. For example, 07:30
        // gives 450 and 08:00 gives 480, so the result is -30 and the earlier alarm sorts first.
        return alarmHour * 60 + alarmMinute - (o.alarmHour * 60 + o.alarmMinute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(vibrationTime);
        // Writes the enum's ordinal, or -1 for null, which the Parcel constructor maps back.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(alarmHour);
        dest.writeInt(alarmMinute);
        dest.writeByte(onOff ? (byte) 1 : (byte) 0);
        dest.writeByte(isRemove ? (byte) 1 : (byte) 0);
        dest.writeByte(lightSleepOnOff ? (byte) 1 : (byte) 0);
        dest.writeInt(lightSleepTime);
        dest.writeByte(smallSleepOnOff ? (byte) 1 : (byte) 0);
        dest.writeInt(smallSleepTime);
        dest.writeInt(shakeMode);
        dest.writeBooleanArray(weekRepeat);
    }

    public static final Creator<AlarmBean> CREATOR = new Creator<AlarmBean>() {
        @Override
        public AlarmBean createFromParcel(Parcel source) {
            return new AlarmBean(source);
        }

        @Override
        public AlarmBean[] newArray(int size) {
            return new AlarmBean[size];
        }
    };
}
