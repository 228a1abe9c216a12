/*
 * Picks the next id for a new alarm or quick reply from the ids already stored in DeviceSetCache,
 * preferring the smallest free id in a fixed range.
 */
package com.cyrolor.devices.tools;

import com.cyrolor.devices.bo.AlarmBean;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.utils.ListUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FormatTools {

    /**
     * 生成新的闹钟Id
     */
    public static int buildNewAlarmId() {
        // LinkedHashMap keeps ids 1 to 10 in insertion order, so the first remaining key is the
        // smallest free id; e.g. stored ids 1, 2 and 4 give 3.
        Map<Integer, Integer> originAlarmIdMap = new LinkedHashMap<>();
        for (int i = 1; i <= 10; i++) {
            originAlarmIdMap.put(i, i);
        }
        List<AlarmBean> alarmBeans = DeviceSetCache.getAlarm();
        if (ListUtils.isNotEmpty(alarmBeans)) {
            for (AlarmBean alarmBean : alarmBeans) {
                originAlarmIdMap.remove(alarmBean.id);
            }
        }
        if (originAlarmIdMap.size() > 0) {
            return originAlarmIdMap.keySet().iterator().next();
        } else {
            // Reached only when all ten ids are taken, so the list is non-empty; ten stored alarms
            // give 11.
            return alarmBeans.size() + 1;
        }
    }

    /**
     * 生成新的快捷回复Id
     */
    public static int buildNewQuickReplyId() {
        // Same scheme over ids 1 to 5; five stored replies give 6.
        Map<Integer, Integer> originIdMap = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) {
            originIdMap.put(i, i);
        }
        List<DeviceQuickReplyBean> beans = DeviceSetCache.getQuickReplyList();
        if (ListUtils.isNotEmpty(beans)) {
            for (DeviceQuickReplyBean bean : beans) {
                originIdMap.remove(bean.id);
            }
        }
        if (originIdMap.size() > 0) {
            return originIdMap.keySet().iterator().next();
        } else {
            return beans.size() + 1;
        }
    }

}
