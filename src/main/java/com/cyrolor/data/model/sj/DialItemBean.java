/*
 * Serves two roles at once. The fields from _id to sort form the stored row, while variants,
 * descriptions, image and additionalInfo carry parts of the store item that are not stored. The
 * 18-argument constructor takes exactly the stored fields in column order, and the no-argument one
 * leaves everything at defaults for filling field by field. cName and cDesc each have two accessor
 * pairs over the same field (getCName and getcName, for example), so code using either naming
 * style reaches the same value.
 */
package com.cyrolor.data.model.sj;

import com.cyrolor.data.model.entity.DialAdditionalInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A dial of the dial store: the store's JSON item (variants, descriptions, image, additional info)
 * and the local row of table DIAL_ITEM_BEAN (the columns of DialItemBeanDao).
 */
public class DialItemBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible changes to the
     * class; changing it makes older serialized objects fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * _id is a nullable Long row key, kept separate from the String id of the store item.
     */
    public Long _id;
    public String id;
    public long createdAt;
    public String cName;
    public String cDesc;
    public String detail;
    public String version;
    public String status;
    /**
     * download and fileSize are plain ints; the class fixes no unit and checks no range.
     */
    public int download;
    public int fileSize;
    public long updatedAt;
    public String picture;
    /**
     * installed, using, show, offCarriage and onLine are independent flags; nothing here keeps
     * them consistent with one another.
     */
    public boolean installed;
    public boolean using;
    public boolean show;
    public boolean offCarriage;
    public boolean onLine;
    /**
     * An int ordering key; the class itself never sorts by it.
     */
    public int sort;

    // 商店JSON字段 (不存库)
    public List<DialVariantsBean> variants;
    public List<DialDescriptionsBeanX> descriptions;
    public DialImageBean image;
    public DialAdditionalInfoBean additionalInfo;

    public DialItemBean() {
    }

    /**
     * Argument order must match the stored columns: swapping two arguments of the same type, such
     * as createdAt and updatedAt, still compiles but writes the wrong values.
     */
    public DialItemBean(Long _id, String id, long createdAt, String cName, String cDesc, String detail, String version, String status, int download, int fileSize, long updatedAt, String picture, boolean installed, boolean using, boolean show, boolean offCarriage, boolean onLine, int sort) {
        this._id = _id;
        this.id = id;
        this.createdAt = createdAt;
        this.cName = cName;
        this.cDesc = cDesc;
        this.detail = detail;
        this.version = version;
        this.status = status;
        this.download = download;
        this.fileSize = fileSize;
        this.updatedAt = updatedAt;
        this.picture = picture;
        this.installed = installed;
        this.using = using;
        this.show = show;
        this.offCarriage = offCarriage;
        this.onLine = onLine;
        this.sort = sort;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCName() {
        return this.cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    /**
     * Second accessor pair over the same cName field, so both names always read and write one
     * value.
     */
    public String getcName() {
        return this.cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getCDesc() {
        return this.cDesc;
    }

    public void setCDesc(String cDesc) {
        this.cDesc = cDesc;
    }

    /**
     * Second accessor pair over the same cDesc field.
     */
    public String getcDesc() {
        return this.cDesc;
    }

    public void setcDesc(String cDesc) {
        this.cDesc = cDesc;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDownload() {
        return this.download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Boolean getters use the get prefix rather than is, so each pairs with its setter under one
     * property name.
     */
    public boolean getInstalled() {
        return this.installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean getUsing() {
        return this.using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    public boolean getShow() {
        return this.show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getOffCarriage() {
        return this.offCarriage;
    }

    public void setOffCarriage(boolean offCarriage) {
        this.offCarriage = offCarriage;
    }

    public boolean getOnLine() {
        return this.onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
