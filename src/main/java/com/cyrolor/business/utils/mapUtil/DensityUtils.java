/*
 * Converts dp to pixels and reads the screen width from the context's display metrics.
 */
package com.cyrolor.business.utils.mapUtil;

import android.content.Context;

/**
 * Screen sizes for the navigation map.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
