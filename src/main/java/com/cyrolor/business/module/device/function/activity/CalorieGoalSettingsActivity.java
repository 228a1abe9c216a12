package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityCalorieGoalSettingsBinding;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.data.constants.GoalConstant;

/**
 * Calorie goal (10 to 2000) and its reminder; saved to the watch from the title's save button.
 */
public class CalorieGoalSettingsActivity extends GoalSettingsActivity<ActivityCalorieGoalSettingsBinding, GoalSettingsPresenter> {

    public CalorieGoalSettingsActivity() {
        super(GoalSettingsPresenter.TYPE_CALORIE, R.string.title_consume, R.string.unit_kcal, GoalConstant.Calorie.MIN, GoalConstant.Calorie.MAX, GoalConstant.Calorie.DEFAULT);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_calorie_goal_settings;
    }

    @Override
    protected ActivityCalorieGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityCalorieGoalSettingsBinding.inflate(inflater);
    }
}
