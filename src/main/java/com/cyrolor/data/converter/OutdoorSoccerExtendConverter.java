/*
 * Saves one OutdoorSoccerExtend object as a JSON string in a single greenDAO column and rebuilds
 * it by class when the row is read.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.bean.OutdoorSoccerExtend;
import com.cyrolor.basic.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OutdoorSoccerExtendConverter implements PropertyConverter<OutdoorSoccerExtend, String> {
    @Override
    public OutdoorSoccerExtend convertToEntityProperty(String databaseValue) {
        // Null maps to null on both sides, so an entity whose field is null leaves the column
        // null.
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.fromJson(databaseValue,OutdoorSoccerExtend.class);
    }

    @Override
    public String convertToDatabaseValue(OutdoorSoccerExtend entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
