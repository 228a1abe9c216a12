/*
 * Serializes with one shared Gson instance; null gives an empty string, and a serialization
 * exception falls back to the object's toString.
 */
package com.cyrolor.devices.tools;

import com.google.gson.Gson;

public class JsonTools {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        if (object == null) return "";
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return String.valueOf(object);
        }
    }
}
