/*
 * Builds custom dial image data. One-byte-per-pixel alpha masks are tinted with a single RGB
 * color, drawn over a background bitmap and cropped, then each pixel is reduced to RGB565 in
 * little- or big-endian byte order. Other helpers read big-endian integers from byte records,
 * scale and overlay bitmaps, build a 112-byte image header with little-endian fields, and hand
 * dial data to LzoUtils for merging. CustomModleDataA calls copyRange, compositeBitmap and
 * bitmapToRgbBytes in that order.
 */
package com.zaldevel.ble.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.zaldevel.ble.utils.lzo.LzoUtils;

class CustomClockSubUtils {


    /**
     * Reads binLen bytes at index as a big-endian value; only lengths 1 to 4 are decoded, and any
     * other length gives 0.
     */
    static int readInt(byte[] bytes, int index, int binLen) {
        return bytesToInt(copyRange(bytes, index, binLen));
    }

    /**
     * 缩放图片
     *
     * @param orimg     原图
     * @param newWidth  宽
     * @param newHeight 高
     * @return 缩放的图
     */
    static Bitmap scaleBitmap(Bitmap orimg, int newWidth, int newHeight) {
        if (orimg == null) {
            return null;
        }
        try {
            // A factor of 1.0 leaves the scale unchanged; a 200x100 source scaled to 100x100 gives
            // scaleW 0.5 and scaleH 1.0.
            float mResize = 1.0f;
            int srcWidth = orimg.getWidth();
            int srcHeight = orimg.getHeight();
            Matrix matrix = new Matrix();
            float scaleW = ((float) newWidth) / srcWidth * mResize;
            float scaleH = ((float) newHeight) / srcHeight * mResize;
            matrix.postScale(scaleW, scaleH);
            return Bitmap.createBitmap(orimg, 0, 0, srcWidth, srcHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 合并二张图， 按背景图来铺位
     *
     * @param bgBits 背景图
     * @param img    前景图
     * @param top    置顶边
     * @param left   左边
     * @return 合并后的图
     */
    static Bitmap overlayBitmap(Bitmap bgBits, Bitmap img, int top, int left) {
        if (bgBits == null || img == null) {
            return null;
        }

        try {
            // The result always has the background's size, so any part of img beyond it is
            // clipped.
            Bitmap bitmap = Bitmap.createBitmap(bgBits.getWidth(), bgBits.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = null;
            canvas.drawBitmap(bgBits, 0, 0, paint);
            // Canvas.drawBitmap takes x before y, so top is the horizontal offset and left the
            // vertical one.
            canvas.drawBitmap(img, top, left, paint);
            canvas.save();
            canvas.restore();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转图片
     *
     * @param bgBits    背景图
     * @param imgData   数据
     * @param R         R
     * @param G         G
     * @param B         B
     * @param imgWidth  图片宽
     * @param imgHeight 图片高
     * @param top       置顶边
     * @param left      左边
     * @return 合并后的图
     */
    static Bitmap compositeBitmap(Bitmap bgBits, byte[] imgData, int R, int G, int B, int imgWidth, int imgHeight, int top, int left) {
        if (bgBits == null) {
            return null;
        }
        // Each byte of imgData becomes the alpha of one pixel, row by row, with the color fixed at
        // R, G, B; imgData must hold at least imgWidth*imgHeight bytes.
        Bitmap bitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        int tmp = 0;
        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                int rTmp = imgData[tmp] & 0xFF;
                tmp++;
                bitmap.setPixel(x, y, Color.argb(rTmp, R, G, B));
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(bgBits.getWidth(), bgBits.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bgBits, 0, 0, null);
        // As in overlayBitmap, top is the x position and left the y position of the mask.
        canvas.drawBitmap(bitmap, top, left, null);
        canvas.save();
        canvas.restore();

        int width = newBitmap.getWidth();
        int height = newBitmap.getHeight();
        // Crop width: with a 240x240 background and a 100x50 mask both checks pass and width
        // becomes 100; if either check fails, a result wider than it is tall is narrowed to its
        // height.
        if (width >= imgWidth && height >= imgWidth){
            width = imgWidth;
        }else if(width >  height){
            width = height;
        }
        try {
            // Cuts imgHeight rows starting at x = top, y = left; a region running past the
            // composite's edge throws and is reported as null.
            return Bitmap.createBitmap(newBitmap, top, left, width, imgHeight, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param r 转换Red
     * @param g 转换Green
     * @param b 转换Blue
     * @return 小端数据
     */
    static byte[] packRgb565LittleEndian(byte r, byte g, byte b) {

        // Keeps the top 5 bits of red, 6 of green and 5 of blue; the masks strip the sign
        // extension of byte shifts, so r = (byte) 0xFF still gives 0xF8.
        byte g1 = (byte) ((r >> 3 & 0x1f) << 3), g2 = (byte) (g >> 2 & 0x3f), b1 = (byte) (b >> 3 & 0x1f);
        byte[] ret = new byte[2];
        // The high byte holds red and the top 3 green bits, the low byte the lower 3 green bits
        // and blue; little-endian puts the low byte first, so pure red gives {0x00, 0xF8}.
        ret[1] = (byte) (((byte) (g1 & 0xf8) | ((byte) (g2 >> 3 & 0x1f))));
        ret[0] = (byte) (((byte) (g2 << 5 & 0xe0)) | ((byte) (b1 & 0x1f)));

        return ret;
    }

    /**
     * @param r 转换Red
     * @param g 转换Green
     * @param b 转换Blue
     * @return 大端数据
     */
    static byte[] packRgb565BigEndian(byte r, byte g, byte b) {
        byte g1 = (byte) ((r >> 3 & 0x1f) << 3), g2 = (byte) (g >> 2 & 0x3f), b1 = (byte) (b >> 3 & 0x1f);
        byte[] ret = new byte[2];
        // Same packing with the high byte first, so pure red gives {0xF8, 0x00} and white gives
        // {0xFF, 0xFF}.
        ret[0] = (byte) (((byte) (g1 & 0xf8) | ((byte) (g2 >> 3 & 0x1f))));
        ret[1] = (byte) (((byte) (g2 << 5 & 0xe0)) | ((byte) (b1 & 0x1f)));
        return ret;
    }

    /**
     *获取图片数据(除去图片内容) 的头部数据
     *
     * @param bits        源图
     * @param dataAddress 数据地址偏移
     * @param dataSize    数据大小 byte
     * @param imgCoordX   坐x
     * @param imgCoordY   坐y
     * @return 头部数据
     */
    static byte[] createHeader(Bitmap bits, int appendID, int dataAddress, int dataSize, int imgCoordX, int imgCoordY) {

        int width = bits.getWidth();
        int height = bits.getHeight();

        // Only bytes 0 to 18 are written; the rest of the 112 bytes stay zero.
        byte[] header = new byte[112];
        int pos = 0;
        // Layout: ID at 0, x at 1-2, y at 3-4, width at 5-6, height at 7-8, fixed bytes 0x01 and
        // 0x00 at 9-10, address at 11-14 and size at 15-18, all little-endian; coordinates and
        // dimensions keep only their low 16 bits.
        header[pos] = (byte) (appendID);
        pos++;
        header[pos] = (byte) ((imgCoordX) & (0xFF));
        pos++;
        header[pos] = (byte) (((imgCoordX) & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) ((imgCoordY) & (0xFF));
        pos++;
        header[pos] = (byte) ((imgCoordY & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) (width & (0xFF));
        pos++;
        header[pos] = (byte) ((width & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) (height & (0xFF));
        pos++;
        header[pos] = (byte) ((height & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) 0x01;
        pos++;
        header[pos] = (byte) 0x00;
        pos++;
        Log.i("Test001", "pos = " + pos + " address = " + dataAddress);
        header[pos] = (byte) ((dataAddress) & (0xFF));
        pos++;
        header[pos] = (byte) (((dataAddress) & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) (((dataAddress) & (0xFF0000)) >> 16);
        pos++;
        // The cast to byte keeps only the low 8 bits, so the sign bits of the arithmetic shift do
        // not matter.
        header[pos] = (byte) ((dataAddress) >> 24);
        pos++;
        Log.i("Test001", "pos = " + pos + " size = " + dataSize);
        header[pos] = (byte) ((dataSize) & (0xFF));
        pos++;
        header[pos] = (byte) (((dataSize) & (0xFF00)) >> 8);
        pos++;
        header[pos] = (byte) (((dataSize) & (0xFF0000)) >> 16);
        pos++;
        header[pos] = (byte) ((dataSize) >> 24);
        return header;
    }

    /**
     * 取图片颜色的RGB 的 Hex 16进制数据
     *
     * @param bits        图片
     * @param isBigEndian 是否大端
     * @return 数据
     */

    static byte[] bitmapToRgbBytes(boolean isBigEndian, Bitmap bits) {

        if (bits == null) {
            return null;
        }
        int width = bits.getWidth();
        int height = bits.getHeight();
        // Three bytes per pixel, red then green then blue, row by row; alpha is dropped.
        byte[] newData = new byte[width * height * 3];
        int tmp = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bits.getPixel(x, y);
                int redValue = Color.red(pixel);
                int greenValue = Color.green(pixel);
                int blueValue = Color.blue(pixel);
                newData[tmp++] = (byte) redValue;
                newData[tmp++] = (byte) greenValue;
                newData[tmp++] = (byte) blueValue;
            }
        }

        // The RGB buffer shrinks to two bytes per pixel, so a 10x10 bitmap gives 300 bytes here
        // and 200 returned.
        return convertRgbToRgb565(isBigEndian, newData);
    }

    /**
     * RGB 转 RGB565
     */
    static byte[] convertRgbToRgb565(boolean isBigEndian, byte[] newData) {

        if (newData == null) {
            return null;
        }
        // Expects a length that is a multiple of 3, since each step reads three bytes starting at
        // i.
        byte[] colorData = new byte[newData.length / 3 * 2];
        int pos = 0;
        for (int i = 0; i < newData.length; i += 3) {
            byte[] buf16;
            if (!isBigEndian) {
                buf16 = packRgb565LittleEndian(newData[i], newData[i + 1], newData[i + 2]);
            } else {
                buf16 = packRgb565BigEndian(newData[i], newData[i + 1], newData[i + 2]);
            }
            colorData[pos++] = buf16[0];
            colorData[pos++] = buf16[1];
        }
        return colorData;
    }




    /**
     * Passes the block to the shared LzoUtils instance and returns its merged result.
     */
    static byte[] mergeDialData(byte[] originalMainBlock) {
        return LzoUtils.Companion.getInstance().mergeDialFile(originalMainBlock);
    }

    static int bytesToInt(byte[] bArr) {
        int intValue = 0;
        if (bArr.length == 1) {
            intValue = bArr[0] & 0xFF;
        } else if (bArr.length == 2) {
            intValue = ((bArr[0] & 0xFF) << 8) | (bArr[1] & 0xFF);
        } else if (bArr.length == 3) {
            intValue = ((bArr[0] & 0xFF) << 16) | ((bArr[1] & 0xFF) << 8) | (bArr[2] & 0xFF);
        } else if (bArr.length == 4) {
            // Shifting by 24 keeps only the low 8 bits of the first byte, so the wider mask acts
            // like 0xFF; a first byte of 0x80 or more makes the result negative, and {0x00, 0x00,
            // 0x01, 0x02} gives 258.
            intValue = ((bArr[0] & 0xFFFFFF) << 24) | ((bArr[1] & 0xFF) << 16) | ((bArr[2] & 0xFF) << 8) | (bArr[3] & 0xFF);
        }
        return intValue;
    }

    static byte[] copyRange(byte[] is, int from, int len) {
        byte[] os = new byte[len];
        // Throws if from + len runs past the end of the source.
        System.arraycopy(is, from, os, 0, len);
        return os;
    }
}
