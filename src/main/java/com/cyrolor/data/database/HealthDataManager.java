/*
 * Stores and reads one user's health records in a greenDAO database through a single shared
 * instance: daily activity, heart rate, sleep and blood oxygen, workout summaries with their
 * detail, GPS and heat-map rows, and messages. Every save stamps the current userId field onto the
 * entity and every query filters on it, so setUserId must be called before reads and writes meant
 * for a given user. Daily records are keyed by user plus date string: a save first looks up the
 * existing row and reuses its id, so insertOrReplace overwrites that day instead of adding a
 * second row. Batches coming from the server are marked uploaded and skip any day whose local row
 * is still waiting to be uploaded. Workouts are kept as a summary row plus child rows linked by
 * timestamps, and list saves run inside one database transaction.
 */
package com.cyrolor.data.database;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.ServerBloodOxygenDataEntity;
import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.entity.ServerSleepDataEntity;
import com.cyrolor.data.model.entity.ServerSportSummaryEntity;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.data.model.table.SportData;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.data.util.DateUtil;
import com.cyrolor.basic.utils.GsonUtil;

import greendao.DailyActiveDataDao;
import greendao.DailyBloodOxygenDao;
import greendao.DailyHeartRateDao;
import greendao.DailySleepDao;
import greendao.DaoSession;
import greendao.HeatMapRangeItemDao;
import greendao.MsgEntityDao;
import greendao.SportDataDao;
import greendao.SportGpsItemDao;
import greendao.SportItemDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds no data of its own apart from the current user id; all persistence goes through the
 * DaoSession returned by getDaoSession().
 */
public class HealthDataManager {

    /**
     * Sentinel for querySportDataListByType: when passed as sportType, no sport-type condition is
     * added, so every type matches.
     */
    public static final int SPORT_TYPE_ALL = -1;
    /**
     * The single shared instance, created lazily by getInstance().
     */
    private static HealthDataManager sHealthDataManager;
    /**
     * Never null, because setUserId turns null or empty input into "", so the eq(userId)
     * conditions below always receive a string.
     */
    private String userId = "";

    /**
     * Returns the same instance on every call after the first.
     */
    public static HealthDataManager getInstance() {
        if (sHealthDataManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (HealthDataManager.class) {
                if (sHealthDataManager == null) {
                    sHealthDataManager = new HealthDataManager();
                }
            }
        }
        return sHealthDataManager;
    }

    public void setUserId(String userId) {
        // Null and empty both become "", keeping the invariant that userId is never null.
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Looked up again on every call rather than cached here, so every method uses whatever session
     * GreenDaoManager currently holds.
     */
    public DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * 存储单条活动数据
     * 这里不过滤未上传的，已存在则沿用其ID覆盖
     *
     * @param dailyActiveData
     */
    public void saveDailyActiveData(DailyActiveData dailyActiveData) {
        // Null input is ignored silently, with no exception.
        if (dailyActiveData == null) {
            return;
        }
        // Stamping the current user makes the stored row visible to the userId-filtered queries in
        // this class.
        dailyActiveData.userId = userId;
        // The lookup uses the manager's userId and the entity's date, so it finds this user's row
        // for the same day, if there is one.
        DailyActiveData data = queryDailyActiveData(dailyActiveData.getDate());
        if (data != null) {
            // Reusing the stored id turns insertOrReplace into an overwrite of that row; for
            // example, if the stored row for date D has id 7, the incoming entity gets id 7 and
            // replaces it, keeping one row per user per day.
            dailyActiveData.id = data.id;
        }
        // Without a matched row, the entity's own id decides whether this inserts a new row or
        // replaces one.
        getDaoSession().insertOrReplace(dailyActiveData);
    }

    /**
     * 存储活动数据集合
     *
     * @param dailyActiveDataList
     * @param isUpload            Uploaded 标志
     */
    public void saveDailyActiveData(List<DailyActiveData> dailyActiveDataList, boolean isUpload) {
        // Null or empty lists return before any transaction is opened.
        if (dailyActiveDataList == null || dailyActiveDataList.isEmpty()) {
            return;
        }
        // The whole batch runs in one transaction; each lookup inside it sees rows written earlier
        // in the same batch, so two list entries with the same date end as one row holding the
        // later entry.
        getDaoSession().runInTx(() -> {
            for (DailyActiveData data : dailyActiveDataList) {
                if (data == null) continue;
                // The flag is set on every entry before saving, and the single-row save overwrites
                // any stored row, so a day already marked uploaded becomes pending again when
                // isUpload is false.
                data.setUploaded(isUpload);
                saveDailyActiveData(data);
            }
        });
    }

    /**
     * 存储来自服务器的活动数据集合
     *
     * @param dataBeanList
     */
    public void saveDailyActiveDataFromServer(List<ServerActivityDataEntity.DataBean> dataBeanList) {
        // Null or empty server lists are ignored.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        getDaoSession().runInTx(() -> {
            for (ServerActivityDataEntity.DataBean bean : dataBeanList) {
                if (bean == null) {
                    continue;
                }
                // Each server bean is converted to the local entity before any of the local rules
                // below are applied.
                DailyActiveData data = bean.getDailyActivityData();
                data.setUploaded(true); //存储到的数据都是已经上传到服务器
                data.userId = userId;
                // The date key is rebuilt from the timestamp with the pattern yyyy-MM-dd, so the
                // lookup below and later date queries use the same date format as local rows.
                data.date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd");

                // This lookup decides whether the server copy may replace an existing local day.
                DailyActiveData activeData = queryDailyActiveData(data.getDate());
                if (activeData != null) {
                    //是未同步到服务器的，保证不被覆盖
                    if (!activeData.uploaded) {
                        // A local row that has not been uploaded yet wins over the server copy, so
                        // a change not yet sent is not lost; the server entry for that day is
                        // dropped.
                        continue;
                    }
                    //删除本条数据再保存
                    data.id = activeData.id;
                }
                // Inserts a new day, or overwrites an already uploaded local row whose id was
                // copied above.
                getDaoSession().insertOrReplace(data);
            }
        });
    }

    /**
     * 查询一天的活动数据
     *
     * @param date
     * @return
     */
    public DailyActiveData queryDailyActiveData(String date) {
        // An empty or null date returns null without running a query.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Filters on user and date; limit(1) with no ordering means that if duplicate rows exist,
        // which one is returned is not defined.
        List<DailyActiveData> listData = getDaoSession().getDailyActiveDataDao().queryBuilder()
                .where(DailyActiveDataDao.Properties.UserId.eq(userId), DailyActiveDataDao.Properties.Date.eq(date))
                .limit(1)
                .list();
        // Null means no row exists for that user and day.
        if (listData != null && !listData.isEmpty()) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * 查询一区间天的中活动数据
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<DailyActiveData> queryDailyActiveDataList(String startDate, String endDate) {
        // The result has one slot per date returned by DateUtil.getDateList, in that order.
        List<DailyActiveData> dailyActiveDataList = new ArrayList<>();
        List<String> dateList = DateUtil.getDateList(startDate, endDate);
        for (String date : dateList) {
            // Days without a row add a null element, so callers must handle nulls but can match
            // positions to dates.
            dailyActiveDataList.add(queryDailyActiveData(date));
        }
        return dailyActiveDataList;
    }

    /**
     * 存储单条每日心率数据
     *
     * @param dailyHeartRate
     */
    public void saveDailyHeartRate(DailyHeartRate dailyHeartRate) {
        // Null input is ignored.
        if (dailyHeartRate == null) {
            return;
        }
        // Stamps the current user before the date lookup and save.
        dailyHeartRate.userId = userId;
        DailyHeartRate data = queryDailyHeartRate(dailyHeartRate.getDate());
        if (data != null) {
            // Reusing the stored id makes the save an overwrite of that day's row.
            dailyHeartRate.id = data.id;
            // A resting value of 0 is treated as missing and keeps the stored one; for example,
            // stored 58 and incoming 0 saves 58, while incoming 62 saves 62.
            if (dailyHeartRate.resting == 0) {
                dailyHeartRate.resting = data.resting;
            }
        }
        // Writes the merged entity for this user and day.
        getDaoSession().insertOrReplace(dailyHeartRate);
    }

    /**
     * 存储每日心率数据集合
     *
     * @param dailyHeartRateList
     * @param isUpload           Uploaded 标志
     */
    public void saveDailyHeartRate(List<DailyHeartRate> dailyHeartRateList, boolean isUpload) {
        // Null or empty lists return at once.
        if (dailyHeartRateList == null || dailyHeartRateList.isEmpty()) {
            return;
        }
        // One transaction for the whole list; null entries are skipped.
        getDaoSession().runInTx(() -> {
            for (DailyHeartRate data : dailyHeartRateList) {
                if (data == null) continue;
                // Sets the uploaded state the caller asked for, overriding whatever the stored row
                // had.
                data.setUploaded(isUpload);
                saveDailyHeartRate(data);
            }
        });
    }

    /**
     * 存储来自服务器的心率数据集合
     *
     * @param dataBeanList
     */
    public void saveDailyHeartRateFromServer(List<ServerHeartRateDataEntity.DataBean> dataBeanList) {
        // Null or empty server lists are ignored.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        getDaoSession().runInTx(() -> {
            for (ServerHeartRateDataEntity.DataBean bean : dataBeanList) {
                if (bean == null) {
                    continue;
                }
                // Unlike saveDailyHeartRate(DailyHeartRate), this path does not carry over the
                // stored resting value when the server sends 0.
                DailyHeartRate data = bean.getDailyHeartRate();
                data.setUploaded(true); //存储到的数据都是已经上传到服务器
                data.userId = userId;

                // Looks up this user's row for the same day to decide between skip, replace and
                // insert.
                DailyHeartRate heartRateData = queryDailyHeartRate(data.getDate());
                if (heartRateData != null) {
                    //是未同步到服务器的，保证不被覆盖
                    if (!heartRateData.uploaded) {
                        // Skips the server entry when the local row is still pending upload.
                        continue;
                    }
                    //删除本条数据再保存
                    data.id = heartRateData.id;
                }
                // Inserts the server day, or overwrites an uploaded row using the id copied above.
                getDaoSession().insertOrReplace(data);
            }
        });
    }

    /**
     * 查找一日内心率数据
     *
     * @param date
     * @return
     */
    public DailyHeartRate queryDailyHeartRate(String date) {
        // Empty date returns null without querying.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // User and date identify the row; limit(1) picks one without a defined order if duplicates
        // exist.
        List<DailyHeartRate> listData = getDaoSession().getDailyHeartRateDao().queryBuilder()
                .where(DailyHeartRateDao.Properties.UserId.eq(userId), DailyHeartRateDao.Properties.Date.eq(date))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * 查找一区间天的心率数据
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<DailyHeartRate> queryDailyHeartRateList(String startDate, String endDate) {
        // One element per date from DateUtil.getDateList, null where no row exists.
        List<DailyHeartRate> dailyHeartRateList = new ArrayList<>();
        List<String> dateList = DateUtil.getDateList(startDate, endDate);
        for (String date : dateList) {
            dailyHeartRateList.add(queryDailyHeartRate(date));
        }
        return dailyHeartRateList;
    }

    /**
     * 存储单条睡眠数据
     *
     * @param dailySleep
     */
    public void saveDailySleep(DailySleep dailySleep) {
        // Null input is ignored.
        if (dailySleep == null) {
            return;
        }
        // Stamps the current user so the row matches later userId-filtered queries.
        dailySleep.userId = userId;
        DailySleep data = queryDailySleep(dailySleep.getDate());
        if (data != null) {
            // Copies the stored id so the save replaces that day instead of adding another row.
            dailySleep.id = data.id;
        }
        // Logs the previously stored row (null when there was none), not the incoming one.
        Log.i("SLEEP_DATA", "插入数据库睡眠数据 saveDailySleep：" + data);
        getDaoSession().insertOrReplace(dailySleep);
    }

    /**
     * 存储睡眠数据集合
     *
     * @param dailySleepList
     * @param isUpload       Uploaded 标志
     */
    public void saveDailySleep(List<DailySleep> dailySleepList, boolean isUpload) {
        // Null or empty lists return without a transaction.
        if (dailySleepList == null || dailySleepList.isEmpty()) {
            return;
        }
        // All entries are saved in one transaction; nulls are skipped.
        getDaoSession().runInTx(() -> {
            for (DailySleep data : dailySleepList) {
                if (data == null) continue;
                // The caller's flag replaces the stored uploaded state for each saved day.
                data.setUploaded(isUpload);
                Log.i("SLEEP_DATA", "插入数据库睡眠数据 saveDailySleep uploaded：" + data);
                saveDailySleep(data);
            }
        });
    }

    /**
     * 存储来自服务器的睡眠数据集合
     *
     * @param dataBeanList
     */
    public void saveDailySleepFromServer(List<ServerSleepDataEntity.DataBean> dataBeanList) {
        // Null or empty server lists are ignored.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        getDaoSession().runInTx(() -> {
            for (ServerSleepDataEntity.DataBean bean : dataBeanList) {
                if (bean == null) {
                    continue;
                }
                // Unlike the activity path, the date here comes from the converted entity as is
                // and is not rebuilt from a timestamp.
                DailySleep data = bean.getDailySleep();
                data.setUploaded(true); //存储到的数据都是已经上传到服务器
                data.userId = userId;

                DailySleep sleepData = queryDailySleep(data.getDate());
                if (sleepData != null) {
                    //是未同步到服务器的，保证不被覆盖
                    if (!sleepData.uploaded) {
                        // A pending local sleep row is kept and this server entry is skipped.
                        continue;
                    }
                    //删除本条数据再保存
                    data.id = sleepData.id;
                }
                Log.i("SLEEP_DATA", "插入数据库睡眠数据 saveDailySleepFromServer：" + GsonUtil.toJson(data));
                // Inserts, or overwrites the uploaded row whose id was copied above.
                getDaoSession().insertOrReplace(data);
            }
        });
    }

    /**
     * 查找一日的睡眠数据
     *
     * @param date
     * @return
     */
    public DailySleep queryDailySleep(String date) {
        // Empty date returns null before any query.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Same user and date lookup as the other daily tables; a match is logged before being
        // returned.
        List<DailySleep> listData = getDaoSession().getDailySleepDao().queryBuilder()
                .where(DailySleepDao.Properties.UserId.eq(userId), DailySleepDao.Properties.Date.eq(date))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            Log.d("SLEEP_DATA", "从数据库查出睡眠数据 查询日期：" + date + " 》 ：" + listData.get(0));
            return listData.get(0);
        }
        return null;
    }

    /**
     * 查找一区间天的睡眠数据
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<DailySleep> queryDailySleepList(String startDate, String endDate) {
        // Positional list with a null for every day that has no sleep row.
        List<DailySleep> dailySleepList = new ArrayList<>();
        List<String> dateList = DateUtil.getDateList(startDate, endDate);
        for (String date : dateList) {
            dailySleepList.add(queryDailySleep(date));
        }
        return dailySleepList;
    }

    /**
     * 存储单条运动数据
     *
     * @param sportModel
     */
    public void saveSportData(SportModel sportModel) {
        // Workouts with a non-positive total duration are dropped whole, children included.
        if (sportModel == null || sportModel.totalDuration <= 0) {
            return;
        }
        // The summary is saved first because a matching stored summary makes saveSportData delete
        // the existing child rows; saving the children first would delete the new ones as well.
        saveSportData(sportModel.getSportData());
        // Children are inserted even when the summary above was rejected for a zero timestamp.
        saveSportItem(sportModel.mItemList);
        saveSportGpsItem(sportModel.mGpsItemList);
        saveHeatMapRangeItem(sportModel.mHeatMapRangeItemList);
    }

    /**
     * 存储单条运动概述数据
     *
     * @param sportData
     */
    public void saveSportData(SportData sportData) {
        // Both timestamps must be non-zero; otherwise nothing is written.
        if (sportData == null || sportData.startTimestamp == 0 || sportData.endTimestamp == 0) {
            return;
        }
        // Null MAC becomes "" so the equality condition below compares against stored strings, and
        // deleteSportItem sees the same value.
        if (sportData.deviceMac == null) {
            sportData.deviceMac = "";
        }
        sportData.userId = userId;
        // A summary is identified by user, MAC, data source and both start and end timestamps.
        List<SportData> listData = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.DeviceMac.eq(sportData.deviceMac),
                        SportDataDao.Properties.DataSources.eq(sportData.dataSources),
                        SportDataDao.Properties.StartTimestamp.eq(sportData.startTimestamp), SportDataDao.Properties.EndTimestamp.eq(sportData.endTimestamp))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            // Reusing the stored id makes the save replace that summary, and deleting its children
            // lets the caller's new child rows replace the old ones instead of being appended.
            sportData.id = listData.get(0).id;
            //根据唯一数据删除该条数据下的运动详情
            deleteSportItem(sportData);
        }
        // Writes the summary, replacing the matched row if an id was copied.
        getDaoSession().getSportDataDao().insertOrReplace(sportData);
    }

    /**
     * 根据唯一数据删除该条数据下的运动详情
     *
     * @param sportData
     */
    private void deleteSportItem(SportData sportData) {
        // Null input is ignored.
        if (sportData == null) {
            return;
        }
        // Mirrors the MAC normalisation in saveSportData so the equality conditions use the same
        // value.
        if (sportData.deviceMac == null) {
            sportData.deviceMac = "";
        }
        // Children are matched by user, MAC, start timestamp and sport type; the delete runs in
        // SQL and leaves any cached entity objects in the session's identity scope.
        getDaoSession().getSportItemDao().queryBuilder()
                .where(SportItemDao.Properties.UserId.eq(userId), SportItemDao.Properties.DeviceMac.eq(sportData.deviceMac),
                        SportItemDao.Properties.StartTimestamp.eq(sportData.startTimestamp), SportItemDao.Properties.SportType.eq(sportData.sportType))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // GPS rows are removed with the same four conditions.
        getDaoSession().getSportGpsItemDao().queryBuilder()
                .where(SportGpsItemDao.Properties.UserId.eq(userId), SportGpsItemDao.Properties.DeviceMac.eq(sportData.deviceMac),
                        SportGpsItemDao.Properties.StartTimestamp.eq(sportData.startTimestamp), SportGpsItemDao.Properties.SportType.eq(sportData.sportType))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Heat-map rows are removed with the same four conditions, so all three child tables are
        // cleared together.
        getDaoSession().getHeatMapRangeItemDao().queryBuilder()
                .where(HeatMapRangeItemDao.Properties.UserId.eq(userId), HeatMapRangeItemDao.Properties.DeviceMac.eq(sportData.deviceMac),
                        HeatMapRangeItemDao.Properties.StartTimestamp.eq(sportData.startTimestamp), HeatMapRangeItemDao.Properties.SportType.eq(sportData.sportType))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 存储不含运动详情的多条运动模型数据
     *
     * @param modelList
     * @param isUpload  Uploaded 标志
     */
    public void saveSportModelWithoutItem(List<SportModel> modelList, boolean isUpload) {
        // Null or empty lists are ignored.
        if (modelList == null || modelList.isEmpty()) {
            return;
        }
        // One transaction for all models; child rows are neither written nor deleted here.
        getDaoSession().runInTx(() -> {
            for (SportModel data : modelList) {
                if (data == null) continue;
                // Sets the upload flag and current user on the model before it is converted.
                data.setUploaded(isUpload);
                data.userId = userId;
                // Null MAC becomes "" so it can take part in the equality match.
                if (data.deviceMac == null) {
                    data.deviceMac = "";
                }
                // The identity used here is user, MAC, start timestamp and sport type, which
                // differs from the data source and end timestamp match used by
                // saveSportData(SportData).
                List<SportData> listData = getDaoSession().getSportDataDao().queryBuilder()
                        .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.DeviceMac.eq(data.deviceMac), SportDataDao.Properties.StartTimestamp.eq(data.startTimestamp),
                                SportDataDao.Properties.SportType.eq(data.sportType))
                        .limit(1)
                        .list();
                if (listData != null && !listData.isEmpty()) {
                    // The matched id is set on the model before getSportData() builds the entity
                    // written below.
                    data.id = listData.get(0).id;
                }
                getDaoSession().getSportDataDao().insertOrReplace(data.getSportData());
            }
        });
    }

    /**
     * 存储运动数据概述集合
     *
     * @param sportDataList
     * @param isUpload      Uploaded 标志
     */
    public void saveSportData(List<SportData> sportDataList, boolean isUpload) {
        // Null or empty lists are ignored.
        if (sportDataList == null || sportDataList.isEmpty()) {
            return;
        }
        // One transaction; each entry goes through the single save, including its timestamp checks
        // and child cleanup on a match.
        getDaoSession().runInTx(() -> {
            for (SportData data : sportDataList) {
                if (data == null) continue;
                data.setUploaded(isUpload);
                saveSportData(data);
            }
        });
    }

    /**
     * 存储运动模型集合
     *
     * @param sportModelList
     * @param isUpload       Uploaded 标志
     */
    public void saveSportModel(List<SportModel> sportModelList, boolean isUpload) {
        // Null or empty lists are ignored.
        if (sportModelList == null || sportModelList.isEmpty()) {
            return;
        }
        // One transaction for all full models, each saved with its children through
        // saveSportData(SportModel).
        getDaoSession().runInTx(() -> {
            for (SportModel data : sportModelList) {
                if (data == null) continue;
                // The flag is set on the model so the summary built from it carries this upload
                // state.
                data.setUploaded(isUpload);
                saveSportData(data);
            }
        });
    }

    /**
     * 根据条件查询一次运动纪录
     *
     * @param startTimestamp
     * @param sportType
     * @param isLoadItem
     * @return
     */
    public SportModel querySportData(long startTimestamp, int sportType, boolean isLoadItem) {
        // Matches on user, start timestamp and sport type; limit(1) returns one row even if more
        // match.
        List<SportData> listData = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.StartTimestamp.eq(startTimestamp), SportDataDao.Properties.SportType.eq(sportType))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            SportData sportData = listData.get(0);
            // Guards against a null element before it is wrapped.
            if (sportData == null) {
                return null;
            }
            // Wraps the summary; child lists are filled only when isLoadItem is true.
            SportModel sportModel = new SportModel(sportData);
            if (isLoadItem) {
                // Children are looked up by the stored summary's start and end timestamps.
                sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
            }
            return sportModel;
        }
        return null;
    }

    /**
     * 根据条件查询一天运动纪录列表
     *
     * @param date
     * @param isLoadItem
     * @return
     */
    public List<SportModel> querySportDataList(String date, boolean isLoadItem) {
        // An empty date returns null before any query.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // Stays null when no rows match, so callers must handle null as well as a list.
        List<SportModel> sportModelList = null;
        // Rows for one day, newest start first.
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.Date.eq(date))
                .orderDesc(SportDataDao.Properties.StartTimestamp);

        // count() and list() run as two separate queries; the count only decides between null and
        // a list.
        if (queryBuilder.count() > 0) {
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                if (isLoadItem) {
                    // With isLoadItem each workout costs three more queries, one per child table.
                    sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                }
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 查询一区间天的运动纪录
     *
     * @param startDate
     * @param endDate
     * @param isLoadItem
     * @return
     */
    public List<SportModel> querySportDataList(String startDate, String endDate, boolean isLoadItem) {
        // Never null: days with no workouts add nothing, so the result is the days in DateUtil's
        // order, each newest first.
        List<SportModel> sportModelList = new ArrayList<>();
        List<String> dateList = DateUtil.getDateList(startDate, endDate);
        for (String date : dateList) {
            // Delegates per day; a null or empty day result is skipped.
            List<SportModel> list = querySportDataList(date, isLoadItem);
            if (list != null && !list.isEmpty()) {
                sportModelList.addAll(list);
            }
        }
        return sportModelList;
    }

    /**
     * 存储单条运动详情
     *
     * @param sportItem
     */
    public void saveSportItem(SportItem sportItem) {
        // Null items are ignored, which also lets the list save pass nulls through.
        if (sportItem == null) {
            return;
        }
        // Null MAC becomes "" so deleteSportItem can match this row later.
        if (sportItem.deviceMac == null) {
            sportItem.deviceMac = "";
        }
        sportItem.userId = userId;
        // A plain insert with no duplicate check; saving the same item twice stores two rows
        // unless saveSportData cleared them first.
        getDaoSession().insert(sportItem);
    }

    /**
     * 存储多条运动详情
     *
     * @param sportItemList
     */
    public void saveSportItem(List<SportItem> sportItemList) {
        // Null or empty lists return at once.
        if (sportItemList == null || sportItemList.isEmpty()) {
            return;
        }
        // Inserts all items in one transaction.
        getDaoSession().runInTx(() -> {
            for (SportItem sportItem : sportItemList) {
                saveSportItem(sportItem);
            }
        });
    }

    /**
     * 查询运动详情
     *
     * @param startTimestamp
     * @param endTimestamp
     * @return
     */
    public List<SportItem> querySportItemList(long startTimestamp, long endTimestamp) {
        // Children belong to a workout by user and exact start and end timestamps, sorted by their
        // Time column ascending.
        return getDaoSession().getSportItemDao().queryBuilder()
                .where(SportItemDao.Properties.UserId.eq(userId), SportItemDao.Properties.StartTimestamp.eq(startTimestamp), SportItemDao.Properties.EndTimestamp.eq(endTimestamp))
                .orderAsc(SportItemDao.Properties.Time)
                .list();
    }

    /**
     * 存储单条定位数据
     *
     * @param sportGpsItem
     */
    public void saveSportGpsItem(SportGpsItem sportGpsItem) {
        // Points are accepted only if longitude is within -180..180 and latitude within -90..90,
        // inclusive. The query below applies the same ranges.
        if (sportGpsItem == null || sportGpsItem.longitude < -180 || sportGpsItem.longitude > 180 || sportGpsItem.latitude < -90 || sportGpsItem.latitude > 90) {
            return;
        }
        // Null MAC becomes "" so deleteSportItem's equality condition can match this row.
        if (sportGpsItem.deviceMac == null) {
            sportGpsItem.deviceMac = "";
        }
        sportGpsItem.userId = userId;
        // A plain insert; duplicates are possible.
        getDaoSession().insert(sportGpsItem);
    }

    /**
     * 存储单条热力图数据
     *
     * @param heatMapRangeItem
     */
    public void saveHeatMapRangeItem(HeatMapRangeItem heatMapRangeItem) {
        // Null input is ignored.
        if (heatMapRangeItem == null) {
            return;
        }
        // Same MAC normalisation as the other child tables.
        if (heatMapRangeItem.deviceMac == null) {
            heatMapRangeItem.deviceMac = "";
        }
        heatMapRangeItem.userId = userId;
        // A plain insert; duplicates are possible.
        getDaoSession().insert(heatMapRangeItem);
    }

    /**
     * 存储多条定位数据
     *
     * @param sportGpsItemList
     */
    public void saveSportGpsItem(List<SportGpsItem> sportGpsItemList) {
        // Null or empty lists return at once.
        if (sportGpsItemList == null || sportGpsItemList.isEmpty()) {
            return;
        }
        // One transaction; out-of-range points are dropped one by one by the single-item save.
        getDaoSession().runInTx(() -> {
            for (SportGpsItem sportGpsItem : sportGpsItemList) {
                saveSportGpsItem(sportGpsItem);
            }
        });
    }

    /**
     * 存储多条热力图数据
     *
     * @param heatMapRangeItemList
     */
    public void saveHeatMapRangeItem(List<HeatMapRangeItem> heatMapRangeItemList) {
        // Null or empty lists return at once.
        if (heatMapRangeItemList == null || heatMapRangeItemList.isEmpty()) {
            return;
        }
        // Inserts all heat-map rows in one transaction.
        getDaoSession().runInTx(() -> {
            for (HeatMapRangeItem heatMapRangeItem : heatMapRangeItemList) {
                saveHeatMapRangeItem(heatMapRangeItem);
            }
        });
    }

    /**
     * 查询运动定位数据
     *
     * @param startTimestamp
     * @param endTimestamp
     * @return
     */
    public List<SportGpsItem> querySportGpsItemList(long startTimestamp, long endTimestamp) {
        // The between() conditions are inclusive, so boundary values such as longitude 180 or
        // latitude -90 are returned.
        return getDaoSession().getSportGpsItemDao().queryBuilder()
                .where(SportGpsItemDao.Properties.UserId.eq(userId), SportGpsItemDao.Properties.StartTimestamp.eq(startTimestamp), SportGpsItemDao.Properties.EndTimestamp.eq(endTimestamp)
                        , SportGpsItemDao.Properties.Longitude.between(-180, 180), SportGpsItemDao.Properties.Latitude.between(-90, 90))
                .orderAsc(SportGpsItemDao.Properties.Time)
                .list();
    }

    /**
     * 查询热力图数据
     *
     * @param startTimestamp
     * @param endTimestamp
     * @return
     */
    public List<HeatMapRangeItem> queryHeatMapRangeItemList(long startTimestamp, long endTimestamp) {
        // Same timestamp match as the other child tables, sorted by Time ascending.
        return getDaoSession().getHeatMapRangeItemDao().queryBuilder()
                .where(HeatMapRangeItemDao.Properties.UserId.eq(userId), HeatMapRangeItemDao.Properties.StartTimestamp.eq(startTimestamp), HeatMapRangeItemDao.Properties.EndTimestamp.eq(endTimestamp))
                .orderAsc(HeatMapRangeItemDao.Properties.Time)
                .list();
    }

    /**
     * 根据条件查询运动纪录列表
     *
     * @param time           查询的时间起点
     * @param sportType      运动类型
     * @param count          每次加载分页数量
     * @param isLoadItem     是否加载详情
     * @param isDescendOrder 是否降序
     * @return
     */
    public List<SportModel> querySportDataListByType(long time, int sportType, int count, boolean isLoadItem, boolean isDescendOrder) {
        // Null when nothing matches, otherwise a list of at most count workouts.
        List<SportModel> sportModelList = null;
        // time is an exclusive upper bound: passing the start timestamp of the last item of a
        // page, say 1000, returns only workouts that started before 1000.
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.StartTimestamp.lt(time))
                .limit(count);
        //非全部 筛选运动类型
        if (sportType != SPORT_TYPE_ALL) {
            // Adds an AND condition to the builder; skipped for SPORT_TYPE_ALL.
            queryBuilder.where(SportDataDao.Properties.SportType.eq(sportType));
        }
        //如果筛选顺序
        if (isDescendOrder) {
            // The direction only sorts the rows found below time; it does not change which side of
            // time is searched.
            queryBuilder.orderDesc(SportDataDao.Properties.StartTimestamp);
        } else {
            queryBuilder.orderAsc(SportDataDao.Properties.StartTimestamp);
        }
        // The count query only decides whether to build a list.
        if (queryBuilder.count() > 0) {
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                // Loading children costs three more queries per workout.
                if (isLoadItem) {
                    sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                }
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 查询全部类型运动纪录列表
     *
     * @param time           查询的时间起点
     * @param count          每次加载分页数量
     * @param isLoadItem     是否加载详情
     * @param isDescendOrder 是否降序
     * @return
     */
    public List<SportModel> queryAllTypeSportDataList(long time, int count, boolean isLoadItem, boolean isDescendOrder) {
        // Same paging as querySportDataListByType with the type filter turned off.
        return querySportDataListByType(time, SPORT_TYPE_ALL, count, isLoadItem, isDescendOrder);
    }

    /**
     * 查询一天运动纪录列表
     *
     * @param date           查询日期
     * @param isLoadItem     是否加载详情
     * @param isDescendOrder 是否降序
     * @return
     */
    public List<SportModel> queryAllTypeSportDataListByDate(String date, boolean isLoadItem, boolean isDescendOrder) {
        // No empty-date check and no limit; an empty or null date simply matches no rows, or
        // whatever eq() does with it.
        List<SportModel> sportModelList = null;
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.Date.eq(date));
        //如果筛选顺序
        if (isDescendOrder) {
            queryBuilder.orderDesc(SportDataDao.Properties.StartTimestamp);
        } else {
            queryBuilder.orderAsc(SportDataDao.Properties.StartTimestamp);
        }
        // Null when the day has no workouts.
        if (queryBuilder.count() > 0) {
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                if (isLoadItem) {
                    sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                }
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 查询运动列表，排除指定类型
     *
     * @param time           查询的时间起点
     * @param count          每次加载分页数量
     * @param isLoadItem     是否加载详情
     * @param isDescendOrder 是否降序
     * @param excludeTypes   排除的运动类型
     * @return
     */
    public List<SportModel> querySportDataListExceptType(long time, int count, boolean isLoadItem, boolean isDescendOrder, int... excludeTypes) {
        // Null when nothing matches the paging and exclusion conditions.
        List<SportModel> sportModelList = null;
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.StartTimestamp.lt(time))
                .limit(count);

        //非空 筛选排除运动类型
        if (excludeTypes != null && excludeTypes.length > 0) {
            // The int varargs are boxed to Integer objects for the NOT IN condition; for example
            // excludeTypes 3 and 5 give SportType NOT IN (3, 5), and a null or empty array
            // excludes nothing.
            queryBuilder.where(SportDataDao.Properties.SportType.notIn(Arrays.stream(excludeTypes).boxed().toArray()));
        }

        //如果筛选顺序
        if (isDescendOrder) {
            // Orders the page by start timestamp in the requested direction.
            queryBuilder.orderDesc(SportDataDao.Properties.StartTimestamp);
        } else {
            queryBuilder.orderAsc(SportDataDao.Properties.StartTimestamp);
        }
        // Builds the result only when at least one row matches.
        if (queryBuilder.count() > 0) {
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                if (isLoadItem) {
                    sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                }
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 按运动组查询运动纪录列表
     *
     * @param time           查询的时间起点
     * @param sportGroup     运动组
     * @param count          每次加载分页数量
     * @param isLoadItem     是否加载详情
     * @param isDescendOrder 是否降序
     * @return
     */
    public List<SportModel> querySportDataListByGroup(long time, int sportGroup, int count, boolean isLoadItem, boolean isDescendOrder) {
        // Filters by user and sport group with the same exclusive time bound and page size as the
        // other paging queries.
        List<SportModel> sportModelList = null;
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.SportGroup.eq(sportGroup), SportDataDao.Properties.StartTimestamp.lt(time))
                .limit(count);

        //如果筛选顺序
        if (isDescendOrder) {
            // Orders the page by start timestamp in the requested direction.
            queryBuilder.orderDesc(SportDataDao.Properties.StartTimestamp);
        } else {
            queryBuilder.orderAsc(SportDataDao.Properties.StartTimestamp);
        }
        // Null when the group has no workouts before time.
        if (queryBuilder.count() > 0) {
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                if (isLoadItem) {
                    sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                    sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                }
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 查询所有未上传的活动数据
     *
     * @param limit
     * @return
     */
    public List<DailyActiveData> queryAllNotUploadDailyActiveData(int limit) {
        // Rows still waiting for upload for the current user.
        QueryBuilder<DailyActiveData> queryBuilder = getDaoSession().getDailyActiveDataDao().queryBuilder()
                .where(DailyActiveDataDao.Properties.UserId.eq(userId), DailyActiveDataDao.Properties.Uploaded.eq(false));
        // A limit of zero or less means no limit at all.
        if (limit > 0) {
            queryBuilder.limit(limit);
        }
        return queryBuilder.list();
    }

    /**
     * 查询所有未上传的心率数据
     *
     * @param limit
     * @return
     */
    public List<DailyHeartRate> queryAllNotUploadDailyHeartRateData(int limit) {
        // Pending heart-rate rows for the current user.
        QueryBuilder<DailyHeartRate> queryBuilder = getDaoSession().getDailyHeartRateDao().queryBuilder()
                .where(DailyHeartRateDao.Properties.UserId.eq(userId), DailyHeartRateDao.Properties.Uploaded.eq(false));
        // Zero or negative limit returns every pending row.
        if (limit > 0) {
            queryBuilder.limit(limit);
        }
        return queryBuilder.list();
    }

    /**
     * 查询所有未上传的血氧数据
     *
     * @param limit
     * @return
     */
    public List<DailyBloodOxygen> queryAllNotUploadDailyBloodOxygenData(int limit) {
        // Pending blood-oxygen rows for the current user.
        QueryBuilder<DailyBloodOxygen> queryBuilder = getDaoSession().getDailyBloodOxygenDao().queryBuilder()
                .where(DailyBloodOxygenDao.Properties.UserId.eq(userId), DailyBloodOxygenDao.Properties.Uploaded.eq(false));
        // Zero or negative limit returns every pending row.
        if (limit > 0) {
            queryBuilder.limit(limit);
        }
        return queryBuilder.list();
    }

    /**
     * 查询所有未上传的睡眠数据
     *
     * @param limit
     * @return
     */
    public List<DailySleep> queryAllNotUploadDailySleepData(int limit) {
        // Pending sleep rows for the current user.
        QueryBuilder<DailySleep> queryBuilder = getDaoSession().getDailySleepDao().queryBuilder()
                .where(DailySleepDao.Properties.UserId.eq(userId), DailySleepDao.Properties.Uploaded.eq(false));
        // Zero or negative limit returns every pending row.
        if (limit > 0) {
            queryBuilder.limit(limit);
        }
        return queryBuilder.list();
    }

    /**
     * 查询所有未上传的运动数据
     *
     * @param limit
     * @return
     */
    public List<SportModel> queryAllNotUploadSportData(int limit) {
        // Null when the current user has no pending workouts.
        List<SportModel> sportModelList = null;
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao().queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(userId), SportDataDao.Properties.Uploaded.eq(false));
        // The count covers all pending rows, because the limit is applied only after it; it just
        // decides between null and a list.
        if (queryBuilder.count() > 0) {
            if (limit > 0) {
                queryBuilder.limit(limit);
            }
            sportModelList = new ArrayList<>();
            List<SportData> listData = queryBuilder.list();
            for (SportData sportData : listData) {
                if (sportData == null) {
                    continue;
                }
                SportModel sportModel = new SportModel(sportData);
                //未上传的数据总是连同详情一起加载
                sportModel.mItemList = querySportItemList(sportData.startTimestamp, sportData.endTimestamp);
                // GPS and heat-map children are loaded together with the detail items for every
                // pending workout.
                sportModel.mGpsItemList = querySportGpsItemList(sportData.startTimestamp, sportData.endTimestamp);
                sportModel.mHeatMapRangeItemList = queryHeatMapRangeItemList(sportData.startTimestamp, sportData.endTimestamp);
                sportModelList.add(sportModel);
            }
        }

        return sportModelList;
    }

    /**
     * 根据目标用户ID获取所有记录
     *
     * @param targetUserId
     * @return
     */
    public List<DailyActiveData> queryAllDailyActiveDataById(String targetUserId) {
        // Uses the given id rather than the current userId; an empty id returns null instead of a
        // list.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<DailyActiveData> queryBuilder = getDaoSession().getDailyActiveDataDao()
                .queryBuilder()
                .where(DailyActiveDataDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID获取所有心率记录
     *
     * @param targetUserId
     * @return
     */
    public List<DailyHeartRate> queryAllDailyHeartRateById(String targetUserId) {
        // Uses the explicit id; an empty id returns null.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<DailyHeartRate> queryBuilder = getDaoSession().getDailyHeartRateDao()
                .queryBuilder()
                .where(DailyHeartRateDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID获取所有睡眠记录
     *
     * @param targetUserId
     * @return
     */
    public List<DailySleep> queryAllDailySleepById(String targetUserId) {
        // Uses the explicit id; an empty id returns null.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<DailySleep> queryBuilder = getDaoSession().getDailySleepDao()
                .queryBuilder()
                .where(DailySleepDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID获取所有运动记录
     *
     * @param targetUserId
     * @return
     */
    public List<SportData> queryAllSportDataById(String targetUserId) {
        // Returns raw summary rows, not SportModel wrappers, for the given user.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<SportData> queryBuilder = getDaoSession().getSportDataDao()
                .queryBuilder()
                .where(SportDataDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID获取所有运动详情记录
     *
     * @param targetUserId
     * @return
     */
    public List<SportItem> queryAllSportItemById(String targetUserId) {
        // All detail items for the given user, with no timestamp filter or ordering.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<SportItem> queryBuilder = getDaoSession().getSportItemDao()
                .queryBuilder()
                .where(SportItemDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID获取所有运动GPS详情记录
     *
     * @param targetUserId
     * @return
     */
    public List<SportGpsItem> queryAllSportGpsItemById(String targetUserId) {
        // All GPS rows for the given user, with no coordinate range filter.
        if (TextUtils.isEmpty(targetUserId)) {
            return null;
        }
        QueryBuilder<SportGpsItem> queryBuilder = getDaoSession().getSportGpsItemDao()
                .queryBuilder()
                .where(SportGpsItemDao.Properties.UserId.eq(targetUserId));

        return queryBuilder.list();
    }

    /**
     * 根据目标用户ID删除所有数据记录
     *
     * @param targetUserId
     */
    public void deleteAllHealthDataById(String targetUserId) {
        // An empty id returns without deleting anything.
        if (TextUtils.isEmpty(targetUserId)) {
            return;
        }
        // All nine table deletes run in one transaction, so a failure part way rolls back the ones
        // already done; the deletes run in SQL and leave cached entity objects in the session.
        getDaoSession().runInTx(() -> {
            //每日运动
            getDaoSession().getDailyActiveDataDao()
                    .queryBuilder()
                    .where(DailyActiveDataDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //睡眠
            getDaoSession().getDailySleepDao()
                    .queryBuilder()
                    .where(DailySleepDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //心率
            getDaoSession().getDailyHeartRateDao()
                    .queryBuilder()
                    .where(DailyHeartRateDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //运动数据概述
            getDaoSession().getSportDataDao()
                    .queryBuilder()
                    .where(SportDataDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //运动详情数据
            getDaoSession().getSportItemDao()
                    .queryBuilder()
                    .where(SportItemDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //运动GPS详情数据
            getDaoSession().getSportGpsItemDao()
                    .queryBuilder()
                    .where(SportGpsItemDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //热力图数据
            getDaoSession().getHeatMapRangeItemDao()
                    .queryBuilder()
                    .where(HeatMapRangeItemDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //血氧
            getDaoSession().getDailyBloodOxygenDao()
                    .queryBuilder()
                    .where(DailyBloodOxygenDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //消息
            getDaoSession().getMsgEntityDao()
                    .queryBuilder()
                    .where(MsgEntityDao.Properties.UserId.eq(targetUserId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        });
    }

    /**
     * 更新数据表中某一用户所有数据
     *
     * @param dataTableName 数据表名称
     */
    public void updateDataTableUserId(String dataTableName, String oldUserId, String newUserId) {
        // All three arguments must be non-empty, or nothing happens.
        if (TextUtils.isEmpty(dataTableName) || TextUtils.isEmpty(oldUserId) || TextUtils.isEmpty(newUserId)) {
            return;
        }
        // Table names not listed in the switch keep this literal column name.
        String userIdColumnName = "USER_ID";
        switch (dataTableName) {
            case "DAILY_ACTIVE_DATA":
                // Each listed table takes its column name from the greenDAO property.
                userIdColumnName = DailyActiveDataDao.Properties.UserId.columnName;
                break;
            case "DAILY_HEART_RATE":
                userIdColumnName = DailyHeartRateDao.Properties.UserId.columnName;
                break;
            case "DAILY_SLEEP":
                userIdColumnName = DailySleepDao.Properties.UserId.columnName;
                break;
            case "SPORT_DATA":
                userIdColumnName = SportDataDao.Properties.UserId.columnName;
                break;
            case "SPORT_ITEM":
                userIdColumnName = SportItemDao.Properties.UserId.columnName;
                break;
            case "SPORT_GPS_ITEM":
                userIdColumnName = SportGpsItemDao.Properties.UserId.columnName;
                break;
            case "HEAT_MAP_RANGE_ITEM":
                userIdColumnName = HeatMapRangeItemDao.Properties.UserId.columnName;
                break;
        }
        if (TextUtils.isEmpty(userIdColumnName)) {
            return;
        }
        // The table and column names are joined into the SQL text, while the two user ids are
        // bound as arguments; for table SPORT_DATA with column C this gives UPDATE SPORT_DATA SET
        // C = ? WHERE C = ? bound to the new id and then the old id.
        String SQL = "UPDATE " + dataTableName + " SET " + userIdColumnName + " = ? WHERE " + userIdColumnName + " = ?";
        // Runs as raw SQL through the database, outside greenDAO's entity handling.
        getDaoSession().getDatabase().execSQL(SQL, new Object[]{newUserId, oldUserId});
    }

    /**
     * 查询历史总距离
     *
     * @param sportType   运动类型
     * @param dataSources 数据来源
     * @return 历史总距离
     */
    public int querySportTotalDistance(int sportType, int dataSources) {
        // Sport type and data source are written into the SQL as integers, and only the user id is
        // bound as an argument.
        String sql = "SELECT SUM(" + SportDataDao.Properties.TotalDistance.columnName + ") FROM SPORT_DATA WHERE "
                + SportDataDao.Properties.UserId.columnName + " = ? AND "
                + SportDataDao.Properties.SportType.columnName + " = " + sportType + " AND "
                + SportDataDao.Properties.DataSources.columnName + " = " + dataSources;
        // Uses the manager's current userId for the bound argument.
        Cursor cursor = getDaoSession().getDatabase().rawQuery(sql, new String[]{userId});
        int total = 0;
        // An aggregate query returns one row; total stays 0 if the cursor has no row.
        if (cursor.moveToFirst()) {
            total = cursor.getInt(0);
        }
        // The cursor is closed after reading the single value.
        cursor.close();
        return total;
    }

    /**
     * 查询综合运动概述数据（最高单日、累计运动次数、总时长、总热量）
     *
     * @param sportGroup 运动分组，-1 表示全部
     * @return 运动概述数据
     */
    public ServerSportSummaryEntity querySportSummaryData(int sportGroup) {
        // A sportGroup of -1 leaves out the group condition, so every group is included.
        String sportGroupSQL = "";
        if (sportGroup != -1) {
            sportGroupSQL = " AND " + SportDataDao.Properties.SportGroup.columnName + " = " + sportGroup;
        }
        // One row holding the total duration, total kcal and number of workouts, read by column
        // index 0, 1 and 2 below.
        String totalDataSql = "SELECT SUM(" + SportDataDao.Properties.TotalDuration.columnName + ")" + ", SUM(" + SportDataDao.Properties.TotalKcal.columnName + ") " + ", COUNT(*) "
                + " FROM SPORT_DATA WHERE "
                + SportDataDao.Properties.UserId.columnName + " = ? " + sportGroupSQL;

        // Sums duration per DATE and keeps the largest; for example, day A with 30 and 20 and day
        // B with 40 gives 50.
        String topDailySql = "SELECT SUM(" + SportDataDao.Properties.TotalDuration.columnName
                + ") AS TOTAL "
                + " FROM SPORT_DATA WHERE "
                + SportDataDao.Properties.UserId.columnName + " = ? " + sportGroupSQL
                + " GROUP BY DATE"
                + " ORDER BY TOTAL DESC LIMIT 1";
        Cursor totalDataSqlCursor = getDaoSession().getDatabase().rawQuery(totalDataSql, new String[]{userId});
        // Both queries run before either cursor is read, and each cursor is closed after its own
        // read.
        Cursor topDailySqlCursor = getDaoSession().getDatabase().rawQuery(topDailySql, new String[]{userId});
        ServerSportSummaryEntity serverTotalData = new ServerSportSummaryEntity();
        // Column order must match the SELECT list: duration, kcal, count.
        if (totalDataSqlCursor.moveToFirst()) {
            serverTotalData.setTotalDuration(totalDataSqlCursor.getInt(0));
            serverTotalData.setTotalCalorie(totalDataSqlCursor.getInt(1));
            serverTotalData.setTotalTimes(totalDataSqlCursor.getInt(2));
        }
        totalDataSqlCursor.close();
        // With no workouts there is no group row, so dailyTop keeps the entity's default.
        if (topDailySqlCursor.moveToFirst()) {
            serverTotalData.setDailyTop(topDailySqlCursor.getInt(0));
        }
        topDailySqlCursor.close();
        // Echoes the requested group, including -1, back to the caller.
        serverTotalData.setSportGroup(sportGroup);
        return serverTotalData;
    }

    /**
     * 存储单条血氧数据
     *
     * @param dailyBloodOxygen
     */
    public void saveDailyBloodOxygen(DailyBloodOxygen dailyBloodOxygen) {
        // Null input is ignored.
        if (dailyBloodOxygen == null) {
            return;
        }
        // Stamps the current user before the same-day lookup.
        dailyBloodOxygen.userId = userId;
        DailyBloodOxygen data = queryDailyBloodOxygen(dailyBloodOxygen.getDate());
        if (data != null) {
            // Reusing the stored id replaces that day rather than adding a row.
            dailyBloodOxygen.id = data.id;
        }
        // Writes the day, replacing the matched row when an id was copied.
        getDaoSession().insertOrReplace(dailyBloodOxygen);
    }

    /**
     * 存储血氧数据集合
     *
     * @param dailyBloodOxygenList
     * @param isUpload             Uploaded 标志
     */
    public void saveDailyBloodOxygen(List<DailyBloodOxygen> dailyBloodOxygenList, boolean isUpload) {
        // Null or empty lists return at once.
        if (dailyBloodOxygenList == null || dailyBloodOxygenList.isEmpty()) {
            return;
        }
        // One transaction; null entries are skipped.
        getDaoSession().runInTx(() -> {
            for (DailyBloodOxygen data : dailyBloodOxygenList) {
                if (data == null) continue;
                // The caller's flag replaces any stored upload state.
                data.setUploaded(isUpload);
                saveDailyBloodOxygen(data);
            }
        });
    }

    /**
     * 存储来自服务器的血氧数据集合
     *
     * @param dataBeanList
     */
    public void saveDailyBloodOxygenFromServer(List<ServerBloodOxygenDataEntity.DataBean> dataBeanList) {
        // Null or empty server lists are ignored.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        getDaoSession().runInTx(() -> {
            for (ServerBloodOxygenDataEntity.DataBean bean : dataBeanList) {
                if (bean == null) {
                    continue;
                }
                DailyBloodOxygen data = bean.getDailyBloodOxygen();
                // Server rows are saved as already uploaded and stamped with the current user.
                data.setUploaded(true); //存储到的数据都是已经上传到服务器
                data.userId = userId;

                DailyBloodOxygen bloodOxygenData = queryDailyBloodOxygen(data.getDate());
                if (bloodOxygenData != null) {
                    //是未同步到服务器的，保证不被覆盖
                    if (!bloodOxygenData.uploaded) {
                        // A pending local row is kept and the server entry is skipped.
                        continue;
                    }
                    //删除本条数据再保存
                    data.id = bloodOxygenData.id;
                }
                // Inserts, or overwrites the uploaded row whose id was copied above.
                getDaoSession().insertOrReplace(data);
            }
        });
    }

    /**
     * 查找一日内血氧数据
     *
     * @param date
     * @return
     */
    public DailyBloodOxygen queryDailyBloodOxygen(String date) {
        // Empty date returns null without querying.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // User and date lookup; limit(1) picks one row without a defined order.
        List<DailyBloodOxygen> listData = getDaoSession().getDailyBloodOxygenDao().queryBuilder()
                .where(DailyBloodOxygenDao.Properties.UserId.eq(userId), DailyBloodOxygenDao.Properties.Date.eq(date))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * 查找一区间天的血氧数据
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<DailyBloodOxygen> queryDailyBloodOxygenList(String startDate, String endDate) {
        // One slot per date, null where there is no blood-oxygen row.
        List<DailyBloodOxygen> dailyBloodOxygenList = new ArrayList<>();
        List<String> dateList = DateUtil.getDateList(startDate, endDate);
        for (String date : dateList) {
            dailyBloodOxygenList.add(queryDailyBloodOxygen(date));
        }
        return dailyBloodOxygenList;
    }

    /**
     * 当前用户是否存在血氧数据
     *
     * @return
     */
    public boolean hasDailyBloodOxygenData() {
        // True when the current user has at least one blood-oxygen row.
        QueryBuilder<DailyBloodOxygen> queryBuilder = getDaoSession().getDailyBloodOxygenDao().queryBuilder()
                .where(DailyBloodOxygenDao.Properties.UserId.eq(userId));
        if (queryBuilder.count() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 存储消息到数据库
     *
     * @param msgEntity
     */
    public void saveMsgEntity(MsgEntity msgEntity) {
        // Unlike the other saves, messages need a non-empty userId and are dropped otherwise.
        if (msgEntity == null || TextUtils.isEmpty(userId)) {
            return;
        }
        msgEntity.userId = userId;
        // Finds the stored message by its id field within the current user's messages.
        MsgEntity data = queryMsgById(msgEntity.id);
        if (data != null) {
            // Copying m_id from the stored row makes insertOrReplace overwrite it instead of
            // adding a second copy.
            msgEntity.m_id = data.m_id;
            //保证之前的已读或者已取消状态不被覆盖掉
            msgEntity.read = data.read;
            msgEntity.canceled = data.canceled;
        }
        // Writes the message with the merged state.
        getDaoSession().insertOrReplace(msgEntity);
    }

    /**
     * Saves every non-null message in one transaction, each merged through saveMsgEntity.
     */
    public void saveMsgList(List<MsgEntity> msgEntityList) {
        if (msgEntityList == null || msgEntityList.isEmpty()) {
            return;
        }
        getDaoSession().runInTx(() -> {
            for (MsgEntity data : msgEntityList) {
                if (data == null) continue;
                saveMsgEntity(data);
            }
        });
    }

    /**
     * 根据ID获取具体消息内容
     *
     * @param id
     * @return
     */
    public MsgEntity queryMsgById(long id) {
        // Matches the given message id within the current user's messages.
        List<MsgEntity> listData = getDaoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.UserId.eq(userId), MsgEntityDao.Properties.Id.eq(id))
                .limit(1)
                .list();
        if (listData != null && !listData.isEmpty()) {
            return listData.get(0);
        }
        return null;
    }

    /**
     * 分页获取消息列表
     *
     * @param pageNo
     * @param pageSize
     * @param isDescendOrder
     * @return
     */
    public List<MsgEntity> queryMsgListByPaging(int pageNo, int pageSize, boolean isDescendOrder) {
        // pageNo is 1-based: pageNo 3 with pageSize 20 gives offset 40, returning rows 41 to 60.
        int offset = (pageNo - 1) * pageSize;
        QueryBuilder<MsgEntity> queryBuilder = getDaoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.UserId.eq(userId))
                .offset(offset)
                .limit(pageSize);
        // When isDescendOrder is false no ordering clause is added, so the page order is whatever
        // the database returns.
        if (isDescendOrder) {
            queryBuilder.orderDesc(MsgEntityDao.Properties.StartTime);
        }
        return queryBuilder.list();
    }

    /**
     * 获取未读消息总数量
     *
     * @return
     */
    public long queryUnreadMsgCount() {
        // Counts the current user's messages whose Read column is 0.
        return getDaoSession().getMsgEntityDao().queryBuilder()
                .where(MsgEntityDao.Properties.UserId.eq(userId), MsgEntityDao.Properties.Read.eq(0))
                .count();
    }
}
