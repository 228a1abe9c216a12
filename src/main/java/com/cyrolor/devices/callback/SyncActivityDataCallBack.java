/*
 * Receiver for an activity-data sync. start and finish mark the run and its final int status, and
 * onProgress reports progress as an int. The other methods each deliver one kind of record: sport
 * sessions, either one at a time or as a list, heart rate, daily activity, sleep, blood oxygen,
 * and a list of manual blood-oxygen readings. Implementers must handle both sport overloads,
 * because either form may arrive.
 */
package com.cyrolor.devices.callback;

import com.cyrolor.data.model.bean.ManualMeasurementData;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;

import java.util.List;

public interface SyncActivityDataCallBack {
    /**
     * 开始同步数据
     */
    void start();

    /**
     * 同步数据完成
     */
    void finish(int status);

    /**
     * 同步数据进度
     */
    void onProgress(int progress);

    /**
     * 运动数据详情
     */
    void onSportData(SportModel sportModel);

    /**
     * 运动数据详情
     */
    void onSportData(List<SportModel> sportModel);

    /**
     * 心率数据详情
     */
    void onHeartRate(DailyHeartRate hearRateModel);

    /**
     * 天数据
     */
    void onDailyActive(DailyActiveData dailyActiveData);


    /**
     * 睡眠
     */
    void onDailySleep(DailySleep dailySleepData);


    /**
     * 血氧
     */
    void onDailyBloodOxygen(DailyBloodOxygen dailyBloodOxygen);

    /**
     * 手动血氧
     */
    void onManualBloodOxygen(List<ManualMeasurementData> manualBloodOxygenList);


}
