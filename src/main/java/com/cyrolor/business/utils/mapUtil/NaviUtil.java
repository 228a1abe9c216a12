/*
 * Formats navigation distances as a number plus a unit, and computes the compass heading between
 * two navigation points.
 */
package com.cyrolor.business.utils.mapUtil;

import com.amap.api.navi.model.NaviLatLng;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

import java.util.Locale;

/**
 * Navigation text and heading helpers.
 */
public class NaviUtil {

    /** Distance in metres as a number: metres below 1 km ("350"), else km with one decimal ("1.2"). */
    public static String formatNumber(int meters) {
        if (meters < 1000) {
            // Negative distances are shown as "0".
            return String.valueOf(Math.max(0, meters));
        }
        // Locale.ENGLISH keeps a dot as the decimal separator; 1234 m gives "1.2".
        return String.format(Locale.ENGLISH, "%.1f", meters / 1000f);
    }

    /** The unit that goes with formatNumber: m below 1 km, else km. */
    public static String formatUnit(int meters) {
        // Uses the same 1000 m threshold as formatNumber, so the number and unit always match.
        return BusinessApp.getInstance().getString(meters < 1000 ? R.string.unit_m : R.string.unit_km);
    }

    /** Heading in degrees from one point to the next (0 = north, clockwise). */
    public static float getRotate(NaviLatLng from, NaviLatLng to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        // This computes the initial great-circle bearing. A destination to the east gives a
        // positive y: (0,0) to (0,1) gives y > 0 and x = 0, hence 90 degrees.
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double bearing = Math.toDegrees(Math.atan2(y, x));
        // atan2 yields −180 to 180, and adding 360 then taking % 360 maps it to 0–360, so due west
        // becomes 270.
        return (float) ((bearing + 360) % 360);
    }
}
