/*
 * Static wrappers around the SharedPreferences opened by SPHelper. put chooses a typed setter from
 * the value's runtime class and saves with apply. get chooses a typed getter from the default's
 * class. remove uses the same instance, while clear and contains reopen the file by its stored
 * name through a Context.
 */
package com.cyrolor.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value store in the SharedPreferences file that SPHelper.init opened. A value is stored with
 * the type of the object put and read back with the type of the default given.
 */
public class SPUtil {

    public static void put(String key, Object object) {
        // Each put opens its own editor and applies it, so every write covers a single key.
        SharedPreferences.Editor editor = SPHelper.getSharedPreferences().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            // The type stored here must match the default later passed to get: after put("n", 5),
            // get("n", 0L) calls getLong on an int, and SharedPreferences throws
            // ClassCastException.
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            // A null value removes the key rather than storing null.
            editor.remove(key);
        } else {
            // Any other type is stored as its toString text; a Double 1.5 becomes "1.5" and must
            // be read back with a String default.
            editor.putString(key, object.toString());
        }
        // apply updates memory at once and writes to disk in the background, without reporting
        // success.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = SPHelper.getSharedPreferences();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of another type, reads the value as a String; with a null
        // default, a missing key gives null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        SPHelper.getSharedPreferences().edit().remove(key).apply();
    }

    /**
     * Removes every key of the file.
     */
    public static void clear(Context context) {
        context.getSharedPreferences(SPHelper.getSpName(), Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Checks the key in the same named file; the Context is used only to open that file by name.
     */
    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(SPHelper.getSpName(), Context.MODE_PRIVATE).contains(key);
    }
}
