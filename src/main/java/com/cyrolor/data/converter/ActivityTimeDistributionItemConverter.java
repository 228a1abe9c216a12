/*
 * Lets greenDAO keep a list of activity time distribution items in a single text column as JSON,
 * turning the text back into a list when the entity is loaded.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ActivityTimeDistributionItemConverter implements PropertyConverter<List<ActivityTimeDistributionItemEntity>, String> {
    @Override
    public List<ActivityTimeDistributionItemEntity> convertToEntityProperty(String databaseValue) {
        // A null column maps to a null list, so GsonUtil is never called for a missing value.
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.formatJson2List(databaseValue,ActivityTimeDistributionItemEntity.class);
    }

    @Override
    public String convertToDatabaseValue(List<ActivityTimeDistributionItemEntity> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
