/*
 * Represents an alarm clock entry: an id plus a nested DataBean holding the time, enable flag,
 * name, label and repeat days. The repeat days exist twice, as a packed weekDays integer and as
 * seven day flags. Reading from a SettingMenuProtos.SEClockInfo unpacks the integer into the
 * flags, while building from flags packs them into the integer. A caller that edits a day flag
 * afterwards must call calculateWeekDays, or the integer keeps the old days.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;

public class ClockInfoBean implements Serializable {

    /**
     * Set to -1 by the no-argument constructor; otherwise taken from the caller or the message.
     */
    public int id;
    public DataBean data;

    public ClockInfoBean() {
        this.id = -1;
    }

    public ClockInfoBean(int id, DataBean data) {
        this.id = id;
        this.data = data;
    }

    public ClockInfoBean(SettingMenuProtos.SEClockInfo clockInfo) {
        id = -1;
        id = clockInfo.getId();
        data = new DataBean(clockInfo.getData());
    }

    @Override
    public String toString() {
        return "ClockInfoBean{" +
                "\nid=" + id +
                ",\ndata=" + data +
                "\n}";
    }

    /**
     * Keeps weekDays and the seven day flags in step only through analysisWeekDays and
     * calculateWeekDays. Writing the public fields directly bypasses both.
     */
    public static class DataBean implements Serializable {

        public SettingTimeBean time;
        public int weekDays;
        public boolean isEnable = false;
        public String clockName;
        /**
         * Holds the clock label's enum number from the message. The flag-based constructor does
         * not set it, so there it stays 0.
         */
        public int clockLabel;

        public boolean isMonday = false;
        public boolean isTuesday = false;
        public boolean isWednesday = false;
        public boolean isThursday = false;
        public boolean isFriday = false;
        public boolean isSaturday = false;
        public boolean isSunday = false;

        public DataBean() {
        }

        /**
         * Reads the time first, then unpacks the weekDays integer so the seven flags match it,
         * then copies the enable flag, name and label number.
         */
        public DataBean(SettingMenuProtos.SEClockInfo.SEData bean) {
            time = new SettingTimeBean(bean.getTime());
            analysisWeekDays(bean.getWeekDays());
            isEnable = bean.getEnable();
            clockName = bean.getClockName();
            clockLabel = bean.getClockLabel().getNumber();
        }

        public DataBean(
                SettingTimeBean time,
                boolean isMonday, boolean isTuesday,
                boolean isWednesday, boolean isThursday,
                boolean isFriday, boolean isSaturday,
                boolean isSunday, boolean isEnable,
                String clockName
        ) {
            this.time = time;
            this.isMonday = isMonday;
            this.isTuesday = isTuesday;
            this.isWednesday = isWednesday;
            this.isThursday = isThursday;
            this.isFriday = isFriday;
            this.isSaturday = isSaturday;
            this.isSunday = isSunday;
            this.isEnable = isEnable;
            this.clockName = clockName;

            // Packs the flags into weekDays with the same call that calculateWeekDays uses. The
            // argument order, a leading false then Sunday down to Monday, must stay the mirror of
            // the bit indices in analysisWeekDays, where Monday is bit 0 and Sunday is bit 6.
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        /**
         * Stores the packed value, then reads bit 0 as Monday through bit 6 as Sunday. Bit 7 and
         * higher are kept in weekDays but map to no flag. For example, a value with only bits 0
         * and 6 set turns on Monday and Sunday and clears the other five flags.
         */
        public void analysisWeekDays(int weekDays) {
            this.weekDays = weekDays;
            isMonday = BleUtils.getBinaryBit(this.weekDays, 0);
            isTuesday = BleUtils.getBinaryBit(this.weekDays, 1);
            isWednesday = BleUtils.getBinaryBit(this.weekDays, 2);
            isThursday = BleUtils.getBinaryBit(this.weekDays, 3);
            isFriday = BleUtils.getBinaryBit(this.weekDays, 4);
            isSaturday = BleUtils.getBinaryBit(this.weekDays, 5);
            isSunday = BleUtils.getBinaryBit(this.weekDays, 6);
        }

        /**
         * Call after changing any day flag, so weekDays is rebuilt from the current flags before
         * the bean is sent or stored.
         */
        public void calculateWeekDays() {
            weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "\ntime=" + time +
                    ",\nweekDays=" + weekDays +
                    ",\nisEnable=" + isEnable +
                    ",\nclockName='" + clockName + '\'' +
                    ",\nisMonday=" + isMonday +
                    ",\nisTuesday=" + isTuesday +
                    ",\nisWednesday=" + isWednesday +
                    ",\nisThursday=" + isThursday +
                    ",\nisFriday=" + isFriday +
                    ",\nisSaturday=" + isSaturday +
                    ",\nisSunday=" + isSunday +
                    "}";
        }
    }
}
