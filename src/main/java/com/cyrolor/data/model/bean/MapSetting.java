/*
 * Holds the map choice and display flags, with constants naming the accepted mapType and style
 * values; the defaults select GOOGLE_MAP, STYLE_STANDARD and distance markers shown.
 */
package com.cyrolor.data.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Map type (Google Map or AMap) and display style settings.
 */

public class MapSetting implements Serializable {
    public static final int GOOGLE_MAP = 0;
    public static final int A_MAP = 1;

    public static final int STYLE_STANDARD = 0;
    public static final int STYLE_INTIMATE = 1;
    public static final int STYLE_SATELLITE = 2;
    public static final int STYLE_POLAR_NIGHT_BLUE = 3;
    public static final int STYLE_FAR_MOUNTAIN_DAI = 4;

    public int mapType = 0;
    public int style = 0;
    public boolean showDistanceMarker = true;
    public boolean hideLandmark;

    public boolean equals(MapSetting obj) {
        if (obj == null) {
            return false;
        }

        // Equality is decided by comparing toString output, which lists all four fields, so any
        // new field must also be added to toString to take part.
        return TextUtils.equals(toString(), obj.toString());
    }

    @Override
    public String toString() {
        return "MapSetting{" +
                "mapType=" + mapType +
                ", style=" + style +
                ", showDistanceMarker=" + showDistanceMarker +
                ", hideLandmark=" + hideLandmark +
                '}';
    }
}
