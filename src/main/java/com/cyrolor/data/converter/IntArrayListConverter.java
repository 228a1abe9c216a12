/*
 * Stores a list of int arrays in one greenDAO column as a JSON string and restores it on load;
 * null stays null both ways.
 */
package com.cyrolor.data.converter;

import com.cyrolor.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntArrayListConverter implements PropertyConverter<List<int[]>, String> {

    /**
     * 将指定持久化数据转换为指定的实体属性
     *
     * @param databaseValue 数据库存储字段
     */
    @Override
    public List<int[]> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // int[][].class is used because a class literal cannot name List<int[]>; each inner JSON
        // array becomes one int[] element of the returned list.
        return GsonUtil.formatJsonArray2List(databaseValue,int[][].class);
    }

    /**
     * 将指定的实体属性转换为持久化存储时的数据,此处转为json字符串
     *
     * @param entityProperty 实体属性数据对象
     */
    @Override
    public String convertToDatabaseValue(List<int[]> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GsonUtil.toJson(entityProperty);
    }

}
