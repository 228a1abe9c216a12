/*
 * Uploads locally stored health records that have not yet been sent (daily activity, sleep, heart
 * rate, sport and blood oxygen) to the server as a WorkManager job, fetching at most DATA_COUNT
 * records of each kind per run. executeWork checks the network and the login token, cancels any
 * earlier request under TAG and enqueues a fresh one-time request. doWork queues five upload tasks
 * and starts them in a chain through executeTask, then blocks on a CountDownLatch that each task
 * counts down once when it finds no data, succeeds or fails. The upload callbacks share
 * hasMoreData and the static failedCount, and doWork reads both to choose its Result and whether
 * to enqueue a follow-up run. A TOKEN_INVALID event from the event bus drains the latch and
 * cancels the queued work.
 */
package com.cyrolor.business.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusHandler;
import com.cyrolor.basic.eventbus.EventBusHelper;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.async.AsyncTaskCallbackImpl;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Registered with the event bus from construction so handleEvent can react while a run is in
 * progress; doWork unregisters after the latch opens, and onStopped unregisters on cancellation.
 */
public class DataUploadWorker extends Worker implements EventBusHandler {

    /**
     * Serves as the WorkManager tag for both enqueueing and cancelling, so a new request replaces
     * any earlier request under this tag that is still queued or running.
     */
    private static final String TAG = DataUploadWorker.class.getName();
    /**
     * Batch size per data kind per run; a successful batch of exactly this many records is taken
     * as a sign that more records are waiting.
     */
    private static final int DATA_COUNT = 30;

    private final Context mContext;
    private EventBusHelper mEventBusHelper;

    public DataUploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        saveLog("DataUploadWorker start");
        mContext = context;
        if (mEventBusHelper == null) {
            mEventBusHelper = new EventBusHelper();
        }
        // Registering in the constructor means a TOKEN_INVALID event posted before doWork starts
        // still reaches this instance.
        mEventBusHelper.register(this);
    }

    /**
     * Rebuilt in every doWork call with one count per queued task; each task path counts it down
     * exactly once, and doWork waits until it reaches zero.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Reset at the start of doWork and only ever switched on by a successful full batch, or
     * switched off by handleEvent.
     */
    private boolean hasMoreData;//是否还有未上传的数据
    private final LinkedList<AsyncTaskUtil> mTaskList = new LinkedList<>();//保存上传数据的task集合
    /**
     * Static so the static executeWork can reset it; each upload error callback increments it, and
     * any nonzero value makes doWork return failure.
     */
    private static int failedCount;

    private static final int FAILED_COUNT_MAX = 5;//上传错误最大次数


    /**
     * 上传数据
     *
     * @param context 上下文
     */
    public static void enqueueWork(Context context) {
        if (context == null) {
            return;
        }
        failedCount = 0;
        executeWork(context);
    }

    /**
     * Used by doWork to schedule a follow-up run; unlike enqueueWork it does not clear failedCount
     * itself, though executeWork clears it anyway.
     */
    private static void enqueueWorkInner(Context context) {
        if (context == null) {
            return;
        }
        executeWork(context);
    }

    public static void executeWork(Context context) {
        // When offline or logged out nothing is enqueued and no retry is scheduled from here; a
        // later call must start uploads again.
        if (!NetworkUtil.isConnected(context)) {
            saveLog("enqueueWork，network disconnected");
            return;
        }
        if (TextUtils.isEmpty(SPManager.getToken())) {
            saveLog("enqueueWork，not login");
            return;
        }

        failedCount = 0;

        // Cancelling first keeps only the newest request under TAG, including when doWork enqueues
        // its own follow-up while it is still running.
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG);

        // No constraints are set on the request, so the network and token checks above apply only
        // at enqueue time, not when the work actually runs.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest
                .Builder(DataUploadWorker.class)
                .addTag(TAG)
                .build());
    }

    @NonNull
    @Override
    public Result doWork() {
        // Clears per-run state so that nothing left from an earlier call on this instance affects
        // this run's result.
        hasMoreData = false;

        mTaskList.clear();

        // The order of these adds is the upload order, because executeTask always takes the head
        // of the list.
        mTaskList.add(createActiveDataUploadTask());
        mTaskList.add(createSleepDataUploadTask());
        mTaskList.add(createHeartRateDataUploadTask());
        mTaskList.add(createSportDataUploadTask());
        mTaskList.add(createBloodOxygenDataUploadTask());

        // Here the count is five, one for each task just added.
        mCountDownLatch = new CountDownLatch(mTaskList.size());

        // Starts only the first task; each later task is started from its predecessor's empty,
        // success or error path, so the uploads run one at a time.
        executeTask();

        try {
            saveLog("onHandleWork，await");
            // Blocks the WorkManager thread until all five tasks have counted down or handleEvent
            // drained the latch; an interrupt is logged and the method goes on with whatever state
            // it has.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mEventBusHelper != null) {
            mEventBusHelper.unregister();
        }

        // One failed kind is enough for failure even when other kinds uploaded; WorkManager does
        // not retry a failed result, so a further run comes only from the re-enqueue below.
        Result result = failedCount > 0 ? Result.failure() : Result.success();

        saveLog("hasMoreData : " + hasMoreData + "; failedCount : " + failedCount);

        // Example: activity returns 30 records and succeeds while sleep fails, giving hasMoreData
        // true and failedCount 1, which is below 5, so another run is enqueued even though this
        // run returns failure.
        if (hasMoreData && failedCount < FAILED_COUNT_MAX) {
            enqueueWorkInner(mContext);
        }
        return result;
    }

    /**
     * 执行队列中的Task
     */
    private void executeTask() {
        // The list is empty after the fifth task, or after handleEvent cleared it; in both cases
        // the chain simply stops.
        if (mTaskList.isEmpty()) {
            return;
        }
        AsyncTaskUtil task = mTaskList.pollFirst();
        // A missing task still counts down its slot so the latch can reach zero, and the chain
        // moves on to the next task.
        if (task == null) {
            mCountDownLatch.countDown();
            executeTask();
            return;
        }
        // The next task is not started here; it is started from this task's own completion path.
        task.execute();
    }

    @NonNull
    private AsyncTaskUtil createActiveDataUploadTask() {
        // Queries up to DATA_COUNT unsent activity records; when there are none, the task finishes
        // at once, and otherwise it finishes only when the HTTP callback fires.
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {
                List dataList = HealthDataManager.getInstance()
                        .queryAllNotUploadDailyActiveData(DATA_COUNT);
                saveLog("Not upload daily active data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyActivityData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void success(String response) {
                            saveLog("uploadDailyActivityData onSuccess");
                            // The batch is written back to HealthDataManager with true only after
                            // the server accepted it; on error it is not written back.
                            HealthDataManager.getInstance().saveDailyActiveData(dataList, true);

                            // The OR keeps the flag set once any earlier task saw a full batch;
                            // for example 30 records sets it, while 12 leaves it unchanged.
                            hasMoreData = hasMoreData || dataList.size() == DATA_COUNT;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void error(int code, String msg) {
                            saveLog("uploadDailyActivityData failed:code:" + code + "," + "msg:" + msg);

                            // Counted before the latch is released, so doWork sees this failure
                            // when it reads failedCount.
                            failedCount++;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void before() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
                // The upload completes later through the callback, so this return value does not
                // mark the end of the task for the latch.
                return super.doInBackground(params);
            }
        });
    }

    @NonNull
    private AsyncTaskUtil createSleepDataUploadTask() {
        // Follows the same pattern as the activity task: query unsent sleep records, finish at
        // once if there are none, or upload and then mark the batch, count down and chain.
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {
                List dataList = HealthDataManager.getInstance()
                        .queryAllNotUploadDailySleepData(DATA_COUNT);
                saveLog("Not upload daily sleep data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailySleepData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void success(String response) {
                            saveLog("uploadDailySleepData onSuccess");
                            HealthDataManager.getInstance().saveDailySleep(dataList, true);

                            hasMoreData = hasMoreData || dataList.size() == DATA_COUNT;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void error(int code, String msg) {
                            saveLog("uploadDailySleepData failed:code:" + code + "," + "msg:" + msg);

                            failedCount++;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void before() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
                return super.doInBackground(params);
            }
        });
    }

    @NonNull
    private AsyncTaskUtil createHeartRateDataUploadTask() {
        // Follows the same pattern for heart rate records, using the heart rate query, upload and
        // save methods.
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {
                List dataList = HealthDataManager.getInstance().
                        queryAllNotUploadDailyHeartRateData(DATA_COUNT);
                saveLog("Not upload daily heart rate data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyHeartRateData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void success(String response) {
                            saveLog("uploadDailyHeartRateData onSuccess");
                            HealthDataManager.getInstance().saveDailyHeartRate(dataList, true);

                            hasMoreData = hasMoreData || dataList.size() == DATA_COUNT;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void error(int code, String msg) {
                            saveLog("uploadDailyHeartRateData failed:code:" + code + "," + "msg:" + msg);

                            failedCount++;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void before() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
                return super.doInBackground(params);
            }
        });
    }

    @NonNull
    private AsyncTaskUtil createSportDataUploadTask() {
        // Follows the same pattern for sport records; in addition, a successful upload posts
        // SPORT_DATA_UPLOADED after the batch is saved.
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {
                List dataList = HealthDataManager.getInstance().queryAllNotUploadSportData(DATA_COUNT);
                saveLog("Not upload sport data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadSportData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void success(String response) {
                            saveLog("uploadSportData onSuccess");
                            hasMoreData = hasMoreData || dataList.size() == DATA_COUNT;
                            HealthDataManager.getInstance().saveSportModelWithoutItem(dataList, true);
                            // This worker's own handleEvent reacts only to TOKEN_INVALID, so this
                            // event is meant for other subscribers.
                            EventBusManager.post(EventConstant.SPORT_DATA_UPLOADED);

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void error(int code, String msg) {
                            saveLog("uploadSportData failed：code = " + code + ";msg = " + msg);

                            failedCount++;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void before() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
                return super.doInBackground(params);
            }
        });
    }

    @NonNull
    private AsyncTaskUtil createBloodOxygenDataUploadTask() {
        // Follows the same pattern for blood oxygen records; it is the last task in the chain, so
        // its callback normally brings the latch to zero.
        return new AsyncTaskUtil(new AsyncTaskCallbackImpl() {
            @Override
            public Object doInBackground(String... params) {
                List dataList = HealthDataManager.getInstance()
                        .queryAllNotUploadDailyBloodOxygenData(DATA_COUNT);
                saveLog("Not upload daily blood oxygen data size : " + (dataList == null ? "0" : String.valueOf(dataList.size())));
                if (dataList == null || dataList.isEmpty()) {
                    mCountDownLatch.countDown();
                    executeTask();
                } else {
                    HttpUtils.uploadDailyBloodOxygenData(DeviceCache.getBindDeviceId(), dataList, new HttpUtils.HttpCallBack<String>() {
                        @Override
                        public void success(String response) {
                            saveLog("uploadDailyBloodOxygenData onSuccess");
                            HealthDataManager.getInstance().saveDailyBloodOxygen(dataList, true);

                            hasMoreData = hasMoreData || dataList.size() == DATA_COUNT;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void error(int code, String msg) {
                            saveLog("uploadDailyBloodOxygenData failed:code = " + code + ";msg = " + msg);

                            failedCount++;

                            if (mCountDownLatch != null) {
                                mCountDownLatch.countDown();
                            }
                            executeTask();
                        }

                        @Override
                        public void before() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                }
                return super.doInBackground(params);
            }
        });
    }


    /**
     * On TOKEN_INVALID this stops the run: no more tasks are started, no follow-up is enqueued,
     * doWork is released and the queued work is cancelled. An upload already in flight may still
     * call back, but counting down a latch already at zero has no effect, and executeTask then
     * finds an empty list.
     */
    @Override
    public void handleEvent(BaseEvent event) {
        if (event == null) {
            return;
        }
        // Token失效后，移除所有任务
        if (event.type == EventConstant.TOKEN_INVALID) {
            saveLog("token invalid，cancel all work by tag : " + TAG);
            hasMoreData = false;
            mTaskList.clear();
            // countDown lowers the count by one per call, so the loop repeats until zero; a count
            // of 3 takes three calls.
            while (mCountDownLatch != null && mCountDownLatch.getCount() > 0) {
                mCountDownLatch.countDown();
            }
            if (mContext != null) {
                // This also cancels the worker that is currently running, which leads WorkManager
                // to call onStopped.
                WorkManager.getInstance(mContext).cancelAllWorkByTag(TAG);
            }
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        saveLog("onStopped");
        if (mEventBusHelper != null) {
            mEventBusHelper.unregister();
        }
    }

    /**
     * Static so the static enqueue methods can log too; every line goes to the data-load log file
     * under a fixed label.
     */
    private static void saveLog(String log) {
        LogUtil.printAndSave(FilePathManager.getInstance().getDataLoadLogPath(), "DataUploadWorker", log);
    }
}
