/*
 * Holds a user's profile, goals, reminder settings and display units as a serializable bean with
 * plain getters and setters. The int constants give meaning to some of the coded fields:
 * WEEK_START_* for weekStartDay, UNIT_* for distanceUnit and GENDER_* for gender. None of the
 * setters checks its value against those constants, so any int can be stored.
 */
package com.cyrolor.data.model.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Values 0 to 6, counting from Sunday, for weekStartDay.
     */
    public static final int WEEK_START_SUNDAY = 0;
    public static final int WEEK_START_MONDAY = 1;
    public static final int WEEK_START_TUESDAY = 2;
    public static final int WEEK_START_WEDNESDAY = 3;
    public static final int WEEK_START_THURSDAY = 4;
    public static final int WEEK_START_FRIDAY = 5;
    public static final int WEEK_START_SATURDAY = 6;

    public static final int UNIT_METRIC = 0; // 公制
    public static final int UNIT_BRITISH = 1; // 英制

    /**
     * The gender field starts at 0, which matches neither constant.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The only field that toString leaves out.
     */
    private String phone;
    private String avatarUrl; //头像URL
    private String birthday;//生日
    private String cc; // 国家编码
    private String countryCode; // 国家代码
    private int distanceUnit; //距离信息显示单位：0-公制  1-英制
    /**
     * Left at 0 until set, which is outside the GENDER_* values.
     */
    private int gender = 0; // 性别
    private int height;
    /**
     * This class defines no constants for the height, weight or temperature unit codes.
     */
    private int heightUnit;
    private String id; // id
    private String nickname; // 昵称
    private long registerTimeStamp; //注册时间戳
    private int targetCalories;
    private int targetSportDuration;
    private int targetSteps;
    private int targetWeight; // 目标体重
    private int targetDistance; // 目标距离
    private String username; // 用户名
    /**
     * Takes the WEEK_START_* values, so the valid range extends past the two days the existing
     * note lists, up to 6 for Saturday.
     */
    private int weekStartDay; //周起始日 0-周日 1-周一
    private int weight;
    private int weightUnit; //体重单位
    private int temperatureUnit; //温度单位

    /**
     * The three reminder values start at -1 rather than Java's default of 0, so an instance that
     * never had them set reports -1.
     */
    private int stepReminder = -1;

    private int caloriesReminder = -1;

    private int activityDurationReminder = -1;

    private String userAgreementVersion; // 用户协议版本

    private String privacyPolicyVersion; // 隐私政策版本

    /**
     * A public field with no accessor. It is still printed by toString.
     */
    public boolean uploaded;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getRegisterTimeStamp() {
        return registerTimeStamp;
    }

    public void setRegisterTimeStamp(long registerTimeStamp) {
        this.registerTimeStamp = registerTimeStamp;
    }

    public int getTargetCalories() {
        return targetCalories;
    }

    public void setTargetCalories(int targetCalories) {
        this.targetCalories = targetCalories;
    }

    public int getTargetSportDuration() {
        return targetSportDuration;
    }

    public void setTargetSportDuration(int targetSportDuration) {
        this.targetSportDuration = targetSportDuration;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    public int getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWeekStartDay() {
        return weekStartDay;
    }

    public void setWeekStartDay(int weekStartDay) {
        this.weekStartDay = weekStartDay;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public int getCaloriesReminder() {
        return caloriesReminder;
    }

    public void setCaloriesReminder(int caloriesReminder) {
        this.caloriesReminder = caloriesReminder;
    }

    public int getActivityDurationReminder() {
        return activityDurationReminder;
    }

    public void setActivityDurationReminder(int activityDurationReminder) {
        this.activityDurationReminder = activityDurationReminder;
    }

    public int getStepReminder() {
        return stepReminder;
    }

    public void setStepReminder(int stepReminder) {
        this.stepReminder = stepReminder;
    }

    public String getUserAgreementVersion() {
        return userAgreementVersion;
    }

    public void setUserAgreementVersion(String userAgreementVersion) {
        this.userAgreementVersion = userAgreementVersion;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    /**
     * Covers every field except phone. String fields are wrapped in single quotes, so a null
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                ", cc='" + cc + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", distanceUnit=" + distanceUnit +
                ", gender=" + gender +
                ", height=" + height +
                ", heightUnit=" + heightUnit +
                ", id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", registerTimeStamp=" + registerTimeStamp +
                ", targetCalories=" + targetCalories +
                ", targetSportDuration=" + targetSportDuration +
                ", targetSteps=" + targetSteps +
                ", targetWeight=" + targetWeight +
                ", targetDistance=" + targetDistance +
                ", username='" + username + '\'' +
                ", weekStartDay=" + weekStartDay +
                ", weight=" + weight +
                ", weightUnit=" + weightUnit +
                ", temperatureUnit=" + temperatureUnit +
                ", userAgreementVersion='" + userAgreementVersion + '\'' +
                ", privacyPolicyVersion='" + privacyPolicyVersion + '\'' +
                ", uploaded=" + uploaded +
                ", stepReminder=" + stepReminder +
                ", caloriesReminder=" + caloriesReminder +
                ", activityDurationReminder=" + activityDurationReminder +
                '}';
    }
}
