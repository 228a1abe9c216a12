package com.cyrolor.data.model.sj;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity(indexes = {
        //联合索引
        @Index(value = "_id,dialId,deviceId", unique = true)
})
public class CustomInstallDailBean {

    @Id(autoincrement = true)
    private Long _id;


    public Long id;//id
    public String userId;//user id
    public String dialId;//dial id
    public String dialName;//dial name
    public String dialUrl;//dial url
    public Long dialFileSize;//dial file size
    public String dialMd5;//dial md5
    public String dialVersion;//dial version

    public int dialWidth;//dial width
    public int dialHeight;//dial height
    public int dialShape;//dial shape

    public String previewUrl;//preview url
    public String deviceId;//device id
    public String deviceModel;//device model
    public Long createdAt;//createdAt
    public Long updatedAt;//updatedAt

    public boolean isInstalled;//isInstalled

    @Generated(hash = 1513957968)
    public CustomInstallDailBean(Long _id, Long id, String userId, String dialId,
            String dialName, String dialUrl, Long dialFileSize, String dialMd5,
            String dialVersion, int dialWidth, int dialHeight, int dialShape,
            String previewUrl, String deviceId, String deviceModel,
            Long createdAt, Long updatedAt, boolean isInstalled) {
        this._id = _id;
        this.id = id;
        this.userId = userId;
        this.dialId = dialId;
        this.dialName = dialName;
        this.dialUrl = dialUrl;
        this.dialFileSize = dialFileSize;
        this.dialMd5 = dialMd5;
        this.dialVersion = dialVersion;
        this.dialWidth = dialWidth;
        this.dialHeight = dialHeight;
        this.dialShape = dialShape;
        this.previewUrl = previewUrl;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isInstalled = isInstalled;
    }

    @Generated(hash = 133280507)
    public CustomInstallDailBean() {
    }


    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDialId() {
        return this.dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public String getDialName() {
        return this.dialName;
    }

    public void setDialName(String dialName) {
        this.dialName = dialName;
    }

    public String getDialUrl() {
        return this.dialUrl;
    }

    public void setDialUrl(String dialUrl) {
        this.dialUrl = dialUrl;
    }

    public Long getDialFileSize() {
        return this.dialFileSize;
    }

    public void setDialFileSize(Long dialFileSize) {
        this.dialFileSize = dialFileSize;
    }

    public String getDialMd5() {
        return this.dialMd5;
    }

    public void setDialMd5(String dialMd5) {
        this.dialMd5 = dialMd5;
    }

    public String getDialVersion() {
        return this.dialVersion;
    }

    public void setDialVersion(String dialVersion) {
        this.dialVersion = dialVersion;
    }

    public int getDialWidth() {
        return this.dialWidth;
    }

    public void setDialWidth(int dialWidth) {
        this.dialWidth = dialWidth;
    }

    public int getDialHeight() {
        return this.dialHeight;
    }

    public void setDialHeight(int dialHeight) {
        this.dialHeight = dialHeight;
    }

    public int getDialShape() {
        return this.dialShape;
    }

    public void setDialShape(int dialShape) {
        this.dialShape = dialShape;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean getIsInstalled() {
        return this.isInstalled;
    }

    public void setIsInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
}
