/*
 * Keeps the profile in mUserInfo, taken from the presenter in initEvent. Every dialog callback
 * writes one field and calls refreshUserInfo, which redraws all rows and enables Next only when
 * isComplete returns true. clickNext hands the profile to the presenter for upload and for sending
 * units to the device, then navigates in the same call. onUserInfoUploaded shows a toast only when
 * the upload failed and the user is logged in.
 */
package com.cyrolor.business.module.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityUserInfoSettingBinding;
import com.cyrolor.business.dialog.DateSelectionDialog;
import com.cyrolor.business.dialog.GenderSettingDialog;
import com.cyrolor.business.dialog.HeightSettingDialog;
import com.cyrolor.business.dialog.WeightSettingDialog;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.module.account.view.UserInfoSettingView;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.data.model.entity.UserInfo;

import java.util.Locale;

/**
 * First-run profile: gender, birthday, height and weight, picked with the same dialogs as the
 * account screen. "Next" saves and uploads the profile, then goes on to the goals when they are
 * missing, else to the main screen.
 */
public class UserInfoSettingActivity extends BaseCommTitleActivity<ActivityUserInfoSettingBinding, UserInfoSettingPresenter>
        implements UserInfoSettingView {

    private UserInfo mUserInfo;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_user_info_setting;
    }

    @Override
    protected ActivityUserInfoSettingBinding initBinding(LayoutInflater inflater) {
        return ActivityUserInfoSettingBinding.inflate(inflater);
    }

    @Override
    protected int getTitleLeftVisibility() {
        return View.GONE;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Must come before refreshUserInfo and before any listener can fire, because every other
        // method reads mUserInfo.
        mUserInfo = mPresenter.getUserInfo();
        binding.tvGender.setOnClickListener(v -> showGenderDialog());
        binding.tvBirth.setOnClickListener(v -> showBirthDialog());
        binding.tvHeight.setOnClickListener(v -> showHeightDialog());
        binding.tvWeight.setOnClickListener(v -> showWeightDialog());
        binding.tvNextStep.setOnClickListener(v -> clickNext());
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        binding.tvGender.setData(mPresenter.getGenderText(mUserInfo.getGender()));
        binding.tvBirth.setData(mPresenter.getBirthText(mUserInfo.getBirthday()));
        // For height unit 1 the presenter supplies the whole text, so the separate unit label is
        // cleared; other units show the raw value with UnitUtil's unit.
        if (mUserInfo.getHeightUnit() == 1) {
            binding.tvHeight.setData(mPresenter.getHeightText(mUserInfo.getHeight(), 1)).setUnit(null);
        } else {
            // A height of 0 shows an empty field instead of "0".
            binding.tvHeight.setData(mUserInfo.getHeight() == 0 ? "" : String.valueOf(mUserInfo.getHeight()))
                    .setUnit(UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()));
        }
        // Weight is stored as an integer scaled by 1000 (see showWeightDialog), and the presenter
        // turns it into display text; 0 shows an empty field.
        binding.tvWeight.setData(mUserInfo.getWeight() == 0 ? "" : mPresenter.getWeightValue(mUserInfo.getWeight(), mUserInfo.getWeightUnit()))
                .setUnit(UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()));
        binding.tvNextStep.setEnabled(isComplete());
    }

    private boolean isComplete() {
        // A gender or number of 0, or an empty birthday, counts as not set.
        return mUserInfo.getGender() != 0 && !TextUtils.isEmpty(mUserInfo.getBirthday())
                && mUserInfo.getHeight() != 0 && mUserInfo.getWeight() != 0;
    }

    private void showGenderDialog() {
        GenderSettingDialog.getInstance(mUserInfo.getGender(), true).setOnItemSelectListener(gender -> {
            // Any value other than 1 is stored as 2, so gender is always 1 or 2 after a pick.
            mUserInfo.setGender(gender != 1 ? 2 : 1);
            refreshUserInfo();
        }).show(getSupportFragmentManager());
    }

    private void showBirthDialog() {
        DateSelectionDialog.getInstance(mPresenter.getSelectedDate(mUserInfo.getBirthday()), true)
                .setOnItemSelectListener((year, month, day) -> {
                    // Formatted as yyyy-MM-dd with Locale.ENGLISH, so the digits and format do not
                    // depend on the device locale.
                    mUserInfo.setBirthday(DateUtil.getDateStr(year, month, day, "yyyy-MM-dd", Locale.ENGLISH));
                    refreshUserInfo();
                }).show(getSupportFragmentManager());
    }

    private void showHeightDialog() {
        HeightSettingDialog.getInstance(mPresenter.getHeightBean(mUserInfo.getHeight(), mUserInfo.getHeightUnit()), true)
                .setOnItemSelectListener((height, unit) -> {
                    mUserInfo.setHeightUnit(unit);
                    mUserInfo.setHeight(height);
                    refreshUserInfo();
                }).show(getSupportFragmentManager());
    }

    private void showWeightDialog() {
        WeightSettingDialog.getInstance(mPresenter.getWeightBean(mUserInfo.getWeight(), mUserInfo.getWeightUnit()), true)
                .setOnItemSelectListener((weight, unit) -> {
                    mUserInfo.setWeightUnit(unit);
                    // Unit 0 keeps the value as it is, and other units go through UnitUtil.lb2kg;
                    // the result times 1000 is rounded, e.g. 70.5 is stored as 70500.
                    mUserInfo.setWeight(Math.round((unit == 0 ? weight : UnitUtil.lb2kg(weight)) * 1000));
                    refreshUserInfo();
                }).show(getSupportFragmentManager());
    }

    private void clickNext() {
        // Also guards the path where Next is triggered while the profile is incomplete, even
        // though the button is then disabled.
        if (!isComplete()) {
            return;
        }
        mPresenter.uploadUserInfo(mUserInfo);
        mPresenter.sendUnit2Device(mUserInfo);
        // If any of the three goals is still 0, the user goes to goal setting; otherwise straight
        // to the main screen.
        if (mUserInfo.getTargetSteps() == 0 || mUserInfo.getTargetCalories() == 0 || mUserInfo.getTargetSportDuration() == 0) {
            GoalSettingActivity.jump2GoalSetting(this, true);
            // Closes this screen so that Back does not return to the first-run profile.
            finishAfterTransition();
        } else {
            jumpActivityWithFinishSelf(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onUserInfoUploaded(boolean success) {
        // Failures are reported only to logged-in users; for anyone else a failed upload stays
        // silent.
        if (!success && mPresenter.isLogin()) {
            CustomToast.showToast(getString(R.string.setup_failed_2));
        }
    }

    /**
     * Network errors are deliberately ignored on this screen.
     */
    @Override
    public void onNetError() {
    }
}
