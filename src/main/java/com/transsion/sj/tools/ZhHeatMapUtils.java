/*
 * Renders a heat-map Bitmap from two point strings of the form "a,b;a,b". Each string is parsed
 * into a HeatMapLatLng list. The gradient colors and start points are wrapped in a Gradient, and
 * HeatMapOverlay draws the result at 0.9 opacity. Null is returned when either string is empty or
 * lacks a comma or a semicolon, or when any color point fails to parse.
 */
package com.transsion.sj.tools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zaldevel.ble.custom.heatmap.Gradient;
import com.zaldevel.ble.custom.heatmap.HeatMapLatLng;
import com.zaldevel.ble.custom.heatmap.HeatMapOverlay;

import java.util.ArrayList;
import java.util.List;

public class ZhHeatMapUtils {

    public static Bitmap getHeatMap(int[] gradientColors,
                                    float[] gradientStartPoints,
                                    String latLng, String latLngColor,
                                    int min, int max, int radius){

        // Both strings must contain at least one comma and one semicolon. A single point with no
        // trailing ';' is therefore rejected before any parsing.
        if (!TextUtils.isEmpty(latLng) && latLng.contains(",") && latLng.contains(";")
                && !TextUtils.isEmpty(latLngColor) && latLngColor.contains(",") && latLngColor.contains(";")){

            List<HeatMapLatLng> latLngList = new ArrayList<>();
            String[] split = latLng.split(";");
            for (int i = 0; i < split.length; i++) {
                try {
                    // The second field becomes the first constructor argument, e.g. "120.1,30.2"
                    // gives HeatMapLatLng(30.2, 120.1). A malformed point here is logged and
                    // skipped, and the map is still drawn from the rest.
                    latLngList.add(new HeatMapLatLng(Double.parseDouble(split[i].split(",")[1]),
                            Double.parseDouble(split[i].split(",")[0])));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            List<HeatMapLatLng> latLngColorList = new ArrayList<>();
            String[] latLngColorSplit = latLngColor.split(";");
            for (int i = 0; i < latLngColorSplit.length; i++) {
                try {
                    latLngColorList.add(new HeatMapLatLng(Double.parseDouble(latLngColorSplit[i].split(",")[1]),
                            Double.parseDouble(latLngColorSplit[i].split(",")[0])));
                }catch (Exception e){
                    // In the color list, one malformed entry abandons the whole map and returns
                    // null.
                    e.printStackTrace();
                    return null;
                }
            }

            Gradient gradient = new Gradient(gradientColors, gradientStartPoints);
            // min, max and radius go unchanged to weightedData together with both parsed lists.
            HeatMapOverlay heatMapOverlay = new HeatMapOverlay.Builder(false)
                    .gradient(gradient)
                    .weightedData(latLngList, latLngColorList, min, max, radius)
                    .opacity(0.9)
                    .build();
            return heatMapOverlay.generateMap();
        }
        return null;
    }

}
