/*
 * Converts one day of activity between the DailyActiveData table row and the DataBean transfer
 * form. The DataBean constructor copies the date, the device fields, the totals, the slot list and
 * the time-distribution list from a row. getDailyActivityData copies them back into a new row and
 * also folds the per-slot items into hourly step, time, calorie and distance lists using
 * measuredInterval. The outer class and SJDataBean each wrap a list of DataBean, and SJDataBean
 * also extends BaseWebEntity. Both directions pass lists by reference, so a bean and its row share
 * the same item lists.
 */
package com.cyrolor.data.model.entity;

import com.cyrolor.data.model.table.DailyActiveData;

import java.util.ArrayList;
import java.util.List;

public class ServerActivityDataEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Date, timestamp and device fields are inherited from BaseServerHealthData and set through
     * its setters or accessed as its fields.
     */
    public static class DataBean extends BaseServerHealthData {
        private int activityTime;// 运动时间
        private int calorie;// 卡路里
        private int distance;// 距离
        private int restingHeartRate;//静态心率
        private int step;// 步数
        /**
         * Slot length that getDailyActivityData uses to group slots into hours. It must be
         * positive for hourly lists to be built, and 900 gives four slots per hour.
         */
        private int measuredInterval;// 24小时测量间隔（单位：秒）

        private List<DailyActiveItemEntity> dailyActivityDataItemList;

        private List<ActivityTimeDistributionItemEntity> activityTimeItemList;

        public DataBean() {
        }

        /**
         * A null row leaves every field at its default. Device fields are renamed on the way in:
         * productCode becomes deviceModel, deviceBrand becomes deviceSupplierName and productType
         * becomes deviceType.
         */
        public DataBean(DailyActiveData dailyActiveData) {
            if (dailyActiveData == null) {
                return;
            }
            setDate(dailyActiveData.date);
            setDeviceDisplayName(dailyActiveData.deviceDisplayName);
            setDeviceModel(dailyActiveData.productCode);
            setDeviceSupplierName(dailyActiveData.deviceBrand);
            setDeviceType(dailyActiveData.productType);
            setDeviceId(dailyActiveData.deviceId);
            setDeviceFirmwareVersion(dailyActiveData.deviceFirmwareVersion);
            setDeviceMac(dailyActiveData.deviceMac);

            setActivityTime(dailyActiveData.totalActivityTime);
            setCalorie(dailyActiveData.totalCalorie);
            setDistance(dailyActiveData.totalDistance);
            setRestingHeartRate(dailyActiveData.restingHeartRate);
            setStep(dailyActiveData.totalStep);
            setTimestamp(dailyActiveData.timestamp);
            setDailyActivityDataItemList(dailyActiveData.originalItems);
            setActivityTimeItemList(dailyActiveData.activityTimeDistributionList);

            // Assigned directly because DataBean declares no setter for measuredInterval.
            measuredInterval = dailyActiveData.measuredInterval;
        }

        /**
         * Builds a fresh DailyActiveData on each call, mapping device fields back to the row's
         * names. The hourly lists are derived here from the slot list and are never read from the
         * bean.
         */
        public DailyActiveData getDailyActivityData() {
            DailyActiveData dailyActiveData = new DailyActiveData();
            dailyActiveData.date = date;

            dailyActiveData.deviceDisplayName = this.deviceDisplayName;
            dailyActiveData.productCode = this.deviceModel;
            dailyActiveData.deviceBrand = this.deviceSupplierName;
            dailyActiveData.productType = this.deviceType;
            dailyActiveData.deviceFirmwareVersion = this.deviceFirmwareVersion;
            dailyActiveData.deviceMac = this.deviceMac;

            dailyActiveData.totalActivityTime = activityTime;
            dailyActiveData.totalCalorie = calorie;
            dailyActiveData.totalDistance = distance;
            dailyActiveData.restingHeartRate = restingHeartRate;
            dailyActiveData.totalStep = step;
            dailyActiveData.timestamp = timestamp;
            dailyActiveData.originalItems = this.dailyActivityDataItemList;
            dailyActiveData.measuredInterval = measuredInterval;
            dailyActiveData.activityTimeDistributionList = activityTimeItemList;

            //格式化成按小时显示的数据列表
            if (this.dailyActivityDataItemList != null && !this.dailyActivityDataItemList.isEmpty() && dailyActiveData.measuredInterval > 0) {
                // Reached only with a non-empty slot list and a positive interval; otherwise the
                // four hourly lists are not assigned by this method.
                dailyActiveData.hourStepList = new ArrayList<>();
                dailyActiveData.hourTimeList = new ArrayList<>();
                dailyActiveData.hourCalorieList = new ArrayList<>();
                dailyActiveData.hourDistanceList = new ArrayList<>();
                // Running totals for the hour currently being built.
                int currentStep = 0;
                int currentActivityTime = 0;
                int currentCalorie = 0;
                int currentDistance = 0;
                for (int i = 0; i < dailyActivityDataItemList.size(); i++) {
                    // Slot i starts i*interval seconds into the day, and a multiple of 3600 opens
                    // a new hour. At 900 s, slots 0, 4 and 8 open hours. At 1000 s, boundaries
                    // fall only at i = 0, 18, 36…, so each bucket covers five hours.
                    if ((i * dailyActiveData.measuredInterval) % 3600 == 0) {
                        // Nothing is flushed at slot 0 because no hour has been built yet.
                        if (i != 0) {
                            dailyActiveData.hourStepList.add(currentStep);
                            dailyActiveData.hourTimeList.add(currentActivityTime);
                            dailyActiveData.hourCalorieList.add(currentCalorie);
                            dailyActiveData.hourDistanceList.add(currentDistance);
                        }
                        currentStep = 0;
                        currentActivityTime = 0;
                        currentCalorie = 0;
                        currentDistance = 0;
                    }
                    DailyActiveItemEntity dailyActiveItemEntity = dailyActivityDataItemList.get(i);
                    // A null slot adds nothing but still holds its time position, so later slots
                    // stay in their own hours.
                    if (dailyActiveItemEntity != null) {
                        currentStep += dailyActiveItemEntity.step;
                        currentActivityTime += dailyActiveItemEntity.activityTime;
                        currentCalorie += dailyActiveItemEntity.calorie;
                        currentDistance += dailyActiveItemEntity.distance;
                    }
                }
                // Flushes the final hour, which has no later boundary to trigger it. For example,
                // 10 slots at 900 s give three entries covering 4, 4 and 2 slots, and 96 slots
                // give 24.
                dailyActiveData.hourStepList.add(currentStep);
                dailyActiveData.hourTimeList.add(currentActivityTime);
                dailyActiveData.hourCalorieList.add(currentCalorie);
                dailyActiveData.hourDistanceList.add(currentDistance);
            }
            return dailyActiveData;
        }

        public int getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(int activityTime) {
            this.activityTime = activityTime;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public List<DailyActiveItemEntity> getDailyActivityDataItemList() {
            return dailyActivityDataItemList;
        }

        public void setDailyActivityDataItemList(List<DailyActiveItemEntity> dailyActivityDataItemList) {
            this.dailyActivityDataItemList = dailyActivityDataItemList;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getRestingHeartRate() {
            return restingHeartRate;
        }

        public void setRestingHeartRate(int restingHeartRate) {
            this.restingHeartRate = restingHeartRate;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        /**
         * Overrides the base accessors and reads and writes the inherited timestamp field.
         */
        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public List<ActivityTimeDistributionItemEntity> getActivityTimeItemList() {
            return activityTimeItemList;
        }

        public void setActivityTimeItemList(List<ActivityTimeDistributionItemEntity> activityTimeItemList) {
            this.activityTimeItemList = activityTimeItemList;
        }
    }

    /**
     * Holds the same DataBean list as the outer class, but as a BaseWebEntity subclass.
     */
    public static class SJDataBean extends BaseWebEntity {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
