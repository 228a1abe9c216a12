/*
 * Lets the user view and change daily step, calorie, active-minute and distance goals held in a
 * UserInfo obtained from the presenter. initData fills the four goal fields, substituting defaults
 * for zero values; each row opens a picker dialog whose choice updates the field and the row text,
 * and uploads that single value straight away. saveGoal then copies all four fields into the
 * UserInfo, uploads it and sends it to the device, and the presenter's callback ends the page. In
 * first-time setup a save button and a tip are shown and finishing leads to device connection;
 * otherwise any edit adds a save action to the title bar.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityGoalSettingBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DistanceGoalSettingDialog;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.module.account.view.UserInfoSettingView;
import com.cyrolor.business.module.device.bind.activity.DeviceConnectTypeActivity;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.net.HttpUtils;

/**
 * @describe:目标设置
 */
public class GoalSettingActivity extends BaseCommTitleActivity<ActivityGoalSettingBinding, UserInfoSettingPresenter> implements UserInfoSettingView {

    private static final String KEY_FIRST_SETTING = "key_first_setting";
    private CommItemView mItemStep;
    private CommItemView mItemCalorie;
    private CommItemView mItemActiveTime;
    private CommItemView mItemDistance;
    private CommLoadingView mLoadingView;
    private AppCompatTextView mTvTopTip, mTvSave;
    /**
     * True when opened for new-account setup; it picks the title, shows the save button and tip,
     * and decides where saveGoalComplete navigates.
     */
    private boolean mIsFirstSetting;
    private int mStepGoal;
    private int mCalorieGoal;
    private int mActiveTimeGoal;
    /**
     * Distance goal in metres whatever unit is displayed; setDistanceGoal divides by 1000 to get
     * kilometres.
     */
    private int mDistanceGoal;
    private UserInfo mUserInfo;

    /**
     * 跳转页面
     *
     * @param context        context
     * @param isFirstSetting 是否是新用户设置目标
     */
    public static void jump2GoalSetting(Context context, boolean isFirstSetting) {
        Intent intent = new Intent(context, GoalSettingActivity.class);
        intent.putExtra(KEY_FIRST_SETTING, isFirstSetting);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_goal_setting;
    }

    @Override
    protected ActivityGoalSettingBinding initBinding(LayoutInflater inflater) {
        return ActivityGoalSettingBinding.inflate(inflater);
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mItemStep = view.findViewById(R.id.item_step);
        mItemCalorie = view.findViewById(R.id.item_calorie);
        mItemActiveTime = view.findViewById(R.id.item_active_time);
        mItemDistance = view.findViewById(R.id.item_distance);
        mLoadingView = view.findViewById(R.id.view_loading);
        mTvTopTip = view.findViewById(R.id.tv_top_tip);
        mTvSave = view.findViewById(R.id.tv_save);
    }

    @Override
    protected void initData() {
        super.initData();
        mIsFirstSetting = getIntent().getBooleanExtra(KEY_FIRST_SETTING, false);
        mUserInfo = mPresenter.getUserInfo();
        // A stored goal of 0 counts as unset, so steps, calories and minutes fall back to 8000,
        // 430 and 30, the same defaults the picker dialog receives.
        mStepGoal = mUserInfo.getTargetSteps() == 0 ? 8000 : mUserInfo.getTargetSteps();
        mCalorieGoal = mUserInfo.getTargetCalories() == 0 ? 430 : mUserInfo.getTargetCalories();
        mActiveTimeGoal = mUserInfo.getTargetSportDuration() == 0 ? 30 : mUserInfo.getTargetSportDuration();
        if (mUserInfo.getTargetDistance() == 0) {
            // An unset distance defaults to 5 km for unit 0 (5 × 1000 = 5000 m); for any other
            // unit it is 3 miles converted to km by UnitUtil, then scaled by 1000 and rounded the
            // same way.
            mDistanceGoal = Math.round((mUserInfo.getDistanceUnit() == 0 ? 5f : UnitUtil.mi2km(3f)) * 1000);
        } else {
            mDistanceGoal = mUserInfo.getTargetDistance();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(mIsFirstSetting ? R.string.new_account_boot : R.string.title_goal_setting));
        mTvSave.setVisibility(mIsFirstSetting ? View.VISIBLE : View.GONE);
        mTvTopTip.setVisibility(mIsFirstSetting ? View.VISIBLE : View.GONE);
        mItemStep.setData(String.valueOf(mStepGoal));
        mItemCalorie.setData(String.valueOf(mCalorieGoal));
        mItemActiveTime.setData(String.valueOf(mActiveTimeGoal));
        // The distance row needs a unit label and conversion, so it goes through setDistanceGoal
        // instead of setting text directly.
        setDistanceGoal(mDistanceGoal, mUserInfo.getDistanceUnit());
    }

    @Override
    protected void onLeftClicked() {
        onBackPressed();
    }

    /**
     * The title bar's right action exists only after initTitle was given the save label, which
     * happens after an edit outside first setup.
     */
    @Override
    protected void onRightClicked() {
        saveGoal();
    }

    /**
     * Sets the row's unit label and shows the goal rounded to a whole number in that unit: with
     * unit 0, 5000 becomes 5.0 km and shows 5; any other unit converts the km value through
     * UnitUtil.km2mi before rounding. The stored metres value is not changed.
     */
    private void setDistanceGoal(int distance, int unit) {
        mItemDistance.setUnit(UnitUtil.getDistanceUnit(unit));
        float distanceKm = distance / 1000f;
        int distanceMi = Math.round(unit == 0 ? distanceKm : UnitUtil.km2mi(distanceKm));
        mItemDistance.setData(String.valueOf(distanceMi));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_step) {
            showGoalSettingDialog(1, mStepGoal);
        } else if (id == R.id.item_calorie) {
            showGoalSettingDialog(2, mCalorieGoal);
        } else if (id == R.id.item_active_time) {
            showGoalSettingDialog(3, mActiveTimeGoal);
        } else if (id == R.id.item_distance) {
            showDistanceGoalSettingDialog();
        } else if (id == R.id.tv_save) {
            saveGoal();
        }
    }

    /**
     * 显示距离目标设置对话框
     */
    private void showDistanceGoalSettingDialog() {
        // The dialog gets the current metres value and unit and returns a new value plus a
        // possibly different unit, which is also written to mUserInfo so later display and the
        // save use it.
        DistanceGoalSettingDialog.getInstance(mDistanceGoal, mUserInfo.getDistanceUnit(), true).setOnItemSelectListener((value, distanceUnit) -> {
            mDistanceGoal = value;
            mUserInfo.setDistanceUnit(distanceUnit);
            setDistanceGoal(mDistanceGoal, distanceUnit);
            if (!mIsFirstSetting) {
                initTitle(getString(R.string.title_goal_setting), getString(R.string.save));
            }
            // The chosen distance is uploaded on its own right away, separately from the full
            // save.
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "dis_goal", value, null);
        }).show(getSupportFragmentManager());
    }

    private void saveGoal() {
        // While the loader is shown an upload is pending, so repeated taps or a second save from
        // the back dialog are ignored until saveGoalComplete hides it.
        if (mLoadingView.isShown()) return;
        mUserInfo.setTargetSteps(mStepGoal);
        mUserInfo.setTargetCalories(mCalorieGoal);
        mUserInfo.setTargetSportDuration(mActiveTimeGoal);
        mUserInfo.setTargetDistance(mDistanceGoal);
        // The loader is shown before uploading so the guard above stays in force until a presenter
        // callback arrives.
        mLoadingView.setVisibility(View.VISIBLE);
        mPresenter.uploadUserInfo(mUserInfo);
        mPresenter.sendTarget2Device(mUserInfo);
    }

    private void showGoalSettingDialog(int type, int goal) {
        // Each type sets the picker's range, step, default and labels: 1 is steps from 1000 to
        // 20000 by 1000, 2 is kcal from 10 to 2000 by 10, 3 is minutes from 10 to 60 by 10. The
        // current goal is passed as the starting value.
        int maxValue = 0, defaultGoal = 0, scaleValue = 0, minValue = 0;
        String title = null, unit = null;
        switch (type) {
            case 1:
                maxValue = 20000;
                defaultGoal = 8000;
                scaleValue = 1000;
                minValue = 1000;
                title = getString(R.string.title_steps);
                unit = getString(R.string.unit_step);
                break;
            case 2:
                maxValue = 2000;
                scaleValue = 10;
                defaultGoal = 430;
                title = getString(R.string.title_consume);
                unit = getString(R.string.unit_kcal);
                minValue = 10;
                break;
            case 3:
                maxValue = 60;
                defaultGoal = 30;
                title = getString(R.string.title_activities);
                unit = getString(R.string.unit_min);
                scaleValue = 10;
                minValue = 10;
                break;
        }
        GoalSettingDialog.getInstance(minValue, maxValue, scaleValue, goal, defaultGoal, title, unit, true).setOnItemSelectListener(value -> {
            showGoal(type, value);
            if (!mIsFirstSetting) {
                initTitle(getString(R.string.title_goal_setting), getString(R.string.save));
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Stores the picked value for one goal type, updates its row and uploads that value under the
     * type's own key; the type numbers match showGoalSettingDialog.
     */
    private void showGoal(int type, int goal) {
        switch (type) {
            case 1:
                mStepGoal = goal;
                mItemStep.setData(String.valueOf(goal));
                HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "step_goal", goal, null);
                break;
            case 2:
                mCalorieGoal = goal;
                mItemCalorie.setData(String.valueOf(goal));
                HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "heat_goal", goal, null);
                break;
            case 3:
                mActiveTimeGoal = goal;
                mItemActiveTime.setData(String.valueOf(goal));
                HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "duration_goal", goal, null);
                break;
        }
        if (!mIsFirstSetting) {
            initTitle(getString(R.string.title_goal_setting), getString(R.string.save));
        }
    }

    @Override
    public void onUserInfoUploaded(boolean success) {
        saveGoalComplete();
    }

    @Override
    public void onNetError() {
        saveGoalComplete();
    }

    private void saveGoalComplete() {
        // Posted on every completion, including a failed upload.
        EventBusManager.post(EventConstant.TARGET_UPDATED);
        mLoadingView.setVisibility(View.GONE);
        if (mIsFirstSetting) {
            // First setup moves on to device connection, and finishAllActivitiesExcept is asked to
            // keep only DeviceConnectTypeActivity from the app's activity list.
            DeviceConnectTypeActivity.jumpFromFirstSetting(this, true);
            finishAllActivitiesExcept(DeviceConnectTypeActivity.class, BusinessApp.getInstance().getActivityList());
        } else {
            // Otherwise the caller receives RESULT_OK and this page closes.
            setResult(RESULT_OK);
            finishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        // The bottom save button appears only after an edit outside first setup, so its
        // visibility stands in for "unsaved changes".
        if (mLayoutBottom.isShown()) {
            // The left button leaves without the full save, though values picked earlier were
            // already uploaded one by one; the right button saves through saveGoal, which ends in
            // saveGoalComplete.
            CommBottomConfirmDialog.getUnsavedTipDialog(true).setLeftClickListener(view -> finishAfterTransition()).setRightClickListener(view -> saveGoal()).show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }
}
