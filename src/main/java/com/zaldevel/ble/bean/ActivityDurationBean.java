/*
 * Holds activity-duration statistics as public fields, with no constructor logic. It has a
 * frequency value, a list of data points, and a Time and Percentage pair for the daily total and
 * for each of thirteen sport categories. Callers read and write the fields directly, so nothing
 * here validates or derives any value. toString dumps every field for logging, and the class
 * inherits from BaseBean.
 */
package com.zaldevel.ble.bean;

import java.util.List;

public class ActivityDurationBean extends BaseBean{
    /**
     * Stored as given. Nothing in this class relates it to the size of activityDurationData.
     */
    public int activityDurationFrequency;
    /**
     * Stays null until a caller assigns a list, so toString prints null and readers must check
     * before iterating.
     */
    public List<Integer> activityDurationData;

    /**
     * Daily pair. Like each pair below, its Time and Percentage are set independently, and nothing
     * here checks that the percentages add up or stay within 0 to 100.
     */
    public int activityDurationDailyTime;
    public int activityDurationDailyPercentage;

    public int activityDurationRunningSportTime;
    public int activityDurationRunningSportPercentage;

    public int activityDurationWalkingSportTime;
    public int activityDurationWalkingSportPercentage;

    public int activityDurationCyclingSportTime;
    public int activityDurationCyclingSportPercentage;

    public int activityDurationSwimmingSportTime;
    public int activityDurationSwimmingSportPercentage;

    public int activityDurationFitnessExerciseSportTime;
    public int activityDurationFitnessExerciseSportPercentage;

    public int activityDurationOutdoorSportTime;
    public int activityDurationOutdoorSportPercentage;

    public int activityDurationBallGameSportTime;
    public int activityDurationBallGameSportPercentage;

    public int activityDurationYogaSportTime;
    public int activityDurationYogaSportPercentage;

    public int activityDurationWinterSportTime;
    public int activityDurationWinterSportPercentage;

    public int activityDurationDanceMovementSportTime;
    public int activityDurationDanceMovementSportPercentage;

    public int activityDurationAquaticSportsTime;
    public int activityDurationAquaticSportsPercentage;

    public int activityDurationLeisureSportsTime;
    public int activityDurationLeisureSportsPercentage;

    /**
     * Catch-all category, printed last by toString.
     */
    public int activityDurationOtherSportsTime;
    public int activityDurationOtherSportsPercentage;

    @Override
    public String toString() {
        // Concatenates all thirty fields in declaration order. The list is printed through its own
        // toString, so an unset list shows as null.
        return "ActivityDurationBean{" +
                "activityDurationFrequency=" + activityDurationFrequency +
                ", activityDurationData=" + activityDurationData +
                ", activityDurationDailyTime=" + activityDurationDailyTime +
                ", activityDurationDailyPercentage=" + activityDurationDailyPercentage +
                ", activityDurationRunningSportTime=" + activityDurationRunningSportTime +
                ", activityDurationRunningSportPercentage=" + activityDurationRunningSportPercentage +
                ", activityDurationWalkingSportTime=" + activityDurationWalkingSportTime +
                ", activityDurationWalkingSportPercentage=" + activityDurationWalkingSportPercentage +
                ", activityDurationCyclingSportTime=" + activityDurationCyclingSportTime +
                ", activityDurationCyclingSportOercentage=" + activityDurationCyclingSportPercentage +
                ", activityDurationSwimmingSportTime=" + activityDurationSwimmingSportTime +
                ", activityDurationSwimmingSportPercentage=" + activityDurationSwimmingSportPercentage +
                ", activityDurationFitnessExerciseSportTime=" + activityDurationFitnessExerciseSportTime +
                ", activityDurationFitnessExerciseSportPercentage=" + activityDurationFitnessExerciseSportPercentage +
                ", activityDurationOutdoorSportTime=" + activityDurationOutdoorSportTime +
                ", activityDurationOutdoorSportPercentage=" + activityDurationOutdoorSportPercentage +
                ", activityDurationBallGameSportTime=" + activityDurationBallGameSportTime +
                ", activityDurationBallGameSportPercentage=" + activityDurationBallGameSportPercentage +
                ", activityDurationYogaSportTime=" + activityDurationYogaSportTime +
                ", activityDurationYogaSportPercentage=" + activityDurationYogaSportPercentage +
                ", activityDurationWinterSportTime=" + activityDurationWinterSportTime +
                ", activityDurationWinterSportPercentage=" + activityDurationWinterSportPercentage +
                ", activityDurationDanceMovementSportTime=" + activityDurationDanceMovementSportTime +
                ", activityDurationDanceMovementSportPercentage=" + activityDurationDanceMovementSportPercentage +
                ", activityDurationAquaticSportsTime=" + activityDurationAquaticSportsTime +
                ", activityDurationAquaticSportsPercentage=" + activityDurationAquaticSportsPercentage +
                ", activityDurationLeisureSportsTime=" + activityDurationLeisureSportsTime +
                ", activityDurationLeisureSportsPercentage=" + activityDurationLeisureSportsPercentage +
                ", activityDurationOtherSportsTime=" + activityDurationOtherSportsTime +
                ", activityDurationOtherSportsPercentage=" + activityDurationOtherSportsPercentage +
                '}';
    }
}
