/*
 * Converts a list of daily active items to a JSON string for one greenDAO column and back, with
 * null passing through unchanged in both directions.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DailyActiveItemConverter implements PropertyConverter<List<DailyActiveItemEntity>, String> {
    @Override
    public List<DailyActiveItemEntity> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The element class is passed because the list's generic type is erased at runtime and
        // cannot be read from the List itself.
        return GsonUtil.formatJson2List(databaseValue,DailyActiveItemEntity.class);
    }

    @Override
    public String convertToDatabaseValue(List<DailyActiveItemEntity> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
