/*
 * Device binding record that Android can pass between components in a Parcel. writeToParcel writes
 * the twelve fields in a fixed order, and the protected Parcel constructor (reached through
 * CREATOR) and readFromParcel both read them back in that same order. Fields are public and also
 * have accessors, so both routes change the same state. Equality depends only on name and the
 * nested ToDevice, and hashing only on name and that device's MAC address; every other field is
 * ignored by both.
 */
package com.cyrolor.data.model.sj;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class BindDeviceBean implements Parcelable {
    /**
     * Boxed so it can be null, which is why it goes through writeValue/readValue, which carry a
     * type tag and null, rather than writeLong.
     */
    public Long createdAt;
    public String fromId;
    public String id;
    public String name;
    public String status;
    public String toId;
    public String type;
    public String mac;
    public String deviceId;
    public String mode;
    public boolean connected;
    /**
     * Written with writeParcelable, so ToDevice must implement Parcelable; it is read back with
     * ToDevice's class loader.
     */
    public ToDevice to;

    public Long getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ToDevice getTo() {
        return to;
    }

    public void setTo(ToDevice to) {
        this.to = to;
    }

    /**
     * Leaves every reference field null and connected false; callers fill it in through the
     * setters or the public fields.
     */
    public BindDeviceBean() {
    }
    public String getMac() {
        return mac;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMode() {
        return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is also the read order in readFromParcel and the Parcel constructor;
        // adding or moving a field in one place but not the others shifts every later read, e.g. a
        // string then lands in the wrong field.
        dest.writeValue(this.createdAt);
        dest.writeString(this.fromId);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.toId);
        dest.writeString(this.type);
        dest.writeString(this.mac);
        dest.writeString(this.deviceId);
        dest.writeString(this.mode);
        // Stores true as 1 and false as 0; both readers turn the byte back into a boolean with !=
        // 0.
        dest.writeByte(this.connected ? (byte) 1 : (byte) 0);
        // A null to is written as a null entry and read back as null.
        dest.writeParcelable(this.to, flags);
    }

    /**
     * Overwrites every field of an existing instance with the next values in source, so the Parcel
     * must be positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.createdAt = (Long) source.readValue(Long.class.getClassLoader());
        this.fromId = source.readString();
        this.id = source.readString();
        this.name = source.readString();
        this.status = source.readString();
        this.toId = source.readString();
        this.type = source.readString();
        this.mac = source.readString();
        this.deviceId = source.readString();
        this.mode = source.readString();
        this.connected = source.readByte() != 0;
        this.to = source.readParcelable(ToDevice.class.getClassLoader());
    }

    protected BindDeviceBean(Parcel in) {
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.fromId = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.toId = in.readString();
        this.type = in.readString();
        this.mac = in.readString();
        this.deviceId = in.readString();
        this.mode = in.readString();
        this.connected = in.readByte() != 0;
        this.to = in.readParcelable(ToDevice.class.getClassLoader());
    }

    /**
     * Leaves to as null on an instance built this way until setTo is called.
     */
    public BindDeviceBean(Long createdAt, String fromId, String id, String name, String status, String toId, String type, String mac, String deviceId, String mode, boolean connected) {
        this.createdAt = createdAt;
        this.fromId = fromId;
        this.id = id;
        this.name = name;
        this.status = status;
        this.toId = toId;
        this.type = type;
        this.mac = mac;
        this.deviceId = deviceId;
        this.mode = mode;
        this.connected = connected;
    }



    /**
     * Entry point the framework uses to rebuild instances from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<BindDeviceBean> CREATOR = new Parcelable.Creator<BindDeviceBean>() {
        @Override
        public BindDeviceBean createFromParcel(Parcel source) {
            return new BindDeviceBean(source);
        }

        @Override
        public BindDeviceBean[] newArray(int size) {
            return new BindDeviceBean[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        boolean same = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof BindDeviceBean)) {
            return false;
        }
        BindDeviceBean that = (BindDeviceBean) other;
        // Compares name and ToDevice null-safely, so a null name or to yields false rather than
        // throwing.
        if (Objects.equals(getName(), that.getName())) {
            // Delegates to ToDevice.equals, so what makes two devices match is decided there.
            if (Objects.equals(getTo(), that.getTo())) {
                same = true;
            }
        }
        return same;
    }

    @Override
    public int hashCode() {
        // Combines name with the MAC address of to, or with null when to is null; e.g. two beans
        // with the same name and a null to are equal and also hash alike.
        return Objects.hash(getName(),getTo() == null ? null : getTo().getMacAddress());
    }

    @Override
    public String toString() {
        return "BindDeviceBean{" +
                "createdAt=" + createdAt +
                ", fromId='" + fromId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", toId='" + toId + '\'' +
                ", type='" + type + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", mode='" + mode + '\'' +
                ", connected=" + connected +
                ", to=" + to +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors, in the written data.
        return 0;
    }

}
