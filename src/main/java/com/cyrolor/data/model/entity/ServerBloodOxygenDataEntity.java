/*
 * Converts one day of blood-oxygen data between the DailyBloodOxygen table row and DataBean. The
 * constructor copies the date, the device fields and the statistics, stores the per-slot readings
 * as a JSON string via GsonUtil, and turns the row's [max, min] int pairs into HourMinMaxBean
 * objects. getDailyBloodOxygen reverses this: it parses the readings back into a list and rebuilds
 * the hour pairs. The pairs come from hourMinMaxList when present, and otherwise from the readings
 * grouped by hour using measuredInterval. A non-empty pair list is then padded to 24 entries.
 */
package com.cyrolor.data.model.entity;

import android.text.TextUtils;

import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ServerBloodOxygenDataEntity {
    private List<ServerBloodOxygenDataEntity.DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseServerHealthData {
        private int avg;
        /**
         * Slot readings kept as JSON array text, not as a list.
         */
        private String items;
        private int latest;
        private int latestTimeOffset;
        private int max;
        private int measuredInterval;
        private int min;
        private List<ServerBloodOxygenDataEntity.DataBean.HourMinMaxBean> hourMinMaxList;

        public DataBean() {
        }

        /**
         * A null row leaves every field at its default.
         */
        public DataBean(DailyBloodOxygen dailyBloodOxygen) {
            if (dailyBloodOxygen == null) {
                return;
            }
            this.date = dailyBloodOxygen.date;
            this.timestamp = dailyBloodOxygen.timestamp;
            this.deviceDisplayName = dailyBloodOxygen.deviceDisplayName;
            this.deviceModel = dailyBloodOxygen.productCode;
            this.deviceSupplierName = dailyBloodOxygen.deviceBrand;
            this.deviceType = dailyBloodOxygen.productType;
            this.deviceFirmwareVersion = dailyBloodOxygen.deviceFirmwareVersion;
            this.deviceMac = dailyBloodOxygen.deviceMac;
            this.deviceId = dailyBloodOxygen.deviceId;

            this.avg = dailyBloodOxygen.avg;
            this.items = GsonUtil.toJson(dailyBloodOxygen.items);
            this.latest = dailyBloodOxygen.latest;
            this.latestTimeOffset = dailyBloodOxygen.latestTimeOffset;
            this.max = dailyBloodOxygen.max;
            this.measuredInterval = dailyBloodOxygen.measuredInterval;
            this.min = dailyBloodOxygen.min;

            // Each pair is read as [max, min], the same order parseHourBloodOxygen writes back.
            this.hourMinMaxList = formatHourHeartRate(dailyBloodOxygen.hourPairList);
        }

        /**
         * Returns null, not an empty list, when there are no pairs. A null pair or one whose
         * length is not 2 becomes a bean with max and min 0, so positions stay aligned with hours;
         * for example, [[98,95], null] gives (98,95) then (0,0).
         */
        private List<HourMinMaxBean> formatHourHeartRate(List<int[]> hourPairList) {
            if (hourPairList == null || hourPairList.isEmpty()) {
                return null;
            } else {
                List<HourMinMaxBean> list = new ArrayList<>();
                for (int[] pair : hourPairList) {
                    if (pair == null || pair.length != 2) {
                        list.add(new HourMinMaxBean());
                    } else {
                        list.add(new HourMinMaxBean(pair[0], pair[1]));
                    }
                }
                return list;
            }
        }

        /**
         * Builds a fresh DailyBloodOxygen on each call, mapping deviceModel, deviceSupplierName
         * and deviceType back to productCode, deviceBrand and productType.
         */
        public DailyBloodOxygen getDailyBloodOxygen() {
            DailyBloodOxygen dailyBloodOxygen = new DailyBloodOxygen();
            dailyBloodOxygen.date = this.date;
            dailyBloodOxygen.timestamp = this.timestamp;
            dailyBloodOxygen.deviceDisplayName = this.deviceDisplayName;
            dailyBloodOxygen.productCode = this.deviceModel;
            dailyBloodOxygen.deviceBrand = this.deviceSupplierName;
            dailyBloodOxygen.productType = this.deviceType;
            dailyBloodOxygen.deviceFirmwareVersion = this.deviceFirmwareVersion;
            dailyBloodOxygen.deviceMac = this.deviceMac;

            dailyBloodOxygen.avg = this.avg;
            dailyBloodOxygen.latest = this.latest;
            dailyBloodOxygen.latestTimeOffset = this.latestTimeOffset;
            dailyBloodOxygen.measuredInterval = this.measuredInterval;
            dailyBloodOxygen.max = this.max;
            dailyBloodOxygen.min = this.min;

            // Parses only when the text is non-empty; otherwise items keeps whatever the new
            // DailyBloodOxygen holds.
            if (!TextUtils.isEmpty(items)) {
                dailyBloodOxygen.items = GsonUtil.formatJsonArray2List(items, Integer[].class);
            }
            // Must run after parsing, because the fallback path groups the parsed readings.
            dailyBloodOxygen.hourPairList = parseHourBloodOxygen(dailyBloodOxygen.items);
            return dailyBloodOxygen;
        }

        /**
         * Prefers the stored hourly beans, falls back to grouping readings when the interval is
         * positive, and otherwise returns an empty list. It never returns null.
         */
        private List<int[]> parseHourBloodOxygen(List<Integer> bloodOxygens) {
            List<int[]> hourMinMaxList = new ArrayList<>();
            if (this.hourMinMaxList != null && !this.hourMinMaxList.isEmpty()) {
                hourMinMaxList = new ArrayList<>();
                for (HourMinMaxBean bean : this.hourMinMaxList) {
                    if (bean == null) {
                        // A null bean becomes [0, 0] so that later hours keep their index.
                        hourMinMaxList.add(new int[2]);
                    } else {
                        hourMinMaxList.add(new int[]{bean.max, bean.min});
                    }
                }
            } else if (bloodOxygens != null && !bloodOxygens.isEmpty() && measuredInterval > 0) {
                int currentMax = 0;
                int currentMin = 0;
                for (int i = 0; i < bloodOxygens.size(); i++) {
                    // Each element must be non-null, since unboxing a null throws
                    // NullPointerException.
                    int bloodOxygen = bloodOxygens.get(i);
                    // Same hour test as slot i at i*interval seconds. The first reading of an hour
                    // seeds both max and min.
                    if ((i * measuredInterval) % 3600 == 0) {
                        if (i != 0) {
                            hourMinMaxList.add(new int[]{currentMax, currentMin});
                        }
                        currentMax = bloodOxygen;
                        currentMin = currentMax;
                    } else {
                        currentMax = Math.max(bloodOxygen, currentMax);
                        // The product is zero when either value is 0, and then the larger value is
                        // kept. A zero reading therefore never lowers the minimum, and a zero seed
                        // is replaced by the first non-zero reading. For example, readings 97, 0,
                        // 95 move the minimum 97 → 97 → 95, and readings 0, 96, 94 move it 0 → 96
                        // → 94.
                        if (bloodOxygen * currentMin == 0) {
                            currentMin = Math.max(bloodOxygen, currentMin);
                        } else {
                            currentMin = Math.min(bloodOxygen, currentMin);
                        }
                    }
                }
                // Flushes the last hour, which has no following boundary.
                hourMinMaxList.add(new int[]{currentMax, currentMin});
            }
            // Pads with [0, 0] up to 24 entries, so 18 entries gain 6. An empty list stays empty,
            // and a list of more than 24 entries is left unchanged.
            if (!hourMinMaxList.isEmpty() && hourMinMaxList.size() < 24) {
                int padding = 24 - hourMinMaxList.size();
                for (int i = 0; i < padding; i++) {
                    hourMinMaxList.add(new int[2]);
                }
            }
            return hourMinMaxList;
        }

        public int getAvg() {
            return avg;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }

        public List<ServerBloodOxygenDataEntity.DataBean.HourMinMaxBean> getHourMinMaxList() {
            return hourMinMaxList;
        }

        public void setHourMinMaxList(List<ServerBloodOxygenDataEntity.DataBean.HourMinMaxBean> hourMinMaxList) {
            this.hourMinMaxList = hourMinMaxList;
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

        /**
         * Has no accessors. DataBean reads max and min directly, which Java permits inside the
         * enclosing class.
         */
        public static class HourMinMaxBean {
            private int max;
            private int min;

            public HourMinMaxBean() {
            }

            public HourMinMaxBean(int max, int min) {
                this.max = max;
                this.min = min;
            }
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
