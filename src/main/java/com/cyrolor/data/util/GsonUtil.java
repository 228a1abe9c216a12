package com.cyrolor.data.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON helpers on one shared Gson instance, used by the converters, the server entities and the UI.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Parses a JSON array of objects into a list of the given element class.
     */
    public static <T> List<T> formatJson2List(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * Parses a JSON array through an array class, e.g. Integer[].class or int[][].class, into a list.
     */
    public static <T> List<T> formatJsonArray2List(String json, Class<T[]> cls) {
        T[] array = GSON.fromJson(json, cls);
        if (array == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(array));
    }
}
