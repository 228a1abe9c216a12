/*
 * Static screen helpers. The dp, px and sp conversions use the system display metrics, so they
 * need no Context. Screen size is read from the given context's resources, and text is measured
 * with the paint's tight bounds.
 */
package com.cyrolor.basic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * dp/sp/px conversion with the screen's density, screen size and text measuring.
 */
public class DensityUtil {

    public static int dip2px(float dipValue) {
        // Resources.getSystem() gives the device's display metrics, not those of any particular
        // Activity or configuration.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px. For negative input the cast truncates toward zero, so -10 dp gives -27.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Example: 100 px at density 3.0 gives 33.33 + 0.5, cast to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so the same sp value gives more
        // pixels when the system font is enlarged.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Size of the text drawn with the paint: x the width, y the height of its bounds.
     */
    public static Point measureText(Paint paint, String text) {
        // For null text the Rect stays empty, giving (0, 0). getTextBounds returns the tight ink
        // bounds, which can be narrower than the advance width from Paint.measureText.
        Rect rect = new Rect();
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), rect);
        }
        return new Point(rect.width(), rect.height());
    }
}
