/*
 * Keeps one shared training summary for the current day. getInstance lazily creates the single
 * instance under a class lock. queryTrainingData then overwrites totalTime, totalKcal and
 * sportModels from HealthDataManager's records for today's date and returns that same object, so
 * every holder of the instance sees the latest query.
 */
package com.cyrolor.data.model.bean;

import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeTrainingData implements Serializable {
    private static HomeTrainingData homeTrainingData;

    public int totalTime, totalKcal;
    public List<SportModel> sportModels;

    public static HomeTrainingData getInstance() {
        if (homeTrainingData == null) {
            synchronized (HomeTrainingData.class) {
                if (homeTrainingData == null) {
                    homeTrainingData = new HomeTrainingData();
                }
            }
        }
        return homeTrainingData;
    }

    @Override
    public String toString() {
        return "HomeTrainingData{" +
                "totalTime=" + totalTime +
                ", totalKcal=" + totalKcal +
                ", mTrainingList=" + sportModels +
                '}';
    }

    public HomeTrainingData queryTrainingData() {
        totalTime = 0;
        totalKcal = 0;
        sportModels = HealthDataManager.getInstance().queryAllTypeSportDataListByDate(DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH), false, true);
        // A null result becomes an empty list so callers can iterate without a check, and both
        // totals stay zero.
        if (sportModels == null) {
            sportModels = new ArrayList<>();
        } else {
            for (SportModel sportModel : sportModels) {
                totalTime += sportModel.totalDuration;
                totalKcal += sportModel.totalKcal;
            }
            // Totals are summed over every record before the list is cut; totalTime is then
            // divided by 60 and rounded, e.g. 150 becomes 3 and 89 becomes 1.
            totalTime = Math.round(totalTime / 60f);
            // Keeps the first five entries; subList returns a view backed by the queried list.
            if (sportModels.size() > 5) {
                sportModels = sportModels.subList(0, 5);
            }
        }
        return this;
    }
}
