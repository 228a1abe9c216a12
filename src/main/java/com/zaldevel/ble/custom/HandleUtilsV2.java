/*
 * Builds a recoloured custom watch-face bin file from a template. buildCustomClockDialData reads
 * image sizes and a list of colour offsets from the template header, and writes the chosen colour
 * into the template body at those offsets. It then recolours an overlay with recolorBitmap, lays
 * it over the icon with blendBitmaps, and scales the result. Finally it appends two section
 * headers and both encoded images, and returns either a CRC-suffixed form or the mergeDialData
 * form of the joined data.
 */
package com.zaldevel.ble.custom;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.zaldevel.ble.utils.BleUtils;
import com.zaldevel.ble.utils.CrcUtils;
import com.zaldevel.ble.utils.lzo.BmpCompressionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public  class   HandleUtilsV2 {

    private static final String TAG = "CustomClockDialNewUtilsFather";

    /**
     * 改变bg的颜色
     *   
     * @param ff_bg
     *            fixed file bg
     * @param r
     *            red
     * @param g
     *            green
     * @param b
     *            blue
     * @return
     */
    public static Bitmap recolorBitmap(Bitmap ff_bg, int r, int g, int b) {
        if (ff_bg == null)
            return null;
        Bitmap bp_new_bg;
        int width = ff_bg.getWidth();
        int height = ff_bg.getHeight();
        // A new ARGB_8888 bitmap is filled, so the source bitmap is not written to.
        bp_new_bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixelColor  = ff_bg.getPixel(x, y);
                // Only alpha is kept from each source pixel and every pixel gets the same RGB,
                // giving a single-colour shape defined by the source's transparency; e.g.
                // 0x80123456 with r,g,b = 255,0,0 becomes 0x80FF0000.
                bp_new_bg.setPixel(x, y, Color.argb(Color.alpha(pixelColor), r, g, b));
            }
        }
        return bp_new_bg;
    }
    /**
     * 获取合成的图片
     * </p>先去把fi图修改成要想要的颜色，然后和背景图进行数据合成
     * @param r
     *            选择的颜色 red
     * @param g
     *            选择的颜色 green
     * @param b
     *            选择的颜色 blue
     */
    public static Bitmap blendBitmaps(byte[] source_data, int r, int g, int b, Bitmap icon, Bitmap ff_bp_ez_fi, boolean select_fi_mode){
        Bitmap lastBitmap = null;
        // Returns null unless both bitmaps are given; the recoloured overlay is drawn over the
        // icon at the top-left corner.
        if (icon != null && ff_bp_ez_fi != null){
            Bitmap fi = recolorBitmap(ff_bp_ez_fi, r, g, b);  //修正过后的fi
            if (fi == null)
                return null;
            lastBitmap = CustomClockSubUtils.overlayBitmap(icon, fi, 0, 0);
        }
        return lastBitmap;
    }

    /**
     * 获取要保存的 表盘背景图片.bin 文件数据
     * @param r
     *            red
     * @param g
     *            green
     * @param b
     *            blue
     * @param icon
     *            icon
     * @param ff_bg
     *            fixed file bg
     * @return 表盘bin数据
     */
     static  byte[] buildCustomClockDialData(boolean select_fi_mode, byte[] source_data, int r, int g, int b, Bitmap icon, Bitmap ff_bg){
        // Both bitmaps are required, and source_data must be non-null because its length is read
        // right away.
        if (icon == null || ff_bg == null)
            return null;
        Log.w(TAG, "source_data = " + source_data.length);

        byte[] new_data = null;
        Log.w(TAG, "getNewCustomClockDialData source_data len = " + source_data.length);
        // Each channel is raised to at least 8 (e.g. r = 3 becomes 8, while 8 or more passes
        // unchanged); the raised values are used both for the bytes written into the body and for
        // the recoloured overlay.
        if (r < 8) {
            r = 8;
        }
        if (g < 8) {
            g = 8;
        }
        if (b < 8) {
            b = 8;
        }

        // Templates shorter than 302 bytes (100 header bytes plus the 202 skipped below) give
        // null.
        if (source_data.length >= 302){
            // Header bytes 92 to 99 hold two 2-byte width/height pairs: the pair at 96..99 is the
            // size the blended image is scaled to, and the pair at 92..95 goes into the first
            // section header.
            int l_width = BleUtils.byte2Int(Arrays.copyOfRange(source_data, 96, 98), false);
            int l_height = BleUtils.byte2Int(Arrays.copyOfRange(source_data, 98, 100), false);
            int h_width = BleUtils.byte2Int(Arrays.copyOfRange(source_data, 92, 94), false);
            int h_height = BleUtils.byte2Int(Arrays.copyOfRange(source_data, 94, 96), false);

            byte[] temp_byte1;
            // temp_byy starts at template offset 100; its first 2 bytes are an offset count,
            // followed by 4-byte offsets.
            byte[] temp_byy = Arrays.copyOfRange(source_data, 100, source_data.length);
            List<byte[]> temp_list = new ArrayList<>();
            // res is the template body from offset 302 onward; each colour offset indexes into
            // res, so it must be at most res.length - 3 or the writes below throw.
            byte[] res = new byte[temp_byy.length - 202];     //去掉小图头和大图头的其他数据
            for (int i = 0; i < res.length; i++) {
                res[i] = temp_byy[i+202];
            }
            int addressSize = CustomClockSubUtils.readInt(temp_byy, 0, 2);
            int nowAddress;
            int step = 2;
            Log.i(TAG, "AddressSize = " + addressSize);
            if (addressSize >  0){
                for (int i = 0; i < addressSize; i++) {
                    nowAddress = CustomClockSubUtils.readInt(temp_byy, step,  4);
                    Log.i(TAG, "nowAddress = i = " + i + " data = " + nowAddress);
                    step += 4;
                    // Each listed offset receives three consecutive bytes r, g, b; step grows by 4
                    // per entry, so entry i is read at temp_byy[2 + 4*i].
                    res[nowAddress] = (byte)r;
                    res[nowAddress + 1] = (byte)g;
                    res[nowAddress + 2] = (byte)b;
                }
            }
            int data_size ;
            Bitmap ez_bitmap = blendBitmaps(temp_byy, r, g, b, icon, ff_bg, false);
            Bitmap temp_scaled_bp = null;
            if (ez_bitmap != null){
                // Scaled to the size read from template bytes 96..99.
                temp_scaled_bp = CustomClockSubUtils.scaleBitmap(ez_bitmap, l_width, l_height);  //缩放大图
            }

            byte[] temp_big_Bg = null;
            if (temp_scaled_bp != null){
                temp_big_Bg = BmpCompressionUtils.bitmapToBinBytes(temp_scaled_bp);  //大图转bin数据
            }
            byte[] temp_origin_bg = BmpCompressionUtils.bitmapToBinBytes(icon);   //原图转bin数据
            //计算文件新的长度，方便写入
            data_size = 224 + temp_big_Bg.length + temp_origin_bg.length;
            // The new total size, 224 plus both encoded images, is stored low byte first in
            // res[93..96]; e.g. 0x00012345 gives res[93]=0x45, res[94]=0x23, res[95]=0x01,
            // res[96]=0x00.
            res[96] = (byte)(data_size >> 24);
            res[95] = (byte)((data_size & 0xFF0000) >> 16);
            res[94] = (byte)((data_size & 0xFF00) >> 8);
            res[93] = (byte)(data_size & 0xFF);

            Log.i(TAG, "dataSize = " + data_size);
            //拆分类型为 0x00 0x01 的数据 0000 0001
            temp_byte1 = CustomClockSubUtils.createHeader(temp_scaled_bp, 0x01, 224, temp_big_Bg.length, h_width, h_height);
            Log.i("Test001", BmpCompressionUtils.bytesToHexString(temp_byte1));

            //拆分类型为 0x00 0x02 的数据 0000 0002
            byte[] temp_byte2 = CustomClockSubUtils.createHeader(icon, 0x02, 224 + temp_big_Bg.length, temp_origin_bg.length, 0, 0);

            // The pieces are joined in this order: body, header 0x01, header 0x02, scaled image,
            // icon.
            temp_list.add(res);
            temp_list.add(temp_byte1);
            temp_list.add(temp_byte2);
            temp_list.add(temp_big_Bg);
            temp_list.add(temp_origin_bg);
            byte[] temp = BmpCompressionUtils.mergeBytes(temp_list);

            List<byte[]> t2 = new ArrayList<>();
            // A CRC over the joined data, using the table from CrcUtils, is kept as a possible
            // suffix.
            byte[] t3 = CrcUtils.getCrcBytes(temp, CrcUtils.getCrcTable());
            t2.add(temp);
            t2.add(t3);
            byte[] temp2 = CustomClockSubUtils.mergeDialData(temp);
            // The CRC-suffixed form is chosen only when the joined data is shorter than the
            // mergeDialData result; otherwise the mergeDialData output is returned.
            if (temp.length < temp2.length) {
                temp = BmpCompressionUtils.mergeBytes(t2);
            } else {
                temp = temp2;
            }
            new_data = temp;
        }
        return new_data;
    }

}
