/*
 * Maps a SporadicNapsModel field to a JSON string column and back for greenDAO, which calls
 * convertToDatabaseValue when writing the entity and convertToEntityProperty when reading it.
 */
package com.cyrolor.data.converter;

import com.cyrolor.data.model.bean.SporadicNapsModel;
import com.cyrolor.basic.utils.GsonUtil;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SporadicNapsConverter implements PropertyConverter<SporadicNapsModel, String> {

    /**
     * 将指定持久化数据转换为指定的实体属性
     *
     * @param databaseValue 数据库存储字段
     */
    @Override
    public SporadicNapsModel convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Deserializes straight into SporadicNapsModel by class; a null column has already
        // returned null above, so only stored text reaches the parser.
        return GsonUtil.fromJson(databaseValue,SporadicNapsModel.class);
    }

    /**
     * 将指定的实体属性转换为持久化存储时的数据,此处转为json字符串
     *
     * @param entityProperty 实体属性数据对象
     */
    @Override
    public String convertToDatabaseValue(SporadicNapsModel entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }

}
