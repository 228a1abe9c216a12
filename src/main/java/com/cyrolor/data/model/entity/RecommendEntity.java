/*
 * Serializable recommendation card holding a title, a description, picture and target URLs, a
 * placeholder resource id, a button colour split into alpha, red, green and blue ints, and an end
 * time. clone gives a field-by-field copy.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class RecommendEntity implements Serializable,Cloneable {
    public String title;
    public String description;
    public String picUrl;
    public String targetUrl;
    public int imgPlaceHolderRes;
    public int btnAlpha;
    public int btnRed;
    public int btnGreen;
    public int btnBlue;
    public long endTime;

    @Override
    public RecommendEntity clone()  {
        try {
            return (RecommendEntity) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            return this;
        }
    }

    @Override
    public String toString() {
        return "RecommendEntity{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", targetUrl='" + targetUrl + '\'' +
                ", imgPlaceHolderRes=" + imgPlaceHolderRes +
                ", btnAlpha=" + btnAlpha +
                ", btnRed=" + btnRed +
                ", btnGreen=" + btnGreen +
                ", btnBlue=" + btnBlue +
                ", endTime=" + endTime +
                '}';
    }
}
