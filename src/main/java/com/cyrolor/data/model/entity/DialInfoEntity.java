/*
 * Mutable Serializable record of one dial, with a getter and setter per private field. code and
 * resId are Strings beside the int id, so a dial carries three separate identifiers and the class
 * does not link them. diaVersion is a String, so comparing versions needs parsing by the caller.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

/**
 * A dial of the store as the detail screen shows and downloads it.
 */
public class DialInfoEntity implements Serializable {
    private String code;
    private int id;
    private String name;
    private int fileSize;
    private String picUrl;
    private String resourceUrl;
    /**
     * updateAt is kept as text rather than as a number, unlike the long updatedAt of DialItemBean.
     */
    private String updateAt;
    private String diaVersion;
    private String resId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getDiaVersion() {
        return diaVersion;
    }

    public void setDiaVersion(String diaVersion) {
        this.diaVersion = diaVersion;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }
}
