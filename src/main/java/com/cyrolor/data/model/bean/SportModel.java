/*
 * Extends a stored SportData record with its detail lists: per-item data, GPS points and heat-map
 * ranges. The copy constructor lifts a SportData's fields into a model, the lists are filled
 * separately, and compareTo orders models newest first by startTimestamp. HomeTrainingData sums
 * totalDuration and totalKcal across such models.
 */
package com.cyrolor.data.model.bean;

import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.SportData;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.basic.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class SportModel extends SportData implements Serializable, Comparable<SportModel> {
    /**
     * Neither constructor sets any of the three lists, so each stays null until assigned.
     */
    public List<SportItem> mItemList;
    public List<SportGpsItem> mGpsItemList;
    public List<HeatMapRangeItem> mHeatMapRangeItemList;

    public SportModel() {
    }

    /**
     * Copies each SportData field by plain assignment, so object-valued fields such as heartList,
     * swimData and outdoorSoccerExtend refer to the same objects as the source; a field added to
     * SportData must be added here too or it stays at its default.
     */
    public SportModel(SportData sportData) {
        // A null source yields a model with every inherited field at its default, as the
        // no-argument constructor does.
        if (sportData == null) {
            return;
        }

        id = sportData.id;
        userId = sportData.userId;
        date = sportData.date;
        timestamp = sportData.timestamp;
        sportGroup = sportData.sportGroup;
        sportType = sportData.sportType;
        startTimestamp = sportData.startTimestamp;
        endTimestamp = sportData.endTimestamp;
        totalDuration = sportData.totalDuration;
        measureInterval = sportData.measureInterval;
        totalDistance = sportData.totalDistance;
        totalKcal = sportData.totalKcal;
        totalStep = sportData.totalStep;
        fastestPace = sportData.fastestPace;
        slowestPace = sportData.slowestPace;
        avgPace = sportData.avgPace;
        fastestSpeed = sportData.fastestSpeed;
        slowestSpeed = sportData.slowestSpeed;
        avgSpeed = sportData.avgSpeed;
        maxStrideFrequency = sportData.maxStrideFrequency;
        avgStrideFrequency = sportData.avgStrideFrequency;
        avgHeart = sportData.avgHeart;
        maxHeart = sportData.maxHeart;
        minHeart = sportData.minHeart;
        cumulativeRise = sportData.cumulativeRise;
        cumulativeDecline = sportData.cumulativeDecline;
        avgHeight = sportData.avgHeight;
        maxAltitude = sportData.maxAltitude;
        minAltitude = sportData.minAltitude;
        trainingEffect = sportData.trainingEffect;
        maxOxygenIntake = sportData.maxOxygenIntake;
        energyConsumption = sportData.energyConsumption;
        recoveryTime = sportData.recoveryTime;
        heartLimitDuration = sportData.heartLimitDuration;
        anaerobicDuration = sportData.anaerobicDuration;
        aerobicDuration = sportData.aerobicDuration;
        fatBurningDuration = sportData.fatBurningDuration;
        warmUpDuration = sportData.warmUpDuration;
        swimData = sportData.swimData;
        deviceMac = sportData.deviceMac;
        deviceBrand = sportData.deviceBrand;
        productType = sportData.productType;
        productCode = sportData.productCode;
        deviceDisplayName = sportData.deviceDisplayName;
        deviceFirmwareVersion = sportData.deviceFirmwareVersion;
        dataSources = sportData.dataSources;
        heartList = sportData.heartList;
        outdoorSoccerExtend = sportData.outdoorSoccerExtend;
        // extendField is read through getExtendField rather than the field itself, so whatever
        // that getter returns is what gets stored.
        extendField = sportData.getExtendField();
        uploaded = sportData.uploaded;
    }

    @Override
    public String toString() {
        // The lists are rendered as JSON through GsonUtil after the SportData part from
        // super.toString.
        return "SportModel{" +
                super.toString() +
                ", mItemList=" + GsonUtil.toJson(mItemList) +
                ", mGpsItemList=" + GsonUtil.toJson(mGpsItemList) +
                ", mGpsHeatMapRangeItemList=" + GsonUtil.toJson(mHeatMapRangeItemList) +
                '}';
    }

    @Override
    public int compareTo(SportModel sportModel) {
        // Descending order: startTimestamp 200 against 100 returns -1, so the later session sorts
        // first; equal timestamps return 0 and keep their relative order under a stable sort such
        // as Collections.sort.
        if (startTimestamp > sportModel.startTimestamp) {
            return -1;
        } else if (startTimestamp < sportModel.startTimestamp) {
            return 1;
        }
        return 0;
    }
}
