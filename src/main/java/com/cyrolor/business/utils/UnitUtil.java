/*
 * Turns the app's integer codes for units, gender and week start into localized labels from string
 * resources, and turns chosen labels back into codes. The list methods build fresh lists for
 * pickers, and their order is not the code order: the weight list puts lbs first, yet code 0 is
 * kg. So a picked label has to go through the matching get...Type method or getWeekStart(String)
 * to get its code. The remaining methods are numeric unit conversions plus formatting of calories,
 * distance and swim pace, and the swim pace reads the device unit from SPManager.
 */
package com.cyrolor.business.utils;

import android.text.TextUtils;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

import java.util.ArrayList;

public class UnitUtil {
    /**
     * Each call builds a new anonymous ArrayList subclass and reads the labels at call time, so a
     * locale change shows on the next call.
     */
    public static ArrayList<String> getWeightUnitList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.unit_lbs));
                add(BusinessApp.getInstance().getString(R.string.unit_kg));
            }
        };
    }

    public static ArrayList<String> getHeightUnitList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.unit_inch));
                add(BusinessApp.getInstance().getString(R.string.unit_cm));
            }
        };
    }
    public static ArrayList<String> getGenderList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.gender_male));
                add(BusinessApp.getInstance().getString(R.string.gender_female));
            }
        };
    }
    public static ArrayList<String> getDistanceUnitList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.unit_mi));
                add(BusinessApp.getInstance().getString(R.string.unit_km));
            }
        };
    }
    public static ArrayList<String> getDistanceUnitTypeList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.unit_metric));
                add(BusinessApp.getInstance().getString(R.string.unit_british));
            }
        };
    }
    public static ArrayList<String> getWeekStartList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.week_sat));
                add(BusinessApp.getInstance().getString(R.string.week_sun));
                add(BusinessApp.getInstance().getString(R.string.week_mon));
            }
        };
    }
    public static ArrayList<String> getTemperatureUnitList() {
        return new ArrayList<String>() {
            {
                add(BusinessApp.getInstance().getString(R.string.unit_temp_c));
                add(BusinessApp.getInstance().getString(R.string.unit_temp_f));
            }
        };
    }
    /**
     * Code 0 is kg and any other value is lbs; getWeightUnitType maps a label back, lbs to 1 and
     * anything else to 0.
     */
    public static String getWeightUnit(int unit) {
        return BusinessApp.getInstance().getString(unit==0?R.string.unit_kg:R.string.unit_lbs);
    }

    public static String getHeightUnit(int unit) {
        return BusinessApp.getInstance().getString(unit==0 ?R.string.unit_cm:R.string.unit_inch);
    }
    /**
     * Only 2 gives female; 0, 1 or any other value gives male.
     */
    public static String getGender(int gender) {
        return BusinessApp.getInstance().getString(gender==2 ?R.string.gender_female:R.string.gender_male);
    }
    public static String getDistanceUnit(int unit) {
        return BusinessApp.getInstance().getString(unit==0 ?R.string.unit_km:R.string.unit_mi);
    }
    public static String getDistanceUnitTypeStr(int unitType) {
        return BusinessApp.getInstance().getString(unitType==0 ?R.string.unit_metric:R.string.unit_british);
    }
    public static String getTemperatureUnit(int unit) {
        // Only 1 gives Fahrenheit; every other code, including out-of-range ones, falls back to
        // Celsius.
        return BusinessApp.getInstance().getString(unit==1 ?R.string.unit_temp_f:R.string.unit_temp_c);
    }

    /**
     * Track pace is per 100 m or per 100 yd, such as "/100" plus the metre label; otherwise it is
     * per km or per mile.
     */
    public static String getPaceUnit(boolean isMetric,boolean isTrack) {
        if (isTrack) {
            return "/100"+BusinessApp.getInstance().getString(isMetric ?R.string.unit_m:R.string.unit_yard);
        }else {
            return "/"+BusinessApp.getInstance().getString(isMetric ?R.string.unit_km:R.string.unit_mi);
        }
    }



    /**
     * Codes run from 0 for Sunday to 6 for Saturday; 0 and any out-of-range value keep the Sunday
     * default.
     */
    public static String getWeekStart(int weekStart) {
        int strId = R.string.week_sun;
        switch (weekStart) {
            case 1:
                strId = R.string.week_mon;
                break;
            case 2:
                strId = R.string.week_tue;
                break;
            case 3:
                strId = R.string.week_wed;
                break;
            case 4:
                strId = R.string.week_thu;
                break;
            case 5:
                strId = R.string.week_fri;
                break;
            case 6:
                strId = R.string.week_sat;
                break;
        }
        return BusinessApp.getInstance().getString(strId);
    }

    /**
     * 0 : metric
     * 1 : british
     */
    public static int getDistanceUnitType(String unit) {
        if (TextUtils.equals(unit, BusinessApp.getInstance().getString(R.string.unit_british))) {
            return 1;
        }
        return 0;
    }

    /**
     * Only the Monday and Saturday labels are matched; any other text, null included, gives 0,
     * which is Sunday.
     */
    public static int getWeekStart(String value) {
        if (TextUtils.equals(value, BusinessApp.getInstance().getString(R.string.week_mon))) {
            return 1;
        } else if (TextUtils.equals(value, BusinessApp.getInstance().getString(R.string.week_sat))) {
            return 6;
        }
        return 0;
    }

    public static int getHeightUnitType(String unit) {
        // The test is inverted: null, empty text or the inch label all give 1, so only the exact
        // cm label gives 0.
        if (!TextUtils.equals(unit, BusinessApp.getInstance().getString(R.string.unit_cm))) {
            return 1;
        }
        return 0;
    }

    public static int getWeightUnitType(String unit) {
        if (TextUtils.equals(unit, BusinessApp.getInstance().getString(R.string.unit_lbs))) {
            return 1;
        }
        return 0;
    }

    public static int getTemperatureUnitType(String unit) {
        if (TextUtils.equals(unit, BusinessApp.getInstance().getString(R.string.unit_temp_f))) {
            return 1;
        }
        return 0;
    }
    public static int inch2cm(int inch) {
        // Rounds to whole centimetres: 70 in is 177.8 and comes back as 178, and cm2inch(178)
        // gives 70.08, which rounds to 70.
        return Math.round(inch * 2.54f);
    }
    public static int cm2inch(int cm) {
        return Math.round(cm / 2.54f);
    }
    public static float lb2kg(float lb) {
        return lb * 0.4535924f;
    }

    public static float kg2lb(float value) {
        return value * 2.20462250f;
    }

    public static float km2mi(float value) {
        return value * 0.6213712f;
    }

    public static float mi2km(float value) {
        return value * 1.609344F;
    }

    public static float yard2m(float value) {
        return value * 0.9144f;
    }

    public static float m2yard(float value) {
        return value * 1.0936133f;
    }

    public static float m2feet(float value) {
        return value * 3.28084f;
    }
    public static float feet2m(float value) {
        return value * 0.3048f;
    }

    /** Calories as shown: the kcal count, 0 for negative values. */
    public static String getCalorie(int kcal) {
        return String.valueOf(Math.max(0, kcal));
    }

    /** A distance in metres as km (unit 0) or miles (unit 1), two decimals, without the unit. */
    public static String getFloatDistanceWithoutUnit(int unit, float meters) {
        // Example: 5000 m with unit 1 is 5 km, then about 3.107 mi before NumberUtil formats it;
        // any unit other than 0 counts as miles.
        float km = meters / 1000f;
        return NumberUtil.formatDistance(unit == 0 ? km : km2mi(km));
    }

    /**
     * Swim values computed from distance (m) and time (s). type 2 is the pace per 100 m (per 100
     * feet in imperial units) as m'ss''; stroke counts and swolf (types 3 and 4) need the watch's
     * stroke data, so they come out as the no-data sign. A zero distance also gives the no-data sign.
     */
    public static String getSwimSportPace(float meters, int seconds, int sportType, int type) {
        if (type != 2 || meters <= 0 || seconds <= 0) {
            return BusinessApp.getInstance().getString(R.string.no_data_sign);
        }
        // Device unit 0 counts hundreds of metres, and any other value converts to feet first.
        // Example: 500 m in 600 s gives 5 hundreds metric, so 120 s and "2'00''"; imperial gives
        // about 16.40 hundreds of feet, so 36.58, rounded to 37, and "0'37''".
        float hundreds = (SPManager.getDeviceUnit() == 0 ? meters : m2feet(meters)) / 100f;
        int pace = Math.round(seconds / hundreds);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, and %02d pads the seconds,
        // so 65 s shows as 1'05''.
        return String.format(java.util.Locale.ENGLISH, "%d'%02d''", pace / 60, pace % 60);
    }
}
