/*
 * Turns a 0..1 intensity into an ARGB colour by linear blending between neighbouring colour stops,
 * and HeatMapOverlay asks it for one colour per pixel.
 */
package com.zaldevel.ble.custom.heatmap;

import android.graphics.Color;

/**
 * The colours of a heat map: colors[i] starts at startPoints[i] (0..1, rising); between two start points the
 * colour is blended.
 */
public class Gradient {

    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        // Only an empty array or unequal lengths are rejected, and the arrays are stored as given,
        // not copied.
        if (colors.length == 0 || colors.length != startPoints.length) {
            throw new IllegalArgumentException("colors and startPoints must have the same, non-zero length");
        }
        this.colors = colors;
        this.startPoints = startPoints;
    }

    /** The colour at intensity 0..1. */
    int colorAt(float intensity) {
        if (intensity <= startPoints[0]) {
            return colors[0];
        }
        for (int i = 1; i < colors.length; i++) {
            if (intensity <= startPoints[i]) {
                // f is the fraction of the way from the previous stop: with stops 0.2 and 0.6,
                // intensity 0.5 gives f = 0.3 / 0.4 = 0.75.
                float f = (intensity - startPoints[i - 1]) / (startPoints[i] - startPoints[i - 1]);
                return blend(colors[i - 1], colors[i], f);
            }
        }
        // Intensities past the last stop keep the last colour.
        return colors[colors.length - 1];
    }

    private static int blend(int from, int to, float f) {
        // All four channels, alpha too, blend separately and are rounded, so halfway between alpha
        // 0 and 255 gives 128.
        return Color.argb(Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
