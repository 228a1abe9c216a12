/*
 * Persists step-length calibration data in SPUtil as Gson JSON. Flags use the getCommStr() prefix,
 * while the history, manual test and auto-calibration maps use the getCommStrByDevice() prefix.
 * Each save first reads the whole stored map, changes it, then writes the whole map back, so the
 * stored JSON is the only shared state. Auto-calibration records are keyed by startTime;
 * getAutoMeasure matches a step record against them by mac, time gap and distance, and the delete
 * and clean-up methods prune them.
 */
package com.cyrolor.devices.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.bo.gps.GpsMatchBean;
import com.cyrolor.devices.bo.measure.StepLatLon;
import com.cyrolor.devices.bo.measure.StepMeasureAutoBean;
import com.cyrolor.devices.bo.measure.StepMeasureBean;
import com.cyrolor.devices.utils.ListUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class StepMeasureCache {
    public static final String STEP_MEASURE_TRAIN_HISTORY_MAP = "step_measure_train_history_map";
    public static final String STEP_MEASURE_TRAIN_TEST_LOG = "step_measure_train_test_log";
    public static final String STEP_MEASURE_AUTO_LOG_List = "step_measure_auto_log_list";
    public static final String STEP_MEASURE_IS_START = "step_measure_is_start";
    public static final String IS_ALLOW_BACK_COLLECT_GPS = "is_allow_back_collect_gps";

    /**
     * 设置是否可以进行后台的GPS的搜集
     */
    public static void setIsAllowBackCollectGps(boolean isAllowBackCollectGps){
        // Key has no MAC part, so the flag is shared across bound devices under the same prefix.
        SPUtil.put(DeviceCache.getCommStr()+ IS_ALLOW_BACK_COLLECT_GPS, isAllowBackCollectGps);
    }

    public static boolean isAllowBackCollectGps(){
         // Defaults to true when never set.
         return (boolean)SPUtil.get(DeviceCache.getCommStr() + IS_ALLOW_BACK_COLLECT_GPS, true);
    }

    /**
     * 设置是否进行步长校准
     */
    public static void setIsStepMeasure(boolean isStepMeasure){
        // Key includes the bound MAC, so each bound device keeps its own flag; after rebinding, a
        // different value is read.
        SPUtil.put(DeviceCache.getCommStr()+DeviceCache.getBindMac()+ STEP_MEASURE_IS_START, isStepMeasure);
    }

    /**
     * 获取是否进行步长校准
     */
    public static boolean isStepMeasure() {
        // Defaults to false when never set.
        return (boolean)SPUtil.get(DeviceCache.getCommStr()+DeviceCache.getBindMac()+ STEP_MEASURE_IS_START, false);
    }

    /**
     * 保存步长历史记录
     */
    public static void saveStepMeasureHistory(StepMeasureBean bean) {
        Map<Integer, StepMeasureBean> stepMeasureBeanMap = getStepMeasureHistory();
        if (stepMeasureBeanMap == null) {
            stepMeasureBeanMap = new LinkedHashMap<>();
        }
        // One entry per sportType: saving another bean with the same sportType replaces the
        // earlier one. bean must be non-null.
        stepMeasureBeanMap.put(bean.sportType, bean);
        LogUtil.printObject("保存--步长测量历史记录---> ", stepMeasureBeanMap);
        SPUtil.put(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_HISTORY_MAP, DeviceCache.objectToJsonString(stepMeasureBeanMap));

    }

    /**
     * 获取步长历史记录
     */
    private static Map<Integer, StepMeasureBean> getStepMeasureHistory() {
        String str = (String) SPUtil.get(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_HISTORY_MAP, "");
        Map<Integer, StepMeasureBean> beanMap = new Gson().fromJson(str, new TypeToken<Map<Integer, StepMeasureBean>>() {
        }.getType());
        // Gson returns null for the empty default string, so a device with no saved history yields
        // an empty map and callers never see null.
        if (beanMap == null) {
            beanMap = new LinkedHashMap<>();
        }
        LogUtil.printObject("获取--步长测量历史记录---> ", beanMap);
        return beanMap;
    }

    /**
     * 通过sportType获取步长历史记录
     */
    public static StepMeasureBean getStepMeasureHistoryByType(int sportType) {
        Map<Integer, StepMeasureBean> beanMap = getStepMeasureHistory();
        // Returns null when no record exists for that sportType.
        return beanMap.get(sportType);
    }

    /**
     * 保存步长手动校准
     */
    public static void saveStepMeasureTest(StepMeasureBean bean) {
        LogUtil.printObject("保存--手动校准步长---> ", bean);
        String str = DeviceCache.objectToJsonString(bean);
        SPUtil.put(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_TEST_LOG, str);

    }

    /**
     * 获取手动校准步长
     */
    public static StepMeasureBean getStepMeasureTest() {
        String str = (String) SPUtil.get(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_TEST_LOG, "");
        // Gson returns null for the empty default, so this returns null when no manual calibration
        // was saved.
        StepMeasureBean bean = new Gson().fromJson(str, StepMeasureBean.class);
        LogUtil.printObject("获取--手动校准步长---> ", bean);
        return bean;
    }

    /**
     * 保存自动校准步长
     */
    public static void saveAutoMeasure(StepMeasureAutoBean bean) {
        // startTime is the map key, so beans without a positive startTime are ignored instead of
        // stored.
        if (bean == null || bean.startTime <= 0) {
            return;
        }
        Map<Long, StepMeasureAutoBean> mStepMeasureAutoBeanMap = getAutoMeasureMap();
        // A bean with the same startTime replaces the earlier one, whatever its mac.
        mStepMeasureAutoBeanMap.put(bean.startTime, bean);
        setAutoMeasureMap(mStepMeasureAutoBeanMap);
    }

    /**
     * 设置自动校准步长
     */
    private static void setAutoMeasureMap(Map<Long, StepMeasureAutoBean> beanMap) {
        LogUtil.printObject("保存--自动校准步长---> ", beanMap);
        SPUtil.put(DeviceCache.getCommStrByDevice() + STEP_MEASURE_AUTO_LOG_List, DeviceCache.objectToJsonString(beanMap));
    }

    /**
     * 获取步长自动校准GPS数据
     */
    public static StepMeasureAutoBean getAutoMeasure(GpsMatchBean gpsMatchBean, long step_start_time,long step_end_time, int step_distance,String mac) {
        // A null match config falls back to the thresholds of a default GpsMatchBean.
        if (gpsMatchBean == null) {
            gpsMatchBean = new GpsMatchBean();
        }
        Map<Long, StepMeasureAutoBean> autoBeanMap = getAutoMeasureMap();

        LogUtil.printObject(step_start_time+"---"+step_end_time+"---"+step_distance+"---"+mac+"---本地保存的步长gps数据---> ", autoBeanMap);
        // Returns the first match in the stored map's iteration order, not the closest one.
        for (Map.Entry<Long, StepMeasureAutoBean> entry : autoBeanMap.entrySet()) {
            StepMeasureAutoBean b = entry.getValue();
            if (b == null){
                continue;
            }
            // MAC is compared ignoring case.
            if (b.mac.equalsIgnoreCase(mac)){
                // The start-time gap must be under maxStartTimeSecond*1000, and the distance
                // either within maxDistance or not below the stored distance (cast to int).
                // Example: maxStartTimeSecond 60, maxDistance 50, stored key 1000000,
                // step_start_time 1030000 gives a gap of 30000 < 60000; stored distance 800.7 with
                // step_distance 900 fails the 50 limit (99.3), but 900 >= 800 matches;
                // step_distance 700 fails both.
                if (Math.abs(entry.getKey() - step_start_time) < (gpsMatchBean.maxStartTimeSecond * 1000) && (Math.abs(step_distance - b.distance) < gpsMatchBean.maxDistance || step_distance >= (int) b.distance))  {
                    return b;
                }
            }
        }
        // null means no stored GPS record fits this step record.
        return null;
    }

    private static Map<Long, StepMeasureAutoBean> getAutoMeasureMap() {
        String str = (String) SPUtil.get(DeviceCache.getCommStrByDevice() + STEP_MEASURE_AUTO_LOG_List, "");
        Map<Long, StepMeasureAutoBean> autoBeanMap = new Gson().fromJson(str, new TypeToken<Map<Long, StepMeasureAutoBean>>() {
        }.getType());
        // Same fallback as the history map: an empty or missing value becomes an empty map.
        if (autoBeanMap == null) {
            autoBeanMap = new HashMap<>();
        }
        return autoBeanMap;
    }

    /**
     * 通过日期删除步长里面的gps数据
     */
    public static void delMeasureDataByDate(StepMeasureAutoBean bean) {
        if (bean == null){
            return ;
        }
        Map<Long, StepMeasureAutoBean> beanMap = getAutoMeasureMap();
        // An explicit iterator is used so entries can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Long, StepMeasureAutoBean>> it = beanMap.entrySet().iterator();
        while (it.hasNext()) {
            StepMeasureAutoBean b = it.next().getValue();
            if (b == null){
                continue;
            }
            // Matches by mac (ignoring case) and the bean's own startTime, not by the map key.
            if (bean.mac.equalsIgnoreCase(b.mac) && bean.startTime == b.startTime){
                it.remove();
            }
        }
        // The map is written back even when nothing was removed.
        setAutoMeasureMap(beanMap);

    }

    /**
     * 清理gps校准里面有空数据的步长
     */
    public static void clearNullData() {
        Map<Long, StepMeasureAutoBean> beanMap = getAutoMeasureMap();
        Iterator<Map.Entry<Long, StepMeasureAutoBean>> it = beanMap.entrySet().iterator();
        while (it.hasNext()) {
            StepMeasureAutoBean b = it.next().getValue();
            // Entries whose gpsList ListUtils reports as empty are dropped.
            if (ListUtils.isEmpty(b.gpsList)){
                it.remove();
            }else{
                // An entry stays only if at least one point is non-null and not isEmpty(); for
                // example [null, empty point] is removed, [null, valid point] is kept.
                boolean isNull = true;
                for (StepLatLon latLon : b.gpsList){
                    if (latLon != null){
                        if (!latLon.isEmpty()){
                            isNull = false;
                        }
                    }
                }
                if (isNull){
                    it.remove();
                }
            }
        }
        setAutoMeasureMap(beanMap);
    }

}
