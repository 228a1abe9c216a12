/*
 * Mutable Serializable record of body data, goals, display units and nickname, using the server's
 * snake_case field names, with a getter and setter for each. The three *_int getters return the
 * same fields as getHeat_goal, getStep_goal and getDis_goal, so both names always agree. Nothing
 * here converts between units or checks ranges.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;

/**
 * The user's body data, goals and units as stored in the server's user attributes. A gender of -1
 * means the server has no profile yet.
 */
public class SportInitInfo implements Serializable {
    public int height;
    public int weight;
    /**
     * Kept as a String; the class fixes no date format.
     */
    public String birthday;
    /**
     * An int code whose values this class does not define or check beyond what callers agree on.
     */
    public int gender;
    /**
     * Goals are plain ints with no bounds; zero and negative values are accepted.
     */
    public int heat_goal;
    public int step_goal;
    public int dis_goal;
    public int weight_goal;
    public int duration_goal;
    /**
     * The *_unit fields are int codes stored beside the values. Changing a unit code does not
     * convert height, weight or distance, which keep the numbers they were set with.
     */
    public int distance_unit;
    public int height_unit;
    public int weight_unit;
    public int weahter_unit;
    /**
     * An int code; the class does not say which weekday each value stands for.
     */
    public int startWeek_unit;
    /**
     * May be null when the server sends no nickname.
     */
    public String nickname;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeat_goal() {
        return heat_goal;
    }

    public void setHeat_goal(int heat_goal) {
        this.heat_goal = heat_goal;
    }

    public int getStep_goal() {
        return step_goal;
    }

    public void setStep_goal(int step_goal) {
        this.step_goal = step_goal;
    }

    public int getDis_goal() {
        return dis_goal;
    }

    public void setDis_goal(int dis_goal) {
        this.dis_goal = dis_goal;
    }

    public int getWeight_goal() {
        return weight_goal;
    }

    public void setWeight_goal(int weight_goal) {
        this.weight_goal = weight_goal;
    }

    public int getDuration_goal() {
        return duration_goal;
    }

    public void setDuration_goal(int duration_goal) {
        this.duration_goal = duration_goal;
    }

    public int getDistance_unit() {
        return distance_unit;
    }

    public void setDistance_unit(int distance_unit) {
        this.distance_unit = distance_unit;
    }

    public int getHeight_unit() {
        return height_unit;
    }

    public void setHeight_unit(int height_unit) {
        this.height_unit = height_unit;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getWeahter_unit() {
        return weahter_unit;
    }

    public void setWeahter_unit(int weahter_unit) {
        this.weahter_unit = weahter_unit;
    }

    public int getStartWeek_unit() {
        return startWeek_unit;
    }

    public void setStartWeek_unit(int startWeek_unit) {
        this.startWeek_unit = startWeek_unit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    // The goals as numbers, under the names the callers read them by.
    public int getHeat_goal_int() {
        // Returns heat_goal unchanged; the _int suffix brings no conversion.
        return heat_goal;
    }

    public int getStep_goal_int() {
        // Same value as getStep_goal.
        return step_goal;
    }

    public int getDis_goal_int() {
        // Same value as getDis_goal.
        return dis_goal;
    }
}
