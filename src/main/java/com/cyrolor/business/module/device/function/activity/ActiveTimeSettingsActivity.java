/*
 * Goal screen whose behaviour comes entirely from GoalSettingsActivity. This class only supplies
 * the goal type, the title, the minute unit, the range and default from GoalConstant.ActiveTime,
 * and its layout and binding.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityActiveTimeGoalSettingsBinding;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.data.constants.GoalConstant;

/**
 * Active-time goal (10 to 60) and its reminder; saved to the watch from the title's save button.
 */
public class ActiveTimeSettingsActivity extends GoalSettingsActivity<ActivityActiveTimeGoalSettingsBinding, GoalSettingsPresenter> {

    public ActiveTimeSettingsActivity() {
        // Arguments go to the parent in this order: type, title, unit, minimum, maximum and
        // default.
        super(GoalSettingsPresenter.TYPE_ACTIVE_TIME, R.string.title_activities, R.string.unit_min, GoalConstant.ActiveTime.MIN, GoalConstant.ActiveTime.MAX, GoalConstant.ActiveTime.DEFAULT);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_active_time_goal_settings;
    }

    @Override
    protected ActivityActiveTimeGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityActiveTimeGoalSettingsBinding.inflate(inflater);
    }
}
