/*
 * Holds one user's sleep for one day: start and end as minute offsets from the day's midnight
 * timestamp, per-stage durations and ratios, counts, a score, a night flag, the stage sequence in
 * items, sporadic naps, the recording device and an uploaded flag. getStartTimestamp and
 * getEndTimestamp turn the offsets back into absolute milliseconds, so timestamp and both offsets
 * must be set before they are read. delete, refresh and update reach the database only after
 * __setDaoSession has supplied a non-null session. Durations, ratios and counts are only stored,
 * never computed from items here.
 */
package com.cyrolor.data.model.table;

import com.cyrolor.data.model.bean.SporadicNapsModel;
import greendao.DailySleepDao;
import greendao.DaoSession;
import java.io.Serializable;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * One night (or nap day) of sleep for one user; offsets are minutes from timestamp.
 */
public class DailySleep implements Serializable {

    /**
     * Fixed UID. The transient daoSession and myDao are not serialized, so a deserialized record
     * is detached until a session is set again.
     */
    private static final long serialVersionUID = 1L;

    public Long id;
    public String userId;
    // 当天0点的时间戳 (ms)
    public long timestamp;
    // yyyy-MM-dd
    public String date;
    // 入睡时间, 距timestamp的分钟数
    public int startTimeOffset;
    // 醒来时间, 距timestamp的分钟数
    public int endTimeOffset;
    /**
     * Durations and ratios are independent ints; nothing here checks that the stage durations add
     * up to totalDuration or that the ratios sum to any total.
     */
    public int totalDuration;
    public int deepDuration;
    public int lightDuration;
    public int awakeDuration;
    public int remDuration;
    public int deepSleepRatio;
    public int lightSleepRatio;
    public int awakeRatio;
    public int remRatio;
    public int remCount;
    /**
     * The score is stored as given, with no range check.
     */
    public int score;
    /**
     * Because the field is named isNightSleep, its accessors are getIsNightSleep and
     * setIsNightSleep, not isNightSleep.
     */
    public boolean isNightSleep;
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
    // [睡眠状态, 分钟]
    public List<int[]> items;
    // 零星小睡
    public SporadicNapsModel sporadicNaps;
    /**
     * awakeCount comes after sporadicNaps in declaration and constructor order, apart from
     * remCount, so match that order when using the all-arguments constructor.
     */
    public int awakeCount;
    // 是否已经上传到服务器
    public boolean uploaded;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DailySleepDao myDao;

    /**
     * Leaves the offsets at 0, so both derived timestamps equal timestamp until the offsets are
     * set; the DAO is also left unset.
     */
    public DailySleep() {
    }

    /**
     * Twenty-nine parameters in declaration order. The long runs of ints (five durations, four
     * ratios, remCount and score) mean a swap still compiles and silently stores wrong values.
     */
    public DailySleep(Long id, String userId, long timestamp, String date, int startTimeOffset, int endTimeOffset, int totalDuration, int deepDuration, int lightDuration, int awakeDuration, int remDuration, int deepSleepRatio, int lightSleepRatio, int awakeRatio, int remRatio, int remCount, int score, boolean isNightSleep, String deviceBrand, int productType, String deviceId, String deviceDisplayName, String productCode, int deviceFirmwareVersion, String deviceMac, List<int[]> items, SporadicNapsModel sporadicNaps, int awakeCount, boolean uploaded) {
        this.id = id;
        this.userId = userId;
        this.timestamp = timestamp;
        this.date = date;
        this.startTimeOffset = startTimeOffset;
        this.endTimeOffset = endTimeOffset;
        this.totalDuration = totalDuration;
        this.deepDuration = deepDuration;
        this.lightDuration = lightDuration;
        this.awakeDuration = awakeDuration;
        this.remDuration = remDuration;
        this.deepSleepRatio = deepSleepRatio;
        this.lightSleepRatio = lightSleepRatio;
        this.awakeRatio = awakeRatio;
        this.remRatio = remRatio;
        this.remCount = remCount;
        this.score = score;
        this.isNightSleep = isNightSleep;
        this.deviceBrand = deviceBrand;
        this.productType = productType;
        this.deviceId = deviceId;
        this.deviceDisplayName = deviceDisplayName;
        this.productCode = productCode;
        this.deviceFirmwareVersion = deviceFirmwareVersion;
        this.deviceMac = deviceMac;
        this.items = items;
        this.sporadicNaps = sporadicNaps;
        this.awakeCount = awakeCount;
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

    public int getEndTimeOffset() {
        return this.endTimeOffset;
    }

    public void setEndTimeOffset(int endTimeOffset) {
        this.endTimeOffset = endTimeOffset;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getDeepDuration() {
        return this.deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return this.lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getAwakeDuration() {
        return this.awakeDuration;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public int getRemDuration() {
        return this.remDuration;
    }

    public void setRemDuration(int remDuration) {
        this.remDuration = remDuration;
    }

    public int getDeepSleepRatio() {
        return this.deepSleepRatio;
    }

    public void setDeepSleepRatio(int deepSleepRatio) {
        this.deepSleepRatio = deepSleepRatio;
    }

    public int getLightSleepRatio() {
        return this.lightSleepRatio;
    }

    public void setLightSleepRatio(int lightSleepRatio) {
        this.lightSleepRatio = lightSleepRatio;
    }

    public int getAwakeRatio() {
        return this.awakeRatio;
    }

    public void setAwakeRatio(int awakeRatio) {
        this.awakeRatio = awakeRatio;
    }

    public int getRemRatio() {
        return this.remRatio;
    }

    public void setRemRatio(int remRatio) {
        this.remRatio = remRatio;
    }

    public int getRemCount() {
        return this.remCount;
    }

    public void setRemCount(int remCount) {
        this.remCount = remCount;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean getIsNightSleep() {
        return this.isNightSleep;
    }

    public void setIsNightSleep(boolean isNightSleep) {
        this.isNightSleep = isNightSleep;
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
     * Per the field comment, each int[] is a state and minutes pair, but nothing checks its length
     * or order. The list and the arrays are returned by reference, so edits change this record.
     */
    public List<int[]> getItems() {
        return this.items;
    }

    public void setItems(List<int[]> items) {
        this.items = items;
    }

    public SporadicNapsModel getSporadicNaps() {
        return this.sporadicNaps;
    }

    public void setSporadicNaps(SporadicNapsModel sporadicNaps) {
        this.sporadicNaps = sporadicNaps;
    }

    public int getAwakeCount() {
        return this.awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public boolean getUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * 入睡时间戳 (ms): timestamp plus startTimeOffset minutes.
     */
    public long getStartTimestamp() {
        // startTimeOffset * 60 is computed as an int, then * 1000L widens it to long. Example: an
        // offset of 90 gives 90 * 60 = 5400, times 1000 = 5,400,000 ms, so the result is timestamp
        // plus 1.5 hours. A negative offset gives an instant before timestamp.
        return timestamp + startTimeOffset * 60 * 1000L;
    }

    /**
     * 醒来时间戳 (ms): timestamp plus endTimeOffset minutes.
     */
    public long getEndTimestamp() {
        // Same arithmetic as getStartTimestamp. Example: an endTimeOffset of 480 gives 480 * 60 *
        // 1000 = 28,800,000 ms, eight hours after timestamp. If endTimeOffset is below
        // startTimeOffset, the end falls before the start, and nothing here prevents that.
        return timestamp + endTimeOffset * 60 * 1000L;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The myDao check turns a detached record into a clear DaoException rather than a
        // NullPointerException.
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
        // Reloads the fields from the stored row, discarding unsaved setter changes.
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
        // Persists the current field values; neither the setters nor the derived timestamps ever
        // write to the database on their own.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the record; daoSession itself is only stored and is not read
        // anywhere in this class.
        myDao = daoSession != null ? daoSession.getDailySleepDao() : null;
    }

}
