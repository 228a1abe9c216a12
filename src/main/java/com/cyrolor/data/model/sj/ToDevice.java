/*
 * Represents a device record that Android components can pass to each other in a Parcel.
 * writeToParcel writes twelve fields in a fixed order, and both the protected constructor used by
 * CREATOR and readFromParcel read them back in that same order. Any field that is added, removed
 * or moved must change in all three places together, or later values land in the wrong fields.
 * Product travels through its own Parcelable code, and the two timestamps go through writeValue so
 * that null survives the round trip.
 */
package com.cyrolor.data.model.sj;

import android.os.Parcel;
import android.os.Parcelable;

public class ToDevice  implements Parcelable {

    /**
     * Boxed Long that may be null; writeLong would unbox it and throw, so the parcel code uses
     * writeValue and casts the result of readValue back to Long.
     */
    public Long activatedAt;
    public Long createdAt;
    public String customerId;
    /**
     * deviceType is written to and read from the parcel after status.
     */
    private String deviceType;
    public String firmware;
    public String id;
    public String mac;
    public String mode;
    public String name;
    /**
     * Written with writeParcelable, so Product must implement Parcelable; a null product is
     * written and read back as null.
     */
    public Product product;
    public String productId;
    public String status;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }



    public Long getActivatedAt() {
        return activatedAt;
    }

    public void setActivatedAt(Long activatedAt) {
        this.activatedAt = activatedAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMacAddress() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



    /**
     * Android looks up this public static field named CREATOR to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Creator<ToDevice> CREATOR = new Creator<ToDevice>() {
        @Override
        public ToDevice createFromParcel(Parcel source) {
            return new ToDevice(source);
        }

        @Override
        public ToDevice[] newArray(int size) {
            return new ToDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order example: if a writeString were added between id and mac on the write side only,
        // mac would read that new string, mode would read the MAC, and each later string would
        // shift by one.
        parcel.writeValue(this.activatedAt);
        parcel.writeValue(this.createdAt);
        parcel.writeString(this.customerId);
        parcel.writeString(this.firmware);
        parcel.writeString(this.id);
        parcel.writeString(this.mac);
        parcel.writeString(this.mode);
        parcel.writeString(this.name);
        parcel.writeParcelable(this.product, i);
        parcel.writeString(this.productId);
        parcel.writeString(this.status);
        parcel.writeString(this.deviceType);
    }

    /**
     * Overwrites every field of an existing instance, starting at the parcel's current position,
     * which must be where writeToParcel's data begins; the read sequence must match the
     * constructor's exactly.
     */
    public void readFromParcel(Parcel source) {
        this.activatedAt = (Long) source.readValue(Long.class.getClassLoader());
        this.createdAt = (Long) source.readValue(Long.class.getClassLoader());
        this.customerId = source.readString();
        this.firmware = source.readString();
        this.id = source.readString();
        this.mac = source.readString();
        this.mode = source.readString();
        this.name = source.readString();
        // Product's class loader lets the reader find the Product class named in the parcel.
        this.product = source.readParcelable(Product.class.getClassLoader());
        this.productId = source.readString();
        this.status = source.readString();
        this.deviceType = source.readString();

    }

    /**
     * Leaves every field null, for building an instance directly rather than from a parcel.
     */
    public ToDevice() {
    }

    protected ToDevice(Parcel in) {
        this.activatedAt = (Long) in.readValue(Long.class.getClassLoader());
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.customerId = in.readString();
        this.firmware = in.readString();
        this.id = in.readString();
        this.mac = in.readString();
        this.mode = in.readString();
        this.name = in.readString();
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.productId = in.readString();
        this.status = in.readString();
        this.deviceType = in.readString();
    }

    /**
     * Lists every field except deviceType; product prints through Product's own toString, or as
     * null.
     */
    @Override
    public String toString() {
        return "ToDevice{" +
                "activatedAt=" + activatedAt +
                ", createdAt=" + createdAt +
                ", customerId='" + customerId + '\'' +
                ", firmware='" + firmware + '\'' +
                ", id='" + id + '\'' +
                ", mac='" + mac + '\'' +
                ", mode='" + mode + '\'' +
                ", name='" + name + '\'' +
                ", product=" + product +
                ", productId='" + productId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
