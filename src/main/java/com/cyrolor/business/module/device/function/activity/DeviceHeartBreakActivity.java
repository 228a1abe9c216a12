/*
 * Shows and edits the watch's heart-rate settings: a maximum heart rate with its training zones,
 * automatic monitoring, and high-rate alerts for exercise or for daily or resting use. initData
 * loads a HeartRateWarnBean from DeviceSetActions and the maximum from DeviceSetCache. Picker
 * dialogs and the switch change only these local copies and set the inherited isModified flag.
 * Nothing is sent to the watch until the title's save button runs onRightClicked, which copies the
 * maximum into the bean and writes it out. Which alert rows are shown depends on the features the
 * connected watch reports.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDevicesHeartBreakBinding;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.SegmentedIndicatorView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.set.HeartRateWarnBean;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;

public class DeviceHeartBreakActivity extends DeviceConnectResultActivity {
    private CommItemView mItemMaxHeartRate;
    private SegmentedIndicatorView siv_heart_zone;
    private CommItemView mItemExerciseHeartAlert;
    private CommItemView mItemHeartAlert;
    private TextView mTvHeartAlertDes;
    private SwitchButton sb_heart_rate_monitoring;
    private AppCompatImageView iv_exclamation_mark, iv_wearing_guide;
    /**
     * Working copy of the watch's warning settings. The pickers and the switch change it in place,
     * and it is sent as a whole on save.
     */
    private HeartRateWarnBean heartRateWarnBean;
    //心率最大值
    private int mHeartRateMax;
    private LoadingDialog loadingDialog;

    private LinearLayout layout_heart_warning,layout_exercise_heart;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_devices_heart_break;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityDevicesHeartBreakBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.heart_rate_monitoring),getString(R.string.save));
    }

    @Override
    protected void initContentViews(View view) {
        mItemMaxHeartRate = findViewById(R.id.item_max_heart_rate);
        siv_heart_zone = findViewById(R.id.siv_heart_zone);
        mItemExerciseHeartAlert = findViewById(R.id.item_exercise_heart_alert);

        layout_heart_warning=findViewById(R.id.layout_quiet_heart);
        layout_exercise_heart=findViewById(R.id.layout_exercise_heart);
        mItemHeartAlert = findViewById(R.id.item_heart_alert);

        mTvHeartAlertDes = findViewById(R.id.tv_heart_alert_des);
        sb_heart_rate_monitoring = findViewById(R.id.sb_heart_rate_monitoring);
        iv_exclamation_mark=findViewById(R.id.iv_exclamation_mark);
        iv_wearing_guide=findViewById(R.id.iv_wearing_guide);
        loadingDialog = LoadingDialog.getInstance("", false);
    }

    @Override
    protected void initData() {
        // The bean must be loaded before displayMaxHeartRate runs, because that method reads
        // autoMeasure from it.
        heartRateWarnBean = DeviceSetActions.getHeartRateWarn();
        mHeartRateMax = DeviceSetCache.getHeartRateMax();
        displayMaxHeartRate();
    }

    private void displayMaxHeartRate() {
        mItemMaxHeartRate.setData(String.valueOf(mHeartRateMax));
        int maxValue = mHeartRateMax;
        // Zone boundaries are 60, 70, 80, 90 and 100 percent of the maximum, truncated to whole
        // numbers by the int cast. For example, a maximum of 200 gives 120, 140, 160, 180 and 200.
        siv_heart_zone.setTextValue(String.valueOf((int) (maxValue * 0.6f)),
                String.valueOf((int) (maxValue * 0.7f)),
                String.valueOf((int) (maxValue * 0.8f)),
                String.valueOf((int) (maxValue * 0.9f)),
                String.valueOf((int) (maxValue * 1f)));
        // Sets the switch without firing its change listener, so showing the stored value does not
        // flag the screen as modified.
        sb_heart_rate_monitoring.setCheckedImmediatelyNoEvent(heartRateWarnBean.autoMeasure);
    }

    @Override
    protected void initEvent() {
        sb_heart_rate_monitoring.setOnCheckedChangeListener((view, isChecked) -> {
            // The new switch state is written to the bean only when Bluetooth is on and the device
            // is connected.
            if (!isBleOpen()) return;
            if (!isDeviceConnected()) return;
            heartRateWarnBean.autoMeasure = isChecked;
            isModified.postValue(true);
        });

        mItemMaxHeartRate.setOnClickListener(v -> showMaxHeartRatePickerView());

        iv_exclamation_mark.setOnClickListener(v -> startActivity(new Intent(this,HeartRateIntervalDescriptionActivity.class)));

        // 心率预警
        if (!DeviceSetActions.getWatchFunctions().isSupportDailyHeartRateWarning() && DeviceSetActions.getWatchFunctions().isSupportExerciseHeartRateWarning()){
            layout_exercise_heart.setVisibility(View.VISIBLE);
            displayExerciseHeartRate();
            mItemExerciseHeartAlert.setOnClickListener(v -> showHeartRateWarnPickerView());
        }else {
            layout_exercise_heart.setVisibility(View.GONE);
        }

        // The general alert row serves both the daily and the resting warning. Its title and tip
        // text prefer the daily wording when the watch supports both, while the value it edits is
        // always the resting fields of the bean.
        if (DeviceSetActions.getWatchFunctions().isSupportDailyHeartRateWarning() || DeviceSetActions.getWatchFunctions().isSupportRestingHeartRateWarning()){
            layout_heart_warning.setVisibility(View.VISIBLE);
            displayHeartRateWarning();
            mItemHeartAlert.setTitle(getString(DeviceSetActions.getWatchFunctions().isSupportDailyHeartRateWarning()?R.string.heart_rate_high_alert:R.string.quiet_heart_rate_high_alert));
            mTvHeartAlertDes.setText(DeviceSetActions.getWatchFunctions().isSupportDailyHeartRateWarning()?R.string.heart_rate_alert_tips:R.string.rest_heart_rate_alert_tips);
            mItemHeartAlert.setOnClickListener(view -> showQuietHeartRateWarnSettingDialog());
        }else {
            layout_heart_warning.setVisibility(View.GONE);
        }
    }

    private void showQuietHeartRateWarnSettingDialog() {
        // When the warning is off, -1 is passed as the current value. onSetQuietHeartRateWarn
        // treats a returned -1 the same way.
        GoalSettingDialog.getInstance(
                        100, 150,
                        10,
                        heartRateWarnBean.isRestingHeartRateWarning ?heartRateWarnBean.restingHeartRateWarningValue
                                : -1,
                        150,
                        null,getString(R.string.unit_bpm),
                        true,true)
                .setOnItemSelectListener(this::onSetQuietHeartRateWarn)
                .setRestoreShown(false)
                .show(getSupportFragmentManager());
    }

    private void onSetQuietHeartRateWarn(int value) {
        // A -1 turns the warning off but leaves the last threshold in the bean, so reopening the
        // dialog after re-enabling starts from a sensible value.
        heartRateWarnBean.isRestingHeartRateWarning = value != -1;
        if (value != -1) heartRateWarnBean.restingHeartRateWarningValue = value;
        displayHeartRateWarning();
        isModified.postValue(true);
    }

    private void displayHeartRateWarning() {
        // A null value paired with the "off" string as the unit shows the row as disabled instead
        // of showing a number.
        mItemHeartAlert.setData(heartRateWarnBean.isRestingHeartRateWarning?
                String.valueOf(heartRateWarnBean.restingHeartRateWarningValue):null);
        mItemHeartAlert.setUnit(getString(heartRateWarnBean.isRestingHeartRateWarning ? R.string.unit_bpm : R.string.off));
    }

    private void displayExerciseHeartRate() {
        mItemExerciseHeartAlert.setData(heartRateWarnBean.isExerciseHeartRateWarning?
                String.valueOf(heartRateWarnBean.exerciseHeartRateWarningValue):null);
        mItemExerciseHeartAlert.setUnit(getString(heartRateWarnBean.isExerciseHeartRateWarning ?R.string.unit_bpm : R.string.off));
    }

    private void showHeartRateWarnPickerView() {
        String unit = getString(R.string.unit_bpm);

        // Uses the same -1 convention for "off" as the resting warning dialog, here on the
        // exercise fields.
        GoalSettingDialog.getInstance(
                100, 150,
                10,
                heartRateWarnBean.isExerciseHeartRateWarning ? heartRateWarnBean.exerciseHeartRateWarningValue
                        : -1,
                150, "",
                unit,
                true,true)
                .setOnItemSelectListener(this::onSetExerciseHeartRateWarn)
                .setRestoreShown(false)
                .show(getSupportFragmentManager());
    }

    private void onSetExerciseHeartRateWarn(int value) {
        // A -1 turns the warning off and leaves exerciseHeartRateWarningValue unchanged.
        heartRateWarnBean.isExerciseHeartRateWarning = value != -1;
        if (value != -1) heartRateWarnBean.exerciseHeartRateWarningValue = value;
        displayExerciseHeartRate();
        isModified.postValue(true);
    }

    private void showMaxHeartRatePickerView() {
        // Passes a value of 220 minus the user's age alongside the current maximum. For a
        // 30-year-old that is 190.
        GoalSettingDialog.getInstance(100,
                        220,
                        1,
                        mHeartRateMax,
                        220 - DeviceSetCache.getUserInfo().getAge(),
                        null,
                        getString(R.string.unit_bpm),true)
                .setOnItemSelectListener(this::onSetMaxHeartRate)
                .show(getSupportFragmentManager());

    }

    private void onSetMaxHeartRate(int value) {
        // Updates only the field and the display. The bean's maxHeartRate is set when saving.
        mHeartRateMax = value;
        displayMaxHeartRate();
        isModified.postValue(true);
    }

    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // Saving stops quietly when Bluetooth is off or the device is disconnected, so local edits
        // stay on screen.
        if (!isBleOpen()) return;
        if (!isDeviceConnected()) return;
        if (loadingDialog != null) loadingDialog.show(getSupportFragmentManager());
        heartRateWarnBean.maxHeartRate = mHeartRateMax;
        // The whole bean is sent in one call, including the auto-measure flag, both alert settings
        // and the maximum.
        DeviceSetActions.setHeartRateWarn(heartRateWarnBean, new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String msg) {
                if (loadingDialog != null) loadingDialog.dismiss();
                // The maximum is cached locally whatever code comes back, and finish receives true
                // only when the code is 1.
                DeviceSetCache.saveHeartRateMax(mHeartRateMax);
                finish(code == 1);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
