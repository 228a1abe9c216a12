/*
 * Static JSON helpers built on one shared Gson with default settings. An object is read or written
 * directly. A JSON array is read into a growable list, either element by element or through an
 * array class.
 */
package com.cyrolor.basic.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON through Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Malformed text throws Gson's JsonSyntaxException to the caller.
        return GSON.fromJson(json, clazz);
    }

    /**
     * A JSON array as a list of the class; an empty list for null or empty text.
     */
    public static <T> List<T> formatJson2List(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (StringUtils.isEmpty(json)) {
            return list;
        }
        // parseString throws on malformed JSON; a valid value that isn't an array, such as an
        // object, gives an empty list rather than an error.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                // Each element is converted with the runtime class, which keeps its real type; a
                // List<T> type alone would lose T to erasure.
                list.add(GSON.fromJson(item, clazz));
            }
        }
        return list;
    }

    /**
     * A JSON array read as the array class (e.g. Integer[].class), as a list.
     */
    public static <T> List<T> formatJsonArray2List(String json, Class<T[]> clazz) {
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The array class tells Gson the element type at runtime; the JSON literal null gives a
        // null array, which the next line turns into an empty list.
        T[] array = GSON.fromJson(json, clazz);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that the caller can add
        // to.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }
}
