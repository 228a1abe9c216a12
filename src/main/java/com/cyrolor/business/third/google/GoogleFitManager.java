/*
 * Pushes the day's activity, heart rate and sleep records from the local health database into
 * Google Fit once the user has signed in and granted write access. connect2GoogleFit is the entry
 * point: with no valid account it opens sign-in through an activity, with missing Fit permissions
 * it asks for them, and otherwise it calls uploadData, which checks the network and runs the
 * upload on a background task. That task rebuilds data sets from today's database records,
 * skipping anything at or below the progress stored in GoogleFitData through SPManager, and then
 * inserts them. Totals, end times and the sleep start computed while building stay in fields until
 * the insert success callbacks copy them into the stored record. The 10-minute throttle then reads
 * that record on the next call.
 */
package com.cyrolor.business.third.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.cyrolor.basic.utils.async.AsyncTaskCallbackImpl;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Google Fit Api: signs in and uploads daily activity, heart rate and sleep data.
 */
public class GoogleFitManager {

    /**
     * Request code sent with the sign-in intent from signIn; the hosting activity receives it in
     * onActivityResult.
     */
    public static final int CODE_GOOGLE_SIGN_IN = 17;
    /**
     * Request code used by signInIgnoreResult, so the activity can tell this sign-in apart from
     * the one started by signIn.
     */
    public static final int CODE_GOOGLE_SIGN_IN_IGNORE_RESULT = 51;
    /**
     * Request code handed to GoogleSignIn.requestPermissions when the signed-in account lacks the
     * write scopes in fitnessOptions.
     */
    public static final int CODE_GOOGLE_FIT_PERMISSIONS_REQUEST = 34;
    /**
     * 10 minutes
     */
    private static final long SYNC_INTERVAL_MIN = 10 * 60 * 1000;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private volatile static GoogleFitManager instance;

    private final Context mContext;
    /**
     * The same options drive the account lookup, every permission check and the permission
     * request, so adding a type here changes what the user is asked to grant.
     */
    private final FitnessOptions fitnessOptions;
    /**
     * Account used by every Fit client call; connect2GoogleFit refreshes it, and the background
     * task and the callbacks read it.
     */
    private GoogleSignInAccount mAccount;
    /**
     * Progress record reloaded from SPManager at the start of each build; the success callbacks
     * update this same object and save it, so it carries the baseline into the next run.
     */
    private GoogleFitData mGoogleFitData;
    /**
     * The totals from the latest createActiveDataSet pass are not saved until the matching insert
     * succeeds, when the callback copies them into mGoogleFitData.
     */
    private int mTotalStep;
    private int mTotalCalorie;
    /** 单位 m*/
    private int mTotalDistance;
    /**
     * Value of the last positive heart-rate sample put into the current set, copied to
     * lastHeartRate once that set is inserted.
     */
    private int mLastHeartRate;
    /** 单位 cm*/
    private float mHeight;
    /** 单位 g*/
    private float mWeight;
    /**
     * Pending sleep session insert; cleared at the start of each sleep build and left null when
     * there is nothing new.
     */
    private SessionInsertRequest mSleepRequest;
    /**
     * End time of the last step, distance or calorie point built, saved as lastActiveDataTimestamp
     * after one of those inserts succeeds.
     */
    private long mActiveDataEndTime;
    /**
     * End time of the last heart-rate point built, saved as lastHeartRateTimestamp after the
     * heart-rate insert succeeds.
     */
    private long mHeartRateEndTime;
    /**
     * Start of the sleep session being sent; saved as sleepStartTime on success so the same night
     * is not sent again.
     */
    private long mSleepStartTime;

    private GoogleFitManager(Context context) {
        saveGoogleFitLog("GoogleFitManager onCreate");
        // Keeps the application context rather than the caller's, because the instance lives for
        // the rest of the process.
        mContext = context.getApplicationContext();
        this.fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .build();

        // Reads any account already granted these options; it stays null until the user signs in.
        mAccount = getAccount();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static GoogleFitManager getInstance(Context context) {
        if (null == instance) {
            synchronized (GoogleFitManager.class) {
                if (null == instance) {
                    instance = new GoogleFitManager(context);
                }
            }
        }
        return instance;
    }

    private GoogleSignInAccount getAccount() {
        return mContext == null ? null : GoogleSignIn.getAccountForExtension(mContext, fitnessOptions);
    }

    /**
     * True only when an account exists, has not expired and holds every permission in
     * fitnessOptions.
     */
    public boolean isAuthorizationSuccess() {
        GoogleSignInAccount account = getAccount();
        return account != null && !account.isExpired() && GoogleSignIn.hasPermissions(account, fitnessOptions);
    }

    public boolean isGoogleFitEnable() {
        // Unlike isAuthorizationSuccess, this skips the expiry check and also needs the enable
        // flag stored by SPManager.
        final boolean hasPermissions = GoogleSignIn.hasPermissions(getAccount(), fitnessOptions);
        final boolean isEnabled = SPManager.getGoogleFitData().enable && hasPermissions;
        saveGoogleFitLog("isGoogleFitEnable : " + isEnabled + ", hasPermissions : " + hasPermissions);
        return isEnabled;
    }

    public boolean isAccountExpired() {
        GoogleSignInAccount account = getAccount();
        // A missing account counts as not expired, so callers must check for a missing account
        // separately.
        return account != null && account.isExpired();
    }

    /**
     * Connect to google fit
     * @param activity is to signIn and need to check permissions
     */
    public void connect2GoogleFit(Activity activity) {
        saveGoogleFitLog("connect2GoogleFit");
        // Nothing starts offline, not even sign-in.
        if (!NetworkUtil.isConnected(activity)) {
            saveGoogleFitLog("connect2GoogleFit, network unavailable");
            return;
        }
        try {
            mAccount = getAccount();
            // A missing or expired account goes to the sign-in screen; this method does not wait
            // for the result, so nothing here resumes the upload afterwards.
            if (mAccount == null || mAccount.isExpired()) {
                saveGoogleFitLog("Account is null or expired, go to signIn");
                signIn(activity);
            } else {
                saveGoogleFitLog("Account exist, go to checkPermissions");
                checkPermissions(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error while reading the account falls back to the sign-in screen.
            signIn(activity);
        }
    }

    private void checkPermissions(Activity activity) {
        // Only logs; no sign-in is started from this branch.
        if (mAccount == null) {
            saveGoogleFitLog("Account is null");
        } else if (!GoogleSignIn.hasPermissions(mAccount, fitnessOptions)) {
            saveGoogleFitLog("checkPermissions, no permissions, to requestPermissions");
            // The user's answer arrives in the activity's onActivityResult under
            // CODE_GOOGLE_FIT_PERMISSIONS_REQUEST; no upload starts from here.
            GoogleSignIn.requestPermissions(activity, CODE_GOOGLE_FIT_PERMISSIONS_REQUEST, mAccount, fitnessOptions);
        } else {
            saveGoogleFitLog("checkPermissions, has permissions, to uploadData");
            // Permissions are already granted, so the upload can begin at once.
            uploadData();
        }
    }

    /**
     * Lists the account's recording subscriptions and starts an upload when the list call
     * succeeds, whatever the list's size; a failure is only logged.
     */
    private void subscriptionData() {
        Fitness.getRecordingClient(mContext, mAccount)
                .listSubscriptions()
                .addOnSuccessListener(subscriptions ->  {
                    saveGoogleFitLog("Subscribe success size : " + subscriptions.size());
                    uploadData();
                })
                .addOnFailureListener(e -> saveGoogleFitLog("subscribe onFailure : " + e));
    }

    /**
     * Subscribes the account to recording for one data type and starts an upload once that
     * succeeds; a missing account, a failed task or a thrown error only logs.
     */
    private void subscribe(DataType dataType) {
        if (mAccount == null) {
            saveGoogleFitLog("Subscribe account is null");
            return;
        }
        try {
            Fitness.getRecordingClient(mContext, mAccount)
                    .subscribe(dataType)
                    .addOnSuccessListener(unused -> {
                        saveGoogleFitLog("Subscribe success : " + dataType.getName());
                        uploadData();
                    })
                    .addOnFailureListener(e -> saveGoogleFitLog("subscribe onFailure : " + dataType + ", " + e));
        } catch (Exception e) {
            saveGoogleFitLog("Subscribe Exception : " + dataType + ", " + e);
            e.printStackTrace();
        }
    }

    private void uploadData() {
        // Checked here too because the subscription callbacks reach this method without passing
        // through connect2GoogleFit.
        if (!NetworkUtil.isConnected(mContext)) {
            saveGoogleFitLog("uploadData, network unavailable");
            return;
        }
        uploadData2GoogleFit();
    }

    /**
     * The lock only covers creating and starting the task; the work runs later on the background
     * thread, so the uploads themselves are not serialised by it.
     */
    private synchronized void uploadData2GoogleFit() {
        new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... p1) {
                // Uses the field set at connect time; the account is not looked up again here.
                if (mAccount == null) {
                    saveGoogleFitLog("uploadData2GoogleFit getLastSignedInAccount.....is null");
                    return null;
                }

                final GoogleFitData googleFitData = SPManager.getGoogleFitData();
                // Math.abs means a stored time in the future also blocks uploads until the clock
                // is more than ten minutes away from it. Example: last upload at 09:55 and now
                // 10:03 differ by 8 minutes, so nothing is sent.
                if (Math.abs(System.currentTimeMillis() - googleFitData.lastUploadTimestamp) < SYNC_INTERVAL_MIN) {
                    saveGoogleFitLog("uploadData2GoogleFit, only one upload is allowed within 10 minutes, The last upload time is "
                            + DateUtil.formatDateFromTimeMillis(googleFitData.lastUploadTimestamp, "yyyy-MM-dd HH:mm:ss"));
                    return null;
                }

                List<DataSet> dataSetList = createDataSetList();
                // createDataSetList also builds mSleepRequest, so this check must come after it;
                // an empty list with a pending sleep session still goes ahead.
                if (dataSetList.isEmpty() && mSleepRequest == null) {
                    saveGoogleFitLog("uploadData2GoogleFit, no data to upload");
                    return null;
                }

                // Both calls only queue asynchronous inserts; the task returns before any of them
                // completes, and progress is saved in their callbacks.
                uploadHealthData(dataSetList);
                uploadSleepData();
                return super.doInBackground(p1);
            }
        }).execute();
    }

    private void uploadSleepData() {
        // Null means createSleepDataRequest found no data, invalid data or a night already sent.
        if (mSleepRequest == null) {
            return;
        }
        if (mAccount != null) {
            Fitness.getSessionsClient(mContext, mAccount)
                    .insertSession(mSleepRequest)
                    .addOnSuccessListener(unused -> {
                        // Saves the whole shared record, so progress already stored by health-data
                        // callbacks in the same run is kept too.
                        mGoogleFitData.sleepStartTime = mSleepStartTime;
                        mGoogleFitData.lastUploadTimestamp = System.currentTimeMillis();
                        SPManager.saveGoogleFitData(mGoogleFitData);
                        saveGoogleFitLog("uploadSleepData success");
                    })
                    .addOnFailureListener(e -> saveGoogleFitLog("uploadSleepData failed : " + e.getMessage()));
        } else {
            saveGoogleFitLog("uploadSleepData account is null ");
        }
    }

    private void uploadHealthData(List<DataSet> dataSetList) {
        // Each set is inserted on its own, so one type can succeed while another fails; only the
        // types that succeed advance their stored baseline.
        if (dataSetList.size() > 0) {
            HistoryClient historyClient = Fitness.getHistoryClient(mContext, mAccount);
            for (DataSet dataSet : dataSetList) {
                // Captured before the async call so each callback knows which baseline to advance.
                String taskName = dataSet.getDataType().getName();
                historyClient
                        .insertData(dataSet)
                        .addOnSuccessListener(unused -> {
                            saveGoogleFitLog("uploadHealthData onSuccess, taskName = " + taskName);
                            // The type name picks which last* field to advance; step, distance and
                            // calorie share lastActiveDataTimestamp.
                            if (TextUtils.equals(taskName, DataType.TYPE_STEP_COUNT_DELTA.getName())) {
                                mGoogleFitData.lastStep = mTotalStep;
                                mGoogleFitData.lastActiveDataTimestamp = mActiveDataEndTime;
                            } else if (TextUtils.equals(taskName, DataType.TYPE_DISTANCE_DELTA.getName())) {
                                mGoogleFitData.lastDistance = mTotalDistance;
                                mGoogleFitData.lastActiveDataTimestamp = mActiveDataEndTime;
                            } else if (TextUtils.equals(taskName, DataType.TYPE_CALORIES_EXPENDED.getName())) {
                                mGoogleFitData.lastCal = mTotalCalorie;
                                mGoogleFitData.lastActiveDataTimestamp = mActiveDataEndTime;
                            } else if (TextUtils.equals(taskName, DataType.TYPE_HEIGHT.getName())) {
                                mGoogleFitData.lastHeight = mHeight;
                            } else if (TextUtils.equals(taskName, DataType.TYPE_WEIGHT.getName())) {
                                mGoogleFitData.lastWeight = mWeight;
                            } else if (TextUtils.equals(taskName, DataType.TYPE_HEART_RATE_BPM.getName())) {
                                mGoogleFitData.lastHeartRate = mLastHeartRate;
                                mGoogleFitData.lastHeartRateTimestamp = mHeartRateEndTime;
                            }
                            // Any single successful insert restarts the 10-minute throttle.
                            mGoogleFitData.lastUploadTimestamp = System.currentTimeMillis();
                            SPManager.saveGoogleFitData(mGoogleFitData);
                        })
                        .addOnFailureListener(e -> saveGoogleFitLog("uploadHealthData onFailure, taskName = " + taskName + ", " + " e = " + e));
            }
        }
    }

    private synchronized List<DataSet> createDataSetList() {
        // Reloads progress from storage on every build, replacing the in-memory record that
        // earlier callbacks updated.
        mGoogleFitData = SPManager.getGoogleFitData();
        List<DataSet> dataSetList = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        long todayTime = DateUtil.getCurrentDataIgnoreTime().getTimeInMillis();
        // Compares the calendar day of the last upload with today's. On a new day resetData clears
        // the stored progress and the baseline time becomes midnight, so today's records are
        // compared from the start of the day.
        if (!TextUtils.equals(DateUtil.formatDateFromTimeMillis(mGoogleFitData.lastUploadTimestamp, "yyyy-MM-dd", Locale.ENGLISH),
                DateUtil.formatDateFromTimeMillis(todayTime, "yyyy-MM-dd", Locale.ENGLISH))) {
            saveGoogleFitLog("createDataSetList, across the days");
            mGoogleFitData.resetData();
            mGoogleFitData.lastUploadTimestamp = todayTime;
        }

        long timestamp = mGoogleFitData.lastUploadTimestamp;
        try {
            // 创建步数、距离、卡路里数据集
            createActiveDataSet(dataSetList, currentTime);
            // 创建心率数据集
            createHeartRateDataSet(dataSetList, currentTime);
            // 创建睡眠数据集
            createSleepDataRequest(currentTime);
        } catch (Exception e) {
            // An exception in one builder stops the later ones, but whatever was added before it
            // is still returned and uploaded.
            e.printStackTrace();
            saveGoogleFitLog("createDataSetList, Exception : " + e.getMessage());
        }
        return dataSetList;
    }

    /**
     * Create height and weight dataSet
     * 用户身高、体重数据
     */
    private void createUserDataSet(List<DataSet> dataSetList, long currentTime, long timestamp) throws Exception {
        // True when the last upload was today; then height and weight are sent only if they differ
        // from the stored values, while on another day they are sent whenever positive.
        boolean todayRepeatCheck = TextUtils.equals(DateUtil.formatDateFromTimeMillis(mGoogleFitData.lastUploadTimestamp, "yyyy-MM-dd", Locale.ENGLISH),
                DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH));
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) {
            return;
        }

        // 创建身高数据集
        if (userInfo.getHeight() > 0 && (!todayRepeatCheck || mGoogleFitData.lastHeight != userInfo.getHeight())) {
            mHeight = userInfo.getHeight();
            saveGoogleFitLog("createUserDataSet, mHeight = " + mHeight);
            DataSet dataSet = createDataSet(DataType.TYPE_HEIGHT);
            // Height is kept in centimetres and divided into metres: 175 cm becomes 1.75.
            DataPoint dataPoint = createDataPoint(dataSet, timestamp, currentTime).setFloatValues(mHeight / 100f);
            dataSet.add(dataPoint);
            dataSetList.add(dataSet);
        }

        // 创建体重数据集
        if (userInfo.getWeight() > 0 && (!todayRepeatCheck || mGoogleFitData.lastWeight != userInfo.getWeight())) {
            mWeight = userInfo.getWeight();
            saveGoogleFitLog("createUserDataSet, mWeight = " + mWeight);
            DataSet dataSet = createDataSet(DataType.TYPE_WEIGHT);
            // Weight is kept in grams and divided into kilograms: 70000 g becomes 70.0.
            DataPoint dataPoint = createDataPoint(dataSet, timestamp, currentTime).setFloatValues(mWeight / 1000f);
            dataSet.add(dataPoint);
            dataSetList.add(dataSet);
        }
    }

    /**
     * 心率数据集
     */
    private void createHeartRateDataSet(List<DataSet> dataSetList, long currentTime) throws Exception {
        DataSet heartRateDataSet = null;
        // Only today's record is read, keyed by the date string of currentTime.
        DailyHeartRate dailyHeartRate = HealthDataManager.getInstance().queryDailyHeartRate(DateUtil.formatDateFromTimeMillis(currentTime, "yyyy-MM-dd", Locale.ENGLISH));
        if (dailyHeartRate == null || dailyHeartRate.items == null || dailyHeartRate.items.size() == 0 || dailyHeartRate.latest <= 0) {
            saveGoogleFitLog("createHeartRateDataSet, no heart rate data");
        } else if (dailyHeartRate.timestamp + dailyHeartRate.latestTimeOffset * 1000L <= mGoogleFitData.lastUploadTimestamp) {
            saveGoogleFitLog("createHeartRateDataSet, all data was uploaded");
        } else {
            for (int i = 0; i < dailyHeartRate.items.size(); i++) {
                // Item i ends i measuring intervals after the record start. Example: an interval
                // of 300 s and i = 2 give an end of start + 600000 ms, and the point covers start
                // + 300000 to start + 600000.
                long endTime = dailyHeartRate.timestamp + dailyHeartRate.measuredInterval * i * 1000L;
                // Items are in time order, so the first one ending in the future ends the loop.
                if (endTime > System.currentTimeMillis()) {
                    break;
                }
                // Only points ending strictly before the saved end time are skipped; a point
                // ending exactly on it is sent again.
                if (endTime < mGoogleFitData.lastHeartRateTimestamp) {
                    continue;
                }
                int heartRate = dailyHeartRate.items.get(i).intValue();
                // Zero or negative entries are gaps: they make no point, and the loop keeps going.
                if (heartRate > 0) {
                    if (heartRateDataSet == null) {
                        heartRateDataSet = createDataSet(DataType.TYPE_HEART_RATE_BPM);
                    }
                    mLastHeartRate = heartRate;
                    // For i = 0 this start falls one interval before the record's base timestamp.
                    long startTime = endTime - dailyHeartRate.measuredInterval * 1000L;
                    DataPoint dataPoint = createDataPoint(heartRateDataSet, startTime, endTime).setFloatValues(heartRate);
                    heartRateDataSet.add(dataPoint);
                    mHeartRateEndTime = endTime;
                }
            }
            if (heartRateDataSet != null) {
                saveGoogleFitLog("createHeartRateDataSet, mLastHeartRate = " + mLastHeartRate);
                saveGoogleFitLog("createHeartRateDataSet, heartRateDataSet size = " + heartRateDataSet.getDataPoints().size());
                dataSetList.add(heartRateDataSet);
            }
        }
    }

    /**
     * 步数、距离、卡路里数据集
     */
    private void createActiveDataSet(List<DataSet> dataSetList, long currentTime) throws Exception {
        DataSet stepDataSet = null;
        DataSet disDataSet = null;
        DataSet kcalDataSet = null;
        int totalStep = 0;
        int totalDistance = 0;
        int totalCalorie = 0;

        String beginDate = DateUtil.formatDateFromTimeMillis(currentTime, "yyyy-MM-dd", Locale.ENGLISH);
        DailyActiveData dailyActiveData = HealthDataManager.getInstance().queryDailyActiveData(beginDate);
        // Compares stored progress with the day's totals; when none of the three has grown, no set
        // is built.
        if (dailyActiveData == null || dailyActiveData.originalItems == null || dailyActiveData.originalItems.isEmpty()) {
            saveGoogleFitLog("createActiveDataSet, no daily active data");
        } else if (mGoogleFitData.lastStep >= dailyActiveData.totalStep
                && mGoogleFitData.lastDistance >= dailyActiveData.totalDistance
                && mGoogleFitData.lastCal >= dailyActiveData.totalCalorie) {
            saveGoogleFitLog("createActiveDataSet, no daily active increased");
        } else {
            DataPoint dataPoint;
            long startTimestamp;
            for (DailyActiveItemEntity data : dailyActiveData.originalItems) {
                // Empty slots add nothing to the running totals and make no point.
                if (data == null || (data.step == 0 && data.distance == 0 && data.calorie == 0)) {
                    continue;
                }
                if (data.timestamp > System.currentTimeMillis()) {
                    break;
                }
                // Each slot ends one millisecond before the next one starts, and a slot still in
                // progress is cut off at now.
                long endTime = data.timestamp + dailyActiveData.measuredInterval * 1000L - 1L;
                if (endTime > System.currentTimeMillis()) {
                    endTime = System.currentTimeMillis();
                }
                if (data.step > 0 ) {
                    totalStep += data.step;
                    // The running total first passing the stored total marks the first slot with
                    // data not yet sent; earlier slots only add to the sum.
                    if (totalStep > mGoogleFitData.lastStep) {
                        if (stepDataSet == null) {
                            stepDataSet = createDataSet(DataType.TYPE_STEP_COUNT_DELTA);
                        }
                        if (totalStep - data.step < mGoogleFitData.lastStep) {//last uploaded and this upload are in the same [600 * 1000] data
                            // Only the part above the stored total is sent, starting just after
                            // the previous upload's end but no earlier than ten minutes before
                            // this slot's end. Example: with 500 stored steps and slots of 300 and
                            // 400, the first adds nothing, the second brings the total to 700, and
                            // 700 - 500 = 200 steps are sent.
                            startTimestamp = Math.max(mGoogleFitData.lastActiveDataTimestamp + 1, endTime - SYNC_INTERVAL_MIN);
                            dataPoint = createDataPoint(stepDataSet, startTimestamp, endTime).setIntValues(totalStep - mGoogleFitData.lastStep);
                        } else {
                            // This slot lies wholly past the stored total, so its full value is
                            // sent over its own interval.
                            startTimestamp = data.timestamp;
                            dataPoint = createDataPoint(stepDataSet, startTimestamp, endTime).setIntValues(data.step);
                        }
                        stepDataSet.add(dataPoint);
                        mActiveDataEndTime = endTime;
                    }
                }
                // Distance and calorie follow the same split as steps against their own stored
                // totals, written as float values.
                if (data.distance > 0 ) {
                    totalDistance += data.distance;
                    if (totalDistance > mGoogleFitData.lastDistance) {
                        if (disDataSet == null) {
                            disDataSet = createDataSet(DataType.TYPE_DISTANCE_DELTA);
                        }
                        if (totalDistance - data.distance < mGoogleFitData.lastDistance) {
                            startTimestamp = Math.max(mGoogleFitData.lastActiveDataTimestamp + 1, endTime - SYNC_INTERVAL_MIN);
                            dataPoint = createDataPoint(disDataSet, startTimestamp, endTime).setFloatValues(totalDistance - mGoogleFitData.lastDistance);
                        } else {
                            startTimestamp = data.timestamp;
                            dataPoint = createDataPoint(disDataSet, startTimestamp, endTime).setFloatValues(data.distance);
                        }
                        disDataSet.add(dataPoint);
                        mActiveDataEndTime = endTime;
                    }
                }
                if (data.calorie > 0 ) {
                    totalCalorie += data.calorie;
                    if (totalCalorie > mGoogleFitData.lastCal) {
                        if (kcalDataSet == null) {
                            kcalDataSet = createDataSet(DataType.TYPE_CALORIES_EXPENDED);
                        }
                        if (totalCalorie - data.calorie < mGoogleFitData.lastCal) {
                            startTimestamp = Math.max(mGoogleFitData.lastActiveDataTimestamp + 1, endTime - SYNC_INTERVAL_MIN);
                            dataPoint = createDataPoint(kcalDataSet, startTimestamp, endTime).setFloatValues(totalCalorie - mGoogleFitData.lastCal);
                        } else {
                            startTimestamp = data.timestamp;
                            dataPoint = createDataPoint(kcalDataSet, startTimestamp, endTime).setFloatValues(data.calorie);
                        }
                        kcalDataSet.add(dataPoint);
                        mActiveDataEndTime = endTime;
                    }
                }
            }

            // These totals cover every non-empty slot up to now, not only the new part, and become
            // the stored baseline once the matching insert succeeds.
            mTotalStep = totalStep;
            saveGoogleFitLog("createActiveDataSet, mDeltaStep = " + (totalStep - mGoogleFitData.lastStep) + "; mTotalStep = " + totalStep);
            mTotalDistance = totalDistance;
            saveGoogleFitLog("createActiveDataSet, mDeltaDistance = " + (totalDistance - mGoogleFitData.lastDistance) + "; mTotalDistance = " + totalDistance);
            mTotalCalorie = totalCalorie;
            saveGoogleFitLog("createActiveDataSet, mDeltaCalorie = " + (totalCalorie - mGoogleFitData.lastCal) + "; mTotalCalorie = " + totalCalorie);
            // A type is added only if at least one point was built for it.
            if (stepDataSet != null) {
                saveGoogleFitLog("createActiveDataSet, stepDataSet size = " + stepDataSet.getDataPoints().size());
                dataSetList.add(stepDataSet);
            }
            if (disDataSet != null) {
                saveGoogleFitLog("createActiveDataSet, disDataSet size = " + disDataSet.getDataPoints().size());
                dataSetList.add(disDataSet);
            }
            if (kcalDataSet != null) {
                saveGoogleFitLog("createActiveDataSet, kcalDataSet size = " + kcalDataSet.getDataPoints().size());
                dataSetList.add(kcalDataSet);
            }
        }
    }

    /**
     * Clamps the interval before stamping it on a new point of the given set. Example: a start and
     * end both at 10:00 give a point from 09:50 to 10:00.
     */
    private DataPoint createDataPoint(DataSet ds, long startTimestamp, long endTimestamp) {
        //确保当前时间是最大时间
        endTimestamp = endTimestamp > System.currentTimeMillis() ? System.currentTimeMillis() : endTimestamp;
        //确保开始时间早于结束时间, 否则取结束前10分钟
        startTimestamp = startTimestamp < endTimestamp ? startTimestamp : endTimestamp - SYNC_INTERVAL_MIN;
        // Only the interval is set here; callers fill in the value and add the point to the set.
        return ds.createDataPoint().setTimeInterval(startTimestamp, endTimestamp, TimeUnit.MILLISECONDS);
    }

    /**
     * 创建睡眠数据集
     */
    private void createSleepDataRequest(long currentTime) throws Exception {
        // Cleared first so an earlier run's request is not sent again when today has nothing new.
        mSleepRequest = null;
        DailySleep dailySleep = HealthDataManager.getInstance().queryDailySleep(DateUtil.formatDateFromTimeMillis(currentTime, "yyyy-MM-dd", Locale.ENGLISH));
        if (dailySleep == null) {
            saveGoogleFitLog("createSleepDataRequest, no sleep data");
            return;
        }

        long startTime = dailySleep.getStartTimestamp();
        long endTime = dailySleep.getEndTimestamp();
        if (startTime <= 0 || endTime <= 0 || endTime <= startTime || dailySleep.totalDuration <= 0) {
            saveGoogleFitLog("createSleepDataRequest, sleep data error");
            return;
        }
        // One session per night: the night is skipped when its start equals the start saved after
        // the last successful sleep upload.
        if (startTime == mGoogleFitData.sleepStartTime) {
            saveGoogleFitLog("createSleepDataRequest, sleep data already been uploaded");
            return;
        }

        mSleepStartTime = startTime;
        // A single session spans the whole night with the SLEEP activity; no sleep segments are
        // added to it.
        Session session = new Session.Builder()
                .setName("dailySleep")
                .setIdentifier("sleep_identifier")
                .setDescription("sleep_description")
                .setStartTime(mSleepStartTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .setActivity(FitnessActivities.SLEEP)
                .build();
        mSleepRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .build();
    }

    /**
     * Every set uses a raw data source whose stream is named after the app package, so all
     * inserted points share one stream per type.
     */
    private DataSet createDataSet(DataType dataType) {
        return DataSet.create(
                new DataSource.Builder()
                        .setAppPackageName(mContext.getPackageName())
                        .setDataType(dataType)
                        .setStreamName(mContext.getPackageName())
                        .setType(DataSource.TYPE_RAW)
                        .build()
        );
    }

    /**
     * This needs to be called in activity
     */
    public void signIn(Activity activity) {
        // A null activity returns quietly; otherwise the result comes back to that activity's
        // onActivityResult with CODE_GOOGLE_SIGN_IN.
        if(activity == null) {
            return;
        }
        saveGoogleFitLog("signIn, activity : " + activity.getComponentName().getClassName());
        if (!NetworkUtil.isConnected(activity)) {
            saveGoogleFitLog("signIn, network unavailable");
            return;
        }
        try {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // Only default scopes plus email are asked for here; Fit write access is requested
            // later in checkPermissions.
            activity.startActivityForResult(GoogleSignIn.getClient(mContext, signInOptions).getSignInIntent(), CODE_GOOGLE_SIGN_IN);
        } catch (Exception e) {
            saveGoogleFitLog(e.getMessage());
        }
    }

    /**
     * 不关注signin结果
     */
    public void signInIgnoreResult(Activity activity) {
        // Same flow as signIn; only the request code differs, so the activity can ignore the
        // outcome.
        if (activity == null) {
            return;
        }
        saveGoogleFitLog("signIn, activity : " + activity.getComponentName().getClassName());
        if (!NetworkUtil.isConnected(activity)) {
            saveGoogleFitLog("signIn, network unavailable");
            return;
        }
        try {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            activity.startActivityForResult(GoogleSignIn.getClient(mContext, signInOptions).getSignInIntent(), CODE_GOOGLE_SIGN_IN_IGNORE_RESULT);
        } catch (Exception e) {
            saveGoogleFitLog(e.getMessage());
        }
    }

    /**
     * Prints each message and saves it to the Google Fit log path under the tag GoogleFitManager.
     */
    public void saveGoogleFitLog(String log) {
        LogUtil.printAndSave(FilePathManager.getInstance().getGoogleFitLogPath(), "GoogleFitManager", log);
    }

}
