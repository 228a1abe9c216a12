/*
 * Drives the home screen: it builds the card list from the local health database and the stored
 * user targets, downloads today's health records from the server, refreshes the weather and polls
 * for messages. requestHealthData checks network, login and a saved HealthDataDownloadState, then
 * hands that one state object to six download methods, each gated by its own flag. A successful
 * response clears that flag, saves the whole state, stores the records marked as uploaded and asks
 * the view to reload. A download for today is skipped when a local record for today exists with
 * uploaded false. The message poll keeps a ten-minute throttle in one instance field.
 */
package com.cyrolor.business.module.main;

import android.content.Context;
import android.location.Address;

import com.blankj.utilcode.util.LogUtils;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.module.device.function.weather.WeatherImpl;
import com.cyrolor.business.module.device.function.weather.WeatherManager;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.bean.HealthDataDownloadState;
import com.cyrolor.data.model.bean.HomeBloodOxygenData;
import com.cyrolor.data.model.bean.HomeHeartRateData;
import com.cyrolor.data.model.bean.HomeSleepData;
import com.cyrolor.data.model.bean.HomeTrainingData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.HomeThemeEntity;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.ServerBloodOxygenDataEntity;
import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.entity.ServerSleepDataEntity;
import com.cyrolor.data.model.entity.ServerSportDataEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.location.LatLon;
import com.cyrolor.devices.tools.GpsTools;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.net.HttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Uses inherited helpers (isNetworkEnable, isLogin, isViewExits, getView) for every network, login
 * and view check below.
 */
public class HomePresenter extends BaseDevicePresenter<HomeView> {


    /**
     * Returns "weekday, month day" for now. The weekday index picks from a Monday-first array; ymd[1] is the
     * month from 1, the month array starts at January.
     */
    public String getCurrentDate() {
        long time = System.currentTimeMillis();
        //现在是周几
        int week_of_day = DateUtil.getWeekdayFromTimeMillis(time);
        int[] ymd = DateUtil.getYearMonthDay(time);
        String[] months = BusinessApp.getInstance().getResources().getStringArray(R.array.month_array);
        // Example: for a date in March, ymd[1] is 3, so months[2] is used, and ymd[2] is printed
        // as the day number through %3$d.
        return StringUtil.format("%1$s，%2$s %3$d", BusinessApp.getInstance().getResources().getStringArray(R.array.week_array_from_monday)[week_of_day], months[ymd[1] - 1], ymd[2]);
    }

    /**
     * Returns the stored profile, or a new UserInfo when none is stored, with unset values filled
     * with defaults. A target of 0 counts as unset, and so does a reminder of -1. The defaults are
     * set only on the returned object and are not saved back to SPManager.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // A stored target of 0 can never reach the caller, because 8000 steps replaces it.
        if (userInfo.getTargetSteps() == 0) {
            //设置默认活动目标
            userInfo.setTargetSteps(8000);
        }
        // For reminders, 1 means on and 0 means off; only the step reminder defaults to on.
        if (userInfo.getStepReminder() == -1) {
            //默认开启
            userInfo.setStepReminder(1);
        }
        if (userInfo.getTargetCalories() == 0) {
            userInfo.setTargetCalories(430);
        }
        if (userInfo.getCaloriesReminder() == -1) {
            userInfo.setCaloriesReminder(0);
        }
        if (userInfo.getTargetSportDuration() == 0) {
            userInfo.setTargetSportDuration(30);
        }
        if (userInfo.getActivityDurationReminder() == -1) {
            userInfo.setActivityDurationReminder(0);
        }
        return userInfo;
    }

    /**
     * Stops quietly when the device is offline, the user is logged out or no download state has
     * been saved. Otherwise it starts the six category downloads with the same state object, so
     * each callback's cleared flag is kept when another callback saves the state.
     */
    public void requestHealthData() {
        if (!isNetworkEnable()) {
            saveLog("requestHealthData，network unavailable");
            return;
        }
        boolean isLogin = isLogin();
        saveLog("requestHealthData，isLogin : " + isLogin);
        if (!isLogin) {
            return;
        }
        HealthDataDownloadState healthDataDownloadState = SPManager.getHealthDataDownloadState();
        saveLog("requestHealthData，HealthDataDownloadState : " + healthDataDownloadState);
        // A null state means nothing is scheduled; only flags on a saved state trigger requests.
        if (healthDataDownloadState == null) {
            return;
        }
        // Each call returns at once when its own flag is false, so only the categories still
        // marked for download are requested.
        requestActivityData(healthDataDownloadState);
        requestSleepData(healthDataDownloadState);
        requestHeartRateData(healthDataDownloadState);
        requestSportData(healthDataDownloadState);
        requestWeeklyActivityData(healthDataDownloadState);
        requestBloodOxygenData(healthDataDownloadState);
    }

    /**
     * Fetches the latest blood oxygen record for the bound device; unlike the other daily
     * categories, it sends no date to the server.
     */
    private void requestBloodOxygenData(HealthDataDownloadState healthDataDownloadState) {
        if (!healthDataDownloadState.needDownloadBloodOxygenData) {
            return;
        }
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        DailyBloodOxygen dailyBloodOxygen = HealthDataManager.getInstance().queryDailyBloodOxygen(date);
        // A local record for today with uploaded false blocks the download. A missing record, or
        // one already marked uploaded, is replaced from the server.
        if (dailyBloodOxygen != null && !dailyBloodOxygen.uploaded) {
            saveLog("requestBloodOxygenData，local DailyBloodOxygen is newest");
            return;
        }
        saveLog("requestBloodOxygenData，start download blood oxygen data");
        HttpUtils.requestLastBloodOxygenData(DeviceCache.getBindDeviceId(), new HttpUtils.HttpCallBack<ServerBloodOxygenDataEntity.DataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerBloodOxygenDataEntity.DataBean responseData) {
                saveLog("requestBloodOxygenData onSuccess");
                // The flag is cleared and saved before the null check, so an empty response also
                // counts as done and is not requested again.
                healthDataDownloadState.needDownloadBloodOxygenData = false;
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
                if (responseData == null) {
                    return;
                }
                DailyBloodOxygen dailyBloodOxygen = responseData.getDailyBloodOxygen();
                // Marking it uploaded lets a later call download over it, since only records that
                // are not uploaded block the download.
                dailyBloodOxygen.uploaded = true;
                HealthDataManager.getInstance().saveDailyBloodOxygen(dailyBloodOxygen);
                if (isViewExits()) {
                    getView().onDataDownload();
                }
            }

            @Override
            public void error(int code, String errMsg) {
                // On failure the flag stays true, so the next requestHealthData call tries this
                // category again.
                saveLog("requestBloodOxygenData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 同步自昨天起的过去7天的活动数据
     */
    private void requestWeeklyActivityData(HealthDataDownloadState healthDataDownloadState) {
        // There is no local-record check here, and the view is not notified; the whole server list
        // goes to saveDailyActiveDataFromServer.
        if (!healthDataDownloadState.needDownloadLatestWeeklyActivityData) {
            return;
        }
        saveLog("requestWeeklyActivityData，start download WeeklyActivity data");
        Calendar endCalendar = DateUtil.getDateBeforeDay(DateUtil.getCurrentData(), 1);//请求到昨天的数据
        // Example: on the 10th, the end is the 9th and the start is the 3rd, a seven-day range
        // counted inclusively.
        Calendar startCalendar = DateUtil.getDateBeforeDay(endCalendar, 6);
        long startTime = startCalendar.getTimeInMillis();
        long endTime = endCalendar.getTimeInMillis();
        String startDate = DateUtil.formatDateFromTimeMillis(startTime, "yyyy-MM-dd", Locale.ENGLISH);
        String endDate = DateUtil.formatDateFromTimeMillis(endTime, "yyyy-MM-dd", Locale.ENGLISH);
        HttpUtils.requestActivityData(DeviceCache.getBindDeviceId(), startDate, endDate, new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerActivityDataEntity.SJDataBean responseData) {
                saveLog("requestWeeklyActivityData onSuccess");
                healthDataDownloadState.needDownloadLatestWeeklyActivityData = false;
                HealthDataManager.getInstance().saveDailyActiveDataFromServer(responseData.getData());
                // The state is saved only after the records are stored, unlike the daily methods,
                // which save it first.
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
            }

            @Override
            public void error(int code, String errMsg) {
                saveLog("requestWeeklyActivityData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests today as both start and end date. With no local-record check, it runs whenever its
     * flag is set.
     */
    private void requestSportData(HealthDataDownloadState healthDataDownloadState) {
        if (!healthDataDownloadState.needDownloadSportData) {
            return;
        }
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        saveLog("requestSportData，start download sport data");
        HttpUtils.requestSportDataByDate(DeviceCache.getBindDeviceId(), date, date, new HttpUtils.HttpCallBack<ServerSportDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerSportDataEntity.SJDataBean responseData) {
                saveLog("requestSportData onSuccess");
                List<ServerSportDataEntity.DataBean> dataBeans = responseData.getData();
                LogUtils.json(dataBeans);
                healthDataDownloadState.needDownloadSportData = false;
                // Saved before the empty check, so a day with no sessions on the server is not
                // requested again.
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                // Null entries are skipped, and each other session is marked uploaded and saved
                // one at a time.
                for (ServerSportDataEntity.DataBean dataBean : dataBeans) {
                    if (dataBean == null) {
                        continue;
                    }
                    SportModel sportModel = dataBean.getSportModel();
                    sportModel.uploaded = true;
                    HealthDataManager.getInstance().saveSportData(sportModel);
                }
                // Reached only for a non-empty list, even when every entry was null.
                if (isViewExits()) {
                    getView().onDataDownload();
                }
            }

            @Override
            public void error(int code, String errMsg) {
                saveLog("requestSportData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void requestHeartRateData(HealthDataDownloadState healthDataDownloadState) {
        if (!healthDataDownloadState.needDownloadHeartRateData) {
            return;
        }
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        DailyHeartRate dailyHeartRate = HealthDataManager.getInstance().queryDailyHeartRate(date);
        // A local record for today with uploaded false wins over the server copy, and no request
        // is sent.
        if (dailyHeartRate != null && !dailyHeartRate.uploaded) {
            saveLog("requestHeartRateData，local DailyHeartRate is newest");
            return;
        }
        saveLog("requestHeartRateData，start download heart rate data");
        HttpUtils.requestHeartRateData(DeviceCache.getBindDeviceId(), date, date, new HttpUtils.HttpCallBack<ServerHeartRateDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerHeartRateDataEntity.SJDataBean responseData) {
                saveLog("requestHeartRateData onSuccess");
                // Cleared before the empty check, so a day with no server records stays marked as
                // downloaded.
                healthDataDownloadState.needDownloadHeartRateData = false;
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
                List<ServerHeartRateDataEntity.DataBean> dataBeans = responseData.getData();
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                for (ServerHeartRateDataEntity.DataBean dataBean : dataBeans) {
                    if (dataBean == null) {
                        continue;
                    }
                    DailyHeartRate dailyHeartRate = dataBean.getDailyHeartRate();
                    dailyHeartRate.uploaded = true;
                    HealthDataManager.getInstance().saveDailyHeartRate(dailyHeartRate);
                }
                if (isViewExits()) {
                    getView().onDataDownload();
                }
            }

            @Override
            public void error(int code, String errMsg) {
                saveLog("requestHeartRateData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void requestSleepData(HealthDataDownloadState healthDataDownloadState) {
        if (!healthDataDownloadState.needDownloadSleepData) {
            return;
        }
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        DailySleep dailySleep = HealthDataManager.getInstance().queryDailySleep(date);
        // A local record for today with uploaded false blocks the download, in the same way as for
        // heart rate and activity.
        if (dailySleep != null && !dailySleep.uploaded) {
            saveLog("requestSleepData，local DailySleep is newest");
            return;
        }
        saveLog("requestSleepData，start download sleep data");
        HttpUtils.requestSleepData(DeviceCache.getBindDeviceId(), date, date, new HttpUtils.HttpCallBack<ServerSleepDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerSleepDataEntity.SJDataBean responseData) {
                // Logs the whole response as JSON before any field is read.
                LogUtil.dSave("HomePresenter", "云端请求到的睡眠数据:"+ GsonUtil.toJson(responseData));
                healthDataDownloadState.needDownloadSleepData = false;
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
                List<ServerSleepDataEntity.DataBean> dataBeans = responseData.getData();
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                for (ServerSleepDataEntity.DataBean dataBean : dataBeans) {
                    if (dataBean == null) {
                        continue;
                    }
                    DailySleep dailySleep = dataBean.getDailySleep();
                    dailySleep.uploaded = true;
                    HealthDataManager.getInstance().saveDailySleep(dailySleep);
                }
                if (isViewExits()) {
                    getView().onDataDownload();
                }
            }

            @Override
            public void error(int code, String errMsg) {
                saveLog("requestSleepData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void requestActivityData(HealthDataDownloadState healthDataDownloadState) {
        if (!healthDataDownloadState.needDownloadActivityData) {
            return;
        }
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        DailyActiveData dailyActiveData = HealthDataManager.getInstance().queryDailyActiveData(date);
        // A local record for today with uploaded false blocks the download; a missing record or an
        // uploaded one lets it run.
        if (dailyActiveData != null && !dailyActiveData.uploaded) {
            saveLog("requestActivityData，local DailyActiveData is newest");
            return;
        }
        saveLog("requestActivityData，start download activity data");
        HttpUtils.requestActivityData(DeviceCache.getBindDeviceId(), date, date, new HttpUtils.HttpCallBack<ServerActivityDataEntity.SJDataBean>() {
            @Override
            public void before() {
                CacheDataHelper.INSTANCE.isNotLogin(this);
            }

            @Override
            public void success(ServerActivityDataEntity.SJDataBean responseData) {
                saveLog("requestActivityData onSuccess");
                healthDataDownloadState.needDownloadActivityData = false;
                SPManager.saveHealthDataDownloadState(healthDataDownloadState);
                List<ServerActivityDataEntity.DataBean> dataBeans = responseData.getData();
                if (dataBeans == null || dataBeans.isEmpty()) {
                    return;
                }
                for (ServerActivityDataEntity.DataBean dataBean : dataBeans) {
                    if (dataBean == null) {
                        continue;
                    }
                    DailyActiveData dailyActiveData = dataBean.getDailyActivityData();
                    // Stored as uploaded so that a later download may replace it.
                    dailyActiveData.uploaded = true;
                    HealthDataManager.getInstance().saveDailyActiveData(dailyActiveData);
                }
                if (isViewExits()) {
                    getView().onDataDownload();
                }
            }

            @Override
            public void error(int code, String errMsg) {
                saveLog("requestActivityData onFailed : " + errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the home cards from local data only, with no network call. The first argument of each
     * MultiTypeDataModel selects the card: 0 activity, 1 training, 2 heart rate, 3 blood oxygen, 4
     * sleep, -1 hidden filler. A missing record still yields a card with default field values, so
     * five cards are always added before padding.
     */
    public List<MultiTypeDataModel<Serializable>> getDataList() {
        String date = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        LogUtil.dSave("首页心率数据---> 查询日期："+date);
        List<MultiTypeDataModel<Serializable>> multiTypeDataModels = new ArrayList<>();

        //查询活动数据
        DailyActiveData dailyActiveData = HealthDataManager.getInstance().queryDailyActiveData(date);
        UserInfo userInfo = getUserInfo();

        // Each missing daily total becomes 0, while the targets come from getUserInfo and so
        // always carry its defaults.
        ActivityData activityData = new ActivityData(dailyActiveData == null ? 0 : dailyActiveData.totalStep, userInfo.getTargetSteps(),
                dailyActiveData == null ? 0 : dailyActiveData.totalCalorie, userInfo.getTargetCalories(),
                dailyActiveData == null ? 0 : dailyActiveData.totalActivityTime, userInfo.getTargetSportDuration()
        );
        multiTypeDataModels.add(new MultiTypeDataModel(0, activityData));

        //查询训练数据
        HomeTrainingData homeTrainingData = HomeTrainingData.getInstance().queryTrainingData();
        LogUtil.dSave("首页训练数据---> " + GsonUtil.toJson(homeTrainingData));
        multiTypeDataModels.add(new MultiTypeDataModel(1, homeTrainingData));

        //查询当日心率数据
        DailyHeartRate dailyHeartRate = HealthDataManager.getInstance().queryDailyHeartRate(date);
        LogUtil.dSave("首页心率数据---> " + GsonUtil.toJson(dailyHeartRate));
        HomeHeartRateData homeHeartRateData = new HomeHeartRateData();
        // Without a record for today, the heart rate card keeps the defaults of a new
        // HomeHeartRateData.
        if (dailyHeartRate != null) {
            homeHeartRateData.avg = dailyHeartRate.avg;
            homeHeartRateData.lately = dailyHeartRate.latest;
            homeHeartRateData.resting = dailyHeartRate.resting;
            homeHeartRateData.latestTimeOffset = dailyHeartRate.latestTimeOffset;
        }
        multiTypeDataModels.add(new MultiTypeDataModel(2, homeHeartRateData));

        //查询血氧数据
        DailyBloodOxygen dailyBloodOxygen = HealthDataManager.getInstance().queryDailyBloodOxygen(date);
        LogUtil.dSave("首页血样数据---> " + GsonUtil.toJson(dailyBloodOxygen));
        HomeBloodOxygenData homeBloodOxygenData = new HomeBloodOxygenData();
        // A latest reading of 0 or below counts as no reading and leaves the blood oxygen card at
        // its defaults, even when a record exists.
        if (dailyBloodOxygen != null && dailyBloodOxygen.latest > 0) {
            homeBloodOxygenData.avg = dailyBloodOxygen.avg;
            homeBloodOxygenData.lately = dailyBloodOxygen.latest;
            homeBloodOxygenData.latestTimeOffset = dailyBloodOxygen.latestTimeOffset;
        }
        multiTypeDataModels.add(new MultiTypeDataModel(3, homeBloodOxygenData));

        //查询睡眠数据
        DailySleep dailySleep = HealthDataManager.getInstance().queryDailySleep(date);
        LogUtil.dSave("首页睡眠数据---> " + GsonUtil.toJson(dailySleep));
        HomeSleepData homeSleepData = new HomeSleepData();
        if (dailySleep != null) {
            homeSleepData.startTime = dailySleep.startTimeOffset;
            homeSleepData.endTime = dailySleep.endTimeOffset;
            homeSleepData.duration = dailySleep.totalDuration;
        }
        multiTypeDataModels.add(new MultiTypeDataModel(4, homeSleepData));

        // With five cards always added above, this is 5 - 2 = 3, which is odd, so the -1 filler is
        // always appended; it reuses the heart rate object as its payload.
        int categoryCount = multiTypeDataModels.size() - 2;//排除活动数据和训练数据
        if (categoryCount % 2 == 1) {
            //卡片数量不足双数时，添加隐藏模块
            multiTypeDataModels.add(new MultiTypeDataModel(-1, homeHeartRateData));
        }
        return multiTypeDataModels;
    }


    /**
     * Does nothing when weather is turned off. With location permission and GPS on, WeatherManager
     * fetches local weather; otherwise the server is asked, using the last cached coordinates when
     * there are any, or null when there are none.
     */
    public void refWeather(Context context) {
        if (!WeatherManager.getInstance().getWeatherData().isOpen) {
            return;
        }
        boolean hasLbs = PermissionsTools.checkPermissionAllows(context, PermissionsTools.PERMISSIONS_LBS);
        if (hasLbs && GpsTools.gpsIsOpen(context)) {
            //1.定位权限在，且gps打开，获取本地天气
            WeatherManager.getInstance().startGetWeatherData(false);
        } else {
            LatLon latLon = SPManager.getLastLatLon();
            if (latLon == null) {
                //2.缓存经纬度为空，直接请求服务器
                WeatherImpl.getInstance().getServerWeatherData(null);
            } else {
                // The Address only carries the cached latitude and longitude to
                // getServerWeatherData; its constructor takes the default locale.
                Address address = new Address(Locale.getDefault());
                //设置经纬度
                address.setLatitude(latLon.lat);
                address.setLongitude(latLon.lon);
                //3.缓存经纬度，用缓存经纬度上传
                WeatherImpl.getInstance().getServerWeatherData(address);
            }
        }
    }


    /**
     * Prints the message and appends it to the data-load log file, tagged with this class name;
     * every sync step above reports through it.
     */
    public void saveLog(String content) {
        LogUtil.printAndSave(FilePathManager.getInstance().getDataLoadLogPath(), HomePresenter.class.getSimpleName(), content);
    }

    /**
     * 获取首页主题
     */
    public void requestHomeTheme() {
        HomeThemeEntity homeThemeEntity = SPManager.getHomeTheme();
        // A cached theme is sent to the view only while its endTime is not before now. An expired
        // or missing theme leaves the view unchanged.
        if (isViewExits() && homeThemeEntity != null && homeThemeEntity.endTime >= System.currentTimeMillis()) {
            //首页主题有缓存，且没有失效时直接使用
            getView().onGetHomeTheme(homeThemeEntity);
        }
        if (!isNetworkEnable()) {
            return;
        }
    }

    /**
     * Holds the time of the last server request. It starts at 0, so the first call made with
     * network always goes to the server.
     */
    private long mLastRequestMsgTime;//消息盒子最近新消息请求时间


    public void requestMsgList() {
        // Example: a call 6 minutes after the last one gives 360000 < 600000, so only the local
        // list is read. Math.abs also keeps the request skipped when the clock is less than ten
        // minutes behind the stored time.
        if (!isNetworkEnable() || Math.abs(System.currentTimeMillis() - mLastRequestMsgTime) < 10 * 60 * 1000) {
            //与请求时间间隔大于10分钟再请求，否则只查询本地最新的消息
            queryLocalLatestMsg();
            return;
        }
        // Stored before the request is sent, so a failed request still starts a new ten-minute
        // wait.
        mLastRequestMsgTime = System.currentTimeMillis();
        HttpUtils.requestMsgList(new HttpUtils.HttpCallBack<List<MsgEntity>>() {
            @Override
            public void before() {
            }

            @Override
            public void success(List<MsgEntity> result) {
                // Messages go to the database only; the view reads them back through
                // queryLocalLatestMsg in onFinish.
                HealthDataManager.getInstance().saveMsgList(result);
            }

            @Override
            public void error(int errorCode, String reason) {
                saveLog("requestMsgList onFailed : " + reason);
            }

            @Override
            public void onFinish() {
                // Reads the newest message back from the database, including any just saved in
                // success.
                queryLocalLatestMsg();
            }
        });
    }

    public void queryLocalLatestMsg() {
        // When SPManager.isMsgDNDSwitchOn is true, no message is passed to the view.
        if(SPManager.isMsgDNDSwitchOn()){
            return;
        }
        // Queries with the arguments 1, 1 and true, and uses only the first entry returned.
        List<MsgEntity> msgEntities = HealthDataManager.getInstance().queryMsgListByPaging(1, 1, true);
        if (msgEntities != null && !msgEntities.isEmpty() && isViewExits()) {
            getView().onGetMsg(msgEntities.get(0));
        }
    }

}
