/*
 * Stores a SwimItemExtra object in one greenDAO column as a JSON string and restores it by class
 * when the entity is loaded; null maps to null both ways.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.bean.SwimItemExtra;
import com.cyrolor.basic.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SwimItemConverter implements PropertyConverter<SwimItemExtra, String> {
    @Override
    public SwimItemExtra convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.fromJson(databaseValue,SwimItemExtra.class);
    }

    @Override
    public String convertToDatabaseValue(SwimItemExtra entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
