/*
 * Converts one sleep record between the local DailySleep table row and the server-side DataBean,
 * in both directions. The constructor copies the device and summary fields, stores the boolean
 * night flag as 1 or 0, and expands the [state, minutes] pairs in items into DailySleepItem
 * objects. Each item gets an absolute start time, accumulated from the sleep start. getDailySleep
 * turns the absolute start and end timestamps back into minute offsets from the record's
 * timestamp, and flattens the items into [state, duration] pairs again. The outer class and
 * SJDataBean only wrap lists of DataBean.
 */
package com.cyrolor.data.model.entity;

import com.cyrolor.data.model.bean.SporadicNapsModel;
import com.cyrolor.data.model.table.DailySleep;

import java.util.ArrayList;
import java.util.List;

public class ServerSleepDataEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ServerSleepDataEntity{" +
                "data=" + data +
                '}';
    }

    /**
     * One sleep record for one device. The date, timestamp and device fields come from
     * BaseServerHealthData.
     */
    public static class DataBean extends BaseServerHealthData {

        private int awakeCount;
        private int awakeDuration;
        private List<DailySleepItem> dailySleepItemList;
        private int deepDuration;
        /**
         * Milliseconds. getDailySleep divides by 1000 and then 60 to get minutes.
         */
        private long endTimestamp;
        /**
         * Stored as an int flag. getDailySleep treats only 1 as night sleep.
         */
        private int isNightSleep;
        private int lightDuration;
        private int remCount;
        private int remDuration;
        private long startTimestamp;
        private int totalDuration;

        private int deepSleepRatio;
        private int lightSleepRatio;
        private int awakeRatio;
        private int remRatio;

        /**
         * Holds the record's sporadic naps model by reference, in both directions.
         */
        private SporadicNapsModel extra;

        public DataBean() {
        }

        /**
         * The argument must not be null: its fields are read with no check, so a null argument
         * throws NullPointerException.
         */
        public DataBean(DailySleep dailySleep) {
            setDate(dailySleep.date);
            setDeviceDisplayName(dailySleep.deviceDisplayName);
            setDeviceModel(dailySleep.productCode);
            setDeviceSupplierName(dailySleep.deviceBrand);
            setDeviceType(dailySleep.productType);
            setDeviceId(dailySleep.deviceId);
            setDeviceFirmwareVersion(dailySleep.deviceFirmwareVersion);
            setDeviceMac(dailySleep.deviceMac);

            // Must be set before the item loop below, because that loop starts its running time
            // from getStartTimestamp.
            setStartTimestamp(dailySleep.getStartTimestamp());
            setEndTimestamp(dailySleep.getEndTimestamp());
            setTotalDuration(dailySleep.totalDuration);

            setAwakeCount(dailySleep.awakeCount);
            setAwakeDuration(dailySleep.awakeDuration);

            setLightDuration(dailySleep.lightDuration);
            setDeepDuration(dailySleep.deepDuration);
            setRemDuration(dailySleep.remDuration);
            setRemCount(dailySleep.remCount);

            setTimestamp(dailySleep.timestamp);

            setIsNightSleep(dailySleep.isNightSleep ? 1 : 0);

            setAwakeRatio(dailySleep.awakeRatio);
            setLightSleepRatio(dailySleep.lightSleepRatio);
            setDeepSleepRatio(dailySleep.deepSleepRatio);
            setRemRatio(dailySleep.remRatio);

            setExtra(dailySleep.sporadicNaps);

            // When the source has no items, dailySleepItemList keeps its null default.
            if (dailySleep.items != null && !dailySleep.items.isEmpty()) {
                ArrayList<DailySleepItem> dailySleepItems = new ArrayList<>();
                long tempTime = getStartTimestamp();
                for (int[] pair : dailySleep.items) {
                    if (pair != null && pair.length == 2) {
                        // pair[0] is the sleep state and pair[1] the duration in minutes. The
                        // DailySleepItem constructor takes duration first, so the two are swapped
                        // here. Example: a start time T with pairs [[1, 30], [2, 45]] gives items
                        // (30, 1, T) and (45, 2, T + 1,800,000).
                        dailySleepItems.add(new DailySleepItem(pair[1], pair[0], tempTime));
                        // The multiplication by 1000L makes the step a long. Malformed pairs are
                        // skipped and do not advance the running time.
                        tempTime += pair[1] * 60 * 1000L;
                    }
                }
                setDailySleepItemList(dailySleepItems);
            }

        }

        /**
         * Builds a new DailySleep on each call and leaves this bean unchanged.
         */
        public DailySleep getDailySleep() {
            DailySleep dailySleep = new DailySleep();
            dailySleep.date = date;
            dailySleep.timestamp = timestamp;
            dailySleep.deviceDisplayName = deviceDisplayName;
            dailySleep.productCode = deviceModel;
            dailySleep.deviceBrand = deviceSupplierName;
            dailySleep.productType = deviceType;
            dailySleep.deviceFirmwareVersion = deviceFirmwareVersion;
            dailySleep.deviceMac = deviceMac;
            // Minutes from the record's timestamp, with integer division truncating toward zero.
            // Negative values get whole days (1440 minutes) added until they are non-negative. For
            // example, a start 90 minutes before the timestamp becomes -90 and then 1350. Positive
            // values above 1440 are kept as they are.
            dailySleep.startTimeOffset = (int) ((getStartTimestamp() - dailySleep.timestamp) / 1000 / 60);
            while (dailySleep.startTimeOffset < 0) {
                dailySleep.startTimeOffset += 24 * 60;
            }
            dailySleep.endTimeOffset = (int) ((getEndTimestamp() - dailySleep.timestamp) / 1000 / 60);
            while (dailySleep.endTimeOffset < 0) {
                dailySleep.endTimeOffset += 24 * 60;
            }
            dailySleep.totalDuration = totalDuration;
            dailySleep.awakeDuration = awakeDuration;
            dailySleep.awakeCount = awakeCount;
            dailySleep.lightDuration = lightDuration;
            dailySleep.deepDuration = deepDuration;
            dailySleep.remDuration = remDuration;
            dailySleep.remCount = remCount;
            // Any value other than 1, including 0 and unset, maps to false.
            dailySleep.isNightSleep = isNightSleep == 1;

            dailySleep.awakeRatio = awakeRatio;
            dailySleep.lightSleepRatio = lightSleepRatio;
            dailySleep.deepSleepRatio = deepSleepRatio;
            dailySleep.remRatio = remRatio;

            dailySleep.sporadicNaps = extra;
            // Null items are skipped, and the per-item timestamps are dropped. Each pair is
            // written as [state, duration], the order the constructor reads. An empty or null list
            // leaves dailySleep.items untouched.
            if (dailySleepItemList != null && !dailySleepItemList.isEmpty()) {
                dailySleep.items = new ArrayList<>();
                for (DailySleepItem item : dailySleepItemList) {
                    if (item == null) {
                        continue;
                    }
                    dailySleep.items.add(new int[]{item.sleepState, item.duration});
                }
            }

            return dailySleep;
        }

        public int getAwakeCount() {
            return awakeCount;
        }

        public void setAwakeCount(int awakeCount) {
            this.awakeCount = awakeCount;
        }

        public int getAwakeDuration() {
            return awakeDuration;
        }

        public void setAwakeDuration(int awakeDuration) {
            this.awakeDuration = awakeDuration;
        }

        public List<DailySleepItem> getDailySleepItemList() {
            return dailySleepItemList;
        }

        public void setDailySleepItemList(List<DailySleepItem> dailySleepItemList) {
            this.dailySleepItemList = dailySleepItemList;
        }

        public int getDeepDuration() {
            return deepDuration;
        }

        public void setDeepDuration(int deepDuration) {
            this.deepDuration = deepDuration;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public int getIsNightSleep() {
            return isNightSleep;
        }

        public void setIsNightSleep(int isNightSleep) {
            this.isNightSleep = isNightSleep;
        }

        public int getLightDuration() {
            return lightDuration;
        }

        public void setLightDuration(int lightDuration) {
            this.lightDuration = lightDuration;
        }

        public int getRemCount() {
            return remCount;
        }

        public void setRemCount(int remCount) {
            this.remCount = remCount;
        }

        public int getRemDuration() {
            return remDuration;
        }

        public void setRemDuration(int remDuration) {
            this.remDuration = remDuration;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public int getDeepSleepRatio() {
            return deepSleepRatio;
        }

        public void setDeepSleepRatio(int deepSleepRatio) {
            this.deepSleepRatio = deepSleepRatio;
        }

        public int getLightSleepRatio() {
            return lightSleepRatio;
        }

        public void setLightSleepRatio(int lightSleepRatio) {
            this.lightSleepRatio = lightSleepRatio;
        }

        public int getAwakeRatio() {
            return awakeRatio;
        }

        public void setAwakeRatio(int awakeRatio) {
            this.awakeRatio = awakeRatio;
        }

        public int getRemRatio() {
            return remRatio;
        }

        public void setRemRatio(int remRatio) {
            this.remRatio = remRatio;
        }

        public SporadicNapsModel getExtra() {
            return extra;
        }

        public void setExtra(SporadicNapsModel extra) {
            this.extra = extra;
        }

        /**
         * Prints only fields declared in this class and leaves out the inherited device and date
         * fields.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "awakeDuration=" + awakeDuration +
                    ", dailySleepItemList=" + dailySleepItemList +
                    ", deepDuration=" + deepDuration +
                    ", endTimestamp=" + endTimestamp +
                    ", isNightSleep=" + isNightSleep +
                    ", lightDuration=" + lightDuration +
                    ", remCount=" + remCount +
                    ", remDuration=" + remDuration +
                    ", startTimestamp=" + startTimestamp +
                    ", totalDuration=" + totalDuration +
                    ", deepSleepRatio=" + deepSleepRatio +
                    ", lightSleepRatio=" + lightSleepRatio +
                    ", awakeRatio=" + awakeRatio +
                    ", remRatio=" + remRatio +
                    '}';
        }

        /**
         * One sleep-stage segment: duration in minutes, a state code, and its start time in
         * milliseconds.
         */
        public static class DailySleepItem {
            public DailySleepItem() {

            }

            /**
             * The parameter order is duration, state, timestamp, which differs from the [state,
             * duration] order of the pairs in DailySleep.items.
             */
            public DailySleepItem(int duration, int sleepState, long timestamp) {
                this.duration = duration;
                this.sleepState = sleepState;
                this.timestamp = timestamp;
            }

            private int duration;
            private int sleepState;
            private long timestamp;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getSleepState() {
                return sleepState;
            }

            public void setSleepState(int sleepState) {
                this.sleepState = sleepState;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            @Override
            public String toString() {
                return "DailySleepItem{" +
                        "duration=" + duration +
                        ", sleepState=" + sleepState +
                        ", timestamp=" + timestamp +
                        '}';
            }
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
