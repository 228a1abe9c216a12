/*
 * Uploads stored records of five kinds to the server as a JobIntentService, but only while a login
 * token exists. Each run queues five AsyncTaskUtil tasks (active, sleep, heart rate, sport, blood
 * oxygen), sizes a CountDownLatch to them and blocks the worker thread on it. executeTask starts
 * the head task. Each task fetches up to 30 not-uploaded rows, then counts the latch down and
 * starts the next task: at once if the query was empty, otherwise in the HTTP callback's onFinish.
 * A successful full batch sets hasMoreData so that onDestroy enqueues another run, and a
 * TOKEN_INVALID event empties the queue, drains the latch and stops the service.
 */
package com.cyrolor.business.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusHandler;
import com.cyrolor.basic.eventbus.EventBusHelper;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.async.AsyncTaskCallbackImpl;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * @description 数据上传至服务端
 *
 */

@Deprecated
public class DataUploadService extends JobIntentService implements EventBusHandler {

    /**
     * Row limit passed to every query. A successfully uploaded batch of exactly this size is read
     * as a sign that more rows may still be waiting.
     */
    private static final int DATA_COUNT = 30;
    /**
     * Upper bound checked against failedCount before onDestroy re-enqueues a follow-up run.
     */
    private static final int FAILED_COUNT_MAX = 10;

    /**
     * Static, so it outlives a single service instance; the public enqueueWork(Context) resets it
     * to 0 while enqueueWorkInner leaves it as is.
     */
    private static int failedCount = 0;

    /**
     * Unique job ID for this service.
     */
    private static int sJobId = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy; it routes events to handleEvent.
     */
    private EventBusHelper mEventBusHelper;
    /**
     * Pending tasks, consumed from the head by executeTask and cleared at the start of each run
     * and on TOKEN_INVALID.
     */
    private final LinkedList<AsyncTaskUtil> mTaskList = new LinkedList<>();
    /**
     * Rebuilt for every onHandleWork call; handleEvent also drains it to release a blocked worker.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Set by any task whose successful upload returned a full batch, and read in onDestroy to
     * decide on a follow-up run.
     */
    private boolean hasMoreData;


    /**
     * Public entry point: it starts a fresh sequence of runs by zeroing failedCount before
     * delegating.
     */
    public static void enqueueWork(Context context) {
        if (context == null) {
            return;
        }

        failedCount = 0;

        enqueueWork(context, null);
    }

    /**
     * Used only by onDestroy to chain a follow-up run, so failedCount carries over instead of
     * being reset.
     */
    private static void enqueueWorkInner(Context context) {
        if (context == null) {
            return;
        }

        enqueueWork(context, null);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        // Without a token nothing is enqueued; the attempt is only logged.
        if (TextUtils.isEmpty(SPManager.getToken())) {
            saveLog("enqueueWork，not login");
            return;
        }

        // JobIntentService rejects a null work intent, so an empty Intent stands in.
        if (intent == null) {
            intent = new Intent();
        }

        // Computed once per process and then reused, because every enqueue for one service class
        // must use the same job id.
        if (sJobId == -1) {
            sJobId = Math.abs(DataUploadService.class.hashCode());
        }
        LogUtil.d("sJobId = " + sJobId);

        // The application context is passed rather than the caller's own context.
        enqueueWork(context.getApplicationContext(), DataUploadService.class, sJobId, intent);
    }

    /**
     * Registering here, before any work runs, lets a TOKEN_INVALID that arrives mid-run still
     * reach handleEvent and release the latch.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        saveLog("onCreate");

        mEventBusHelper = new EventBusHelper();
        mEventBusHelper.register(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // Both fields belong to the instance and onHandleWork may run more than once on it, so
        // leftovers from an earlier run are cleared first.
        hasMoreData = false;
        mTaskList.clear();

        // Insertion order is the upload order, because executeTask always polls the head.
        mTaskList.add(createActiveDataUploadTask());
        mTaskList.add(createSleepDataUploadTask());
        mTaskList.add(createHeartRateDataUploadTask());
        mTaskList.add(createSportDataUploadTask());
        mTaskList.add(createBloodOxygenDataUploadTask());

        // One count per task. Each task counts down when its query returns nothing or when its
        // upload finishes, so the worker thread waits until every task is done or a stop event
        // drains the latch.
        mCountDownLatch = new CountDownLatch(mTaskList.size());

        // Starts only the first task; every later task is started by the one before it.
        executeTask();

        try {
            saveLog("onHandleWork，await");
            // Blocks until all five counts are gone. If the thread is interrupted, the stack trace
            // is printed and onHandleWork returns without waiting further.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs tasks one after another: a task that finds no data counts down and starts the next
     * itself. A task that uploads data counts down and starts the next one when its upload
     * finishes.
     */
    private void executeTask() {
        // Once the queue is empty the chain simply ends; by then the last task has already counted
        // down.
        if (mTaskList.isEmpty()) {
            return;
        }

        AsyncTaskUtil task = mTaskList.pollFirst();

        // A null element still counts down and skips ahead, so the latch total stays consistent
        // with the queue size.
        if (task == null) {
            mCountDownLatch.countDown();
            executeTask();
        } else {
            // Hands the task to AsyncTaskUtil, whose callback's doInBackground performs the query
            // and the upload.
            task.execute();
        }
    }

    /**
     * Pattern shared by all five tasks: query a batch, count down immediately if it is empty,
     * otherwise upload it under the bound device id and advance in onFinish.
     */
    private AsyncTaskUtil createActiveDataUploadTask() {
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {

                final List dataList = HealthDataManager.getInstance().queryAllNotUploadDailyActiveData(DATA_COUNT);

                saveLog("Not upload daily active data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));

                // A null or empty result means there is nothing of this kind to send, so the task
                // counts down and starts the next task directly.
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyActivityData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(String result) {
                            saveLog("uploadDailyActivityData onSuccess");

                            // Re-saves the uploaded batch through HealthDataManager with the flag
                            // set to true.
                            HealthDataManager.getInstance().saveDailyActiveData(dataList, true);

                            // Example: 30 rows returned makes 30 == DATA_COUNT true, so
                            // hasMoreData becomes true; 12 rows leaves it unchanged. Because of
                            // |=, one full batch among the five tasks is enough.
                            hasMoreData |= dataList.size() == DATA_COUNT;
                        }

                        @Override
                        public void error(int errorCode, String msg) {
                            saveLog("uploadDailyActivityData failed:code = " + errorCode + ",msg = " + msg);
                        }

                        @Override
                        public void onFinish() {
                            // For a non-empty batch this is the only place the latch advances, so
                            // the chain continues only once the HTTP call reports it has finished.
                            mCountDownLatch.countDown();
                            executeTask();
                        }
                    });
                }

                // The batch outcome is tracked through the shared fields, and the callback's
                // return value is taken from the superclass.
                return super.doInBackground(params);
            }
        });
    }

    /**
     * Same flow as the active task, for sleep rows saved with saveDailySleep.
     */
    private AsyncTaskUtil createSleepDataUploadTask() {
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {

                final List dataList = HealthDataManager.getInstance().queryAllNotUploadDailySleepData(DATA_COUNT);

                saveLog("Not upload daily sleep data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));

                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailySleepData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(String result) {
                            saveLog("uploadDailySleepData onSuccess");

                            HealthDataManager.getInstance().saveDailySleep(dataList, true);

                            hasMoreData |= dataList.size() == DATA_COUNT;
                        }

                        @Override
                        public void error(int errorCode, String msg) {
                            saveLog("uploadDailySleepData failed:code = " + errorCode + ",msg = " + msg);
                        }

                        @Override
                        public void onFinish() {
                            mCountDownLatch.countDown();
                            executeTask();
                        }
                    });
                }

                return super.doInBackground(params);
            }
        });
    }

    /**
     * Same flow for heart rate rows; its error callback logs nothing.
     */
    private AsyncTaskUtil createHeartRateDataUploadTask() {
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {

                final List dataList = HealthDataManager.getInstance().queryAllNotUploadDailyHeartRateData(DATA_COUNT);

                saveLog("Not upload daily heart rate data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));

                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyHeartRateData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(String result) {
                            saveLog("uploadDailyHeartRateData onSuccess");

                            HealthDataManager.getInstance().saveDailyHeartRate(dataList, true);

                            hasMoreData |= dataList.size() == DATA_COUNT;
                        }

                        @Override
                        public void error(int errorCode, String msg) {

                        }

                        @Override
                        public void onFinish() {
                            mCountDownLatch.countDown();
                            executeTask();
                        }
                    });
                }

                return super.doInBackground(params);
            }
        });
    }

    /**
     * Same flow for sport rows, with one extra step on success.
     */
    private AsyncTaskUtil createSportDataUploadTask() {
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {

                final List dataList = HealthDataManager.getInstance().queryAllNotUploadSportData(DATA_COUNT);

                saveLog("Not upload sport data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));

                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadSportData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(String result) {
                            saveLog("uploadSportData onSuccess");

                            // Here the full-batch check runs before the save, which makes no
                            // difference to the value set.
                            hasMoreData |= dataList.size() == DATA_COUNT;

                            HealthDataManager.getInstance().saveSportModelWithoutItem(dataList, true);

                            // Posted after the save, so any subscriber that reacts to it can read
                            // the re-saved sport rows.
                            EventBusManager.post(EventConstant.SPORT_DATA_UPLOADED);
                        }

                        @Override
                        public void error(int errorCode, String msg) {
                            saveLog("uploadSportData failed：code:" + errorCode + "msg:" + msg);
                        }

                        @Override
                        public void onFinish() {
                            mCountDownLatch.countDown();
                            executeTask();
                        }
                    });
                }

                return super.doInBackground(params);
            }
        });
    }

    /**
     * Same flow for blood oxygen rows, saved with saveDailyBloodOxygen.
     */
    private AsyncTaskUtil createBloodOxygenDataUploadTask() {
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {

                final List dataList = HealthDataManager.getInstance().queryAllNotUploadDailyBloodOxygenData(DATA_COUNT);

                saveLog("Not upload daily blood oxygen data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));

                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyBloodOxygenData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void before() {

                        }

                        @Override
                        public void success(String result) {
                            saveLog("uploadDailyBloodOxygenData onSuccess");

                            HealthDataManager.getInstance().saveDailyBloodOxygen(dataList, true);

                            hasMoreData |= dataList.size() == DATA_COUNT;
                        }

                        @Override
                        public void error(int errorCode, String msg) {
                            saveLog("uploadDailyBloodOxygenData failed:code:" + errorCode + ",msg:" + msg);
                        }

                        @Override
                        public void onFinish() {
                            mCountDownLatch.countDown();
                            executeTask();
                        }
                    });
                }

                return super.doInBackground(params);
            }
        });
    }

    /**
     * Chains the next run. Example: a run uploads 30 sleep rows, hasMoreData is true and
     * failedCount 0 is below 10, so another job is enqueued to take the next batch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveLog("onDestroy");

        // The null check covers destruction before onCreate finished setting the helper.
        if (mEventBusHelper != null) {
            mEventBusHelper.unregister();
        }

        saveLog("hasMoreData : " + hasMoreData + "; failedCount : " + failedCount);
        if (hasMoreData && failedCount < FAILED_COUNT_MAX) {
            // The application instance supplies the context because this service is being
            // destroyed; enqueueWork still checks for a token before scheduling.
            enqueueWorkInner(BusinessApp.getInstance());
        }
    }

    @Override
    public void handleEvent(BaseEvent event) {
        // Stop request: drop pending tasks and release the waiting worker thread
        if (event != null && event.type == EventConstant.TOKEN_INVALID) {
            // Clearing the flag keeps onDestroy from scheduling another run after the stop.
            hasMoreData = false;
            mTaskList.clear();

            // Counts down until zero so that await in onHandleWork returns however many tasks were
            // left; the null check covers an event that arrives before any run has created a
            // latch.
            while (mCountDownLatch != null && mCountDownLatch.getCount() > 0) {
                mCountDownLatch.countDown();
            }

            // Requests that the service stop once the work queue has been emptied.
            stopSelf();
        }
    }

    /**
     * Static so the static enqueueWork can log too; every entry goes to the data-load log file
     * under this service's tag.
     */
    private static void saveLog(String log) {
        LogUtil.printAndSave(FilePathManager.getInstance().getDataLoadLogPath(), "DataUploadService", log);
    }
}
