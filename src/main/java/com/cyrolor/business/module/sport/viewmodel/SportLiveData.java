/*
 * Holds, as LiveData, the running figures of a phone-GPS sport (time, distance, speed, pace text,
 * calories, track stretches), the chosen sport type and the record shown in the detail tabs. One
 * instance is shared by every screen that asks getInstance, so all of them observe the same
 * values. The getters hand out the MutableLiveData itself, so any holder can set a value and every
 * observer sees it. resetTempData zeroes the running figures between sports but keeps the type and
 * the record.
 */
package com.cyrolor.business.module.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.cyrolor.business.module.sport.entity.SportDataBean;
import com.cyrolor.business.module.sport.entity.SportModleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the running phone-GPS sport and the record the detail tabs show, shared by the sport
 * screens (one instance for the app).
 */
public class SportLiveData {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile SportLiveData sInstance;

    /** Sport time so far, ms. */
    private final MutableLiveData<Long> sportTime = new MutableLiveData<>(0L);
    /** Distance so far, m. */
    private final MutableLiveData<Float> sportDistance = new MutableLiveData<>(0f);
    /** km/h. */
    private final MutableLiveData<Float> sportSpeed = new MutableLiveData<>(0f);
    /** Pace as shown (min'sec"). */
    private final MutableLiveData<String> sportMinkm = new MutableLiveData<>();
    /**
     * Starts at 0 like the other running figures, while the pace text starts unset.
     */
    private final MutableLiveData<Float> calories = new MutableLiveData<>(0f);
    /** Track samples, one list for each stretch between a start and a pause. */
    private final MutableLiveData<List<List<SportDataBean>>> sportData = new MutableLiveData<>(new ArrayList<>());
    /** The sport type chosen for the phone-GPS sport. */
    private final MutableLiveData<Integer> appSportType = new MutableLiveData<>();
    /** The record the sport detail tabs show. */
    private final MutableLiveData<SportModleInfo> sportModleInfo = new MutableLiveData<>();

    public static SportLiveData getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each making an instance.
            synchronized (SportLiveData.class) {
                if (sInstance == null) {
                    sInstance = new SportLiveData();
                }
            }
        }
        return sInstance;
    }

    public MutableLiveData<Long> getSportTime() {
        return sportTime;
    }

    public MutableLiveData<Float> getSportDistance() {
        return sportDistance;
    }

    public MutableLiveData<Float> getSportSpeed() {
        return sportSpeed;
    }

    public MutableLiveData<String> getSportMinkm() {
        return sportMinkm;
    }

    public MutableLiveData<Float> getCalories() {
        return calories;
    }

    public MutableLiveData<List<List<SportDataBean>>> getSportData() {
        return sportData;
    }

    public MutableLiveData<Integer> getAppSportType() {
        return appSportType;
    }

    public MutableLiveData<SportModleInfo> getSportModleInfo() {
        return sportModleInfo;
    }

    /**
     * Clears the figures of the sport just ended so that the next one starts from zero; the sport type
     * and the record shown stay.
     */
    public void resetTempData() {
        // setValue must be called on the main thread, so this method must be too.
        sportTime.setValue(0L);
        sportDistance.setValue(0f);
        sportSpeed.setValue(0f);
        sportMinkm.setValue(null);
        calories.setValue(0f);
        // A new empty list is set rather than clearing the old one, so observers get a fresh
        // instance and the old track stays with anyone still holding it.
        sportData.setValue(new ArrayList<>());
    }
}
