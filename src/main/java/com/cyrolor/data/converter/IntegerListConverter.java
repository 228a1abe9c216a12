/*
 * Lets greenDAO store a List<Integer> entity property in one String column by passing the list
 * through GsonUtil in each direction. greenDAO calls convertToDatabaseValue when writing and
 * convertToEntityProperty when reading.
 */
package com.cyrolor.data.converter;

import com.cyrolor.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Persists a list of integers as a JSON array in one text column; null round-trips as null.
 */
public class IntegerListConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // Null is handled first, so a null column never reaches the JSON parser.
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.formatJsonArray2List(databaseValue, Integer[].class);
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
