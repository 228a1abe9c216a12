/*
 * Downloads fitness records from a wearable one at a time and turns each decoded reply into a bean
 * for the registered fitness callback. startPars stores the id list and starts the loop.
 * getDailyDataByProgress asks the device for the record at index progress. nextProgress advances,
 * reports progress, and either asks for the next id or resets once the list is done.
 * parsingFitness builds one bean per record kind present in a reply, passes the record's type id
 * to nativeMethodConfirmFitnessType and hands the bean to CallBackUtils.fitnessDataCallBack.
 * Offline ECG arrives as start, data and end packets collected in static buffers, and it holds the
 * loop until its end packet or its own watchdog advances it.
 */
package com.zaldevel.ble.parsing;

import com.zh.ble.wear.protobuf.FitnessProtos.SEActivityDurationData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEContinuousBloodOxygenData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEContinuousHeartRateData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEContinuousPressureData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEContinuousTemperatureData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEDailyData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEEffectiveStandingData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEExaminationRecordData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEFitnessTypeId;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOfflineBloodOxygenData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOfflineEcgData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOfflineHeartRateData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOfflinePressureData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOfflineTemperatureData;
import com.zh.ble.wear.protobuf.FitnessProtos.SEOverallDayMovementData;
import com.zh.ble.wear.protobuf.FitnessProtos.SERingHealthScoreData;
import com.zh.ble.wear.protobuf.FitnessProtos.SERingSleepNapData;
import com.zh.ble.wear.protobuf.FitnessProtos.SERingSleepResultData;
import com.zh.ble.wear.protobuf.FitnessProtos.SESleepData;
import com.zh.ble.wear.protobuf.FitnessProtos.SETodayActiveTypeData;
import com.zh.ble.wear.protobuf.FitnessProtos.SETodayRespiratoryRateData;
import com.zh.ble.wear.protobuf.WearProtos.SEWear;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.DeviceLogger;
import com.zaldevel.ble.bean.ActivityDurationBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenBean;
import com.zaldevel.ble.bean.ContinuousHeartRateBean;
import com.zaldevel.ble.bean.ContinuousPressureBean;
import com.zaldevel.ble.bean.ContinuousTemperatureBean;
import com.zaldevel.ble.bean.DailyBean;
import com.zaldevel.ble.bean.EffectiveStandingBean;
import com.zaldevel.ble.bean.ExaminationBean;
import com.zaldevel.ble.bean.HbaBean;
import com.zaldevel.ble.bean.OffEcgDataBean;
import com.zaldevel.ble.bean.OfflineBloodOxygenBean;
import com.zaldevel.ble.bean.OfflineHeartRateBean;
import com.zaldevel.ble.bean.OfflinePressureDataBean;
import com.zaldevel.ble.bean.OfflineTemperatureDataBean;
import com.zaldevel.ble.bean.OverallDayMovementData;
import com.zaldevel.ble.bean.RingHealthScoreBean;
import com.zaldevel.ble.bean.RingSleepNapBean;
import com.zaldevel.ble.bean.RingSleepResultBean;
import com.zaldevel.ble.bean.SleepBean;
import com.zaldevel.ble.bean.TodayActiveTypeData;
import com.zaldevel.ble.bean.TodayRespiratoryRateData;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.FitnessDataCallBack;
import com.zaldevel.ble.utils.BleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des 数据解析
 */
public class FitnessParsing {
    private static final String TAG = FitnessParsing.class.getSimpleName();
    /**
     * Watchdog for the current id request, armed by startOrRefFitnessTimeOut. When it fires it
     * resets the run through initParams and reports no further progress.
     */
    private static ParsingTimeOut mParsingTimeOut;
    /**
     * Index into fitnessIdList of the id being requested. It is also the count reported to
     * onProgress after each step, so it runs from 0 up to totalFitness.
     */
    static int progress;
    /**
     * Number of ids in the current list. initParams sets it to 0, which makes the progress guard
     * in nextProgress skip late reports.
     */
    static int totalFitness;
    /**
     * True from startPars until initParams. getDailyDataByProgress sends nothing while it is
     * false, and that is how a reset stops the loop.
     */
    static boolean isParsing;
    /**
     * Ids to request during the run, kept for the whole run and set to null on reset. A second
     * startPars replaces it together with the rest of the static run state.
     */
    static SEFitnessTypeId.SEList fitnessIdList;

    /**
     * Separate watchdog for an offline ECG transfer, re-armed on each ECG packet. Unlike the
     * fitness watchdog, it advances to the next id when it fires.
     */
    private static ParsingTimeOut mParsingEcgTimeOut;

    /**
     * Requests the id at index progress, re-arming the fitness watchdog first, and chains to
     * nextProgress from the send-state callback. Nothing happens when no run is active or progress
     * has reached totalFitness. Example with three ids: progress 0 sends ids[0], its callback
     * calls nextProgress, which moves progress to 1 and calls back here for ids[1].
     */
    static void getDailyDataByProgress() {
        if (fitnessIdList == null || !isParsing) {
            return;
        }
        if (progress < totalFitness) {
            // getList(progress) is in range because of the check above. The list is the one stored
            // by startPars.
            SEFitnessTypeId fitnessId = fitnessIdList.getList(progress);
            DeviceLogger.logWarn(TAG, "GET_FITNESS_TYPE_IDS_VALUE = " + fitnessId.toString());
            // Re-armed before the send so each request gets a full wait. The previous fitness
            // watchdog is cancelled inside.
            startOrRefFitnessTimeOut();
            ControlBleTools.getInstance().getDailyDataById(fitnessId, new ParsingStateManager.SendCmdStateListener() {

                @Override
                public void onState(SendCmdState state) {
                    //这里数据发送数据结果 SendCmdState  , state == SendCmdState.SUCCEED 发送数据成功
                    if (isOfflineEcgId(fitnessId)) {
                        // For an offline ECG id, a successful send does not advance the loop,
                        // because the data comes back as several packets. Only the ECG watchdog is
                        // armed, and the loop waits for the end packet's confirm callback or that
                        // watchdog to call nextProgress.
                        if (state == SendCmdState.SUCCEED) {
                            startOrRefEcgTimeOut();
                            return;
                        }
                    }
                    // Any other id, or an ECG request whose send did not succeed, moves straight
                    // on. Advancing does not wait for the record's reply.
                    nextProgress();
                }
            });
        }
    }

    /**
     * Listener passed with the ECG end packet's confirmation. It advances the loop through
     * nextProgress whatever state the send reports, so the remaining ids are still requested after
     * an ECG record.
     */
    static class MyOfflineEcgParsingStateListener extends ParsingStateManager.SendCmdStateListener {
        @Override
        public void onState(SendCmdState state) {
            if (state == SendCmdState.SUCCEED) {
                FitnessParsing.nextProgress();
            } else {
                FitnessParsing.nextProgress();
            }
        }
    }


    /**
     * return 是否是获取离线心电的id
     */
    private static boolean isOfflineEcgId(SEFitnessTypeId fitnessId) {
        // Compares the id's function-type number with the OFFLINE_ECG_DATA enum number. Only that
        // type takes the multi-packet path in getDailyDataByProgress.
        if (fitnessId.getFitnessFunctionType() == SEFitnessTypeId.SEFitnessFunctionType.OFFLINE_ECG_DATA.getNumber()) {
            return true;
        }
        return false;
    }

    /**
     * return 是否正在解析
     */
    public static boolean isParsing() {
        // Reads the run flag. It is false before startPars, after the list completes, after an
        // empty list, and after the fitness watchdog fires.
        return isParsing;
    }

    /**
     * 通知下一条
     */
    static void nextProgress() {
        // Counts the step just finished before reporting, so the callback sees 1/total after the
        // first id and total/total after the last.
        progress++;
        if (CallBackUtils.fitnessDataCallBack != null) {
            // Keeps reports from going past the end. After a reset totalFitness is 0, so a late
            // call that makes progress 1 reports nothing.
            if (progress <= totalFitness) {
                CallBackUtils.fitnessDataCallBack.onProgress(progress, totalFitness);
            }
        }
        // Equality ends the run: with three ids, the third step makes progress 3, the state is
        // reset and the watchdog cancelled. A late call after a reset leaves progress above
        // totalFitness and falls to the else branch, where getDailyDataByProgress returns because
        // the list is null.
        if (progress == totalFitness) {
            initParams();
            cancelFitnessTimeOut();
        } else {
            // Not the last id yet, so the next request is sent from within this call. Each step
            // chains into the next through the send callbacks.
            getDailyDataByProgress();
        }
    }

    private static void startOrRefFitnessTimeOut() {
        // Cancels first so at most one fitness watchdog is pending and the field always refers to
        // the latest.
        cancelFitnessTimeOut();
        mParsingTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            @Override
            public void onFinish() {
                // Timing out resets the run rather than skipping the id. The remaining ids are not
                // requested and no final progress is reported.
                initParams();
            }
        });
        mParsingTimeOut.start();
    }

    private static void startOrRefEcgTimeOut() {
        // Each ECG packet replaces the pending watchdog, so it fires only after a gap with no
        // packets.
        cancelEcgTimeOut();
        mParsingEcgTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            @Override
            public void onFinish() {
                // Gives up on the ECG record and moves to the next id, so the rest of the run
                // continues.
                nextProgress();
            }
        });
        mParsingEcgTimeOut.start();
    }

    /**
     * Clears the run state that getDailyDataByProgress and nextProgress read. Neither watchdog is
     * cancelled here, and the ECG buffers are left as they are.
     */
    public static void initParams() {
        progress = 0;
        totalFitness = 0;
        isParsing = false;
        fitnessIdList = null;

    }

    private static void cancelFitnessTimeOut() {
        // The null check lets this run when no watchdog is armed. Nulling the field makes a second
        // cancel do nothing.
        if (mParsingTimeOut != null) {
            mParsingTimeOut.cancel();
            mParsingTimeOut = null;
        }
    }

    private static void cancelEcgTimeOut() {
        // Same pattern as the fitness watchdog. It is used when an ECG end packet arrives and
        // before each re-arm.
        if (mParsingEcgTimeOut != null) {
            mParsingEcgTimeOut.cancel();
            mParsingEcgTimeOut = null;
        }
    }

    /**
     * 数据id列表
     */
    static void startPars(SEFitnessTypeId.SEList listFitnessTypeIdsData) {
        // Starts a run over the given ids: stores the list, resets progress, and reports 0 of
        // total before any request so the callback sees the size up front.
        fitnessIdList = listFitnessTypeIdsData;
        progress = 0;
        totalFitness = fitnessIdList.getListCount();
        isParsing = true;

        if (CallBackUtils.fitnessDataCallBack != null) {
            CallBackUtils.fitnessDataCallBack.onProgress(progress, totalFitness);
        }

        // An empty list reports 0/0 and resets at once. Without this return getDailyDataByProgress
        // would still send nothing, but isParsing would stay true.
        if (totalFitness == 0) {
            initParams();
            return;
        }
        getDailyDataByProgress();
    }

    /**
     * Text of the current ECG transfer: one decoded string per data packet, each followed by a
     * comma. Each start packet recreates it.
     */
    private static StringBuffer ecgDataStringBuffer;
    /**
     * Decoded sample values of the current ECG transfer, in arrival order. The bean built at the
     * end packet keeps this same list object, and the next start packet assigns a new list instead
     * of clearing this one.
     */
    private static ArrayList<Integer> ecgDataList;
    /**
     * Running total of raw ECG bytes received in data packets. It is only logged next to the
     * device's ecgDataMaxCount at the end packet.
     */
    private static int ecgDataTargetCount = 0;

    /**
     * des 解析健身数据
     */
    static void parsingFitness(SEWear seWear) {
        // Daily and sleep records are read without a has-check. Protobuf message getters return a
        // default instance when the field is absent, so the emptiness test further down is what
        // skips them.
        SEDailyData fitnessDailyData = seWear.getFitness().getDailyData();//基础数据

        SESleepData fitnessSleepData = seWear.getFitness().getSleepData();//睡眠

        // Each other kind is taken only when its has-method reports it set, and stays null
        // otherwise. One reply may carry any mix of kinds, and each is handled on its own below.
        SEContinuousHeartRateData fitnessContinuousHeartRateData = null;//连续心率
        if (seWear.getFitness().hasContinuousHeartRateData()) {
            fitnessContinuousHeartRateData = seWear.getFitness().getContinuousHeartRateData();
        }

        SEOfflineHeartRateData fitnessOfflineHeartRateData = null;//离线心率
        if (seWear.getFitness().hasOfflineHeartRateData()) {
            fitnessOfflineHeartRateData = seWear.getFitness().getOfflineHeartRateData();
        }

        SEContinuousBloodOxygenData fitnessContinuousBloodOxygenData = null;//连续血氧
        if (seWear.getFitness().hasContinuousBloodOxygenData()) {
            fitnessContinuousBloodOxygenData = seWear.getFitness().getContinuousBloodOxygenData();
        }

        SEOfflineBloodOxygenData fitnessOfflineBloodOxygenData = null;//离线血氧
        if (seWear.getFitness().hasOfflineBloodOxygenData()) {
            fitnessOfflineBloodOxygenData = seWear.getFitness().getOfflineBloodOxygenData();
        }

        SEContinuousPressureData fitnessContinuousPressureData = null;//连续压力
        if (seWear.getFitness().hasContinuousPressureData()) {
            fitnessContinuousPressureData = seWear.getFitness().getContinuousPressureData();
        }

        SEOfflinePressureData fitnessOfflinePressureData = null;//离线压力
        if (seWear.getFitness().hasOfflinePressureData()) {
            fitnessOfflinePressureData = seWear.getFitness().getOfflinePressureData();
        }

        SEContinuousTemperatureData fitnessContinuousTemperatureData = null;//连续体温
        if (seWear.getFitness().hasContinuousTemperatureData()) {
            fitnessContinuousTemperatureData = seWear.getFitness().getContinuousTemperatureData();
        }

        SEOfflineTemperatureData fitnessOfflineTemperatureData = null;//离线体温
        if (seWear.getFitness().hasOfflineTemperatureData()) {
            fitnessOfflineTemperatureData = seWear.getFitness().getOfflineTemperatureData();
        }

        SEEffectiveStandingData fitnessEffectiveStandingData = null;//有效站立
        if (seWear.getFitness().hasEffectiveStandingData()) {
            fitnessEffectiveStandingData = seWear.getFitness().getEffectiveStandingData();
        }

        SEActivityDurationData fitnessActivityDurationData = null;//活动时长
        if (seWear.getFitness().hasActivityDurationData()) {
            fitnessActivityDurationData = seWear.getFitness().getActivityDurationData();
        }

        SEOfflineEcgData fitnessOfflineEcgData = null;//离线心电
        if (seWear.getFitness().hasOfflineEcgData()) {
            fitnessOfflineEcgData = seWear.getFitness().getOfflineEcgData();
        }

        SEExaminationRecordData fitnessExaminationRecordData = null;//体检记录数据
        if (seWear.getFitness().hasExaminationRecordData()) {
            fitnessExaminationRecordData = seWear.getFitness().getExaminationRecordData();
        }


        // The ring kinds from here on are later checked only for null. Any message whose
        // has-method is true reaches its callback, even one with every field at its default.
        SEOverallDayMovementData fitGomoreOverallDayMovementData = null;//戒指整体运动数据
        if (seWear.getFitness().hasGomoreOveralldaymovementData()) {
            fitGomoreOverallDayMovementData = seWear.getFitness().getGomoreOveralldaymovementData();

        }

        SETodayActiveTypeData fitGomoretodayActiveTypeData = null;//戒指今日活动类型
        if (seWear.getFitness().hasGomoreTodayActivityIndicatorsData()) {
            fitGomoretodayActiveTypeData = seWear.getFitness().getGomoreTodayActivityIndicatorsData();
        }

        SETodayRespiratoryRateData fitTodayRespiratoryrateData = null;//戒指今日呼吸率
        if (seWear.getFitness().hasGomoreTodayRespiratoryrateData()) {
            fitTodayRespiratoryrateData = seWear.getFitness().getGomoreTodayRespiratoryrateData();
        }

        SERingHealthScoreData fitnessRingHealthScoreData = null;//戒指 健康分数
        if (seWear.getFitness().hasGomoreHealthyScoreData()) {
            fitnessRingHealthScoreData = seWear.getFitness().getGomoreHealthyScoreData();
        }

        SERingSleepNapData fitnessRingSleepNapDataList = null;//戒指小睡数据
        if (seWear.getFitness().hasGomoreSleepnapDataListData()) {
            fitnessRingSleepNapDataList = seWear.getFitness().getGomoreSleepnapDataListData();
        }


        SERingSleepResultData fitnessRingSleepResultData = null;//戒指的睡眠结果数据
        if (seWear.getFitness().hasGomoreSleepResultData()) {
            fitnessRingSleepResultData = seWear.getFitness().getGomoreSleepResultData();
        }


        //日常数据
        if (fitnessDailyData != null && fitnessDailyData.toString().length() > 0) {


            // The length test passes only a message whose text form is non-empty, which for
            // protobuf means at least one field is set. Protobuf message getters do not return
            // null, so the null half of the check does not filter anything here.
            DeviceLogger.logWarn(TAG, " parsingFitness dailyData = " + fitnessDailyData.toString());
            //运动详情数据
            DailyBean dailyBean = new DailyBean();
            // Each record's date comes from its fitness type id through BleUtils.getTimeString,
            // not from a field of the record body.
            String measurementTime = BleUtils.getTimeString(fitnessDailyData.getFitnessTypeId());
            dailyBean.date = measurementTime;
            // Steps, distance and calorie series go from bytes to hex text and then through
            // byteStringEveryTwoToList. The heart-rate, oxygen, pressure, standing and activity
            // series below use byteArrayToList directly, so keep each kind on its own conversion.
            dailyBean.stepsData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(fitnessDailyData.getStepsData().toByteArray()));//运动数据
            dailyBean.distanceData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(fitnessDailyData.getDistanceData().toByteArray()));//运动数据
            dailyBean.calorieData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(fitnessDailyData.getCalorieData().toByteArray()));//运动数据
            dailyBean.stepsFrequency = fitnessDailyData.getStepsFrequency();
            dailyBean.distanceFrequency = fitnessDailyData.getDistanceFrequency();
            dailyBean.calorieFrequency = fitnessDailyData.getCalorieFrequency();
            // An HbaBean is attached only when HBA data is present, and hbaBean stays unset
            // otherwise. The today step, calorie and sleep values inside it are copied one by one
            // when set, and otherwise keep the bean's defaults.
            if (fitnessDailyData.hasHBAData()) {
                HbaBean bean = new HbaBean();
                if (fitnessDailyData.hasHBAData()) {
                    bean.date = BleUtils.getTimeString(fitnessDailyData.getFitnessTypeId());
                }
                if (fitnessDailyData.hasHBAData()) {
                    bean.HbaData = fitnessDailyData.getHBAData();
                }
                if (fitnessDailyData.hasTodayStepsData()) {
                    bean.todayStepsData = fitnessDailyData.getTodayStepsData();
                }
                if (fitnessDailyData.hasTodayCalorieData()) {
                    bean.todayCalorieData = fitnessDailyData.getTodayCalorieData();
                }
                if (fitnessDailyData.hasTodaySleepData()) {
                    bean.todaySleepData = fitnessDailyData.getTodaySleepData();
                }
                dailyBean.hbaBean = bean;
            }

            dailyBean.todayWakeCalorieData = fitnessDailyData.getTodayWakeCalorieData();// 今日清醒卡路里
            dailyBean.todaySportCalorieData = fitnessDailyData.getTodaySportCalorieData();// 今日运动卡路里
            // Daily data is confirmed after its bean is filled, while the other kinds confirm
            // before building. In every case the confirm comes before the callback runs.
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessDailyData.getFitnessTypeId());

            // Beans are built and confirmed even when no callback is registered; only the delivery
            // is skipped. The same holds for every kind below.
            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onDailyData(dailyBean);
            }

        }
        //睡眠数据
        if (fitnessSleepData != null && fitnessSleepData.toString().length() > 0) {

            DeviceLogger.logWarn(TAG, " parsingFitness sleepData = " + fitnessSleepData.toString());

            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessSleepData.getFitnessTypeId());
            SleepBean sleepBean = new SleepBean();

            String measurementTime = BleUtils.getTimeString(fitnessSleepData.getFitnessTypeId());

            sleepBean.date = measurementTime;
            sleepBean.startSleepTimestamp = fitnessSleepData.getStartSleepTimestamp();
            sleepBean.endSleepTimestamp = fitnessSleepData.getEndSleepTimestamp();
            sleepBean.sleepDuration = fitnessSleepData.getSleepDuration();
            sleepBean.sleepScore = fitnessSleepData.getSleepScore();
            sleepBean.awakeTime = fitnessSleepData.getAwakeTime();
            sleepBean.awakeTimePercentage = fitnessSleepData.getAwakeTimePercentage();
            sleepBean.lightSleepTime = fitnessSleepData.getLightSleepTime();
            sleepBean.lightSleepTimePercentage = fitnessSleepData.getLightSleepTimePercentage();
            sleepBean.deepSleepTime = fitnessSleepData.getDeepSleepTime();
            sleepBean.deepSleepTimePercentage = fitnessSleepData.getDeepSleepTimePercentage();
            sleepBean.rapidEyeMovementTime = fitnessSleepData.getRapidEyeMovementTime();
            sleepBean.rapidEyeMovementTimePercentage = fitnessSleepData.getRapidEyeMovementTimePercentage();
            // isNightSleep is true only when the sleep type's enum number is 1; any other type
            // gives false.
            sleepBean.isNightSleep = fitnessSleepData.getSleepType().getNumber() == 1;

            // Copies each distribution segment into sleepBean.list in device order. An empty
            // distribution list adds nothing.
            for (int i = 0; i < fitnessSleepData.getSleepDistributionDataList().getListCount(); i++) {
                SleepBean.SleepDistributionData sleepDistributionData = new SleepBean.SleepDistributionData();
                sleepDistributionData.sleepDistributionType = fitnessSleepData.getSleepDistributionDataList().getList(i).getSleepDistributionType().getNumber();
                sleepDistributionData.sleepDuration = fitnessSleepData.getSleepDistributionDataList().getList(i).getSleepDuration();
                sleepDistributionData.startTimestamp = fitnessSleepData.getSleepDistributionDataList().getList(i).getStartTimestamp();
                sleepBean.list.add(sleepDistributionData);
            }

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onSleepData(sleepBean);
            }

        }

        //连续心率数据
        if (fitnessContinuousHeartRateData != null && fitnessContinuousHeartRateData.toString().length() > 0) {

            DeviceLogger.logWarn(TAG, " parsingFitness continuousHeartRateData = " + fitnessContinuousHeartRateData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessContinuousHeartRateData.getFitnessTypeId());
            ContinuousHeartRateBean continuousHeartRateBean = new ContinuousHeartRateBean();

            String measurementTime = BleUtils.getTimeString(fitnessContinuousHeartRateData.getFitnessTypeId());

            continuousHeartRateBean.date = measurementTime;
            continuousHeartRateBean.continuousHeartRateFrequency = fitnessContinuousHeartRateData.getContinuousHeartRateFrequency();
            continuousHeartRateBean.max = fitnessContinuousHeartRateData.getHeartRateMaxValue();
            continuousHeartRateBean.min = fitnessContinuousHeartRateData.getHeartRateMinValue();
            continuousHeartRateBean.restingRate = fitnessContinuousHeartRateData.getRestingHeartRateValue();

            // Series fields are raw bytes turned into lists. The hourly maximum and minimum series
            // sit beside the overall max, min and resting values.
            byte[] bytes = fitnessContinuousHeartRateData.getHeartRateData().toByteArray();
            continuousHeartRateBean.heartRateData = BleUtils.byteArrayToList(bytes);//心率数据
            byte[] bytes1 = fitnessContinuousHeartRateData.getHeartRateHourMaxValue().toByteArray();
            continuousHeartRateBean.heartRateHourMaxValue = BleUtils.byteArrayToList(bytes1);
            byte[] bytes2 = fitnessContinuousHeartRateData.getHeartRateHourMinValue().toByteArray();
            continuousHeartRateBean.heartRateHourMinValue = BleUtils.byteArrayToList(bytes2);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onContinuousHeartRateData(continuousHeartRateBean);
            }
        }

        //离线心率数据
        if (fitnessOfflineHeartRateData != null && fitnessOfflineHeartRateData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness offlineHeartRateData = " + fitnessOfflineHeartRateData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessOfflineHeartRateData.getFitnessTypeId());

            OfflineHeartRateBean offlineHeartRateBean = new OfflineHeartRateBean();

            String measurementTime = BleUtils.getTimeString(fitnessOfflineHeartRateData.getFitnessTypeId());

            offlineHeartRateBean.date = measurementTime;
            // Copies each timestamped measurement in order. The offline oxygen, pressure and
            // temperature blocks below follow the same pattern.
            for (int i = 0; i < fitnessOfflineHeartRateData.getMeasureDataList().getListCount(); i++) {
                OfflineHeartRateBean.MeasureData measureData = new OfflineHeartRateBean.MeasureData();
                measureData.measureTimestamp = fitnessOfflineHeartRateData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = fitnessOfflineHeartRateData.getMeasureDataList().getList(i).getMeasureData();
                offlineHeartRateBean.list.add(measureData);
            }

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onOfflineHeartRateData(offlineHeartRateBean);
            }
        }

        //连续血氧数据
        if (fitnessContinuousBloodOxygenData != null && fitnessContinuousBloodOxygenData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness continuousBloodOxygenData = " + fitnessContinuousBloodOxygenData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessContinuousBloodOxygenData.getFitnessTypeId());

            ContinuousBloodOxygenBean continuousBloodOxygenBean = new ContinuousBloodOxygenBean();

            String measurementTime = BleUtils.getTimeString(fitnessContinuousBloodOxygenData.getFitnessTypeId());

            continuousBloodOxygenBean.date = measurementTime;
            continuousBloodOxygenBean.bloodOxygenFrequency = fitnessContinuousBloodOxygenData.getBloodOxygenFrequency();
            byte[] bytes1 = fitnessContinuousBloodOxygenData.getBloodOxygenData().toByteArray();

            continuousBloodOxygenBean.bloodOxygenData = BleUtils.byteArrayToList(bytes1);//血氧数据
            continuousBloodOxygenBean.max = fitnessContinuousBloodOxygenData.getBloodOxygenMaxValue();
            continuousBloodOxygenBean.min = fitnessContinuousBloodOxygenData.getBloodOxygenMinValue();
            // The hourly max and min series go into bloodOxygenMaxValue and bloodOxygenMinValue,
            // while the single extremes go into max and min.
            byte[] bytes2 = fitnessContinuousBloodOxygenData.getBloodOxygenHourMaxValue().toByteArray();
            continuousBloodOxygenBean.bloodOxygenMaxValue = BleUtils.byteArrayToList(bytes2);
            byte[] bytes3 = fitnessContinuousBloodOxygenData.getBloodOxygenHourMinValue().toByteArray();
            continuousBloodOxygenBean.bloodOxygenMinValue = BleUtils.byteArrayToList(bytes3);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onContinuousBloodOxygenData(continuousBloodOxygenBean);
            }
        }

        //离线血氧数据
        if (fitnessOfflineBloodOxygenData != null && fitnessOfflineBloodOxygenData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness offlineBloodOxygenData = " + fitnessOfflineBloodOxygenData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessOfflineBloodOxygenData.getFitnessTypeId());

            OfflineBloodOxygenBean offlineBloodOxygenBean = new OfflineBloodOxygenBean();

            String measurementTime = BleUtils.getTimeString(fitnessOfflineBloodOxygenData.getFitnessTypeId());

            offlineBloodOxygenBean.date = measurementTime;
            for (int i = 0; i < fitnessOfflineBloodOxygenData.getMeasureDataList().getListCount(); i++) {
                OfflineBloodOxygenBean.MeasureData measureData = new OfflineBloodOxygenBean.MeasureData();
                measureData.measureTimestamp = fitnessOfflineBloodOxygenData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = fitnessOfflineBloodOxygenData.getMeasureDataList().getList(i).getMeasureData();
                offlineBloodOxygenBean.list.add(measureData);
            }

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onOfflineBloodOxygenData(offlineBloodOxygenBean);
            }
        }

        //连续压力数据
        if (fitnessContinuousPressureData != null && fitnessContinuousPressureData.toString().length() > 0) {

            DeviceLogger.logWarn(TAG, " parsingFitness continuousPressureData = " + fitnessContinuousPressureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessContinuousPressureData.getFitnessTypeId());

            ContinuousPressureBean continuousPressureBean = new ContinuousPressureBean();

            String measurementTime = BleUtils.getTimeString(fitnessContinuousPressureData.getFitnessTypeId());

            continuousPressureBean.date = measurementTime;
            continuousPressureBean.pressureFrequency = fitnessContinuousPressureData.getPressureFrequency();
            byte[] bytes = fitnessContinuousPressureData.getPressureData().toByteArray();

            continuousPressureBean.pressureData = BleUtils.byteArrayToList(bytes);
            continuousPressureBean.pressureDataMaxValue = fitnessContinuousPressureData.getPressureDataMaxValue();
            continuousPressureBean.pressureDataMinValue = fitnessContinuousPressureData.getPressureDataMinValue();

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onContinuousPressureData(continuousPressureBean);
            }
        }

        //离线压力数据
        if (fitnessOfflinePressureData != null && fitnessOfflinePressureData.toString().length() > 0) {
            DeviceLogger.logWarn(TAG, " parsingFitness offlinePressureData = " + fitnessOfflinePressureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessOfflinePressureData.getFitnessTypeId());

            OfflinePressureDataBean offlinePressureDataBean = new OfflinePressureDataBean();

            String measurementTime = BleUtils.getTimeString(fitnessOfflinePressureData.getFitnessTypeId());

            offlinePressureDataBean.date = measurementTime;
            for (int i = 0; i < fitnessOfflinePressureData.getMeasureDataList().getListCount(); i++) {
                OfflinePressureDataBean.MeasureData measureData = new OfflinePressureDataBean.MeasureData();
                measureData.measureTimestamp = fitnessOfflinePressureData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = fitnessOfflinePressureData.getMeasureDataList().getList(i).getMeasureData();
                offlinePressureDataBean.list.add(measureData);
            }

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onOfflinePressureData(offlinePressureDataBean);
            }
        }

        //连续体温数据
        if (fitnessContinuousTemperatureData != null && fitnessContinuousTemperatureData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness continuousTemperatureData = " + fitnessContinuousTemperatureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessContinuousTemperatureData.getFitnessTypeId());

            ContinuousTemperatureBean continuousTemperatureBean = new ContinuousTemperatureBean();

            String measurementTime = BleUtils.getTimeString(fitnessContinuousTemperatureData.getFitnessTypeId());

            continuousTemperatureBean.date = measurementTime;
            continuousTemperatureBean.temperatureFrequency = fitnessContinuousTemperatureData.getTemperatureFrequency();
            byte[] bytes = fitnessContinuousTemperatureData.getTemperatureData().toByteArray();

            // Temperature uses the hex-text path like the daily series, unlike pressure and
            // oxygen.
            continuousTemperatureBean.temperatureData = BleUtils.byteStringEveryTwoToList(BleUtils.bytes2HexString(bytes));

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onContinuousTemperatureData(continuousTemperatureBean);
            }
        }

        //离线体温数据
        if (fitnessOfflineTemperatureData != null && fitnessOfflineTemperatureData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness offlineTemperatureData = " + fitnessOfflineTemperatureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessOfflineTemperatureData.getFitnessTypeId());

            OfflineTemperatureDataBean offlineTemperatureDataBean = new OfflineTemperatureDataBean();

            String measurementTime = BleUtils.getTimeString(fitnessOfflineTemperatureData.getFitnessTypeId());

            offlineTemperatureDataBean.date = measurementTime;
            for (int i = 0; i < fitnessOfflineTemperatureData.getMeasureDataList().getListCount(); i++) {
                OfflineTemperatureDataBean.MeasureData measureData = new OfflineTemperatureDataBean.MeasureData();
                measureData.measureTimestamp = fitnessOfflineTemperatureData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = fitnessOfflineTemperatureData.getMeasureDataList().getList(i).getMeasureData();
                offlineTemperatureDataBean.list.add(measureData);
            }

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onOfflineTemperatureData(offlineTemperatureDataBean);
            }

        }

        //有效站立数据
        if (fitnessEffectiveStandingData != null && fitnessEffectiveStandingData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness effectiveStandingData = " + fitnessEffectiveStandingData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessEffectiveStandingData.getFitnessTypeId());

            EffectiveStandingBean effectiveStandingBean = new EffectiveStandingBean();

            String measurementTime = BleUtils.getTimeString(fitnessEffectiveStandingData.getFitnessTypeId());

            effectiveStandingBean.date = measurementTime;
            byte[] bytes = fitnessEffectiveStandingData.getEffectiveStandingData().toByteArray();
            // Standing data is a byte series with its sampling frequency, converted the same way
            // as heart rate.
            effectiveStandingBean.effectiveStandingData = BleUtils.byteArrayToList(bytes);

            effectiveStandingBean.effectiveStandingFrequency = fitnessEffectiveStandingData.getEffectiveStandingFrequency();

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onEffectiveStandingData(effectiveStandingBean);
            }
        }


        //活动时长数据
        if (fitnessActivityDurationData != null && fitnessActivityDurationData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness activityDurationData = " + fitnessActivityDurationData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessActivityDurationData.getFitnessTypeId());

            ActivityDurationBean activityDuration = new ActivityDurationBean();

            String measurementTime = BleUtils.getTimeString(fitnessActivityDurationData.getFitnessTypeId());

            activityDuration.date = measurementTime;
            byte[] bytes = fitnessActivityDurationData.getActivityDurationData().toByteArray();

            // Copies the series, frequency and daily total, then one time field and one percentage
            // field per activity category. Each pair maps field to field with no calculation.
            activityDuration.activityDurationData = BleUtils.byteArrayToList(bytes);
            activityDuration.activityDurationFrequency = fitnessActivityDurationData.getActivityDurationFrequency();
            activityDuration.activityDurationDailyTime = fitnessActivityDurationData.getActivityDurationDailyTime();
            activityDuration.activityDurationDailyPercentage = fitnessActivityDurationData.getActivityDurationDailyPercentage();
            activityDuration.activityDurationRunningSportTime = fitnessActivityDurationData.getActivityDurationRunningSportTime();
            activityDuration.activityDurationRunningSportPercentage = fitnessActivityDurationData.getActivityDurationRunningSportPercentage();
            activityDuration.activityDurationWalkingSportTime = fitnessActivityDurationData.getActivityDurationWalkingSportTime();
            activityDuration.activityDurationWalkingSportPercentage = fitnessActivityDurationData.getActivityDurationWalkingSportPercentage();
            activityDuration.activityDurationCyclingSportTime = fitnessActivityDurationData.getActivityDurationCyclingSportTime();
            activityDuration.activityDurationCyclingSportPercentage = fitnessActivityDurationData.getActivityDurationCyclingSportPercentage();
            activityDuration.activityDurationSwimmingSportTime = fitnessActivityDurationData.getActivityDurationSwimmingSportTime();
            activityDuration.activityDurationSwimmingSportPercentage = fitnessActivityDurationData.getActivityDurationSwimmingSportPercentage();
            activityDuration.activityDurationFitnessExerciseSportTime = fitnessActivityDurationData.getActivityDurationFitnessExerciseSportTime();
            activityDuration.activityDurationFitnessExerciseSportPercentage = fitnessActivityDurationData.getActivityDurationFitnessExerciseSportPercentage();
            activityDuration.activityDurationOutdoorSportTime = fitnessActivityDurationData.getActivityDurationOutdoorSportTime();
            activityDuration.activityDurationOutdoorSportPercentage = fitnessActivityDurationData.getActivityDurationOutdoorSportPercentage();
            activityDuration.activityDurationBallGameSportTime = fitnessActivityDurationData.getActivityDurationBallGameSportTime();
            activityDuration.activityDurationBallGameSportPercentage = fitnessActivityDurationData.getActivityDurationBallGameSportPercentage();
            activityDuration.activityDurationYogaSportTime = fitnessActivityDurationData.getActivityDurationYogaSportTime();
            activityDuration.activityDurationYogaSportPercentage = fitnessActivityDurationData.getActivityDurationYogaSportPercentage();
            activityDuration.activityDurationWinterSportTime = fitnessActivityDurationData.getActivityDurationWinterSportTime();
            activityDuration.activityDurationWinterSportPercentage = fitnessActivityDurationData.getActivityDurationWinterSportPercentage();
            activityDuration.activityDurationDanceMovementSportTime = fitnessActivityDurationData.getActivityDurationDanceMovementSportTime();
            activityDuration.activityDurationDanceMovementSportPercentage = fitnessActivityDurationData.getActivityDurationDanceMovementSportPercentage();
            activityDuration.activityDurationAquaticSportsTime = fitnessActivityDurationData.getActivityDurationAquaticSportsTime();
            activityDuration.activityDurationAquaticSportsPercentage = fitnessActivityDurationData.getActivityDurationAquaticSportsPercentage();
            activityDuration.activityDurationLeisureSportsTime = fitnessActivityDurationData.getActivityDurationLeisureSportsTime();
            activityDuration.activityDurationLeisureSportsPercentage = fitnessActivityDurationData.getActivityDurationLeisureSportsPercentage();
            activityDuration.activityDurationOtherSportsTime = fitnessActivityDurationData.getActivityDurationOtherSportsTime();
            activityDuration.activityDurationOtherSportsPercentage = fitnessActivityDurationData.getActivityDurationOtherSportsPercentage();


            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onActivityDurationData(activityDuration);
            }
        }

        //离线心电 分包传输: 1 开始, 2 传输中, 3 结束
        if (fitnessOfflineEcgData != null && fitnessOfflineEcgData.toString().length() > 0) {
            DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData = " + fitnessOfflineEcgData.toString());

            // The command number picks the step: 1 resets the buffers, 2 appends a packet and 3
            // delivers the record. Any other number does nothing beyond the logs.
            int ecGCommand = fitnessOfflineEcgData.getEcgCommand().getNumber();
            // The packet index is only logged; packets are appended in the order they arrive.
            int getEcgDataIndex = fitnessOfflineEcgData.getEcgDataIndex();

            DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData = ecGCommand " + ecGCommand + " getEcgDataIndex = " + getEcgDataIndex);

            if (ecGCommand == 1) {
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_START_UPLOAD_DATA_VALUE eCGCommand = 传输开始 o=");
                // Fresh buffers and a zero count for each transfer. On the first transfer the
                // buffers are null until a start packet arrives, so data and end packets rely on
                // it coming first.
                ecgDataStringBuffer = new StringBuffer();
                ecgDataList = new ArrayList<>();
                ecgDataTargetCount = 0;
                // Arming here covers the wait for the first data packet.
                startOrRefEcgTimeOut();
            } else if (ecGCommand == 2) {
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_UPLOADING_DATA_VALUE eCGCommand = 传输中");

                byte[] data = fitnessOfflineEcgData.getEcgData().toByteArray();


                // EcgParsing decodes the same bytes twice: once to text for the joined string and
                // once to int values for the list.
                String str = EcgParsing.getEcgDataStr(data);

                int[] datas = EcgParsing.getEcgDataValue(data);


                for (int dataVules : datas) {
                    ecgDataList.add(dataVules);
                }


                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_UPLOADING_DATA_VALUE data.length = " + data.length);
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_UPLOADING_DATA_VALUE str = " + str);
                // Counts raw bytes, not decoded samples: packets of 100 and 60 bytes give 160,
                // whatever getEcgDataValue returns.
                ecgDataTargetCount += data.length;
                // Every packet's text ends with a comma, so two packets with texts a and b give
                // "a,b," with a trailing comma.
                ecgDataStringBuffer.append(str).append(",");

                // Each data packet pushes the watchdog back, so a long transfer times out only
                // after a silent gap.
                startOrRefEcgTimeOut();

            } else if (ecGCommand == 3) {
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData eCGCommand = 传输结束");
                // No sample bytes are read from the end packet; the delivered record is what the
                // data packets built up.
                String ecgData = ecgDataStringBuffer.toString();
                String measurementTime = BleUtils.getTimeString(fitnessOfflineEcgData.getFitnessTypeId());
                // ecgDataMaxCount and ecgDataTargetCount are only logged side by side; delivery
                // does not depend on them matching.
                int ecgDataMaxCount = fitnessOfflineEcgData.getEcgDataMaxCount();

                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_END_UPLOAD_DATA_VALUE ecgData = " + ecgData);
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_END_UPLOAD_DATA_VALUE measurementTime = " + measurementTime);
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_END_UPLOAD_DATA_VALUE ecgDataMaxCount = " + ecgDataMaxCount);
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_END_UPLOAD_DATA_VALUE ecgDataMaxCountInt = " + ecgDataTargetCount);


                //全部心电数据传输完毕
                DeviceLogger.logWarn(TAG, " parsingFitness offlineEcgData ECG_END_UPLOAD_DATA_VALUE 传输成功");
                // Confirming with MyOfflineEcgParsingStateListener advances the id loop after an
                // ECG record, in place of the nextProgress call that getDailyDataByProgress held
                // back for the ECG id.
                ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessOfflineEcgData.getFitnessTypeId(), new MyOfflineEcgParsingStateListener());

                // Stops the ECG watchdog, leaving the confirm listener to advance the loop for
                // this record.
                cancelEcgTimeOut();

                OffEcgDataBean bean = new OffEcgDataBean();
                bean.ecgDataStr = ecgData;
                bean.measurementTime = measurementTime;
                // The bean takes the live list. The next start packet replaces the field rather
                // than clearing the list, so this class does not empty the delivered list later.
                bean.ecgDataValueList = ecgDataList;


                if (CallBackUtils.fitnessDataCallBack != null) {
                    CallBackUtils.fitnessDataCallBack.onOffEcgData(bean);
                }
            }
        }

        //体检记录数据
        if (fitnessExaminationRecordData != null && fitnessExaminationRecordData.toString().length() > 0) {


            DeviceLogger.logWarn(TAG, " parsingFitness examinationData = " + fitnessExaminationRecordData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessExaminationRecordData.getFitnessTypeId());

            ExaminationBean examinationBean = new ExaminationBean();
            // Each entry is wrapped by ExaminationBean.Data's constructor. An empty list still
            // delivers a bean with no entries.
            if (fitnessExaminationRecordData.getExaminationDataList() != null
                    && fitnessExaminationRecordData.getExaminationDataList().getListCount() > 0) {

                for (int i = 0; i < fitnessExaminationRecordData.getExaminationDataList().getListCount(); i++) {
                    ExaminationBean.Data examinationData = new ExaminationBean.Data(fitnessExaminationRecordData.getExaminationDataList().getList(i));
                    examinationBean.list.add(examinationData);
                }
            }


            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onExaminationData(examinationBean);
            }
        }


        //整体天运动数据
        if (fitGomoreOverallDayMovementData != null) {
            // Ring kinds are wrapped whole by bean constructors that take the protobuf message, so
            // their field mapping lives in those classes.
            DeviceLogger.logWarn(TAG, " parsingFitness overallDayMovementData = " + fitGomoreOverallDayMovementData);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitGomoreOverallDayMovementData.getFitnessTypeId());

            OverallDayMovementData overallDayMovementData = new OverallDayMovementData(fitGomoreOverallDayMovementData);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingOverallDayMovementData(overallDayMovementData);
            }
        }

        //今日活动参数
        if (fitGomoretodayActiveTypeData != null) {
            DeviceLogger.logWarn(TAG, " parsingFitness todayActiveTypeData = " + fitGomoretodayActiveTypeData);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitGomoretodayActiveTypeData.getFitnessTypeId());
            TodayActiveTypeData todayActiveTypeData = new TodayActiveTypeData(fitGomoretodayActiveTypeData);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingTodayActiveTypeData(todayActiveTypeData);
            }
        }

        //今日呼吸率
        if (fitTodayRespiratoryrateData != null) {
            DeviceLogger.logWarn(TAG, " parsingFitness todayRespiratoryRateData = " + fitTodayRespiratoryrateData);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitTodayRespiratoryrateData.getFitnessTypeId());
            TodayRespiratoryRateData todayRespiratoryRateData = new TodayRespiratoryRateData(fitTodayRespiratoryrateData);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingTodayRespiratoryRateData(todayRespiratoryRateData);
            }
        }

        //健康分数
        if (fitnessRingHealthScoreData != null) {
            DeviceLogger.logWarn(TAG, " parsingFitness ringHealthScoreData = " + fitnessRingHealthScoreData);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessRingHealthScoreData.getFitnessTypeId());
            RingHealthScoreBean ringHealthScoreBean = new RingHealthScoreBean(fitnessRingHealthScoreData);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingHealthScore(ringHealthScoreBean);
            }
        }

        //小睡列表
        if (fitnessRingSleepNapDataList != null) {
            DeviceLogger.logWarn(TAG, " parsingFitness ringSleepNapDataList = " + fitnessRingSleepNapDataList);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessRingSleepNapDataList.getFitnessTypeId());

            ArrayList<RingSleepNapBean> ringSleepNapBeanList = new ArrayList<>();
            // Entries are read through seWear's getter, which returns the same message as
            // fitnessRingSleepNapDataList. An empty nap list gives an empty ArrayList to the
            // callback.
            if (seWear.getFitness().getGomoreSleepnapDataListData().getSleepNapListData().getListCount() > 0) {
                for (int i = 0; i < seWear.getFitness().getGomoreSleepnapDataListData().getSleepNapListData().getListCount(); i++) {
                    RingSleepNapBean bean = new RingSleepNapBean(seWear.getFitness().getGomoreSleepnapDataListData().getSleepNapListData().getList(i));
                    ringSleepNapBeanList.add(bean);
                }
            }
            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingSleepNAP(ringSleepNapBeanList);
            }
        }

        //睡眠结果
        if (fitnessRingSleepResultData != null) {
            DeviceLogger.logWarn(TAG, " parsingFitness ringSleepResultData = " + fitnessRingSleepResultData);
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(fitnessRingSleepResultData.getFitnessTypeId());

            RingSleepResultBean ringSleepResultBean = new RingSleepResultBean(fitnessRingSleepResultData);

            if (CallBackUtils.fitnessDataCallBack != null) {
                CallBackUtils.fitnessDataCallBack.onRingSleepResult(ringSleepResultBean);
            }
        }

    }

    /**
     * 最大值所有索引
     */
    private static List<Integer> maxIndex(byte... bytes) {
        // Returns every index holding the largest byte, compared as signed values. Example {2, 7,
        // 7, 1}: max is 7 and the result is [1, 2]. The array needs at least one element because
        // bytes[0] seeds the maximum.
        byte max = bytes[0];
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            if (max < bytes[i]) max = bytes[i];
        }
        for (int i = 0; i < bytes.length; i++) {
            // All ties are kept, because <= against the maximum matches each copy.
            if (max <= bytes[i]) index.add(i);
        }
        return index;
    }

    /**
     * 最小值所有索引
     */
    private static List<Integer> minIndex(byte... bytes) {
        // Finds the smallest strictly positive byte, seeded from bytes[0], and returns all its
        // indexes, but only when more than one positive entry exists. Example {5, 3, 0, 3}: count
        // is 3, min is 3 and the result is [1, 3]. {0, 4} returns nothing because count is 1.
        int count = 0;
        byte min = bytes[0];
        List<Integer> index = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] > 0) {
                count++;
                if (min > bytes[i]) min = bytes[i];
            }

        }
        for (int i = 0; i < bytes.length; i++) {
            // Zero and negative bytes are never returned, and a single positive entry gives an
            // empty list because of count > 1.
            if (min >= bytes[i] && bytes[i] > 0 && count > 1) index.add(i);
        }
        return index;
    }


}
