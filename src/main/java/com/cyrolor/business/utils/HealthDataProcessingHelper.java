package com.cyrolor.business.utils;

import com.cyrolor.data.model.bean.ManualMeasurementData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Turns single (manual) measurements from the watch into daily records.
 */
public class HealthDataProcessingHelper {

    /** Copies the device's identity (brand, type, model, name, firmware, mac) onto the record. */
    public static void resetBasicInfo(DailyBloodOxygen daily, BleDeviceEntity device) {
        if (daily == null || device == null) return;
        daily.deviceBrand = device.brand;
        daily.productType = device.productType;
        daily.deviceDisplayName = device.displayName;
        daily.productCode = device.productCode;
        daily.deviceFirmwareVersion = StringUtil.getDeviceVersion(device.version);
        daily.deviceMac = device.deviceAddress;
    }

    /** The measurements by local day ("yyyy-MM-dd"), days in first-seen order; null entries dropped. */
    public static Map<String, List<ManualMeasurementData>> groupByDate(List<ManualMeasurementData> list) {
        Map<String, List<ManualMeasurementData>> map = new LinkedHashMap<>();
        if (list == null) return map;
        for (ManualMeasurementData data : list) {
            if (data == null) continue;
            String date = DateUtil.formatDateFromTimeMillis(data.timestamp, "yyyy-MM-dd", Locale.ENGLISH);
            List<ManualMeasurementData> day = map.get(date);
            if (day == null) {
                day = new ArrayList<>();
                map.put(date, day);
            }
            day.add(data);
        }
        return map;
    }

    /**
     * The day's record from its measurements: min, max and average of the readings above 0, the
     * latest reading with its offset from midnight in seconds, and 24 hourly {max, min} pairs
     * ({0, 0} for hours without readings). Null when there is no reading above 0.
     */
    public static DailyBloodOxygen format2DailyBloodOxygen(String date, List<ManualMeasurementData> list) {
        if (date == null || list == null) return null;
        Calendar day = DateUtil.parseDate(date, "yyyy-MM-dd");
        if (day == null) return null;
        long dayStart = DateUtil.ignoreTime(day).getTimeInMillis();
        int min = Integer.MAX_VALUE;
        int max = 0;
        long sum = 0;
        int count = 0;
        ManualMeasurementData latest = null;
        List<int[]> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) hours.add(new int[2]);
        for (ManualMeasurementData data : list) {
            if (data == null || data.value <= 0) continue;
            min = Math.min(min, data.value);
            max = Math.max(max, data.value);
            sum += data.value;
            count++;
            if (latest == null || data.timestamp >= latest.timestamp) latest = data;
            int hour = DateUtil.getDate(data.timestamp).get(Calendar.HOUR_OF_DAY);
            int[] pair = hours.get(hour);
            pair[0] = Math.max(pair[0], data.value);
            pair[1] = pair[1] == 0 ? data.value : Math.min(pair[1], data.value);
        }
        if (count == 0) return null;
        DailyBloodOxygen daily = new DailyBloodOxygen();
        daily.date = date;
        daily.timestamp = dayStart;
        daily.min = min;
        daily.max = max;
        daily.avg = Math.round((float) sum / count);
        daily.latest = latest.value;
        daily.latestTimeOffset = (int) ((latest.timestamp - dayStart) / 1000);
        daily.hourPairList = hours;
        return daily;
    }
}
