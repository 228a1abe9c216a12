/*
 * Holds a user's goals for exercise time, standing, steps, calories, weight, sleep and distance.
 * The exercise, step and calorie goals each pair with a private switch and an isCanPost flag. Each
 * flag starts false and its setter sets it true whatever value it receives, so the flag records
 * that the switch was set at least once. Nothing in this class clears the flags again.
 */
package com.cyrolor.devices.bo.set;

/**
 * @ClassName: TargetBean
 * @Description: 目标设置
 */
public class TargetBean {

    public String uid;

    public int exercise;//运动时长
    private boolean exerciseOnOff;// 运动开关
    private boolean isCanPostExe;// 是否可以设置运动数据

    public int standing;//站立(静坐时间)

    public int stepCount;//步数
    private boolean stepCountOnOff;// 步数开关
    private boolean isCanPostStep;// 是否可以设置步数数据

    public int calories;//热量
    private boolean caloriesOnOff;// 热量开关
    private boolean isCanPostCal;// 是否可以设置热量数据

    public float t_weight;//体重

    public int sleepGoal;//睡眠目标

    public int distanceGoal;//运动距离目标

    public int isUpload;

    // 从另一个对象复制部分字段并返回自身
    public TargetBean clone(TargetBean data) {
        if (data != null) {
            this.uid = data.uid;
            this.exercise = data.exercise;
            this.standing = data.standing;
            this.stepCount = data.stepCount;
            this.calories = data.calories;
            this.t_weight = data.t_weight;
        }
        return this;
    }

    @Override
    public String toString() {
        return "TargetBean{" +
                "uid='" + uid + '\'' +
                ", exercise=" + exercise +
                ", exerciseOnOff=" + exerciseOnOff +
                ", isCanPostExe=" + isCanPostExe +
                ", standing=" + standing +
                ", stepCount=" + stepCount +
                ", stepCountOnOff=" + stepCountOnOff +
                ", isCanPostStep=" + isCanPostStep +
                ", calories=" + calories +
                ", caloriesOnOff=" + caloriesOnOff +
                ", isCanPostCal=" + isCanPostCal +
                ", t_weight=" + t_weight +
                ", sleepGoal=" + sleepGoal +
                ", distanceGoal=" + distanceGoal +
                ", isUpload=" + isUpload +
                '}';
    }

    public int getExercise() {
        return exercise;
    }

    public int getStanding() {
        return standing;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getCalories() {
        return calories;
    }

    public boolean isExerciseOnOff() {
        return exerciseOnOff;
    }

    /**
     * Marks the switch as set even when v equals the current value; for example, setting false
     * over false still makes isCanPostExe true.
     */
    public void setExerciseOnOff(boolean v) {
        this.exerciseOnOff = v;
        this.isCanPostExe = true;
    }

    public boolean isStepCountOnOff() {
        return stepCountOnOff;
    }

    /**
     * Sets isCanPostStep true on every call, the same way the exercise setter sets its flag.
     */
    public void setStepCountOnOff(boolean v) {
        this.stepCountOnOff = v;
        this.isCanPostStep = true;
    }

    public boolean isCaloriesOnOff() {
        return caloriesOnOff;
    }

    /**
     * Sets isCanPostCal true on every call, so the flag reports only that this setter ran and not
     * that the value changed.
     */
    public void setCaloriesOnOff(boolean v) {
        this.caloriesOnOff = v;
        this.isCanPostCal = true;
    }

    public boolean isCanPostExe() {
        return isCanPostExe;
    }

    public boolean isCanPostStep() {
        return isCanPostStep;
    }

    public boolean isCanPostCal() {
        return isCanPostCal;
    }
}
