package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityCalorieGoalSettingsBinding;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.business.widget.CustomToast;

/**
 * Calorie goal (10 to 2000) and its reminder; saved to the watch from the title's save button.
 */
public class CalorieGoalSettingsActivity extends DeviceConnectResultActivity<ActivityCalorieGoalSettingsBinding, GoalSettingsPresenter> implements BaseDeviceSettingView {

    private int mGoal;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_calorie_goal_settings;
    }

    @Override
    protected ActivityCalorieGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityCalorieGoalSettingsBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_consume), getString(R.string.save));
        mGoal = mPresenter.getGoal(GoalSettingsPresenter.TYPE_CALORIE);
        binding.uivGoalName.setTitle(getString(R.string.title_consume));
        binding.uivGoalName.setData(String.valueOf(mGoal));
        binding.uivGoalName.setUnit(getString(R.string.unit_kcal));
        binding.sbGoalReminder.setCheckedImmediatelyNoEvent(mPresenter.isReminderOn(GoalSettingsPresenter.TYPE_CALORIE));
        binding.sbGoalReminder.setOnCheckedChangeListener((buttonView, isChecked) -> isModified.postValue(true));
        binding.uivGoalName.setOnClickListener(v ->
                GoalSettingDialog.getInstance(10, 2000, 10, mGoal, 430, getString(R.string.title_consume), getString(R.string.unit_kcal), true)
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
        mPresenter.saveGoal(GoalSettingsPresenter.TYPE_CALORIE, mGoal, binding.sbGoalReminder.isChecked());
    }

    @Override
    public void onSetCompleted(boolean success) {
        finish(success);
    }
}
