/*
 * Passes heat-map bitmap rendering unchanged to ZhHeatMapUtils, forwarding colours, data,
 * coordinate strings, size and column count.
 */
package com.cyrolor.com.tools;

import android.graphics.Bitmap;

import com.transsion.sj.tools.ZhHeatMapUtils;

public class HeatMapUtils {
    public static Bitmap getHeatMap(int[] colors, float[] data, String latLng, String latLngColor, int w, int h, int xCount){
        return ZhHeatMapUtils.getHeatMap(colors,data,latLng,latLngColor,w,h,xCount);
    }
}
