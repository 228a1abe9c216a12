/*
 * Collects heart rate records taken during examinations. The outer bean is a list of Data entries,
 * each built from a protobuf SEExaminationData message. Scalar fields copy straight across. The
 * packed heart-rate samples arrive as a byte string and are unpacked into a list of integers by
 * BleUtils.byteArrayToList.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExaminationBean implements Serializable {
    /**
     * Starts as an empty ArrayList rather than null, so callers can add Data entries right away.
     */
    public List<Data> list = new ArrayList<>();

    @Override
    public String toString() {
        return "ExaminationBean{" +
                "list=" + list +
                '}';
    }

    /**
     * One examination record. The field comments give duration and reminder frequency in seconds.
     */
    public static class Data implements Serializable {
        /**
         * 检测记录名称
         */
        public String examinationName;

        /**
         * 检测记录时间戳
         */
        public long examinationStartTimestamp;

        /**
         * 检测持续时长(s)
         */
        public int examinationDuration;

        /**
         * 检测期间提醒频次(s)
         */
        public int examinationReminderFrequency;

        /**
         * 测量数据点数完成度=测量数据条数/（持续时长/提醒频次）
         */
        public int heartRateMeasurementCount;

        /**
         * 心率测量数据列表
         */
        public List<Integer> heartRateMeasurementData;

        /**
         * 心率测量数据最大值
         */
        public int heartRateMeasurementMaxData;

        /**
         * 心率测量数据最小值
         */
        public int heartRateMeasurementMinData;

        /**
         * Leaves every field at its default and the sample list null, for filling by hand.
         */
        public Data() {
        }

        /**
         * heartRateMeasurementCount, max and min are copied as sent; they are not recomputed from
         * the sample list.
         */
        public Data(FitnessProtos.SEExaminationData data) {
            this.examinationName = data.getExaminationName();
            this.examinationStartTimestamp = data.getExaminationStartTimestamp();
            this.examinationDuration = data.getExaminationDuration();
            this.examinationReminderFrequency = data.getExaminationReminderFrequency();
            this.heartRateMeasurementCount = data.getHeartRateMeasurementCount();
            this.heartRateMeasurementMaxData = data.getHeartRateMeasurementMaxData();
            this.heartRateMeasurementMinData = data.getHeartRateMeasurementMinData();
            // The protobuf bytes field is copied into a byte array and handed to
            // BleUtils.byteArrayToList, which decides how bytes map to samples.
            this.heartRateMeasurementData = BleUtils.byteArrayToList(data.getHeartRateMeasurementData().toByteArray());
        }

        @Override
        public String toString() {
            return "MeasureData{" +
                    "examinationName='" + examinationName + '\'' +
                    ", examinationStartTimestamp=" + examinationStartTimestamp +
                    ", examinationDuration=" + examinationDuration +
                    ", examinationReminderFrequency=" + examinationReminderFrequency +
                    ", heartRateMeasurementCount=" + heartRateMeasurementCount +
                    ", heartRateMeasurementData=" + heartRateMeasurementData +
                    ", heartRateMeasurementMaxData=" + heartRateMeasurementMaxData +
                    ", heartRateMeasurementMinData=" + heartRateMeasurementMinData +
                    '}';
        }
    }
}
