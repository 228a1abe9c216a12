/*
 * Receives callbacks from a device activity-data sync, drops empty records, stamps each record
 * with the bound device's identity, logs it to the device sync log file and saves it through
 * HealthDataManager. start clears isSyncCompleted and finish sets it. Sport and manual
 * blood-oxygen data that arrives after finish also posts a refresh event. finish refreshes weather
 * data and starts LocalService, and enqueues the upload worker only when a token is stored. Manual
 * blood-oxygen readings are grouped by date and converted on a background task.
 */
package com.cyrolor.business.impl;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.async.AsyncTaskCallbackImpl;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.keeplive.LocalService;
import com.cyrolor.business.service.DataUploadWorker;
import com.cyrolor.business.utils.HealthDataProcessingHelper;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.ManualMeasurementData;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.StringUtil;

import java.util.List;
import java.util.Map;

public class HealthDataSyncImpl implements SyncActivityDataCallBack {

    private static final String TAG = "HealthDataSyncImpl";

    /**
     * Starts false, stays true from finish until the next start, and decides whether refresh
     * events are posted.
     */
    private boolean isSyncCompleted;

    @Override
    public void start() {
        saveLog("start");
        isSyncCompleted = false;
    }

    @Override
    public void onProgress(int progress) {
        saveLog("onProgress : " + progress);
    }

    @Override
    public void finish(int size) {
        saveLog("finish : " + size);
        // Set before the login check, so refresh events resume even when nothing is uploaded.
        isSyncCompleted = true;
        BusinessApp.getInstance().refreshWeatherData();
        LocalService.start(BusinessApp.getInstance());
        // An empty stored token ends the sync after the local work, without enqueuing an upload.
        if (TextUtils.isEmpty(SPManager.getToken())) {
            saveLog("finish : not login");
            return;
        }
        DataUploadWorker.enqueueWork(BusinessApp.getInstance());
    }

    @Override
    public void onDailyActive(DailyActiveData activeData) {
        if (activeData == null) {
            return;
        }
        // A record whose steps, calories, active time and distance are all zero is dropped rather
        // than saved.
        if (activeData.totalStep == 0
                && activeData.totalCalorie == 0
                && activeData.totalActivityTime == 0
                && activeData.totalDistance == 0) {
            return;
        }

        // Without a bound device, the record is saved with whatever device fields it already
        // carries.
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        if (deviceEntity != null) {
            activeData.deviceBrand = deviceEntity.brand;
            activeData.productType = deviceEntity.productType;
            activeData.deviceDisplayName = deviceEntity.displayName;
            activeData.productCode = deviceEntity.productCode;
            activeData.deviceFirmwareVersion = StringUtil.getDeviceVersion(deviceEntity.version);
            activeData.deviceMac = deviceEntity.deviceAddress;
        }
        saveLog("onDailyActive : " + GsonUtil.toJson(activeData));
        HealthDataManager.getInstance().saveDailyActiveData(activeData);
    }

    @Override
    public void onHeartRate(DailyHeartRate heartRate) {
        if (heartRate == null) {
            return;
        }
        // A latest reading of zero or below counts as no measurement, and nothing is saved.
        if (heartRate.latest <= 0) {
            return;
        }
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        if (deviceEntity != null) {
            heartRate.deviceBrand = deviceEntity.brand;
            heartRate.productType = deviceEntity.productType;
            heartRate.deviceDisplayName = deviceEntity.displayName;
            heartRate.productCode = deviceEntity.productCode;
            heartRate.deviceFirmwareVersion = StringUtil.getDeviceVersion(deviceEntity.version);
            heartRate.deviceMac = deviceEntity.deviceAddress;
        }
        saveLog("onHeartRate : " + GsonUtil.toJson(heartRate));
        HealthDataManager.getInstance().saveDailyHeartRate(heartRate);
    }

    @Override
    public void onDailySleep(DailySleep dailySleep) {
        if (dailySleep == null) {
            return;
        }
        // Sleep with zero or negative total duration is not saved.
        if (dailySleep.totalDuration <= 0) {
            return;
        }
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        if (deviceEntity != null) {
            dailySleep.deviceBrand = deviceEntity.brand;
            dailySleep.productType = deviceEntity.productType;
            dailySleep.deviceDisplayName = deviceEntity.displayName;
            dailySleep.productCode = deviceEntity.productCode;
            dailySleep.deviceFirmwareVersion = StringUtil.getDeviceVersion(deviceEntity.version);
            dailySleep.deviceMac = deviceEntity.deviceAddress;
        }
        saveLog("onDailySleep : " + GsonUtil.toJson(dailySleep));
        HealthDataManager.getInstance().saveDailySleep(dailySleep);
    }

    @Override
    public void onSportData(SportModel sportModel) {
        if (sportModel == null) {
            return;
        }
        if (sportModel.totalDuration <= 0) {
            return;
        }
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        if (deviceEntity != null) {
            sportModel.deviceBrand = deviceEntity.brand;
            sportModel.productType = deviceEntity.productType;
            sportModel.deviceDisplayName = deviceEntity.displayName;
            sportModel.productCode = deviceEntity.productCode;
            sportModel.deviceFirmwareVersion = StringUtil.getDeviceVersion(deviceEntity.version);
            sportModel.deviceMac = deviceEntity.deviceAddress;
        }
        // The group is derived from sportType, and dataSources is set to 0 on every record that
        // comes through this callback.
        sportModel.sportGroup = SportType.getSportGroupByType(sportModel.sportType);
        sportModel.dataSources = 0;
        saveLog("onSportData : " + GsonUtil.toJson(sportModel));
        HealthDataManager.getInstance().saveSportData(sportModel);
        // During a bulk sync no refresh is posted; only after finish does each new record post
        // ACTION_SPORT_REF.
        if (isSyncCompleted) {
            EventBusManager.post(EventConstant.ACTION_SPORT_REF);
        }
    }

    @Override
    public void onSportData(List<SportModel> sportModelList) {
        if (sportModelList == null) {
            return;
        }
        if (sportModelList.isEmpty()) {
            return;
        }
        // The bound device is looked up once and applied to each non-null entry.
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        for (SportModel sportModel : sportModelList) {
            if (sportModel == null) {
                continue;
            }
            if (deviceEntity != null) {
                sportModel.deviceBrand = deviceEntity.brand;
                sportModel.productType = deviceEntity.productType;
                sportModel.deviceDisplayName = deviceEntity.displayName;
                sportModel.productCode = deviceEntity.productCode;
                sportModel.deviceFirmwareVersion = StringUtil.getDeviceVersion(deviceEntity.version);
                sportModel.deviceMac = deviceEntity.deviceAddress;
            }
            sportModel.sportGroup = SportType.getSportGroupByType(sportModel.sportType);
            sportModel.dataSources = 0;
        }
        saveLog("onSportData : " + GsonUtil.toJson(sportModelList));
        // The whole list is saved in one call and followed by at most one refresh event.
        HealthDataManager.getInstance().saveSportModel(sportModelList, false);
        if (isSyncCompleted) {
            EventBusManager.post(EventConstant.ACTION_SPORT_REF);
        }
    }

    @Override
    public void onDailyBloodOxygen(DailyBloodOxygen dailyBloodOxygen) {
        if (dailyBloodOxygen == null) {
            return;
        }
        if (dailyBloodOxygen.latest <= 0) {
            return;
        }
        BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
        // Device fields are copied by resetBasicInfo here, which is called even when no device is
        // bound.
        HealthDataProcessingHelper.resetBasicInfo(dailyBloodOxygen, deviceEntity);
        saveLog("onDailyBloodOxygen : " + GsonUtil.toJson(dailyBloodOxygen));
        HealthDataManager.getInstance().saveDailyBloodOxygen(dailyBloodOxygen);
    }

    @Override
    public void onManualBloodOxygen(List<ManualMeasurementData> manualMeasurementDataList) {
        if (manualMeasurementDataList == null) {
            return;
        }
        if (manualMeasurementDataList.isEmpty()) {
            return;
        }
        // The work continues on a background task, so this method returns before any record is
        // saved.
        insert2DailyBloodOxygen(manualMeasurementDataList);
    }

    private void insert2DailyBloodOxygen(final List<ManualMeasurementData> list) {
        new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... strings) {
                saveLog("onManualBloodOxygen : " + GsonUtil.toJson(list));
                // Readings are grouped by date string, and each date becomes one DailyBloodOxygen
                // record.
                Map<String, List<ManualMeasurementData>> dataMap =
                        HealthDataProcessingHelper.groupByDate(list);
                if (dataMap != null && !dataMap.isEmpty()) {
                    BleDeviceEntity deviceEntity = DeviceSetActions.getBindDevice();
                    for (String date : dataMap.keySet()) {
                        // Empty date keys, and dates whose conversion returns null, are skipped.
                        if (TextUtils.isEmpty(date)) {
                            continue;
                        }
                        DailyBloodOxygen dailyBloodOxygen =
                                HealthDataProcessingHelper.format2DailyBloodOxygen(date, dataMap.get(date));
                        if (dailyBloodOxygen == null) {
                            continue;
                        }
                        HealthDataProcessingHelper.resetBasicInfo(dailyBloodOxygen, deviceEntity);
                        // Set after resetBasicInfo, so each rebuilt record is saved as not
                        // uploaded.
                        dailyBloodOxygen.uploaded = false;
                        saveLog("insert2DailyBloodOxygen : " + GsonUtil.toJson(dailyBloodOxygen));
                        HealthDataManager.getInstance().saveDailyBloodOxygen(dailyBloodOxygen);
                    }
                    // One ACTION_HEALTH_DATA_REF per batch, posted from the background task and
                    // only after finish.
                    if (isSyncCompleted) {
                        EventBusManager.post(EventConstant.ACTION_HEALTH_DATA_REF);
                    }
                }
                return super.doInBackground(strings);
            }
        }).execute();
    }

    /**
     * Every callback logs through here to the device sync log path under this TAG.
     */
    private void saveLog(String content) {
        LogUtil.printAndSave(FilePathManager.getInstance().getDeviceSyncDataLogPath(), TAG, content);
    }
}
