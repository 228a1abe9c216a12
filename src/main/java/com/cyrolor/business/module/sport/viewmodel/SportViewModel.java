/*
 * Runs a live workout timer and lock slider, keeps running totals in the shared sportLiveData, and
 * loads history and lifetime distance from the server or the local database. sportStart ticks
 * every 500 ms and, every 10 s, calls calculateSportData and then sportDataRecord. Those two calls
 * share dotDistance, the distance since the last stored point, and the stored points are grouped
 * into one list per start or resume. calculateSportPaceSpeedData later reads those groups to build
 * comma-separated chart strings and min/max values for speed, distance and pace.
 * requestSportDataByPage merges a server page into the local database and always publishes the
 * local query result, and requestMobileSportTotalDistance shows cached totals before the server
 * answer.
 */
package com.cyrolor.business.module.sport.viewmodel;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.SportDataBean;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.com.tools.HeatMapUtils;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.ServerSportDataEntity;
import com.cyrolor.data.model.entity.ServerSportTotalDistanceEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.SportData;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;
import com.cyrolor.net.utils.NetworkUtil;

import greendao.SportDataDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SportViewModel extends ViewModel implements LifecycleObserver {

    /**
     * Log tag for the Log.e in saveSportDb and for the LogUtil calls in the calculation and
     * total-distance code.
     */
    private static final String TAG = "SportModel";
    // 运动数据打点间隔为10s
    public static final Long SPORT_REF_DATA_INTERVAL = 10*1000L;
    //解锁长按频率
    public static final Long PRESS_SEEKBAR_INTERVAL = 20L;
    //解锁长按进度
    public static final int PRESS_SEEKBAR_MAX = 50;
    //两点间距离超过300m不计算距离
    public static final float GPS_OFFSET_DISTANCE_MAX = 300;
    //两点间距离小于5m不计算距离
    public static final float GPS_OFFSET_DISTANCE_MIN = 5;
    /**
     * 单个数据类型
     */
    //单个数据 时间
    public static final int SPORT_SINGLE_DATA_TYPE_TIME = 1;
    //单个数据 距离
    public static final int SPORT_SINGLE_DATA_TYPE_DISTANCE = 2;
    //单个数据 速度
    public static final int SPORT_SINGLE_DATA_TYPE_SPEED = 3;
    //单个数据 配速
    public static final int SPORT_SINGLE_DATA_TYPE_MINKM = 4;
    //单个数据 卡路里
    public static final int SPORT_SINGLE_DATA_TYPE_CALORIES = 5;
    //单个数据 心率
    public static final int SPORT_SINGLE_DATA_TYPE_HEART_RATE = 6;
    //单个数据 步频
    public static final int SPORT_SINGLE_DATA_TYPE_STEP_RATE = 7;
    //单个数据 步数
    public static final int SPORT_SINGLE_DATA_TYPE_STEP_NUM = 8;

    /**
     * sport 运动基本数据，包括实时/离线
     */
    public SportLiveData sportLiveData = SportLiveData.getInstance();

    /**
     * Signal level from 0 to 3, as produced by calculateGPS, posted through setGPSRssl.
     */
    public MutableLiveData<Integer> GPSRssl = new MutableLiveData(0);

    /**
     * When true, the screen is locked; only a full long press through seekBarStart sets it back to
     * false.
     */
    public MutableLiveData<Boolean> isLock = new MutableLiveData<>(false);

    /**
     * Posted true by sportPause and false by sportRestart; the timer itself is stopped and started
     * separately.
     */
    public MutableLiveData<Boolean> isPause = new MutableLiveData(false);

    public MutableLiveData<Integer> seekBarProgress = new MutableLiveData(0);//长按的进度条

    /**
     * Holds one of the SPORT_SINGLE_DATA_TYPE_* codes and starts on the time view.
     */
    public MutableLiveData<Integer> sportDataType = new MutableLiveData<>(SPORT_SINGLE_DATA_TYPE_TIME);//运动数据展示类型

    // 运动总里程
    public MutableLiveData<ServerSportTotalDistanceEntity> serverSportTotalDistance = new MutableLiveData<>();

    // 查询服务器运动记录
    public MutableLiveData<List<SportModel>> ServerSportData = new MutableLiveData<>();

    /**
     * Set true only after the server returns total distances; a server error leaves it unchanged.
     */
    public boolean requestMobileSportTotalDistanceSuccess;
    /**
     * Cleared at the start of each page request and set true only when the server page came back
     * full (its size equals pageSize), so offline and error paths always report no more pages.
     */
    public boolean canLoadMoreFromServer;

    /**
     * Handle of the 20 ms long-press ticker; replaced on each seekBarStart.
     */
    private Disposable seekBarJob;

    /**
     * Handle of the 500 ms workout ticker; disposed by pause, by restart through sportStart, and
     * by onCleared.
     */
    private Disposable sportTimeJob;

    /**
     * Milliseconds since the last stored route point; grows in 500 ms steps, so it reaches exactly
     * 10000 and the equals check in the ticker matches.
     */
    private Long refInterval = 0L;

    /**
     * Distance in metres added since the last stored point; calculateSportData adds to it and
     * sportDataRecord stores it and resets it to zero.
     */
    private float dotDistance = 0;

    /**
     * Filled by calculateSportPaceSpeedData from the smallest non-zero average pace, in whole
     * seconds per unit distance.
     */
    public String maxPace = "0";

    /**
     * Filled by calculateSportPaceSpeedData from the largest pace, in whole seconds per unit
     * distance.
     */
    public String minPace = "0";

    public String maxSpeed = "0";

    public String minSpeed = "0";

    /**
     * Comma-separated chart values appended by calculateSportPaceSpeedData; nothing in this class
     * clears these builders, so a second call appends after the first call's values.
     */
    public StringBuilder paceDataBuilder = new StringBuilder();

    public StringBuilder speedDataBuilder = new StringBuilder();

    public StringBuilder distanceDataBuilder = new StringBuilder();


    /**
     * postValue can be called from any thread; the new level reaches observers on the main thread.
     */
    public void setGPSRssl(int GPSRssl) {
        this.GPSRssl.postValue(GPSRssl);
    }


    /**
     * Only locks; unlocking goes through the long-press slider in seekBarStart.
     */
    public void sportLock() {
        isLock.postValue(true);
    }


    /**
     * Starts or resumes the ticker; each call opens a new group of route points, so a pause and
     * resume splits the route.
     */
    public void sportStart() {
        // Opens the new group and stores a zero-distance first point, which
        // calculateSportPaceSpeedData uses only as the time base for the next point.
        sportDataRecord(0.0f, true);
        // Stops any running ticker so two tickers never add time twice.
        if (sportTimeJob != null) {
            sportTimeJob.dispose();
            sportTimeJob = null;
        }
        // Each tick adds 500 ms to sportTime by unboxing its current value, so sportTime must
        // already hold a number.
        sportTimeJob = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 运动时长
                        sportLiveData.getSportTime().setValue(sportLiveData.getSportTime().getValue() + 500);
                        // 打点计时
                        refInterval += 500;
                        // Every 20 ticks (10 s) the derived values are refreshed and the distance
                        // gathered since the last point is stored as a new point.
                        if (refInterval.equals(SPORT_REF_DATA_INTERVAL)) {
                            // 保存运动数据
                            refInterval = 0L;
                            // Passing 0 adds no distance but recomputes pace, speed and calories
                            // for the new time.
                            calculateSportData(0.0f);
                            // Must follow calculateSportData so the point carries all distance
                            // gathered up to now; sportDataRecord then resets dotDistance.
                            sportDataRecord(dotDistance, false);
                        }
                    }
                });
    }


    /**
     * Freezes the timer and stores a final point for the current group, so the distance since the
     * last 10 s point is not lost.
     */
    public void sportPause() {
        isPause.postValue(true);
        if (sportTimeJob != null) {
            // The disposed handle is kept, and sportStart disposes it again harmlessly on resume.
            sportTimeJob.dispose();
        }
        calculateSportData(0.0f);
        sportDataRecord(dotDistance, false);
    }

    /**
     * Builds the chart strings and extremes from all recorded points.
     */
    public void sportSport(){
        calculateSportPaceSpeedData();
    }


    /**
     * Resumes through sportStart, which starts a new point group; refInterval is not reset, so the
     * first point after resume may come sooner than 10 s.
     */
    public void sportRestart() {
        isPause.postValue(false);
        sportStart();
    }


    /**
     * Fills a 0 to 50 progress value every 20 ms, so a press held for about one second (50 × 20
     * ms) unlocks the screen.
     */
    public void seekBarStart() {
        seekBarProgress.postValue(0);
        seekBarJob = Observable.interval(PRESS_SEEKBAR_INTERVAL, PRESS_SEEKBAR_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A null progress is read as 0.
                    Integer sb = seekBarProgress.getValue() == null ? 0 : seekBarProgress.getValue();
                    if (sb < PRESS_SEEKBAR_MAX) {
                        seekBarProgress.setValue(sb + 1);
                        // Unlocks only on the tick that reaches exactly 50, and only when
                        // currently locked.
                        if (seekBarProgress.getValue() == PRESS_SEEKBAR_MAX) {
                            Boolean lock = isLock.getValue();
                            if (lock != null && lock) {
                                isLock.setValue(false);
                            }
                        }
                    } else {
                        // The tick after progress reaches the maximum ends the ticker.
                        seekBarJob.dispose();
                    }
                });
    }


    /**
     * Must follow seekBarStart, because seekBarJob is disposed without a null check; resets
     * progress so a short press never unlocks.
     */
    public void seekBarStop() {
        seekBarJob.dispose();
        seekBarProgress.postValue(0);
    }


    /**
     * setValue must be called on the main thread, unlike the postValue setters above.
     */
    public void changeSingleDataType(int dataType) {
        sportDataType.setValue(dataType);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Both tickers are disposed here; either can still be null if it was never started.
        if (sportTimeJob != null) {
            sportTimeJob.dispose();
        }
        if (seekBarJob != null) {
            seekBarJob.dispose();
        }
    }

    /**
     * 计算运动总距离和运动时间
     *
     * @param distance 包含运动间隔内的增量的距离
     */
    public void calculateSportData(Float distance) {
        // Adds a distance increment to the running total and refreshes pace, speed and calories
        // from the total time and total distance.
        LogUtil.d(TAG, "运动距离：" + distance + "，运动时间:" + sportLiveData.getSportTime().getValue());
        // Any exception, such as unboxing a missing LiveData value, is printed and the update is
        // dropped.
        try {

            // 运动距离
            sportLiveData.getSportDistance().setValue(sportLiveData.getSportDistance().getValue() + distance);

            // dotDistance keeps growing across calls until sportDataRecord stores it as a point.
            dotDistance += distance;

            // The derived values are computed only after some distance and at least 10 s, so the
            // speed division never sees a near-zero time and the display is not filled from the
            // first noisy readings.
            if ((sportLiveData.getSportDistance().getValue() > 0)
                    && (sportLiveData.getSportTime().getValue() >= 10*1000)) {
                // 配速
                sportLiveData.getSportMinkm().setValue(calculateMinkm(sportLiveData.getSportTime().getValue(), sportLiveData.getSportDistance().getValue()));
                // 速度
                sportLiveData.getSportSpeed().setValue(calculateSpeed(sportLiveData.getSportTime().getValue(), sportLiveData.getSportDistance().getValue()));
                // 卡路里
                sportLiveData.getCalories().setValue(calculateCalories(sportLiveData.getSportTime().getValue(), sportLiveData.getSportDistance().getValue()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns pace as mm'ss" per kilometre, or per mile when the device unit is not 0. Example: 1
     * 200 000 ms over 4000 m is 300 s per km, "05'00\"". In imperial units it is 4 / 1.61 ≈ 2.484
     * miles, 483 s, "08'03\"".
     */
    public String calculateMinkm(Long time, Float distance) {

        float curDistance = 1;
        if (SPManager.getDeviceUnit() != 0) {
            curDistance = 1.61f;
        }
        // Distances under one metre give the zero pace instead of a huge value.
        if (distance < 1) {
            return "00'00\"";
        }
        // Converts metres to kilometres, then to miles if the divisor is 1.61.
        curDistance = (distance / 1000f) / curDistance;
        // Whole minutes and leftover seconds both come from the truncated total seconds per unit
        // distance.
        int speed = (int) (time / 1000f / curDistance) / 60;
        int sec = (int) (time / 1000f / curDistance) % 60;
        // Paces of an hour or more per unit are shown as the zero pace.
        if (speed > 59) {
            return "00'00\"";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (speed < 10) {
            stringBuilder.append("0").append(speed);
        } else {
            stringBuilder.append(speed);
        }
        stringBuilder.append("'");
        if (sec < 10) {
            stringBuilder.append("0").append(sec);
        } else {
            stringBuilder.append(sec);
        }
        stringBuilder.append("\"");
        return stringBuilder.toString();
    }

    /**
     * 计算time对应的配速
     *
     * @param time
     */
    public String calculateMinkm(int time) {
        // Formats a pace given as seconds per kilometre; in imperial units the seconds are
        // multiplied by 1.61 to become per mile. Example: 300 gives "05'00\"" metric and 483 s,
        // "08'03\"", imperial.
        if (time < 1) {
            return "00'00\"";
        }
        float speedUnit = 1;
        if (SPManager.getDeviceUnit() != 0) {
            // 英制
            speedUnit = 1.61f;
        }
        // The cast binds to the product before the division, so 1.61 × 300 = 483.0 becomes 483 and
        // then 8 minutes.
        int minutes = (int) (speedUnit * time) / 60;
        float secUnit = 1;
        if (SPManager.getDeviceUnit() != 0) {
            // 英制
            secUnit = 1.61f;
        }
        // The same scaling is used for the seconds, so minutes and seconds come from one converted
        // total.
        int sec = (int) (time * secUnit) % 60;
        // An hour or more is shown as the zero pace.
        if (minutes > 59) {
            return "00'00\"";
        }
        StringBuilder sb = new StringBuilder();
        if (minutes < 10) {
            sb.append("0").append(minutes);
        } else {
            sb.append(minutes);
        }
        sb.append("'");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * 计算timeMillis对应分钟下区间的游泳配速
     *
     * @param timeMillis
     * @param meter
     */
    public String calculateSwimMinkm(int timeMillis, Float meter) {
        // Returns pace per 100 metres, or per 100 yards when the device unit is not 0. The first
        // argument is divided as is by the distance in hundreds and the quotient is formatted as
        // seconds. Example: 120 with 200 m gives d = 2, 60 s, "01'00\"".
        float d;
        int minutes = 0;
        int sec = 0;
        // Distances under one metre give the zero pace and avoid dividing by a tiny d.
        if (meter < 1) {
            return "00'00\"";
        }

        // Device unit 0 keeps metres; any other unit converts to yards through UnitUtil.
        if (SPManager.getDeviceUnit() == 0) {
            d = meter;
        } else {
            d = UnitUtil.m2yard(meter);
        }
        // Turns the distance into units of 100 m or 100 yd.
        d /= 100;

        // Truncated to whole seconds before the split into minutes and seconds.
        int paceTotalSec = (int) (timeMillis / d);
        minutes = paceTotalSec / 60;
        sec = paceTotalSec % 60;

        if (minutes > 59) {
            return "00'00\"";
        }
        StringBuilder sb = new StringBuilder();
        if (minutes < 10) {
            sb.append("0").append(minutes);
        } else {
            sb.append(minutes);
        }
        sb.append("'");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * 计算timeSecond对应分钟下区间的游泳配速
     *
     * @param timeSecond
     */
    public String calculateSwimMinkm(int timeSecond) {
        // Formats a swim pace given in seconds per 100 m; in imperial units it is multiplied by
        // 0.9144 to get seconds per 100 yd. Example: 100 gives "01'40\"" metric, and imperial
        // gives 91.44, truncated to 91 s, "01'31\"".
        if (timeSecond < 1) {
            return "00'00\"";
        }
        float speedUnit = 1;
        if (SPManager.getDeviceUnit() != 0) {
            // 英制
            speedUnit = 0.9144f;
        }
        // The product is truncated before dividing, so minutes and seconds agree with one rounded
        // total.
        int minutes = (int) (speedUnit * timeSecond) / 60;
        float secUnit = 1;
        if (SPManager.getDeviceUnit() != 0) {
            // 英制
            secUnit = 0.9144f;
        }
        int sec = (int) (timeSecond * secUnit) % 60;
        if (minutes > 59) {
            return "00'00\"";
        }
        StringBuilder sb = new StringBuilder();
        if (minutes < 10) {
            sb.append("0").append(minutes);
        } else {
            sb.append(minutes);
        }
        sb.append("'");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        sb.append("\"");
        return sb.toString();
    }

    /**
     * 记录运动路线数据点
     *
     * @param distance
     */
    private void sportDataRecord(Float distance, Boolean isNewGroup) {
        // Does nothing when the group list is null; a new group is added only when asked, and
        // points always go into the last group.
        List<List<SportDataBean>> sportData = sportLiveData.getSportData().getValue();
        if (isNewGroup && sportData != null) {
            sportData.add(new ArrayList<SportDataBean>());
        }
        // With no group yet, no point is stored and dotDistance is kept, so the distance joins the
        // next stored point.
        if (sportData != null && sportData.size() > 0) {
            sportData.get(sportData.size() - 1).add(new SportDataBean(System.currentTimeMillis(),
                    distance));
            // Resetting here makes each stored point hold only the distance since the previous
            // point, not a running total.
            dotDistance = 0;
        }
    }

    /**
     * 计算timeMillis对应的小时的速度，单位km/h
     *
     * @param timeMillis
     * @return
     */
    private Float calculateSpeed(Long timeMillis, Float distance) {
        // Returns km/h, or mph when the device unit is not 0, because the distance is divided by
        // 1.61. There is no zero-time guard; calculateSportData calls it only after at least 10 s.
        Float speed = 0.0f;
        Float curDistance = 1.0f;
        if (SPManager.getDeviceUnit() != 0) {
            // 英制
            curDistance = 1.61f;
        }
        // Example: 1 800 000 ms is 0.5 h, and 5000 m over that gives 10 km/h.
        Float timeHours = timeMillis / 1000.0f / 60 / 60;
        // Average speed over the whole workout, since both arguments are totals.
        speed = (distance / 1000.0f) / curDistance / timeHours;
        return speed;
    }

    /**
     * 根据运动距离消耗计算卡路里
     *
     * @param timeMillis 运动时间
     * @param distance   运动距离，单位米
     * @return
     */
    private Float calculateCalories(Long timeMillis, Float distance) {
        // Calories from body weight and distance only. Height cancels out of the formula, which
        // reduces to 1.036 × kg × km, so 65 kg over 5000 m gives about 336.7.
        Float calories = 0.0f;
        // Fallback body values used when no user info is stored.
        float weightKG = 65f;
        float heightCM = 170f;
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo != null) {
            // The stored weight is divided by 1000 to give the value used as kilograms.
            weightKG = userInfo.getWeight() / 1000f;
            heightCM = userInfo.getHeight();
        }
        // Scales metres by 100000 before the per-height division below.
        float distanceCM = distance * 100000;

        // The factors 0.32, 1/10, 1/32 and 0.00001 multiply to 0.000001, so with distanceCM =
        // metres × 100000 the result is 1.036 × weight × metres / 1000.
        calories = (float) (1.036 * weightKG * heightCM * 0.32 * (distanceCM / 10.0f / 32.0f / heightCM) * 0.00001f);
        return calories;
    }

    /**
     * Turns the stored points into per-interval speed, distance and pace lists, then compresses
     * each list to at most 17 averaged values in the comma-separated builders, along with min and
     * max values.
     */
    public void calculateSportPaceSpeedData() {
        List<List<SportDataBean>> sportDataList = sportLiveData.getSportData().getValue();
        LogUtil.printObject("SportModelSportData list --->", sportDataList);
        //配速
        List<Float> paceList = new ArrayList<>();
        List<Float> speedList = new ArrayList<>();
        List<Float> distanceList = new ArrayList<>();
        // With null or empty data all three lists stay empty and nothing below runs.
        if (sportDataList != null && sportDataList.size() > 0) {
            for (List<SportDataBean> list : sportDataList) {
                SportDataBean preNode = null;
                // Intervals are formed only inside one group, so the pause between groups never
                // counts as moving time, and each group's first point supplies only a start time.
                for (SportDataBean node : list) {
                    if (preNode != null) {
                        //两条记录之间的时间间隔
                        long intervalTime = node.timeMillis - preNode.timeMillis;
                        //两条记录之间的距离
                        float distance = node.distance;
                        // A point's distance is already the increment since the previous point, so
                        // it is used directly.
                        distanceList.add(distance);
                        //速度
                        if (distance != 0) {
                            // km/h for one interval: a 10 s interval with 30 m gives 0.03 / (10 /
                            // 3600) = 10.8.
                            speedList.add((distance / 1000) / (intervalTime / 1000f / 60f / 60f));
                        } else {
                            speedList.add(0f);
                        }
                        //配速
                        if (distance != 0) {
                            // Seconds per kilometre for one interval: 10 s over 30 m gives 333.3;
                            // a zero distance stores 0 instead of dividing by zero.
                            paceList.add((intervalTime / 1000f * 1000) / distance);
                        } else {
                            paceList.add(0f);
                        }
                    }
                    // Each node becomes the time base for the next one in the same group.
                    preNode = node;
                }
            }
        }

        LogUtil.printObject("SportModelspeedList list -->", speedList);
        LogUtil.printObject("SportModelpaceList list -->", paceList);

        // Charts are built only when there are more than 16 intervals; the three lists always have
        // the same length, since every interval adds to all three.
        if (speedList.size() > 16) {
            float speedMax = 0;
            float speedMin = 0;
            int index = 0;
            // Rows of size n / 16 give 16 full rows plus a possible shorter tail. Example: 35
            // speeds give rows of 2, so 17 full rows and one row holding the last element.
            List<List<Float>> rows = getSubLists(speedList, speedList.size() / 16);
            for (List<Float> rowList : rows) {
                int count = rowList.size();
                float sum = 0;
                for (Float f : rowList) {
                    sum += f;
                    if (f > speedMax) {
                        speedMax = f;
                    }
                }
                for (Float f : rowList) {
                    // Zeros are skipped when looking for the minimum, so a stop does not become
                    // the slowest speed; the first non-zero value seeds it.
                    if (speedMin == 0) {
                        if (f != 0) {
                            speedMin = f;
                        }
                    } else {
                        if (f != 0 && f < speedMin) {
                            speedMin = f;
                        }
                    }
                }
                // Rows after the 16th still feed the min and max above but are not written, so the
                // chart gets 16 row averages before the tail below.
                if (index == 16) {
                    continue;
                }
                // No comma before the first value.
                if (TextUtils.isEmpty(speedDataBuilder)) {
                    speedDataBuilder.append(NumberUtil.formatDistance(sum / count));
                } else {
                    speedDataBuilder.append(",").append(NumberUtil.formatDistance(sum / count));
                }
                index++;
            }
            //余下
            if (speedList.size() / 16 * 16 < speedList.size() - 1) {
                // The tail average covers the elements from n / 16 × 16 up to, but not including,
                // the last one. With 35 values it averages elements 32 and 33, making 17 chart
                // values.
                List<Float> restList = speedList.subList(speedList.size() / 16 * 16, speedList.size() - 1);
                if (restList.size() > 0) {
                    int count = restList.size();
                    float sum = 0;
                    for (Float f : restList) {
                        sum = sum + f;
                    }
                    speedDataBuilder.append(",").append(NumberUtil.formatDistance(sum / count));
                }
            }
            // The extremes come from single intervals, not from the row averages written to the
            // chart.
            maxSpeed = NumberUtil.formatDistance(speedMax);
            minSpeed = NumberUtil.formatDistance(speedMin);
        }
        // The distance chart is built with the same 16-row averaging as the speed chart, with no
        // min or max.
        if (distanceList.size() > 16) {
            int index = 0;
            List<List<Float>> rows = getSubLists(distanceList, distanceList.size() / 16);
            for (List<Float> rowList : rows) {
                int count = rowList.size();
                float sum = 0;
                for (Float f : rowList) {
                    sum += f;
                }
                if (index == 16) {
                    continue;
                }
                if (TextUtils.isEmpty(distanceDataBuilder)) {
                    distanceDataBuilder.append(NumberUtil.formatDistance(sum / count));
                } else {
                    distanceDataBuilder.append(",").append(NumberUtil.formatDistance(sum / count));
                }
                index++;
            }
            //余下
            if (speedList.size() / 16 * 16 < speedList.size() - 1) {
                // Uses speedList's size in its check, which equals distanceList's size, so the
                // same tail is chosen.
                List<Float> restList = distanceList.subList(distanceList.size() / 16 * 16, distanceList.size() - 1);
                if (restList.size() > 0) {
                    int count = restList.size();
                    float sum = 0;
                    for (Float f : restList) {
                        sum = sum + f;
                    }
                    distanceDataBuilder.append(",").append(NumberUtil.formatDistance(sum / count));
                }
            }
        }
        // Pace is seconds per kilometre, so a smaller number means faster movement.
        if (paceList.size() > 16) {
            float maxPaceMax = 0;
            float paceMin = 0;
            int index = 0;
            List<List<Float>> rows = getSubLists(paceList, paceList.size() / 16);
            for (List<Float> rowList : rows) {
                int count = rowList.size();
                float sum = 0;
                for (Float f : rowList) {
                    sum += f;
                    if (f > maxPaceMax) {
                        maxPaceMax = f;
                    }
                }
                // As for speed, zero paces from intervals without distance are ignored for the
                // minimum.
                for (float f : rowList) {
                    if (paceMin == 0) {
                        if (f != 0) {
                            paceMin = f;
                        }
                    } else {
                        if (f != 0 && f < paceMin) {
                            paceMin = f;
                        }
                    }
                }
                // Rows after the 16th affect only the extremes.
                if (index == 16) {
                    continue;
                }
                if (TextUtils.isEmpty(paceDataBuilder)) {
                    paceDataBuilder.append((int) (sum / count));
                } else {
                    paceDataBuilder.append(",").append((int) (sum / count));
                }
                index++;
            }

            //余下
            if (speedList.size() / 16 * 16 < speedList.size() - 1) {
                // The tail average follows the same rule as for speed, and pace averages are
                // truncated to whole seconds.
                List<Float> restList = paceList.subList(paceList.size() / 16 * 16, paceList.size() - 1);
                if (restList.size() > 0) {
                    int count = restList.size();
                    float sum = 0;
                    for (Float f : restList) {
                        sum = sum + f;
                    }
                    paceDataBuilder.append(",").append((int) (sum / count));
                }
            }

            // The fastest pace is the smallest number, so maxPace takes the minimum and minPace
            // the maximum.
            maxPace = String.valueOf((int) paceMin);
            minPace = String.valueOf((int) maxPaceMax);

        }
    }

    /**
     * 集合拆分，分拆为指定集合
     *
     * @param origin 原集合，比如(1,2,3,4,5,6)
     * @param len    拆分的集合，比如3
     * @return 拆分后的集合, 比如[[1,2,3], [4,5,6]]
     */
    public List<List<Float>> getSubLists(List<Float> origin, int len) {
        // The rows are subList views of origin, not copies, and the last row may be shorter. len
        // must be positive or the loop never ends; the callers pass n / 16 with n > 16, which is
        // at least 1.
        List<List<Float>> rows = new ArrayList<>();
        int index = 0;
        while (index < origin.size()) {
            int count = index + len;
            int toIndex = count > origin.size() ? origin.size() : count;
            List<Float> row = origin.subList(index, toIndex);
            rows.add(row);
            // Advancing by count, not toIndex, ends the loop once it passes the end.
            index = count;
        }
        return rows;
    }

    /**
     * 查询app服务器运动数据记录
     *
     * @param page      当前页码
     * @param pageSize  分页大小
     * @param sportType 运动类型
     */
    public void requestSportDataByPage(int page, int pageSize, int sportType, long startTime) {
        // Cleared first, so offline or failed requests report no further server pages.
        canLoadMoreFromServer = false;
        LogUtil.d("分页获取运动记录数据 : " + page + "," + pageSize + "," + sportType);
        // Offline, the page is read only from the local database, by startTime and pageSize; the
        // page number is not used.
        if(!NetworkUtil.isConnected(BusinessApp.getInstance())){
            List<SportModel> sportModels = queryLocalSportData(sportType, startTime, pageSize);
            ServerSportData.postValue(sportModels);
        }else {
            // Online, the bound device id and page parameters go to the server, and the result is
            // merged locally before anything is posted.
            HttpUtils.requestSportDataByPage(DeviceCache.getBindDeviceId(), page, pageSize, sportType, new HttpUtils.HttpCallBack<ServerSportDataEntity.SJDataBean>() {
                @Override
                public void before() {
                    // Runs before the request with this callback as argument.
                    CacheDataHelper.INSTANCE.isNotLogin(this);
                }

                @Override
                public void success(ServerSportDataEntity.SJDataBean data) {
                    List<ServerSportDataEntity.DataBean> list = data.getData();
                    LogUtil.d("获取服务器运动记录数据 ==  " + list.size());
                    // A page shorter than pageSize is taken as the last page.
                    canLoadMoreFromServer = list.size() == pageSize;
                    AsyncTaskUtil task = new AsyncTaskUtil(new AsyncTaskCallback() {
                        @Override
                        public Object doInBackground(String... strings) {

                            // Storing runs in the background task; the list shown afterwards is
                            // always the local query, so server records appear only after they are
                            // saved.
                            if (!list.isEmpty()) {
                                for (ServerSportDataEntity.DataBean dataBean : list) {
                                    // Records without a sport type or either timestamp are logged
                                    // and skipped.
                                    if (dataBean != null && dataBean.getSportType() != 0 && dataBean.getStartTimestamp() != 0 && dataBean.getEndTimestamp() != 0) {
                                        SportModel sportModel = dataBean.getSportModel();
                                        // 标记已上传服务器
                                        sportModel.uploaded = true;
                                        // Each record is marked as uploaded before saving, since
                                        // it came from the server.
                                        HealthDataManager.getInstance().saveSportData(sportModel);
                                    } else {
                                        LogUtils.d("非法数据运动数据 -->" + GsonUtil.toJson(dataBean));
                                    }
                                }
                            }
                            // The result covers both the newly saved server records and the
                            // existing local ones.
                            return queryLocalSportData(sportType, startTime, pageSize);
                        }

                        @Override
                        public void onPostExecute(Object result) {
                            // A null local result is posted as null.
                            if (result == null) {
                                ServerSportData.postValue(null);
                            } else {
                                ServerSportData.postValue((List<SportModel>) result);
                            }
                        }
                    });
                    task.execute();
                }

                @Override
                public void error(int code, String msg) {
                    LogUtil.d("获取运动记录数据异常  " + msg);
                    // On a server error the local records are shown, and canLoadMoreFromServer
                    // stays false.
                    List<SportModel> sportModels = queryLocalSportData(sportType, startTime, pageSize);
                    ServerSportData.postValue(sportModels);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    private List<SportModel> queryLocalSportData(int sportType, long startTime, int pageSize) {
        List<SportModel> sportModels;
        // A sportType of -1 selects every sport type; any other value queries that one type.
        if (sportType == -1) {
            sportModels = HealthDataManager.getInstance().queryAllTypeSportDataList(startTime, pageSize, false, true);
        } else {
            sportModels = HealthDataManager.getInstance().querySportDataListByGroup(startTime, sportType, pageSize, false, true);
        }
        return sportModels;
    }

    /**
     * Saves a model only when its required fields are set and no row for this user already has the
     * same device, source, type, start and end; the check runs on the IO pool and the save in
     * onSuccess.
     */
    private void saveSportDb(SportModel serModel) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // A missing device mac, sport type or timestamp makes the check return false, so
                // nothing is saved.
                if (serModel.deviceMac == null || serModel.sportType == 0 || serModel.startTimestamp == 0 || serModel.endTimestamp == 0) {
                    LogUtils.d("非法数据运动数据 -->" + GsonUtil.toJson(serModel));
                    return false;
                }
                // The row matching all six keys marks a duplicate; limit(1) is enough to detect
                // one.
                List<SportData> sportDataList = GreenDaoManager.getInstance().getDaoSession().getSportDataDao()
                        .queryBuilder()
                        .where(SportDataDao.Properties.UserId.eq(DeviceCache.getUserId()),
                                SportDataDao.Properties.DeviceMac.eq(serModel.deviceMac),
                                SportDataDao.Properties.DataSources.eq(serModel.dataSources),
                                SportDataDao.Properties.SportType.eq(serModel.sportType),
                                SportDataDao.Properties.StartTimestamp.eq(serModel.startTimestamp),
                                SportDataDao.Properties.EndTimestamp.eq(serModel.endTimestamp))
                        .limit(1)
                        .list();
                // True means there is no duplicate, so the model may be saved.
                return sportDataList == null || sportDataList.isEmpty();
            }

            @Override
            public void onSuccess(Boolean result) {
                // onSuccess receives the background result, and only true saves.
                if (result) {
                    LogUtils.d("存储运动数据 -->" + GsonUtil.toJson(serModel));
                    HealthDataManager.getInstance().saveSportData(serModel);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "存储运动数据 -->" + t.toString());
            }
        });
    }

    /**
     * 查询运动总里程数据
     */
    public void requestMobileSportTotalDistance() {
        LogUtil.d(TAG, "invoke requestMobileSportTotalDistance");
        // With no token, totals come only from the local database, without the cache or the
        // server.
        if (TextUtils.isEmpty(SPManager.getToken())) {
            LogUtil.d(TAG, "not login");

            ServerSportTotalDistanceEntity data = new ServerSportTotalDistanceEntity();

            // The first argument to querySportTotalDistance is a sport type, here 1, 6 and 2 for
            // the run, cycle and walk fields.
            data.outdoorRunTotalDistance = HealthDataManager.getInstance().querySportTotalDistance(1, 1);
            data.outdoorCycleTotalDistance = HealthDataManager.getInstance().querySportTotalDistance(6, 1);
            data.outdoorWalkTotalDistance = HealthDataManager.getInstance().querySportTotalDistance(2, 1);
            serverSportTotalDistance.postValue(data);

        } else {
            // 读取本地缓存的运动总里程
            ServerSportTotalDistanceEntity data = SPManager.getSportTotalDistance();

            // The cached value shows at once, if there is one; the server's answer replaces it
            // and the cache.
            if (data != null) {
                serverSportTotalDistance.postValue(data);
            }

            LogUtil.d(TAG, "requestMobileSportTotalDistance from server");
            // The server answer replaces both the shown totals and the cached copy.
            HttpUtils.requestSportTotalDistance(new HttpUtils.HttpCallBack<ServerSportTotalDistanceEntity>() {
                @Override
                public void before() {
                }

                @Override
                public void success(ServerSportTotalDistanceEntity result) {
                    // Cached before posting, so the next call can show it at once.
                    SPManager.saveSportTotalDistance(result);
                    serverSportTotalDistance.postValue(result);
                    requestMobileSportTotalDistanceSuccess = true;
                }

                @Override
                public void error(int errorCode, String reason) {
                    // On error, any cached totals already posted stay on screen.
                    LogUtil.d(TAG, "requestMobileSportTotalDistance error " + errorCode + " " + reason);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }


    /**
     * 根据经纬度数据生成热力图
     *
     * @param range
     * @param points
     * @param width
     * @param height
     * @param heatMapAngle
     * @param listener
     */
    public void getHeatMapByReionHeatLocation(String range, String points, int width, int height, int heatMapAngle, ThreadUtils.Task<Bitmap> listener) {
        // Builds the bitmap on the IO pool and forwards the result or failure to listener; a
        // cancel is not forwarded.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                // Five colours matched one to one with the five gradient positions below.
                int[] col = {
                        ContextCompat.getColor(BusinessApp.getInstance().getBaseContext(), R.color.primary), ContextCompat.getColor(BusinessApp.getInstance().getBaseContext(), R.color.primary_success),
                        ContextCompat.getColor(BusinessApp.getInstance().getBaseContext(), R.color.primary_warning),
                        ContextCompat.getColor(BusinessApp.getInstance().getBaseContext(), R.color.primary_orange), ContextCompat.getColor(BusinessApp.getInstance().getBaseContext(), R.color.primary_danger)
                };
                // 各颜色在渐变中的位置
                float[] location = {0.1f, 0.2f, 0.4f, 0.7f, 1f};

                // The range, points, size and angle are passed through unchanged to HeatMapUtils.
                return HeatMapUtils.getHeatMap(col, location, range, points, width, height, heatMapAngle);
            }

            @Override
            public void onSuccess(Bitmap result) {
                listener.onSuccess(result);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {
                listener.onFail(t);
            }
        });

    }

    /**
     * Maps the ratio of visible satellites to a maximum onto levels 1 to 3, and 0 when either
     * count is zero. Example: 3 of 12 is 0.25, giving 1; 4 of 12 is 0.333…, just above 0.33,
     * giving 2; 8 of 12 is 0.667, giving 3.
     */
    public int calculateGPS(int maxSatellite, int nSatelliteCnt) {
        int gps = 0;
        // Returning early avoids dividing by a zero maximum.
        if (maxSatellite == 0 || nSatelliteCnt == 0) {
            return gps;
        }
        float weak = 0;
        // The float cast keeps the fraction; integer division would give 0 for any count below the
        // maximum.
        weak = nSatelliteCnt * 1.0f / maxSatellite;
        // A ratio above 1, with more satellites than the maximum, lands in the last branch as
        // level 3.
        if (weak >= 0 && weak <= 0.33f) {
            gps = 1;
        } else if (weak > 0.33f && weak <= 0.66f) {
            gps = 2;
        } else {
            gps = 3;
        }
        return gps;
    }


    /**
     * 配速是否显示00
     */
    public boolean isShow00Pace(int progress) {
        // True for any value of zero or less or above 3058; values from 1 to 3058 return false.
        return (progress > 3058 || progress <= 0);
    }

}
