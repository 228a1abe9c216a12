/*
 * Stores and reads the last sync timestamp for five kinds of data: steps, sleep, heart rate,
 * multiple sports and oxygen. Each kind has its own fixed key, and every access goes through the
 * inherited SPUtil put, get and contains helpers. Setters and getters are static. The presence
 * checks are instance methods that also need a Context.
 */
package com.transsion.sj.tools;

import android.content.Context;

import com.cyrolor.basic.utils.SPUtil;

public class SPUtilTs extends SPUtil {
    //steps
    private static final String KEY_SYNC_STEPS_TIMESTAMP_TS = "key_sync_steps_timeStamp_ts";

    /**
     * Each call overwrites the previous timestamp stored under the steps key.
     */
    public static void setSyncStepsTimestamp(long timestamp) {
        put(KEY_SYNC_STEPS_TIMESTAMP_TS, timestamp);
    }

    public static long getSyncStepsTimestamp(long defaultValue) {
        // The defaultValue goes to get along with the key, and the result is cast to long. A value
        // stored under this key with a different type would therefore fail the cast.
        return (long) get(KEY_SYNC_STEPS_TIMESTAMP_TS, defaultValue);
    }

    /**
     * Reports whether the key has ever been written. This tells an unwritten key apart from one
     * that happens to hold the same value as a caller's default.
     */
    public boolean isContainsSyncStepsTimestampKey(Context context) {
        return contains(context, KEY_SYNC_STEPS_TIMESTAMP_TS);
    }


    //sleep
    private static final String KEY_SYNC_SLEEP_TIMESTAMP_TS = "key_sync_sleep_timeStamp_ts";


    public static void setSyncSleepTimestamp(long timestamp) {
        put(KEY_SYNC_SLEEP_TIMESTAMP_TS, timestamp);
    }

    public static long getSyncSleepTimestamp(long defaultValue) {
        return (long) get(KEY_SYNC_SLEEP_TIMESTAMP_TS, defaultValue);
    }

    /**
     * This check works the same way as the steps check, but on the sleep key.
     */
    public boolean isContainsSyncSleepTimestampKey(Context context) {
        return contains(context, KEY_SYNC_SLEEP_TIMESTAMP_TS);
    }


    //heart
    private static final String KEY_SYNC_HEART_RATE_TIMESTAMP_TS = "key_sync_heart_rate_timeStamp_ts";

    public static void setSyncHeartRateTimestamp(long timestamp) {
        put(KEY_SYNC_HEART_RATE_TIMESTAMP_TS, timestamp);
    }

    public static long getSyncHeartRateTimestamp(long defaultValue) {
        return (long) get(KEY_SYNC_HEART_RATE_TIMESTAMP_TS, defaultValue);
    }


    //multiple_sports
    private static final String KEY_SYNC_MULTIPLE_SPORTS_TIMESTAMP_TS = "key_sync_multiple_sports_timeStamp_ts";

    public static void setSyncMultipleSportsTimestamp(long timestamp) {
        put(KEY_SYNC_MULTIPLE_SPORTS_TIMESTAMP_TS, timestamp);
    }

    public static long getSyncMultipleSportsTimestamp(long defaultValue) {
        return (long) get(KEY_SYNC_MULTIPLE_SPORTS_TIMESTAMP_TS, defaultValue);
    }


    //oxygen
    private static final String KEY_SYNC_OXYGEN_TIMESTAMP_TS = "key_sync_oxygen_timeStamp_ts";

    public static void setSyncOxygenTimestamp(long timestamp) {
        put(KEY_SYNC_OXYGEN_TIMESTAMP_TS, timestamp);
    }

    public static long getSyncOxygenTimestamp(long defaultValue) {
        return (long) get(KEY_SYNC_OXYGEN_TIMESTAMP_TS, defaultValue);
    }


    /**
     * Presence check for any key name the caller supplies, passed straight to the inherited
     * contains.
     */
    public boolean isContainsKey(Context context, String key) {
        return contains(context, key);
    }

}
