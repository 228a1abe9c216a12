/*
 * User profile and goal settings for a wearable, with each unit and mode held as an int code.
 * writeToParcel, readFromParcel and the Parcel constructor all handle the same 20 values in one
 * fixed order: 2 floats among 17 numbers, then 3 booleans as bytes. readFromParcel fills an
 * existing instance, while CREATOR builds a new one. getAge turns the stored birth date into an
 * age through DateTimeUtil.
 */
package com.cyrolor.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.Date;

/**
 * @description 设备使用信息 实体
 */
public class DeviceUseInfo implements Parcelable {

    public static final int MALE = 0;
    public static final int FEMALE = 1;
    //	性别 0男生  1女生
    public int gender = MALE;

    //    身高  米
    public float height;

    //    体重  kg
    public float weight;

    //    生日信息
    public int birthDayYear;
    public int birthDayMonth;
    public int birthDayDay;

    //    距离单位
    public int distanceUnit;

    //    身高单位
    public int heightUnit;

    //    目标卡路里  单位千克卡     -1的时候代表手机APP没有传递该参数
    public int targetCalories = -1;

    //    目标运动时长  单位分钟     -1的时候代表手机APP没有传递该参数
    public int targetSportDuration = -1;

    //    目标步数  单位步           -1的时候代表手机APP没有传递该参数
    public int targetSteps = -1;

    //    目标体重  单位公斤
    public int targetWeight;

    //    目标距离  单位 km        -1的时候代表手机APP没有传递该参数
    public int targetDistance = -1;

    //    周起始日
    public int weekStartDay;

    //    体重单位    0公斤    1斤  2石
    public int weightUnit;

    //    温度单位    0摄氏度  1华氏度
    public int temperatureUnit;

    //    时间单位    0 24H模式  1 12H模式
    public int timeUnit;

    //    步数目标开关
    public boolean stepGoalOnOff;

    //    活动时长开关
    public boolean activityDurationOnOff;

    //    卡路里目标开关
    public boolean calGoalOnOff;

    /**
     * Builds a timestamp from year, month and day through DateTimeUtil.getTimeStampByNumber, wraps
     * it in a Date and passes it to DateTimeUtil.getAge. The month convention is whatever that
     * helper expects.
     */
    public int getAge() {
        Date birthday = new Date(DateTimeUtil.getTimeStampByNumber(birthDayYear,
                birthDayMonth, birthDayDay));
        return DateTimeUtil.getAge(birthday);
    }


    @Override
    public String toString() {
        return "DeviceUseInfo{" +
                "gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", birthDayYear=" + birthDayYear +
                ", birthDayMonth=" + birthDayMonth +
                ", birthDayDay=" + birthDayDay +
                ", distanceUnit=" + distanceUnit +
                ", heightUnit=" + heightUnit +
                ", targetCalories=" + targetCalories +
                ", targetSportDuration=" + targetSportDuration +
                ", targetSteps=" + targetSteps +
                ", targetWeight=" + targetWeight +
                ", targetDistance=" + targetDistance +
                ", weekStartDay=" + weekStartDay +
                ", weightUnit=" + weightUnit +
                ", temperatureUnit=" + temperatureUnit +
                ", timeUnit=" + timeUnit +
                ", stepGoalOnOff=" + stepGoalOnOff +
                ", activityDurationOnOff=" + activityDurationOnOff +
                ", calGoalOnOff=" + calGoalOnOff +
                '}';
    }

    public DeviceUseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gender);
        dest.writeFloat(this.height);
        dest.writeFloat(this.weight);
        dest.writeInt(this.birthDayYear);
        dest.writeInt(this.birthDayMonth);
        dest.writeInt(this.birthDayDay);
        dest.writeInt(this.distanceUnit);
        dest.writeInt(this.heightUnit);
        dest.writeInt(this.targetCalories);
        dest.writeInt(this.targetSportDuration);
        dest.writeInt(this.targetSteps);
        dest.writeInt(this.targetWeight);
        dest.writeInt(this.targetDistance);
        dest.writeInt(this.weekStartDay);
        dest.writeInt(this.weightUnit);
        dest.writeInt(this.temperatureUnit);
        dest.writeInt(this.timeUnit);
        dest.writeByte(this.stepGoalOnOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.activityDurationOnOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.calGoalOnOff ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites this instance in place. It must read in exactly the writeToParcel order, or later
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.gender = source.readInt();
        this.height = source.readFloat();
        this.weight = source.readFloat();
        this.birthDayYear = source.readInt();
        this.birthDayMonth = source.readInt();
        this.birthDayDay = source.readInt();
        this.distanceUnit = source.readInt();
        this.heightUnit = source.readInt();
        this.targetCalories = source.readInt();
        this.targetSportDuration = source.readInt();
        this.targetSteps = source.readInt();
        this.targetWeight = source.readInt();
        this.targetDistance = source.readInt();
        this.weekStartDay = source.readInt();
        this.weightUnit = source.readInt();
        this.temperatureUnit = source.readInt();
        this.timeUnit = source.readInt();
        this.stepGoalOnOff = source.readByte() != 0;
        this.activityDurationOnOff = source.readByte() != 0;
        this.calGoalOnOff = source.readByte() != 0;
    }

    /**
     * Duplicates readFromParcel for CREATOR, so both readers must be kept in step with
     * writeToParcel.
     */
    protected DeviceUseInfo(Parcel in) {
        this.gender = in.readInt();
        this.height = in.readFloat();
        this.weight = in.readFloat();
        this.birthDayYear = in.readInt();
        this.birthDayMonth = in.readInt();
        this.birthDayDay = in.readInt();
        this.distanceUnit = in.readInt();
        this.heightUnit = in.readInt();
        this.targetCalories = in.readInt();
        this.targetSportDuration = in.readInt();
        this.targetSteps = in.readInt();
        this.targetWeight = in.readInt();
        this.targetDistance = in.readInt();
        this.weekStartDay = in.readInt();
        this.weightUnit = in.readInt();
        this.temperatureUnit = in.readInt();
        this.timeUnit = in.readInt();
        this.stepGoalOnOff = in.readByte() != 0;
        this.activityDurationOnOff = in.readByte() != 0;
        this.calGoalOnOff = in.readByte() != 0;
    }

    public static final Creator<DeviceUseInfo> CREATOR = new Creator<DeviceUseInfo>() {
        @Override
        public DeviceUseInfo createFromParcel(Parcel source) {
            return new DeviceUseInfo(source);
        }

        @Override
        public DeviceUseInfo[] newArray(int size) {
            return new DeviceUseInfo[size];
        }
    };
}
