/*
 * Serializable category holding an int id, a string id, a name and a list of DialInfoEntity items,
 * plus three fixed category id constants. The list lives in the field topN but is reached through
 * getDialList and setDialList, and toString renders it as JSON through GsonUtil.
 */
package com.cyrolor.data.model.entity;

import com.cyrolor.basic.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class DialCategoryEntity implements Serializable {
    public static final int ID_CATEGORY_TOP_10 = -1;
    public static final int ID_CATEGORY_PERSONAL = 12;
    public static final int ID_CATEGORY_VIDEO_FACE = 40;
    private int categoryId;
    /**
     * Kept apart from the int categoryId, and neither setter updates the other, so code that needs
     * both forms has to set both.
     */
    private String categoryIdString;
    private String categoryName;
    private List<DialInfoEntity> topN;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this entity.
     */
    public List<DialInfoEntity> getDialList() {
        return topN;
    }

    public void setDialList(List<DialInfoEntity> topN) {
        this.topN = topN;
    }

    public String getCategoryIdString() {
        return categoryIdString;
    }

    public void setCategoryIdString(String categoryIdString) {
        this.categoryIdString = categoryIdString;
    }

    @Override
    public String toString() {
        return "DialCategoryEntity{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", topN=" + GsonUtil.toJson(topN) +
                '}';
    }
}
