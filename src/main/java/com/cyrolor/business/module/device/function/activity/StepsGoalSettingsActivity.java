package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityStepsGoalSettingsBinding;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.business.widget.CustomToast;

/**
 * Step goal (1000 to 20000) and its reminder; saved to the watch from the title's save button.
 */
public class StepsGoalSettingsActivity extends DeviceConnectResultActivity<ActivityStepsGoalSettingsBinding, GoalSettingsPresenter> implements BaseDeviceSettingView {

    private int mGoal;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_steps_goal_settings;
    }

    @Override
    protected ActivityStepsGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityStepsGoalSettingsBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_steps), getString(R.string.save));
        mGoal = mPresenter.getGoal(GoalSettingsPresenter.TYPE_STEPS);
        binding.uivGoalName.setTitle(getString(R.string.title_steps));
        binding.uivGoalName.setData(String.valueOf(mGoal));
        binding.uivGoalName.setUnit(getString(R.string.unit_step));
        binding.sbGoalReminder.setCheckedImmediatelyNoEvent(mPresenter.isReminderOn(GoalSettingsPresenter.TYPE_STEPS));
        binding.sbGoalReminder.setOnCheckedChangeListener((buttonView, isChecked) -> isModified.postValue(true));
        binding.uivGoalName.setOnClickListener(v ->
                GoalSettingDialog.getInstance(1000, 20000, 1000, mGoal, 8000, getString(R.string.title_steps), getString(R.string.unit_step), true)
                        .setOnItemSelectListener(value -> {
                            mGoal = value;
                            binding.uivGoalName.setData(String.valueOf(value));
                            isModified.postValue(true);
                        }).show(getSupportFragmentManager()));
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        if (!isBleOpen() || !isDeviceConnected()) return;
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }
        mPresenter.saveGoal(GoalSettingsPresenter.TYPE_STEPS, mGoal, binding.sbGoalReminder.isChecked());
    }

    @Override
    public void onSetCompleted(boolean success) {
        finish(success);
    }
}
