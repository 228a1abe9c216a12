/*
 * Parcelable model for one sport metric: a type, a label, a display value and unit, an image id
 * and a selection flag. It can be sent through an Android Parcel or copied with clone. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.cyrolor.business.module.sport.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SportSingleDataBean implements Parcelable, Cloneable {
    /**
     * Defaults to -1, but both constructors overwrite it.
     */
    public int index = -1;
    /**
     * 数据类型
     */
    public int dataType = 0;
    /**
     * 描述
     */
    public String describe = "";
    /**
     * 名称
     */
    public String title = "";
    /**
     * 数值
     */
    public String value = "";
    /**
     * 单位
     */
    public String unit = "";
    /**
     * 图片资源id
     */
    public int imgId = 0;
    /**
     * 是否选中
     */
    public boolean isChecked = false;

    /**
     * Leaves title and value as "", imgId 0 and isChecked false.
     */
    public SportSingleDataBean(int index, int dataType, String describe, String unit) {
        this.index = index;
        this.dataType = dataType;
        this.describe = describe;
        this.unit = unit;
    }

    public SportSingleDataBean(int index, int dataType, String describe, String title, String value, String unit, int imgId) {
        this.index = index;
        this.dataType = dataType;
        this.describe = describe;
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.imgId = imgId;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. A field added, removed or
     * reordered in only one of the two shifts every later read.
     */
    protected SportSingleDataBean(Parcel in) {
        index = in.readInt();
        dataType = in.readInt();
        describe = in.readString();
        title = in.readString();
        value = in.readString();
        unit = in.readString();
        imgId = in.readInt();
        // Restores the flag from the byte written below, where any non-zero value means true.
        isChecked = in.readByte() != 0;
    }

    /**
     * Object.clone copies each field as is, so the copy shares the String references. Strings are
     * immutable, so changing one copy's fields never affects the other.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<SportSingleDataBean> CREATOR = new Creator<SportSingleDataBean>() {
        @Override
        public SportSingleDataBean createFromParcel(Parcel in) {
            return new SportSingleDataBean(in);
        }

        @Override
        public SportSingleDataBean[] newArray(int size) {
            return new SportSingleDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(dataType);
        dest.writeString(describe);
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(unit);
        dest.writeInt(imgId);
        // A Parcel has no boolean write here, so the flag goes out as 1 or 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
