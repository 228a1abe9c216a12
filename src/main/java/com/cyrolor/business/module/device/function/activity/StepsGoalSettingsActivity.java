/*
 * Ties the step goal screen to the shared goal settings base, which does all the work. The
 * constructor passes the presenter's step type, the title and unit strings, and the step minimum,
 * maximum and default from GoalConstant. The two overrides only supply this screen's layout and
 * its view binding.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityStepsGoalSettingsBinding;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.data.constants.GoalConstant;

/**
 * Step goal (1000 to 20000) and its reminder; saved to the watch from the title's save button.
 */
public class StepsGoalSettingsActivity extends GoalSettingsActivity<ActivityStepsGoalSettingsBinding, GoalSettingsPresenter> {

    public StepsGoalSettingsActivity() {
        super(GoalSettingsPresenter.TYPE_STEPS, R.string.title_steps, R.string.unit_step, GoalConstant.Step.MIN, GoalConstant.Step.MAX, GoalConstant.Step.DEFAULT);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_steps_goal_settings;
    }

    @Override
    protected ActivityStepsGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityStepsGoalSettingsBinding.inflate(inflater);
    }
}
