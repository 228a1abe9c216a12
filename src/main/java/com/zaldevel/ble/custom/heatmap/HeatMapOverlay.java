/*
 * Rasterises coordinate points into an ARGB heat map bitmap. The Builder gathers the gradient,
 * opacity, point lists, size and radius, and build hands that same Builder to the overlay. The
 * overlay reads it only inside generateMap, so Builder calls made after build still change later
 * maps. generateMap projects each point into the pixel grid, adds a cone of heat around it,
 * divides all heat by the hottest pixel and colours each pixel through Gradient.colorAt.
 */
package com.zaldevel.ble.custom.heatmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a heat map bitmap: every point adds heat around it, the heat is scaled to 0..1 and coloured by the
 * gradient. The bitmap spans the bounding box of all points given.
 */
public class HeatMapOverlay {

    private final Builder builder;

    private HeatMapOverlay(Builder builder) {
        this.builder = builder;
    }

    public Bitmap generateMap() {
        // Sizes below 1 are raised to 1, so the heat and pixel arrays are never empty.
        int width = Math.max(1, builder.width);
        int height = Math.max(1, builder.height);
        // colorPoints are merged in and treated exactly like points; with no points at all, or no
        // gradient, the result is null.
        List<HeatMapLatLng> all = new ArrayList<>(builder.points);
        all.addAll(builder.colorPoints);
        if (all.isEmpty() || builder.gradient == null) {
            return null;
        }
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (HeatMapLatLng p : all) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // With radius 0 or less, a 400x300 bitmap gets radius 300 / 10 = 30.
        int radius = builder.radius > 0 ? builder.radius : Math.max(1, Math.min(width, height) / 10);
        float[] heat = new float[width * height];
        float maxHeat = 0;
        for (HeatMapLatLng p : all) {
            // x grows with longitude and y shrinks with latitude, so the highest latitude is on
            // the top row; when every point shares one longitude (or latitude) they sit at the
            // centre on that axis, e.g. x 200 on a 400-wide bitmap.
            int cx = (int) Math.round(maxLng == minLng ? width / 2.0 : (p.longitude - minLng) / (maxLng - minLng) * (width - 1));
            int cy = (int) Math.round(maxLat == minLat ? height / 2.0 : (maxLat - p.latitude) / (maxLat - minLat) * (height - 1));
            for (int y = Math.max(0, cy - radius); y <= Math.min(height - 1, cy + radius); y++) {
                for (int x = Math.max(0, cx - radius); x <= Math.min(width - 1, cx + radius); x++) {
                    double d = Math.hypot(x - cx, y - cy);
                    if (d <= radius) {
                        // Heat falls off linearly with distance: the centre adds 1 and a pixel at
                        // distance radius adds 1/(radius+1), about 0.03 for radius 30, so the rim
                        // never adds zero. Overlapping points sum.
                        heat[y * width + x] += (float) (1 - d / (radius + 1));
                        maxHeat = Math.max(maxHeat, heat[y * width + x]);
                    }
                }
            }
        }
        // opacity scales each colour's own alpha: 0.5 gives 128 here, so an opaque colour ends at
        // 255 * 128 / 255 = 128.
        int alpha = (int) Math.round(255 * builder.opacity);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Unheated pixels stay 0, fully transparent, unless fillBackground is set; then they
            // get colorAt(0). The maxHeat check avoids dividing by zero.
            if (heat[i] > 0 || builder.fillBackground) {
                int color = builder.gradient.colorAt(maxHeat == 0 ? 0 : heat[i] / maxHeat);
                pixels[i] = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
            }
        }
        // createBitmap copies the pixel array into a new ARGB_8888 bitmap.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {

        private final boolean fillBackground;
        private Gradient gradient;
        private double opacity = 1;
        private final List<HeatMapLatLng> points = new ArrayList<>();
        private final List<HeatMapLatLng> colorPoints = new ArrayList<>();
        private int width;
        private int height;
        /**
         * 0 or less means generateMap derives the radius from the bitmap size.
         */
        private int radius;

        /** fillBackground: pixels with no heat take the gradient's first colour instead of staying transparent. */
        public Builder(boolean fillBackground) {
            this.fillBackground = fillBackground;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        /** The points, then more points, the bitmap's width and height, and the heat radius (0: a tenth of the smaller side). */
        public Builder weightedData(List<HeatMapLatLng> points, List<HeatMapLatLng> colorPoints, int width, int height, int radius) {
            // The lists are appended, not replaced, so a second weightedData call adds to the
            // points, while width, height and radius take the last call's values.
            this.points.addAll(points);
            this.colorPoints.addAll(colorPoints);
            this.width = width;
            this.height = height;
            this.radius = radius;
            return this;
        }

        public Builder opacity(double opacity) {
            this.opacity = opacity;
            return this;
        }

        public HeatMapOverlay build() {
            return new HeatMapOverlay(this);
        }
    }
}
