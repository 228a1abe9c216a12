/*
 * Mutable holder pairing an address and a size with a byte array, read and written through plain
 * getters and setters.
 */
package com.zaldevel.ble.custom;

public class   CustomDataModle {
    int address;
    int size;
    byte[] data;

    public void setAddress(int address) {
        this.address = address;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getAddress() {
        return address;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
