/*
 * Converts a SwimModel field to a JSON string for storage in a single greenDAO column and back
 * again on read.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.basic.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SwimModelConverter implements PropertyConverter<SwimModel, String> {
    @Override
    public SwimModel convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.fromJson(databaseValue,SwimModel.class);
    }

    @Override
    public String convertToDatabaseValue(SwimModel entityProperty) {
        // A null model is written as a null column rather than as JSON text.
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
