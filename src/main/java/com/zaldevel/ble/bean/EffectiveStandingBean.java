/*
 * Carries one record of effective-standing data: a list of per-period integer values and a
 * standing frequency count. The date is inherited from BaseBean and printed first by toString.
 */
package com.zaldevel.ble.bean;

import java.util.List;

/**
 * 有效站立数据
 */
public class EffectiveStandingBean extends BaseBean {
    /**
     * 有效站立时间段数据列表
     */
    public List<Integer> effectiveStandingData;

    /**
     * 有效站立频次
     */
    public int effectiveStandingFrequency;

    @Override
    public String toString() {
        return "EffectiveStandingBean{" +
                "date='" + date + '\'' +
                ", effectiveStandingFrequency=" + effectiveStandingFrequency +
                ", effectiveStandingData=" + effectiveStandingData +
                '}';
    }
}
