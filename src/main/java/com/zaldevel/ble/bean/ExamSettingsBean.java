/*
 * Holds one exam setting (name, duration, nudge interval, time and status) copied from the nested
 * protobuf SEExamData.SEData or from plain values. toString prints a multi-line form for logging.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class ExamSettingsBean implements Serializable {
    public String name;

    public int duration;

    public int nudges;

    public TimeBean time;

    public boolean status;

    public ExamSettingsBean() {
    }

    /**
     * Maps examDurationOfNudges to nudges and converts the exam time through TimeBean. Every other
     * field copies directly.
     */
    public ExamSettingsBean(SettingMenuProtos.SEExamData.SEData data) {
        this.name = data.getExamName();
        this.duration = data.getExamDuration();
        this.nudges = data.getExamDurationOfNudges();
        this.time = new TimeBean(data.getExamTime());
        this.status = data.getExamStatus();
    }

    public ExamSettingsBean(String name, int duration, int nudges, TimeBean time, boolean status) {
        this.name = name;
        this.duration = duration;
        this.nudges = nudges;
        this.time = time;
        this.status = status;
    }

    @Override
    public String toString() {
        return "EventInfoBean{" +
                "\nname='" + name + '\'' +
                "\nduration='" + duration + '\'' +
                "\nnudges='" + nudges + '\'' +
                ",\ntime=" + time +
                ",\nstatus=" + status +
                "\n}";
    }
}
