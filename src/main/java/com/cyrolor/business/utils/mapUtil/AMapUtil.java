/*
 * Helpers for AMap routes: convert navigation points to map points and write lengths and durations
 * with the app's unit strings. Those strings come from BusinessApp.getInstance().
 */
package com.cyrolor.business.utils.mapUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

/**
 * Helpers for the AMap route screen.
 */
public class AMapUtil {

    /** Whether text is null or only blanks. */
    public static boolean IsEmptyOrNullString(String text) {
        // trim removes all characters up to U+0020, so control characters also count as blank.
        return text == null || text.trim().length() == 0;
    }

    public static LatLng convertToLatLng(NaviLatLng point) {
        // Only latitude and longitude are copied.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** A route length in metres as text: "850 m", or "12.3 km" from 1 km on. */
    public static String getFriendlyLength(int meters) {
        BusinessApp app = BusinessApp.getInstance();
        if (meters < 1000) {
            return meters + " " + app.getString(R.string.unit_m);
        }
        // From 1000 m on, the km number comes from NaviUtil.formatNumber; for example, 12345 gives
        // "12.3 km".
        return NaviUtil.formatNumber(meters) + " " + app.getString(R.string.unit_km);
    }

    /** A duration in seconds as text: "25 min" or "1 h 05 min". */
    public static String getFriendlyTime(int seconds) {
        BusinessApp app = BusinessApp.getInstance();
        // Seconds round up to whole minutes, with at least 1: 0 s gives 1 min, and 61 s gives 2
        // min.
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + " " + app.getString(R.string.unit_min);
        }
        // For example, 3900 s is 65 min: 65 / 60 gives 1 hour, and 65 % 60 gives 5, padded to
        // "05".
        return (minutes / 60) + " " + app.getString(R.string.unit_hour) + " "
                + String.format(java.util.Locale.ENGLISH, "%02d", minutes % 60) + " " + app.getString(R.string.unit_min);
    }
}
