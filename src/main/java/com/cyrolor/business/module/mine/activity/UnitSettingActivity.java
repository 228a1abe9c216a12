/*
 * Lets the user pick distance, week start, height, weight and temperature units from wheel
 * dialogs. Each pick writes straight into the presenter's UserInfo and uploads that one field at
 * once. initEvent records the display strings from when the page opened. If the user leaves with
 * changes and chooses to discard, restoreUnits writes back and re-uploads only the fields that
 * differ from those strings. Saving uploads the whole UserInfo, sends the units to the device,
 * posts update events and closes the page. The option lists from initData and mUserInfo from
 * initEvent must exist before onViewClicked opens a dialog.
 */
package com.cyrolor.business.module.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityUnitSettingBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.module.account.presenter.UserInfoSettingPresenter;
import com.cyrolor.business.module.account.view.UserInfoSettingView;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.net.HttpUtils;

import java.util.ArrayList;

/**
 * 单位选择页
 */
public class UnitSettingActivity extends BaseCommTitleActivity<ActivityUnitSettingBinding, UserInfoSettingPresenter>
        implements UserInfoSettingView {
    private CommItemView mItemDistance;
    private CommItemView mItemWeekStart;
    private CommItemView mItemHeight;
    private CommItemView mItemWeight;
    private CommItemView mItemTemperature;

    /**
     * The presenter's UserInfo; the pickers change it in place, so it holds the current unsaved
     * choices rather than the state at opening.
     */
    private UserInfo mUserInfo;
    /**
     * Wheel dialog options, loaded once in initData and passed unchanged to each
     * CommWheelViewDialog.
     */
    private ArrayList<String> mDistanceUnitList;
    private ArrayList<String> mWeekStartList;
    private ArrayList<String> mHeightUnitList;
    private ArrayList<String> mWeightUnitList;
    private ArrayList<String> mTemperatureUnitList;
    /**
     * Set only by a distance pick and never cleared, so it stays true even if the user picks the
     * original distance again; saveUnit uses it to also post ACTION_SPORT_REF.
     */
    private boolean mIsDistanceUnitChanged;
    /**
     * These five strings are display strings taken when the page opened; restoreUnits compares
     * them with strings built from the current UserInfo to find which fields changed.
     */
    private String mOrigDistance;
    private String mOrigWeekStart;
    private String mOrigHeight;
    private String mOrigWeight;
    private String mOrigTemperature;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_unit_setting;
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        mItemDistance = view.findViewById(R.id.item_distance);
        mItemWeekStart = view.findViewById(R.id.item_week_start);
        mItemHeight = view.findViewById(R.id.item_height);
        mItemWeight = view.findViewById(R.id.item_weight);
        mItemTemperature = view.findViewById(R.id.item_temperature);
    }

    @Override
    protected ActivityUnitSettingBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityUnitSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mDistanceUnitList = UnitUtil.getDistanceUnitTypeList();
        mWeekStartList = UnitUtil.getWeekStartList();
        mHeightUnitList = UnitUtil.getHeightUnitList();
        mWeightUnitList = UnitUtil.getWeightUnitList();
        mTemperatureUnitList = UnitUtil.getTemperatureUnitList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.account_unit_setting));

        mUserInfo = mPresenter.getUserInfo();
        mItemDistance.setData(UnitUtil.getDistanceUnitTypeStr(mUserInfo.getDistanceUnit()));
        mItemWeekStart.setData(UnitUtil.getWeekStart(mUserInfo.getWeekStartDay()));
        mItemHeight.setData(UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()));
        mItemWeight.setData(UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()));
        mItemTemperature.setData(UnitUtil.getTemperatureUnit(mUserInfo.getTemperatureUnit()));
        // The snapshot uses the same conversions as the row text above, so an untouched field
        // compares equal in restoreUnits.
        mOrigDistance = UnitUtil.getDistanceUnitTypeStr(mUserInfo.getDistanceUnit());
        mOrigWeekStart = UnitUtil.getWeekStart(mUserInfo.getWeekStartDay());
        mOrigHeight = UnitUtil.getHeightUnit(mUserInfo.getHeightUnit());
        mOrigWeight = UnitUtil.getWeightUnit(mUserInfo.getWeightUnit());
        mOrigTemperature = UnitUtil.getTemperatureUnit(mUserInfo.getTemperatureUnit());
    }

    /**
     * Each field is reverted only when its original string differs from the one built from the
     * current value. A distance changed and then picked back to its first value compares equal, so
     * no request is sent for it. Every revert sets the stored value and uploads it under the same
     * key the picker used, which overwrites the pick already sent to the server.
     */
    private void restoreUnits() {
        if (!TextUtils.equals(mOrigDistance, UnitUtil.getDistanceUnitTypeStr(mUserInfo.getDistanceUnit()))) {
            mUserInfo.setDistanceUnit(UnitUtil.getDistanceUnitType(mOrigDistance));
            // The original display string is turned back into the stored type both for the setter
            // and for the upload.
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "distance_unit", UnitUtil.getDistanceUnitType(mOrigDistance),null);
        }
        if (!TextUtils.equals(mOrigWeekStart, UnitUtil.getWeekStart(mUserInfo.getWeekStartDay()))) {
            mUserInfo.setWeekStartDay(UnitUtil.getWeekStart(mOrigWeekStart));
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "startWeek_unit", UnitUtil.getWeekStart(mOrigWeekStart),null);
        }
        if (!TextUtils.equals(mOrigHeight, UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()))) {
            mUserInfo.setHeightUnit(UnitUtil.getHeightUnitType(mOrigHeight));
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "height_unit", UnitUtil.getHeightUnitType(mOrigHeight),null);
        }
        if (!TextUtils.equals(mOrigWeight, UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()))) {
            mUserInfo.setWeightUnit(UnitUtil.getWeightUnitType(mOrigWeight));
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "weight_unit", UnitUtil.getWeightUnitType(mOrigWeight),null);
        }
        if (!TextUtils.equals(mOrigTemperature, UnitUtil.getTemperatureUnit(mUserInfo.getTemperatureUnit()))) {
            mUserInfo.setTemperatureUnit(UnitUtil.getTemperatureUnitType(mOrigTemperature));
            HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "weahter_unit", UnitUtil.getTemperatureUnitType(mOrigTemperature),null);
        }
    }

    /**
     * Each item opens a wheel dialog preset to the current value's display string. A pick updates
     * UserInfo, refreshes the row, shows the save button and uploads that one field at once with a
     * null callback, so the server holds each pick even before saving. Picking the value that is
     * already set still uploads it and still shows the save button.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.item_distance) {
            CommWheelViewDialog.getInstance(mDistanceUnitList, UnitUtil.getDistanceUnitTypeStr(mUserInfo.getDistanceUnit()), true)
                    .setOnItemSelectListener(select -> {
                        mUserInfo.setDistanceUnit(UnitUtil.getDistanceUnitType(select));
                        // The row text is rebuilt from the stored value, not taken from select, so
                        // it shows the result of the string-to-type-to-string round trip.
                        mItemDistance.setData(UnitUtil.getDistanceUnitTypeStr(mUserInfo.getDistanceUnit()));
                        // Showing the bottom save button marks unsaved changes; onBackPressed
                        // detects it through mLayoutBottom.isShown().
                        initTitle(getString(R.string.account_unit_setting), getString(R.string.save));
                        mIsDistanceUnitChanged = true;
                        HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "distance_unit", UnitUtil.getDistanceUnitType(select),null);
                    }).show(getSupportFragmentManager(), "distance");
        } else if (id == R.id.item_week_start) {
            CommWheelViewDialog.getInstance(mWeekStartList, UnitUtil.getWeekStart(mUserInfo.getWeekStartDay()), true)
                    .setOnItemSelectListener(select -> {
                        mUserInfo.setWeekStartDay(UnitUtil.getWeekStart(select));
                        mItemWeekStart.setData(UnitUtil.getWeekStart(mUserInfo.getWeekStartDay()));
                        initTitle(getString(R.string.account_unit_setting), getString(R.string.save));
                        HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "startWeek_unit", UnitUtil.getWeekStart(select),null);
                    }).show(getSupportFragmentManager(), "week");
        } else if (id == R.id.item_height) {
            CommWheelViewDialog.getInstance(mHeightUnitList, UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()), true)
                    .setOnItemSelectListener(select -> {
                        mUserInfo.setHeightUnit(UnitUtil.getHeightUnitType(select));
                        mItemHeight.setData(UnitUtil.getHeightUnit(mUserInfo.getHeightUnit()));
                        initTitle(getString(R.string.account_unit_setting), getString(R.string.save));
                        HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "height_unit", UnitUtil.getHeightUnitType(select),null);
                    }).show(getSupportFragmentManager(), "height");
        } else if (id == R.id.item_weight) {
            CommWheelViewDialog.getInstance(mWeightUnitList, UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()), true)
                    .setOnItemSelectListener(select -> {
                        mUserInfo.setWeightUnit(UnitUtil.getWeightUnitType(select));
                        mItemWeight.setData(UnitUtil.getWeightUnit(mUserInfo.getWeightUnit()));
                        initTitle(getString(R.string.account_unit_setting), getString(R.string.save));
                        HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "weight_unit", UnitUtil.getWeightUnitType(select),null);
                    }).show(getSupportFragmentManager(), "weight");
        } else if (id == R.id.item_temperature) {
            CommWheelViewDialog.getInstance(mTemperatureUnitList, UnitUtil.getTemperatureUnit(mUserInfo.getTemperatureUnit()), true)
                    .setOnItemSelectListener(select -> {
                        mUserInfo.setTemperatureUnit(UnitUtil.getTemperatureUnitType(select));
                        // Unlike the other rows, temperature shows the picked string directly.
                        mItemTemperature.setData(select);
                        initTitle(getString(R.string.account_unit_setting), getString(R.string.save));
                        HttpUtils.uploadInfo("user", DeviceSetActions.getUserId(), "weahter_unit", UnitUtil.getTemperatureUnitType(select),null);
                    }).show(getSupportFragmentManager(), "temperature");
        }

    }

    /**
     * Both the title's right button and the unsaved-changes dialog end here. The uploaded flag is
     * cleared before UserInfo goes to the presenter for the server upload and the device sync.
     * USER_INFO_UPDATED is always posted, and ACTION_SPORT_REF only after a distance pick. The
     * page then closes without waiting for the upload result.
     */
    protected void saveUnit() {
        mUserInfo.uploaded = false;
        mPresenter.uploadUserInfo(mUserInfo);
        mPresenter.sendUnit2Device(mUserInfo);
        EventBusManager.post(EventConstant.USER_INFO_UPDATED);
        if (mIsDistanceUnitChanged) {
            EventBusManager.post(EventConstant.ACTION_SPORT_REF);
        }
        finishAfterTransition();
    }

    @Override
    protected void onLeftClicked() {
        // Sends the left title button through onBackPressed, so it gets the same unsaved-changes
        // check as the system back key.
        onBackPressed();
    }

    @Override
    protected void onRightClicked() {
        saveUnit();
    }

    @Override
    public void onBackPressed() {
        // Save button visible means at least one unit was picked since opening; back then asks to
        // discard or save instead of leaving silently.
        if (mLayoutBottom.isShown()) {
            CommBottomConfirmDialog.getUnsavedTipDialog(true)
                    .setLeftClickListener(view -> {
                        // Discard has to undo the picks on the server and in UserInfo, since each
                        // one was uploaded as soon as it was made; the page closes only after
                        // that.
                        restoreUnits();
                        finishAfterTransition();
                    })
                    .setRightClickListener(view -> saveUnit())
                    .show(getSupportFragmentManager());
        } else {
            // With no pick since opening, back behaves as usual.
            super.onBackPressed();
        }
    }

    @Override
    public void onNetError() {
        // The presenter callbacks only log; by then saveUnit has already asked the page to close,
        // whatever the outcome.
        LogUtil.d("onNetError");
    }

    @Override
    public void onUserInfoUploaded(boolean success) {
        LogUtil.d("onUserInfoUploaded : " + success);
    }
}
