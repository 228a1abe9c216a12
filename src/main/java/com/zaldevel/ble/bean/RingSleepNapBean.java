/*
 * Holds one ring nap record, copied from an entry of the protobuf SERingSleepNapData nap list:
 * whether a nap exists, its asleep and wake-up times in seconds, and its total duration.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FitnessProtos;

import java.io.Serializable;

/**
 * 戒指午睡数据
 */
public class RingSleepNapBean implements Serializable {

    /**
     * 是否有午睡数据
     */
    public boolean existSleepNap;

    /**
     * 入睡起始时间,单位为秒,类型为Uint32
     */
    public int asleepNapTime;

    /**
     * 醒来时间,单位为秒,类型为Uint32
     */
    public int wakeupNapTime;

    /**
     * 睡眠总时长，单位为秒,类型为Uint32
     */
    public int sleepNapDuration;

    public RingSleepNapBean() {
    }

    /**
     * Missing fields become false or 0. The Uint32 values land in a Java int, so a value above
     * 2147483647 reads as negative and Integer.toUnsignedLong recovers it.
     */
    public RingSleepNapBean(FitnessProtos.SERingSleepNapData.SESleepNapListData bean) {
        this.existSleepNap = bean.hasExsitSleepNap() && bean.getExsitSleepNap();
        this.asleepNapTime = bean.hasAsleepnapTime() ? bean.getAsleepnapTime() : 0;
        this.wakeupNapTime = bean.hasWakeupnapTime() ? bean.getWakeupnapTime() : 0;
        this.sleepNapDuration = bean.hasSleepnapDuration() ? bean.getSleepnapDuration() : 0;
    }

    @Override
    public String toString() {
        return "RingSleepNapBean{" +
                "existSleepNap=" + existSleepNap +
                ", asleepNapTime=" + asleepNapTime +
                ", wakeupNapTime=" + wakeupNapTime +
                ", sleepNapDuration=" + sleepNapDuration +
                '}';
    }
}
