/*
 * Remembers which timestamps have already been downloaded, keeping one set per data kind:
 * activity, heart rate, sleep and blood oxygen. Each add method creates its set on first use, and
 * each contain method treats a missing set as empty, so a new record reports nothing as
 * downloaded. The sets are HashSets of boxed Long values, so duplicates collapse and no order is
 * kept.
 */
package com.cyrolor.data.model.bean;

import java.util.HashSet;

public class HealthDataDownloadRecord {
    public HashSet<Long> activityDownloadList;
    public HashSet<Long> heartRateDownloadList;
    public HashSet<Long> sleepDownloadList;
    public HashSet<Long> bloodOxygenDownloadList;

    /**
     * 添加活动数据已下载时间戳
     *
     * @param timestamp 时间戳
     */
    public void addActivityTimestamp(long timestamp) {
        // Only the activity adder ignores a zero timestamp. The other three adders store 0 like
        // any other value.
        if (timestamp == 0) {
            return;
        }
        if (activityDownloadList == null) {
            activityDownloadList = new HashSet<>();
        } else {
            // Each add replaces the set with a fresh copy before adding, so a reference read from
            // the public field earlier does not see later additions. Each add also costs time
            // proportional to the set's size.
            activityDownloadList = new HashSet<>(activityDownloadList);
        }
        activityDownloadList.add(timestamp);
    }

    /**
     * 添加心率数据已下载时间戳
     *
     * @param timestamp 时间戳
     */
    public void addHeartRateTimestamp(long timestamp) {
        if (heartRateDownloadList == null) {
            heartRateDownloadList = new HashSet<>();
        } else {
            heartRateDownloadList = new HashSet<>(heartRateDownloadList);
        }
        heartRateDownloadList.add(timestamp);
    }

    /**
     * 添加睡眠数据已下载时间戳
     *
     * @param timestamp 时间戳
     */
    public void addSleepTimestamp(long timestamp) {
        if (sleepDownloadList == null) {
            sleepDownloadList = new HashSet<>();
        } else {
            sleepDownloadList = new HashSet<>(sleepDownloadList);
        }
        sleepDownloadList.add(timestamp);
    }

    /**
     * 添加血氧数据已下载时间戳
     *
     * @param timestamp 时间戳
     */
    public void addBloodOxygenTimestamp(long timestamp) {
        if (bloodOxygenDownloadList == null) {
            bloodOxygenDownloadList = new HashSet<>();
        } else {
            bloodOxygenDownloadList = new HashSet<>(bloodOxygenDownloadList);
        }
        bloodOxygenDownloadList.add(timestamp);
    }

    /**
     * 判断是否已下载
     *
     * @param timestamp 时间戳
     * @return 是否已下载
     */
    public boolean containActivityTimestamp(long timestamp) {
        // A null set gives false. Otherwise the long is boxed to Long and matches only an entry
        // with the same numeric value.
        return activityDownloadList != null && activityDownloadList.contains(timestamp);
    }

    /**
     * 判断是否已下载
     *
     * @param timestamp 时间戳
     * @return 是否已下载
     */
    public boolean containHeartRateTimestamp(long timestamp) {
        return heartRateDownloadList != null && heartRateDownloadList.contains(timestamp);
    }

    /**
     * 判断是否已下载
     *
     * @param timestamp 时间戳
     * @return 是否已下载
     */
    public boolean containSleepTimestamp(long timestamp) {
        return sleepDownloadList != null && sleepDownloadList.contains(timestamp);
    }

    /**
     * 判断是否已下载
     *
     * @param timestamp 时间戳
     * @return 是否已下载
     */
    public boolean containBloodOxygenTimestamp(long timestamp) {
        return bloodOxygenDownloadList != null && bloodOxygenDownloadList.contains(timestamp);
    }

}
