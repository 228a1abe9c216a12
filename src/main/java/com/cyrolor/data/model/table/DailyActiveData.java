/*
 * Carries one user's activity totals for one day, together with the device that recorded them, the
 * raw per-sample items, four hourly lists and an activity time distribution. It is a plain holder:
 * the all-arguments constructor and the setters only store what they are given. No total is
 * checked against or computed from the hourly lists or originalItems, so callers must keep them
 * consistent. The day is identified twice, as the date string and as the midnight timestamp, and
 * nothing here keeps the two in step.
 */
package com.cyrolor.data.model.table;

import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One day of steps, calories, distance and activity time for one user, with hourly sums.
 */
public class DailyActiveData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after fields are added; fields
     * missing from an older copy come back as null, 0 or false.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long so it can be null, unlike the int totals, which start at 0.
     */
    public Long id;
    public String userId;
    // yyyy-MM-dd
    public String date;
    // 当天0点的时间戳 (ms)
    public long timestamp;
    /**
     * The totals are plain ints with no unit or range check; any value, including a negative one,
     * is stored as given.
     */
    public int totalStep;
    public int totalCalorie;
    public int totalDistance;
    public int totalActivityTime;
    /**
     * restingHeartRate is only stored here; nothing in this class links it to any heart rate
     * record.
     */
    public int restingHeartRate;
    // 测量间隔 (秒)
    public int measuredInterval;
    // 原始数据
    public List<DailyActiveItemEntity> originalItems;
    /**
     * The four hourly lists are independent; nothing here ties their lengths to 24 or to each
     * other, and each getter returns the stored list itself, so changes made through it change
     * this object.
     */
    public List<Integer> hourStepList;
    public List<Integer> hourTimeList;
    public List<Integer> hourCalorieList;
    public List<Integer> hourDistanceList;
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
    // 是否已经上传到服务器
    public boolean uploaded;
    // 活动时间分布 (DB v2)
    public List<ActivityTimeDistributionItemEntity> activityTimeDistributionList;

    /**
     * Leaves every reference null, every number 0 and uploaded false; callers fill the fields
     * afterwards.
     */
    public DailyActiveData() {
    }

    /**
     * Parameters follow field declaration order. totalStep through measuredInterval are six
     * adjacent ints, so swapping two of them still compiles and silently stores the wrong value.
     * Lists are assigned, not copied, so the caller's lists become shared with this object.
     */
    public DailyActiveData(Long id, String userId, String date, long timestamp, int totalStep, int totalCalorie, int totalDistance, int totalActivityTime, int restingHeartRate, int measuredInterval, List<DailyActiveItemEntity> originalItems, List<Integer> hourStepList, List<Integer> hourTimeList, List<Integer> hourCalorieList, List<Integer> hourDistanceList, String deviceBrand, int productType, String deviceId, String deviceDisplayName, String productCode, int deviceFirmwareVersion, String deviceMac, boolean uploaded, List<ActivityTimeDistributionItemEntity> activityTimeDistributionList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.totalStep = totalStep;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalActivityTime = totalActivityTime;
        this.restingHeartRate = restingHeartRate;
        this.measuredInterval = measuredInterval;
        this.originalItems = originalItems;
        this.hourStepList = hourStepList;
        this.hourTimeList = hourTimeList;
        this.hourCalorieList = hourCalorieList;
        this.hourDistanceList = hourDistanceList;
        this.deviceBrand = deviceBrand;
        this.productType = productType;
        this.deviceId = deviceId;
        this.deviceDisplayName = deviceDisplayName;
        this.productCode = productCode;
        this.deviceFirmwareVersion = deviceFirmwareVersion;
        this.deviceMac = deviceMac;
        this.uploaded = uploaded;
        this.activityTimeDistributionList = activityTimeDistributionList;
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

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotalStep() {
        return this.totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalorie() {
        return this.totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActivityTime() {
        return this.totalActivityTime;
    }

    public void setTotalActivityTime(int totalActivityTime) {
        this.totalActivityTime = totalActivityTime;
    }

    public int getRestingHeartRate() {
        return this.restingHeartRate;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public int getMeasuredInterval() {
        return this.measuredInterval;
    }

    public void setMeasuredInterval(int measuredInterval) {
        this.measuredInterval = measuredInterval;
    }

    /**
     * Returns the stored raw item list by reference; it is null when nothing was set.
     */
    public List<DailyActiveItemEntity> getOriginalItems() {
        return this.originalItems;
    }

    public void setOriginalItems(List<DailyActiveItemEntity> originalItems) {
        this.originalItems = originalItems;
    }

    public List<Integer> getHourStepList() {
        return this.hourStepList;
    }

    public void setHourStepList(List<Integer> hourStepList) {
        this.hourStepList = hourStepList;
    }

    public List<Integer> getHourTimeList() {
        return this.hourTimeList;
    }

    public void setHourTimeList(List<Integer> hourTimeList) {
        this.hourTimeList = hourTimeList;
    }

    public List<Integer> getHourCalorieList() {
        return this.hourCalorieList;
    }

    public void setHourCalorieList(List<Integer> hourCalorieList) {
        this.hourCalorieList = hourCalorieList;
    }

    public List<Integer> getHourDistanceList() {
        return this.hourDistanceList;
    }

    public void setHourDistanceList(List<Integer> hourDistanceList) {
        this.hourDistanceList = hourDistanceList;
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
     * Named getUploaded, not isUploaded, so code looking for an is-prefixed accessor will not find
     * one.
     */
    public boolean getUploaded() {
        return this.uploaded;
    }

    /**
     * Only stores the flag; setting it neither sends nor saves anything.
     */
    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Can be null: the no-argument constructor leaves it unset, and the all-arguments one stores
     * whatever it is given.
     */
    public List<ActivityTimeDistributionItemEntity> getActivityTimeDistributionList() {
        return this.activityTimeDistributionList;
    }

    public void setActivityTimeDistributionList(List<ActivityTimeDistributionItemEntity> activityTimeDistributionList) {
        this.activityTimeDistributionList = activityTimeDistributionList;
    }

}
