/*
 * Holds the physiological cycle setting: reminder and cycle switches, whether the data is preset,
 * days of advance notice, total cycle length, period length and the last start date. It is built
 * either from the protobuf SEPhysiologicalCycle message or from seven plain values. When built
 * from the message, the start date is converted into the nested DateBean. RealTimeBean also
 * carries an instance of it.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * 生理周期设置
 */
public class PhysiologicalCycleBean implements Serializable {
    public boolean remindSwitch;  //生理周期提醒开关
    public boolean preset; //是否预设数据
    public int advanceDay; //提前天数
    public int totalCycleDay; //总周期（天）
    public int physiologicalCycleDay; //生理期天数
    public DateBean physiologicalStartDate; //最近一次生理期开始时间
    public boolean physiologicalCycleSwitch;  //生理周期开关
    public PhysiologicalCycleBean() {
    }

    /**
     * Arguments follow field order. The protobuf constructor reads the values in a different order
     * but sets the same fields.
     */
    public PhysiologicalCycleBean(boolean remindSwitch, boolean preset, int advanceDay, int totalCycleDay, int physiologicalCycleDay, DateBean physiologicalStartDate, boolean physiologicalCycleSwitch) {
        this.remindSwitch = remindSwitch;
        this.preset = preset;
        this.advanceDay = advanceDay;
        this.totalCycleDay = totalCycleDay;
        this.physiologicalCycleDay = physiologicalCycleDay;
        this.physiologicalStartDate = physiologicalStartDate;
        this.physiologicalCycleSwitch = physiologicalCycleSwitch;
    }

    /**
     * All values copy straight across, and nothing ties advanceDay, physiologicalCycleDay and
     * totalCycleDay together. For example, a 28-day cycle with a 5-day period and 2 days' notice
     * is stored as 28, 5 and 2 with no validation.
     */
    public PhysiologicalCycleBean(SettingMenuProtos.SEPhysiologicalCycle bean) {
        this.remindSwitch = bean.getRemindSwitch();
        this.advanceDay = bean.getAdvanceDay();
        this.totalCycleDay = bean.getTotalCycleDay();
        this.physiologicalCycleDay = bean.getPhysiologicalCycleDay();
        // The start date goes through DateBean's SETimeDate constructor, which keeps only year,
        // month and day.
        this.physiologicalStartDate = new DateBean(bean.getPhysiologicalStartDate());
        this.preset = bean.getPreset();
        this.physiologicalCycleSwitch = bean.getPhysiologicalCycleSwitch();
    }

    @Override
    public String toString() {
        return "PhysiologicalCycleBean{" +
                "remindSwitch=" + remindSwitch +
                ", preset=" + preset +
                ", advanceDay=" + advanceDay +
                ", totalCycleDay=" + totalCycleDay +
                ", physiologicalCycleDay=" + physiologicalCycleDay +
                ", physiologicalStartDate=" + physiologicalStartDate +
                ", physiologicalCycleSwitch=" + physiologicalCycleSwitch +
                '}';
    }

    /**
     * A plain date holder. Month and day are stored as given, with no range check or offset.
     */
    public static class DateBean implements Serializable{
        public int year;
        public int month;
        public int day;

        public DateBean() {
        }

        public DateBean(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public DateBean(CommonProtos.SETimeDate sdk) {
            this.year = sdk.getYear();
            this.month = sdk.getMonth();
            this.day = sdk.getDay();
        }

        @Override
        public String toString() {
            return "DateBean{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    '}';
        }
    }
}
