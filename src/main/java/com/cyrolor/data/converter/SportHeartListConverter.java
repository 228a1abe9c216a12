/*
 * Keeps a list of SportHeartItem values in one greenDAO column as JSON text and parses it back
 * into a list on load.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.bean.SportHeartItem;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SportHeartListConverter implements PropertyConverter<List<SportHeartItem>, String> {
    @Override
    public List<SportHeartItem> convertToEntityProperty(String databaseValue) {
        // Returning null for a null column keeps a missing list null instead of handing null to
        // GsonUtil.
        if (databaseValue == null) {
            return null;
        }
        return GsonUtil.formatJson2List(databaseValue,SportHeartItem.class);
    }

    @Override
    public String convertToDatabaseValue(List<SportHeartItem> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }
}
