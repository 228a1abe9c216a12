package com.cyrolor.business.module.device.function.activity;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.device.function.presenter.GoalSettingsPresenter;
import com.cyrolor.business.module.device.function.view.BaseDeviceSettingView;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * What the step, calorie and active-time goal screens share: a goal picked from min to max in steps
 * of min (uiv_goal_name) and its reminder (sb_goal_reminder), saved to the watch from the title's
 * save button.
 */
public abstract class GoalSettingsActivity<VB extends ViewBinding, P extends GoalSettingsPresenter> extends DeviceConnectResultActivity<VB, P> implements BaseDeviceSettingView {

    private final int mType, mTitleRes, mUnitRes, mMin, mMax, mDefault;
    private int mGoal;
    private SwitchButton mReminder;

    protected GoalSettingsActivity(int type, int titleRes, int unitRes, int min, int max, int defaultGoal) {
        mType = type;
        mTitleRes = titleRes;
        mUnitRes = unitRes;
        mMin = min;
        mMax = max;
        mDefault = defaultGoal;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(mTitleRes), getString(R.string.save));
        mGoal = mPresenter.getGoal(mType);
        CommItemView goalItem = findViewById(R.id.uiv_goal_name);
        mReminder = findViewById(R.id.sb_goal_reminder);
        goalItem.setTitle(getString(mTitleRes));
        goalItem.setData(String.valueOf(mGoal));
        goalItem.setUnit(getString(mUnitRes));
        mReminder.setCheckedImmediatelyNoEvent(mPresenter.isReminderOn(mType));
        mReminder.setOnCheckedChangeListener((buttonView, isChecked) -> isModified.postValue(true));
        goalItem.setOnClickListener(v ->
                GoalSettingDialog.getInstance(mMin, mMax, mMin, mGoal, mDefault, getString(mTitleRes), getString(mUnitRes), true)
                        .setOnItemSelectListener(value -> {
                            mGoal = value;
                            goalItem.setData(String.valueOf(value));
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
        mPresenter.saveGoal(mType, mGoal, mReminder.isChecked());
    }

    @Override
    public void onSetCompleted(boolean success) {
        finish(success);
    }
}
