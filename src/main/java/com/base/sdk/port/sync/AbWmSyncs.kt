package com.base.sdk.port.sync

import com.base.sdk.entity.data.WmActivityDurationData
import com.base.sdk.entity.data.WmBaseSyncData
import com.base.sdk.entity.data.WmCaloriesData
import com.base.sdk.entity.data.WmDailyActivityDurationData
import com.base.sdk.entity.data.WmDistanceData
import com.base.sdk.entity.data.WmHeartRateData
import com.base.sdk.entity.data.WmOxygenData
import com.base.sdk.entity.data.WmRealtimeRateData
import com.base.sdk.entity.data.WmSleepData
import com.base.sdk.entity.data.WmSportSummaryData
import com.base.sdk.entity.data.WmStepData
import com.base.sdk.entity.data.WmSyncData

/**
 * Each getter returns an AbSyncData for one data kind; getSyncAllData uses an out-projected
 * element type so it can carry any WmBaseSyncData subtype.
 */
abstract class AbWmSyncs {

    /**
     * Sync all of device data
     */
    abstract val syncAllData: AbSyncData<WmSyncData<out WmBaseSyncData>>


    /**
     * A-B点运动数据
     * Sync activity duration data
     */
    abstract val syncActivityDurationData: AbSyncData<WmSyncData<WmActivityDurationData>>

    /**
     * 卡路里持续数据
     * Sync calories data
     */
    abstract val syncCaloriesData: AbSyncData<WmSyncData<WmCaloriesData>>

    /**
     * 天/周/月/年运动数据
     * Sync daily activity duration data
     */
    abstract val syncDailyActivityDuration: AbSyncData<WmSyncData<WmDailyActivityDurationData>>

    /**
     * 距离持续数据
     * Sync distance data
     */
    abstract val syncDistanceData: AbSyncData<WmSyncData<WmDistanceData>>

    /**
     *  心率持续数据
     * Sync heart rate data
     */
    abstract val syncHeartRateData: AbSyncData<WmSyncData<WmHeartRateData>>


    /**
     * 血氧持续数据
     * Sync oxygen data
     */
    abstract val syncOxygenData: AbSyncData<WmSyncData<WmOxygenData>>

    /**
     * 实时心率数据 历史数据
     * Sync realtime rate data
     */
    abstract val syncRealtimeRateData: AbSyncData<WmSyncData<WmRealtimeRateData>>

    /**
     * 睡眠数据
     * Sync sleep data
     */
    abstract val syncSleepData: AbSyncData<WmSyncData<WmSleepData>>

    /**
     * 最近一次运动数据
     */
    abstract val syncSportSummaryData: AbSyncData<WmSyncData<WmSportSummaryData>>

    /**
     * 计步数据
     */
    abstract val syncStepData: AbSyncData<WmSyncData<WmStepData>>
}
