package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityActiveTimeGoalSettingsBinding;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.business.widget.CustomToast;

/**
 * Active-time goal (10 to 60) and its reminder; saved to the watch from the title's save button.
 */
public class ActiveTimeSettingsActivity extends DeviceConnectResultActivity<ActivityActiveTimeGoalSettingsBinding, GoalSettingsPresenter> implements BaseDeviceSettingView {

    private int mGoal;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_active_time_goal_settings;
    }

    @Override
    protected ActivityActiveTimeGoalSettingsBinding initBinding(LayoutInflater inflater) {
        return ActivityActiveTimeGoalSettingsBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.title_activities), getString(R.string.save));
        mGoal = mPresenter.getGoal(GoalSettingsPresenter.TYPE_ACTIVE_TIME);
        binding.uivGoalName.setTitle(getString(R.string.title_activities));
        binding.uivGoalName.setData(String.valueOf(mGoal));
        binding.uivGoalName.setUnit(getString(R.string.unit_min));
        binding.sbGoalReminder.setCheckedImmediatelyNoEvent(mPresenter.isReminderOn(GoalSettingsPresenter.TYPE_ACTIVE_TIME));
        binding.sbGoalReminder.setOnCheckedChangeListener((buttonView, isChecked) -> isModified.postValue(true));
        binding.uivGoalName.setOnClickListener(v ->
                GoalSettingDialog.getInstance(10, 60, 10, mGoal, 30, getString(R.string.title_activities), getString(R.string.unit_min), true)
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
        mPresenter.saveGoal(GoalSettingsPresenter.TYPE_ACTIVE_TIME, mGoal, binding.sbGoalReminder.isChecked());
    }

    @Override
    public void onSetCompleted(boolean success) {
        finish(success);
    }
}
