/*
 * Parses a 20-byte big-endian record that describes a run of equally sized alpha-mask images
 * inside a larger dial buffer. encodeImages cuts each mask out of that buffer and composites it in
 * one color over a background bitmap at the record's coordinates. It then converts each result to
 * RGB565 and joins all images into one byte array.
 */
package com.zaldevel.ble.custom;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class CustomModleDataA {
    int address;
    int size;
    int imgCount;
    int coordinateX;
    int coordinateY;
    int imgWidth;
    int imgHeight;

    /**
     * Exact record length the constructor accepts: 4 bytes each for address, size and image count,
     * then 2 each for x, y, width and height.
     */
    private final int recordSize = 20;


    public CustomModleDataA(byte[] data) {
        // Any other length leaves every field at 0, which later makes encodeImages return null.
        if (data.length == recordSize) {
            int pos = 0;
            setAddress(CustomClockSubUtils.readInt(data, pos, 4));
            pos += 4;
            setSize(CustomClockSubUtils.readInt(data, pos, 4));
            pos += 4;
            setImgCount(CustomClockSubUtils.readInt(data, pos, 4));
            pos += 4;
            setCoordinateX(CustomClockSubUtils.readInt(data, pos, 2));
            pos += 2;
            setCoordinateY(CustomClockSubUtils.readInt(data, pos, 2));
            pos += 2;
            setImgWidth(CustomClockSubUtils.readInt(data, pos, 2));
            pos += 2;
            setImgHeight(CustomClockSubUtils.readInt(data, pos, 2));
        }
    }


    public void setAddress(int address) {
        this.address = address;
    }


    public byte[] encodeImages(boolean isBigEbian, int r, int g, int b, byte[] copyfullmodleData, Bitmap orimg) {
        byte[] ret = null;
        List<byte[]> byteListData = new ArrayList<>();
        int address = this.address;
        int size = this.size;
        int imgCount = this.imgCount;
        int coordinateX = this.coordinateX;
        int coordinateY = this.coordinateY;
        int imgWidth = this.imgWidth;
        int imgHeight = this.imgHeight;
        // size is only checked for zero here; the span actually read is
        // imgCount*imgWidth*imgHeight bytes.
        if (imgCount != 0 && size != 0) {
            int offset = imgWidth * imgHeight, position = address, count = imgCount;
            for (int i = 0; i < count; i++) {
                // Mask i starts at address + i*width*height; with address 1000 and 40x20 masks,
                // mask 2 starts at 2600 and is 800 bytes long.
                byte[] newImgData = CustomClockSubUtils.copyRange(copyfullmodleData, i * offset + position, offset);

                // coordinateX and coordinateY go in as compositeBitmap's top and left, which it
                // uses as x and y.
                Bitmap newBitmapImg = CustomClockSubUtils.compositeBitmap(orimg, newImgData, r, g, b, imgWidth, imgHeight, coordinateX, coordinateY);

                byte[] img = CustomClockSubUtils.bitmapToRgbBytes(isBigEbian, newBitmapImg);
                byteListData.add(img);
            }
        }
        if (byteListData.size() > 0) {
            if (byteListData.size() == 1) {
                // A single image is returned directly; several are joined in order by concatAll.
                ret = byteListData.get(0);
            } else {
                ret = BinUtils.concatAll(byteListData);
            }
        }

        return ret;
    }


    public void setCoordinateX(int coordinateX) {
        this.coordinateX = coordinateX;
    }

    public void setCoordinateY(int coordinateY) {
        this.coordinateY = coordinateY;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "CustomModleDataA{" +
                "address=" + address +
                ", size=" + size +
                ", imgCount=" + imgCount +
                ", coordinateX=" + coordinateX +
                ", coordinateY=" + coordinateY +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                '}';
    }
}
