/*
 * Converts one day of heart-rate data between the locally stored DailyHeartRate record and the
 * server-side DataBean, in both directions. The DataBean constructor copies the device and summary
 * fields, serializes the raw sample list to a JSON string with GsonUtil, and wraps hour pairs in
 * HourHeartRatePair objects. getDailyHeartRate reverses this: it parses the samples back into a
 * list, then rebuilds the hour pairs, either from hourMinMaxList or, when that is absent, by
 * grouping the samples by hour. The outer class and SJDataBean only carry a list of DataBean.
 */
package com.cyrolor.data.model.entity;

import android.text.TextUtils;

import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ServerHeartRateDataEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day's heart-rate summary for one device. The date, timestamp and device fields assigned
     * below are inherited from BaseServerHealthData.
     */
    public static class DataBean extends BaseServerHealthData {

        private int avg;
        /**
         * Samples are kept as a JSON string here, not a list. getDailyHeartRate parses them back
         * with an Integer[] element type.
         */
        private String items;
        private int latest;
        private int latestTimeOffset;
        private int max;

        /**
         * Spacing between consecutive samples in items. parseHourHeartRate compares it against
         * 3600 to find hour boundaries.
         */
        private int measuredInterval;
        private int min;
        private int resting;

        /**
         * Null when the source hour list was null or empty, which makes parseHourHeartRate fall
         * back to grouping the raw samples.
         */
        private List<HourHeartRatePair> hourMinMaxList;

        public DataBean() {
        }

        /**
         * A null record leaves every field at its Java default instead of throwing. The device
         * fields are renamed on the way: productCode becomes deviceModel, deviceBrand becomes
         * deviceSupplierName, productType becomes deviceType.
         */
        public DataBean(DailyHeartRate dailyHeartRate) {
            if (dailyHeartRate == null) {
                return;
            }
            date = dailyHeartRate.date;
            timestamp = dailyHeartRate.timestamp;
            deviceDisplayName = dailyHeartRate.deviceDisplayName;
            deviceModel = dailyHeartRate.productCode;
            deviceSupplierName = dailyHeartRate.deviceBrand;
            deviceType = dailyHeartRate.productType;
            deviceId = dailyHeartRate.deviceId;
            deviceFirmwareVersion = dailyHeartRate.deviceFirmwareVersion;
            deviceMac = dailyHeartRate.deviceMac;
            avg = dailyHeartRate.avg;
            items = GsonUtil.toJson(dailyHeartRate.items);
            latest = dailyHeartRate.latest;
            latestTimeOffset = dailyHeartRate.latestTimeOffset;
            max = dailyHeartRate.max;
            measuredInterval = dailyHeartRate.measuredInterval;
            min = dailyHeartRate.min;
            resting = dailyHeartRate.resting;

            hourMinMaxList = formatHourHeartRate(dailyHeartRate.hourPairList);
        }

        /**
         * Returns null, not an empty list, for null or empty input. Any entry that is null or not
         * exactly two long becomes a zero pair, so list positions stay aligned with hours. Index 0
         * is read as max and index 1 as min, the same order parseHourHeartRate writes.
         */
        private List<HourHeartRatePair> formatHourHeartRate(List<int[]> pairList) {
            if (pairList == null || pairList.isEmpty()) {
                return null;
            }
            List<HourHeartRatePair> hourHeartRatePairList = new ArrayList<>();
            for (int[] pair : pairList) {
                if (pair == null || pair.length != 2) {
                    hourHeartRatePairList.add(new HourHeartRatePair());
                } else {
                    hourHeartRatePairList.add(new HourHeartRatePair(pair[0],pair[1]));
                }
            }
            return hourHeartRatePairList;
        }

        /**
         * Builds a fresh record on each call and does not change this bean.
         */
        public DailyHeartRate getDailyHeartRate(){
            DailyHeartRate dailyHeartRate = new DailyHeartRate();

            dailyHeartRate.date = date;
            dailyHeartRate.timestamp = timestamp;
            dailyHeartRate.deviceDisplayName = deviceDisplayName;
            dailyHeartRate.productCode = deviceModel;
            dailyHeartRate.deviceBrand = deviceSupplierName;
            dailyHeartRate.productType = deviceType;
            dailyHeartRate.deviceFirmwareVersion = deviceFirmwareVersion;
            dailyHeartRate.deviceMac = deviceMac;
            dailyHeartRate.avg = avg;
            dailyHeartRate.latest =latest;
            dailyHeartRate.latestTimeOffset = latestTimeOffset;
            dailyHeartRate.max = max;
            dailyHeartRate.measuredInterval = measuredInterval;
            dailyHeartRate.min = min;
            dailyHeartRate.resting = resting;
            // An empty or null string leaves the record's items as DailyHeartRate initializes it.
            if (!TextUtils.isEmpty(items)){
                dailyHeartRate.items = GsonUtil.formatJsonArray2List(items, Integer[].class);
            }
            // Must run after items is parsed, because the fallback grouping path reads those
            // samples.
            dailyHeartRate.hourPairList = parseHourHeartRate(dailyHeartRate.items);
            return dailyHeartRate;
        }

        /**
         * Prefers the stored hourMinMaxList, turning null entries into {0, 0}. Otherwise it groups
         * the samples, but only when measuredInterval is positive. With neither source it returns
         * an empty list, and the padding below does not apply.
         */
        private List<int[]> parseHourHeartRate(List<Integer> items){
            List<int[]> pairList = new ArrayList<>();
            if (hourMinMaxList!=null && !hourMinMaxList.isEmpty()){
                pairList = new ArrayList<>();
                for(HourHeartRatePair pair:hourMinMaxList){
                    if (pair == null){
                        pairList.add(new int[2]);
                    }else {
                        pairList.add(new int[]{pair.max, pair.min});
                    }
                }
            }else if (items!=null && !items.isEmpty() && measuredInterval>0){
                // Group samples into hourly max/min pairs based on the measuring interval in seconds
                int max = 0;
                // Example with an interval of 1800 and samples [60, 70, 80, 0]. i=0 starts a group
                // at 60/60. i=1 gives max 70, min 60. i=2 hits 3600, so {70, 60} is emitted and
                // 80/80 starts. i=3 keeps 80/80 because the 0 is ignored. The final pair {80, 80}
                // is added after the loop.
                int min = 0;
                for (int i = 0;i<items.size();i++){
                    Integer heartRate = items.get(i);
                    int currentTime = measuredInterval * i;
                    // A group closes only when measuredInterval*i is an exact multiple of 3600. An
                    // interval that divides 3600 therefore yields one pair per hour.
                    if (currentTime % 3600 == 0){
                        if (i!=0){
                            pairList.add(new int[]{max, min});
                        }
                        max = heartRate;
                        min = heartRate;
                    }else {
                        max = Math.max(heartRate,max);
                        // A zero product means either this sample or the running min is 0. Taking
                        // the max then lets a nonzero reading replace a zero min; for example, min
                        // 0 with a reading of 72 gives min 72.
                        if (heartRate * min == 0){
                            min = Math.max(heartRate, min);
                        }else {
                            min = Math.min(heartRate, min);
                        }
                    }
                }
                // The last group has no following boundary, so it is emitted here. A single sample
                // still yields one pair.
                pairList.add(new int[]{max,min});
            }

            // Pad to one entry per hour of the day
            if (!pairList.isEmpty() && pairList.size() < 24){
                // Lists shorter than 24 are padded with {0, 0} up to 24. Lists already at 24 or
                // longer are returned unchanged.
                int padCount = 24 - pairList.size();
                for (int i = 0;i<padCount;i++){
                    pairList.add(new int[2]);
                }
            }
            return pairList;
        }

        public int getAvg() {
            return avg;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public int getLatest() {
            return latest;
        }

        public void setLatest(int latest) {
            this.latest = latest;
        }

        public int getLatestTimeOffset() {
            return latestTimeOffset;
        }

        public void setLatestTimeOffset(int latestTimeOffset) {
            this.latestTimeOffset = latestTimeOffset;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMeasuredInterval() {
            return measuredInterval;
        }

        public void setMeasuredInterval(int measuredInterval) {
            this.measuredInterval = measuredInterval;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getResting() {
            return resting;
        }

        public void setResting(int resting) {
            this.resting = resting;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * The no-argument constructor gives max and min of 0, used as the placeholder for
         * malformed or missing hours.
         */
        public static class HourHeartRatePair {
            public HourHeartRatePair(){

            }
            public HourHeartRatePair(int max, int min){
                this.max = max;
                this.min = min;
            }
            public int max;
            public int min;
        }
    }

    /**
     * Same list payload as the outer class, but it also inherits the members of BaseWebEntity.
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
