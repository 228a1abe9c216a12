/*
 * Holds a battery endurance log: a timestamp, the current power percentage and a list of power log
 * entries. The protobuf constructor copies each SEPowerLog entry into a nested PowerLog holding
 * id, quantity and percent. All fields are private and reached through getters and setters.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.DeviceProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 续航时间日志
 */
public class MptPowerLogBean implements Serializable {
    /**
     * Stored as the int sent in the message, with no unit conversion here.
     */
    private int timestamp;
    private int powerPercent;
    /**
     * Stays null, not empty, when the message has no log entries.
     */
    private List<PowerLog> powerLogs;

    public MptPowerLogBean() {
    }

    public MptPowerLogBean(DeviceProtos.SEMptPowerLog logData) {
        this.timestamp = logData.getTimestamp();
        this.powerPercent = logData.getPowerPercent();
        // A list is built only when the message holds at least one entry. For example, a message
        // with 3 entries yields a 3-element list in the same order, while one with 0 entries
        // leaves powerLogs null, so getPowerLogs() callers must check for null.
        if (logData.getPowerLogList() != null && logData.getPowerLogList().getListCount() > 0) {
            List<PowerLog> powerLogList = new ArrayList<>();
            for (DeviceProtos.SEPowerLog powerLog : logData.getPowerLogList().getListList()) {
                // The nested class's fields are private, but the enclosing class may assign them
                // directly.
                PowerLog data = new PowerLog();
                data.id = powerLog.getId();
                data.quantity = powerLog.getQuantity();
                data.percent = powerLog.getPercent();
                powerLogList.add(data);
            }
            this.powerLogs = powerLogList;
        }
    }

    public List<PowerLog> getPowerLogs() {
        return powerLogs;
    }

    public int getPowerPercent() {
        return powerPercent;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setPowerLogs(List<PowerLog> powerLogs) {
        this.powerLogs = powerLogs;
    }

    public void setPowerPercent(int powerPercent) {
        this.powerPercent = powerPercent;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "MptPowerLogBean{" +
                "timestamp=" + timestamp +
                ", powerPercent=" + powerPercent +
                ", powerLogs=" + powerLogs +
                '}';
    }

    /**
     * One log entry whose three values are copied unchanged from an SEPowerLog message.
     */
    public static class PowerLog implements Serializable {
        private int id;
        private int quantity;
        private int percent;

        public int getId() {
            return id;
        }

        public int getPercent() {
            return percent;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        @Override
        public String toString() {
            return "PowerLog{" +
                    "id=" + id +
                    ", quantity=" + quantity +
                    ", percent=" + percent +
                    '}';
        }
    }
}
