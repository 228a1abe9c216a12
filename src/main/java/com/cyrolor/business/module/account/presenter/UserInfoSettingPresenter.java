/*
 * Presenter for a profile settings screen: it reads the stored profile, turns stored height,
 * weight, gender and birth values into picker defaults and display text, and writes changes back.
 * Height is kept in centimetres and weight in grams, each with a unit flag where 0 means metric.
 * The display helpers convert to imperial when that flag is set. uploadUserInfo saves locally
 * first, then, when logged in and online, sends policy versions followed by the profile and
 * reports the outcome to the view. Separate methods push goals and units to the device.
 */
package com.cyrolor.business.module.account.presenter;

import android.text.TextUtils;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.account.view.UserInfoSettingView;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.Height;
import com.cyrolor.data.model.bean.Weight;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.sj.SportInitInfo;
import com.cyrolor.devices.bo.set.TargetBean;
import com.cyrolor.devices.utils.UnitBean;
import com.cyrolor.net.HttpUtils;

import java.util.Calendar;

public class UserInfoSettingPresenter<V extends UserInfoSettingView> extends BaseNetPresenter<V> {

    /**
     * Month names, loaded from resources on the first getMonthArr call and reused afterwards.
     */
    private String[] mMonthArr;

    public String[] getMonthArr() {
        if (mMonthArr == null) {
            mMonthArr = BusinessApp.getInstance().getResources().getStringArray(R.array.month_array);
        }
        return mMonthArr;
    }

    /**
     * Never returns null: a missing profile becomes an empty UserInfo, and a blank nickname is
     * replaced by "User" on the returned object.
     */
    public UserInfo getUserInfo() {
        UserInfo info = SPManager.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        if (TextUtils.isEmpty(info.getNickname())) {
            info.setNickname("User");
        }
        return info;
    }

    public Height getHeightBean(int height, int heightUnit) {
        // Zero means unset. The default is 175 cm, or 69 inches converted to cm for imperial, so
        // the value stays in centimetres either way.
        if (height == 0) {
            height = heightUnit == 0 ? 175 : UnitUtil.inch2cm(69);
        }
        return new Height(height, heightUnit);
    }

    /**
     * The result is in the chosen unit: grams are divided by 1000 to get kg, then converted to
     * pounds when the unit is not 0, e.g. 70000 gives 70 kg. An unset weight defaults to 70 kg or
     * 165.3 lb.
     */
    public Weight getWeightBean(float weight, int weightUnit) {
        if (weight == 0) {
            weight = weightUnit == 0 ? 70 : 165.3f;
        } else {
            weight = weight / 1000F;
            if (weightUnit != 0) {
                weight = UnitUtil.kg2lb(weight);
            }
        }
        return new Weight(weight, weightUnit);
    }

    public Calendar getSelectedDate(String birth) {
        if (!TextUtils.isEmpty(birth)) {
            int[] birthdays = DateUtil.parseDateStr2YearMonthDay(birth, "yyyy-MM-dd");
            if (birthdays != null && birthdays.length == 3) {
                return DateUtil.getDate(birthdays[0], birthdays[1], birthdays[2]);
            }
        }
        // With no parsable birth date, the picker defaults to 15 June twenty-five years back,
        // since Calendar.MONTH is zero-based and 5 means June.
        Calendar calendar = DateUtil.getCurrentData();
        calendar.add(Calendar.YEAR, -25);
        calendar.set(Calendar.MONTH, 5);
        calendar.set(Calendar.DATE, 15);
        return calendar;
    }


    public String getGenderText(int gender) {
        // Only codes 1 and 2 have a label; 0 or any other code gives empty text.
        return (gender == 2 || gender == 1) ? (UnitUtil.getGender(gender)) : "";
    }

    public String getHeightText(int height, int heightUnit) {
        if (height == 0) {
            return "";
        }
        // Imperial splits the inch total into feet and inches, e.g. 69 inches gives 5 feet and 9
        // inches. Zero parts are left out, so an exact foot count ends with a trailing space.
        if (heightUnit == 1) {
            String detailHeight = "";
            int inchs = UnitUtil.cm2inch(height);
            int feet = inchs / 12;
            if (feet > 0) {
                detailHeight += feet + " " + BusinessApp.getInstance().getString(R.string.unit_feet) + " ";
            }
            inchs = inchs % 12;
            if (inchs > 0) {
                detailHeight += inchs + " " + BusinessApp.getInstance().getString(R.string.unit_inch);
            }
            return detailHeight;
        } else {
            // Metric returns the bare centimetre number with a trailing space, so the caller
            // appends the unit label.
            return height + " ";
        }
    }

    /**
     * Zero gives empty text; otherwise grams become kg or lb rounded to one decimal, e.g. 70500
     * gives "70.5 ".
     */
    public String getWeightText(int weight, int weightUnit) {
        return (weight == 0) ? "" : String.valueOf(NumberUtil.float2StringByRound(
                weightUnit == 1 ? UnitUtil.kg2lb((float) weight / 1000F) : (float) weight / 1000F, 1)).concat(" ");
    }

    /**
     * Unlike getWeightText, an unset weight shows "--" and the result has no trailing space.
     */
    public String getWeightValue(int weight, int weightUnit) {
        // values below 100 are taken as already in kg, larger ones as grams
        return (weight == 0) ? "--" : String.valueOf(NumberUtil.float2StringByRound(
                weightUnit == 1 ? UnitUtil.kg2lb(weight < 100 ? weight : (float) weight / 1000F) : (weight < 100 ? weight : (float) weight / 1000F), 1));
    }

    public String getBirthText(String birth) {
        if (TextUtils.isEmpty(birth)) {
            return "";
        }
        // A birth string that cannot be parsed gives empty text rather than an error.
        Calendar calendar = DateUtil.parseDate(birth, "yyyy-MM-dd");
        if (calendar == null) {
            return "";
        }
        return DateUtil.formatDateFromTimeMillis(calendar.getTimeInMillis(), "MMM dd, yyyy");
    }

    public void uploadUserInfo(final UserInfo userInfo) {
        // The local copy is saved as not uploaded first, so the flag stays false if the upload is
        // skipped or fails.
        userInfo.uploaded = false;
        saveUserInfo(userInfo);
        if (isLogin() && isNetworkEnable()) {
            SportInitInfo info = new SportInitInfo();
            info.setBirthday(userInfo.getBirthday());
            info.setGender(userInfo.getGender());
            info.setHeight(userInfo.getHeight());
            info.setWeight(userInfo.getWeight());
            info.setDis_goal(userInfo.getTargetDistance());
            info.setHeat_goal(userInfo.getTargetCalories());
            info.setDuration_goal(userInfo.getTargetSportDuration());
            info.setStep_goal(userInfo.getTargetSteps());
            info.setDistance_unit(userInfo.getDistanceUnit());
            info.setHeight_unit(userInfo.getHeightUnit());
            info.setWeight_unit(userInfo.getWeightUnit());
            info.setWeahter_unit(userInfo.getTemperatureUnit());
            info.setStartWeek_unit(userInfo.getWeekStartDay());
            // The user id is read here, before the policy upload starts, and the profile request
            // uses this value.
            String userId = DeviceSetActions.getUserId();
            HttpUtils.HttpCallBack<String> callBack = new HttpUtils.HttpCallBack<String>() {
                @Override
                public void success(String response) {
                    // Only a successful profile upload sets the flag and saves the profile again.
                    userInfo.uploaded = true;
                    saveUserInfo(userInfo);
                    if (isViewExits()) {
                        getView().onUserInfoUploaded(true);
                    }
                }

                @Override
                public void error(int httpCode, String msg) {
                    // A failed policy upload also reaches this branch through callBack.error(0,
                    // null).
                    if (isViewExits()) {
                        getView().onUserInfoUploaded(false);
                    }
                }

                @Override
                public void before() {

                }

                @Override
                public void onFinish() {

                }
            };
            // The agreed policy versions the user holds go first, then the profile, so the user is marked uploaded
            // only once the cloud kept both.
            GlobalEventManager.getInstance().uploadPolicyVersions(userInfo,
                    () -> HttpUtils.uploadInitInfo("user", userId, info, callBack), () -> callBack.error(0, null));
        } else {
            // Logged out or offline reports failure at once, but the local save above has already
            // happened.
            if (isViewExits()) {
                getView().onUserInfoUploaded(false);
            }
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        SPManager.saveUserInfo(userInfo);
    }

    /**
     * The four goals are copied one to one into the device target and sent with no result
     * callback.
     */
    public void sendTarget2Device(UserInfo userInfo) {
        TargetBean data = new TargetBean();
        data.calories = userInfo.getTargetCalories();
        data.stepCount = userInfo.getTargetSteps();
        data.exercise = userInfo.getTargetSportDuration();
        data.distanceGoal = userInfo.getTargetDistance();
        DeviceSetActions.setTarget(data, null);
    }

    public void sendUnit2Device(UserInfo userInfo) {
        // The device's current unit settings are the starting point, so fields not set below keep
        // their values; a fresh bean is used if there are none.
        UnitBean unitBean = DeviceSetActions.getUnit();
        if (unitBean == null) {
            unitBean = new UnitBean();
        }
        // Any nonzero unit code becomes 1, so the device only ever receives 0 or 1.
        unitBean.distance = userInfo.getDistanceUnit() == 0 ? 0 : 1;
        unitBean.height = userInfo.getHeightUnit() == 0 ? 0 : 1;
        unitBean.weight = userInfo.getWeightUnit() == 0 ? 0 : 1;
        // Week start codes are mapped to the device's numbering: 1 becomes 2, 6 becomes 7, and
        // anything else becomes 1.
        switch (userInfo.getWeekStartDay()) {
            case 1:
                unitBean.weekStart = 2;
                break;
            case 6:
                unitBean.weekStart = 7;
                break;
            default:
                unitBean.weekStart = 1;
                break;
        }
        // Only temperature code 1 passes through as 1; every other code is sent as 0.
        unitBean.temp = userInfo.getTemperatureUnit() == 1 ? 1 : 0;
        DeviceSetActions.setUnit(unitBean, null);
    }
}
