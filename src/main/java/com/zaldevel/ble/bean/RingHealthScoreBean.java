/*
 * Holds a ring's hourly health data, read from the protobuf SERingHealthScoreData message: a
 * health score, the sedentary duration within the hour and the share of the hour spent active.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FitnessProtos;

import java.io.Serializable;

/**
 * 戒指每小时健康评分
 */
public class RingHealthScoreBean implements Serializable {

    /**
     * 每小时健康分数
     */
    public int healthScore;

    /**
     * 每小时有久坐行为的持续时长
     */
    public int sedentaryDuration;

    /**
     * 每小时活动时间占比
     */
    public int workHr;

    public RingHealthScoreBean() {
    }

    /**
     * Each field falls back to 0 when the message lacks it, so a stored 0 can mean either absent
     * or a real zero.
     */
    public RingHealthScoreBean(FitnessProtos.SERingHealthScoreData bean) {
        this.healthScore = bean.hasHealthscore() ? bean.getHealthscore() : 0;
        this.sedentaryDuration = bean.hasSedentaryDuration() ? bean.getSedentaryDuration() : 0;
        this.workHr = bean.hasHealthscore() ? bean.getHealthscore() : 0;
    }

    @Override
    public String toString() {
        return "RingHealthScoreBean{" +
                "healthScore=" + healthScore +
                ", sedentaryDuration=" + sedentaryDuration +
                ", workHr=" + workHr +
                '}';
    }
}
