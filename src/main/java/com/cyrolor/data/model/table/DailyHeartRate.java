/*
 * Holds one user's heart rate for one day, shaped like the blood oxygen record plus a start offset
 * and a resting value, and can also act on its own database row. Values are only stored; max, min,
 * avg, resting and latest are not derived from items here. The row helpers work only after
 * __setDaoSession has been given a non-null session, which caches the matching DailyHeartRateDao
 * in myDao. delete, refresh and update each check myDao first and throw DaoException when it is
 * null.
 */
package com.cyrolor.data.model.table;

import greendao.DailyHeartRateDao;
import greendao.DaoSession;
import java.io.Serializable;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * One day of heart rate for one user: summary values, hourly max/min pairs and the raw samples.
 */
public class DailyHeartRate implements Serializable {

    /**
     * Fixed UID. daoSession and myDao are transient, so they are not written out, and a
     * deserialized copy starts detached, with its row helpers throwing until a session is set
     * again.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so it can be null, unlike the int summaries, which start at 0.
     */
    public Long id;
    public String userId;
    // 当天0点的时间戳 (ms)
    public long timestamp;
    // yyyy-MM-dd
    public String date;
    /**
     * No unit is stated in this class; the value is stored as given, and nothing here uses it to
     * place items in time.
     */
    public int startTimeOffset;
    // 测量间隔 (秒)
    public int measuredInterval;
    /**
     * max, min, avg, resting and latest are plain ints with no ordering check, so a min greater
     * than max is stored without complaint.
     */
    public int max;
    public int min;
    // 静息心率
    public int resting;
    public int avg;
    // 最新心率
    public int latest;
    public int latestTimeOffset;
    // 设备品牌
    public String deviceBrand;
    // 产品类型
    public int productType;
    // 设备ID
    public String deviceId;
    // 设备显示名称
    public String deviceDisplayName;
    // 产品代码
    public String productCode;
    // 固件版本
    public int deviceFirmwareVersion;
    // 设备的mac
    public String deviceMac;
    // 每小时 [max, min]
    public List<int[]> hourPairList;
    // 原始心率值
    public List<Integer> items;
    // 是否已经上传到服务器
    public boolean uploaded;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DailyHeartRateDao myDao;

    /**
     * Leaves the DAO unset, so delete, refresh and update throw until __setDaoSession is called.
     */
    public DailyHeartRate() {
    }

    /**
     * Parameter order is timestamp then date, the reverse of DailyBloodOxygen. startTimeOffset
     * through latestTimeOffset are eight adjacent ints, so a swapped pair compiles and is stored
     * silently. This constructor sets no DAO either.
     */
    public DailyHeartRate(Long id, String userId, long timestamp, String date, int startTimeOffset, int measuredInterval, int max, int min, int resting, int avg, int latest, int latestTimeOffset, String deviceBrand, int productType, String deviceId, String deviceDisplayName, String productCode, int deviceFirmwareVersion, String deviceMac, List<int[]> hourPairList, List<Integer> items, boolean uploaded) {
        this.id = id;
        this.userId = userId;
        this.timestamp = timestamp;
        this.date = date;
        this.startTimeOffset = startTimeOffset;
        this.measuredInterval = measuredInterval;
        this.max = max;
        this.min = min;
        this.resting = resting;
        this.avg = avg;
        this.latest = latest;
        this.latestTimeOffset = latestTimeOffset;
        this.deviceBrand = deviceBrand;
        this.productType = productType;
        this.deviceId = deviceId;
        this.deviceDisplayName = deviceDisplayName;
        this.productCode = productCode;
        this.deviceFirmwareVersion = deviceFirmwareVersion;
        this.deviceMac = deviceMac;
        this.hourPairList = hourPairList;
        this.items = items;
        this.uploaded = uploaded;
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

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStartTimeOffset() {
        return this.startTimeOffset;
    }

    public void setStartTimeOffset(int startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    public int getMeasuredInterval() {
        return this.measuredInterval;
    }

    public void setMeasuredInterval(int measuredInterval) {
        this.measuredInterval = measuredInterval;
    }

    public int getMax() {
        return this.max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return this.min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getResting() {
        return this.resting;
    }

    public void setResting(int resting) {
        this.resting = resting;
    }

    public int getAvg() {
        return this.avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getLatest() {
        return this.latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public int getLatestTimeOffset() {
        return this.latestTimeOffset;
    }

    public void setLatestTimeOffset(int latestTimeOffset) {
        this.latestTimeOffset = latestTimeOffset;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getProductType() {
        return this.productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceDisplayName() {
        return this.deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDeviceFirmwareVersion() {
        return this.deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(int deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Returns the stored list; its int[] elements are mutable, so editing one changes this record,
     * and nothing checks that each array holds two values.
     */
    public List<int[]> getHourPairList() {
        return this.hourPairList;
    }

    public void setHourPairList(List<int[]> hourPairList) {
        this.hourPairList = hourPairList;
    }

    public List<Integer> getItems() {
        return this.items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    public boolean getUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checked first so a detached record fails with a DaoException that names the cause,
        // instead of a NullPointerException from myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from its stored row, overwriting unsaved changes made
        // through the setters.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row; setters alone never persist anything.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the record: myDao becomes null and later row helpers throw.
        // daoSession is only stored, and nothing in this class reads it.
        myDao = daoSession != null ? daoSession.getDailyHeartRateDao() : null;
    }

}
