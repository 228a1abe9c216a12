/*
 * Edits a device's drink-water reminder: an on/off switch, start and end times, a reminder
 * interval and a separate noon do-not-disturb window. A single ReminderBean loaded from
 * DeviceSetActions is the shared state; every switch, time picker and interval picker writes into
 * it and re-renders its own rows. Nothing is sent on those edits, because they call
 * setDrinkWater(false); only the title-bar save button calls setDrinkWater(true). That call checks
 * the Bluetooth link, validates the ranges, shows a loading dialog and passes the bean to
 * DeviceSetActions, whose callback closes the dialog. A time-format change event re-renders both
 * ranges in 12- or 24-hour form.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySedentaryReminderSettingsBinding;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.TimeSelectionDialog;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * 喝水提醒
 */
@Deprecated
public class DrinkWaterReminderActivity extends DeviceConnectResultActivity {

    private SwitchButton sbSedentarySettings;
    private CommItemView mItemStartTime;
    private CommItemView mItemEndTime;

    private TextView tvSedentarySettingsBeginNoon, tvSedentarySettingsEndNoon;
    /**
     * Mirrors longSitBean.onOff; set from the bean in initTime and from the main switch listener,
     * and picks the colour of the time rows.
     */
    private boolean stateOn;
    /**
     * Reminder settings being edited; loaded once in initContentViews, changed in place by every
     * control and sent whole on save.
     */
    private ReminderBean longSitBean;
    private TextView tvRemainderName;
    private TextView tvRemainderDesc;
    private CommItemView mItemInterval;
    /**
     * Interval label now shown, such as 30 plus the minute unit; it is also passed to the wheel
     * dialog so the current choice is preselected.
     */
    private String mCurrentGoal;
    /**
     * Created once and reused for every save: shown before the bean is sent and closed by
     * deviceSetCallBack.
     */
    private LoadingDialog loadingDialog;
    //第二组

    private SwitchButton sb_disturb_noon_settings;
    private CommItemView mItemStartTimeDnd;
    private CommItemView mItemEndTimeDnd;

    private TextView tv_disturb_settings_begin_noon, tv_disturb_settings_end_noon;
    /**
     * Mirrors longSitBean.noonDisturbOnOff for the do-not-disturb rows, as stateOn does for the
     * main rows.
     */
    private boolean noonDisturbStateOn;
    /**
     * Built in initData and handed to every send; cleared in onDestroy.
     */
    private DeviceSetCallBack deviceSetCallBack;

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        // Reuses the sedentary-reminder settings layout, the same one getContentLayoutRes returns;
        // the reminder name and description are overwritten with drink-water text in
        // initContentViews.
        return ActivitySedentaryReminderSettingsBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The second string labels the right-hand title button; tapping it reaches onRightClicked,
        // which saves.
        initTitle(getString(R.string.drink_water_reminder), getString(R.string.save));
    }

    @Override
    protected void initContentViews(View rootView) {
        sbSedentarySettings = findViewById(R.id.sb_sedentary_settings);
        mItemStartTime = findViewById(R.id.item_start_time);
        mItemEndTime = findViewById(R.id.item_end_time);
        tvRemainderName = findViewById(R.id.tv_remainder_name);
        tvRemainderName.setText(getString(R.string.drink_water_reminder));
        tvRemainderDesc = findViewById(R.id.tv_remainder_desc);
        tvRemainderDesc.setText(getString(R.string.drink_water_reminder_desc));
        mItemInterval = findViewById(R.id.item_interval);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSedentarySettingsBeginNoon.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(10.0F);
        layoutParams.rightMargin = 0;
        tvSedentarySettingsBeginNoon.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvSedentarySettingsEndNoon.getLayoutParams();
        layoutParams2.leftMargin = DensityUtil.dip2px(10.0F);
        layoutParams2.rightMargin = 0;
        tvSedentarySettingsEndNoon.setLayoutParams(layoutParams2);
        initNoonDisturb();

        // Must be loaded before initTime and initNoonDisturbTime run on the next lines, since both
        // read every field from it.
        longSitBean = DeviceSetActions.getDrinkWaterNotice();
        initTime();
        initNoonDisturbTime();
        loadingDialog = LoadingDialog.getInstance("", false);
    }

    private void initNoonDisturb() {
        sb_disturb_noon_settings = findViewById(R.id.sb_disturb_noon_settings);
        mItemStartTimeDnd = findViewById(R.id.item_start_time_dnd);
        mItemEndTimeDnd = findViewById(R.id.item_end_time_dnd);
    }

    /**
     * Renders the main reminder range from longSitBean: formats both times for the current
     * 12/24-hour setting, sets the morning/afternoon labels, syncs the switch and colours the rows
     * black when on or grey when off.
     */
    private void initTime() {
        int startHour = longSitBean.startHour;
        int startMinute = longSitBean.startMinute;

        int endHour = longSitBean.endHour;
        int endMinute = longSitBean.endMinute;

        stateOn = longSitBean.onOff;

        // Turns the stored hour and minute into Date objects so they can be formatted and shifted
        // with Joda DateTime.
        long startTimeMillis = DateTimeUtil.setHoursAndMinutesForDate(startHour, startMinute).getTime();
        long endTimeMillis = DateTimeUtil.setHoursAndMinutesForDate(endHour, endMinute).getTime();
        Date startTime = new Date(startTimeMillis);
        Date endTime = new Date(endTimeMillis);

        // Two-digit hours are the 24-hour default; the else branch replaces them with unpadded
        // hours.
        String start = DateTimeUtil.date2Str(startTime, "HH:mm");
        String end = DateTimeUtil.date2Str(endTime, "HH:mm");
        DateTimeUtil.getHoursFromDate(startTime, this);
        DateTimeUtil.getHoursFromDate(endTime, this);
        if (DateTimeUtil.is24(this)) {
            tvSedentarySettingsBeginNoon.setVisibility(View.GONE);
            tvSedentarySettingsEndNoon.setVisibility(View.GONE);
        } else {
            start = DateTimeUtil.date2Str(startTime, "H:mm");
            end = DateTimeUtil.date2Str(endTime, "H:mm");
            tvSedentarySettingsBeginNoon.setVisibility(View.VISIBLE);
            tvSedentarySettingsEndNoon.setVisibility(View.VISIBLE);
            // Afternoon case: 14:05 gets the afternoon label and is shifted back 12 hours to show
            // 2:05, while 12:xx keeps its hour, so 12:15 shows as 12:15.
            if (DateTimeUtil.getHoursFromDateFor24(startTime) >= 12) {
                tvSedentarySettingsBeginNoon.setText(getString(R.string.afternoon));
                if (DateTimeUtil.getHoursFromDateFor24(startTime) != 12) {
                    Date date = new DateTime(startTime.getTime()).minusHours(12).toDate();
                    start = DateTimeUtil.date2Str(date, "H:mm");
                }
            } else if (DateTimeUtil.getHoursFromDateFor24(startTime) < 1) {
                tvSedentarySettingsBeginNoon.setText(getString(R.string.morning));
                Date date = new DateTime(startTime.getTime()).plusHours(12).toDate();
                start = DateTimeUtil.date2Str(date, "H:mm");
            } else {
                tvSedentarySettingsBeginNoon.setText(getString(R.string.morning));
            }
            // Same conversion as for the start time, applied to the end time and its label.
            if (DateTimeUtil.getHoursFromDateFor24(endTime) >= 12) {
                tvSedentarySettingsEndNoon.setText(getString(R.string.afternoon));
                if (DateTimeUtil.getHoursFromDateFor24(endTime) != 12) {
                    Date date = new DateTime(endTime.getTime()).minusHours(12).toDate();
                    end = DateTimeUtil.date2Str(date, "H:mm");
                }
            } else if (DateTimeUtil.getHoursFromDateFor24(endTime) < 1) {
                tvSedentarySettingsEndNoon.setText(getString(R.string.morning));
                Date date = new DateTime(endTime.getTime()).plusHours(12).toDate();
                end = DateTimeUtil.date2Str(date, "H:mm");
            } else {
                tvSedentarySettingsEndNoon.setText(getString(R.string.morning));
            }
        }

        mItemStartTime.setData(start);
        mItemEndTime.setData(end);

        longSitBean.onOff = stateOn;
        sbSedentarySettings.setChecked(stateOn);
        if (stateOn) {
            mItemStartTime.setDataColor(ContextCompat.getColor(this, R.color.black_color));
            mItemEndTime.setDataColor(ContextCompat.getColor(this, R.color.black_color));
        } else {
            mItemStartTime.setDataColor(ContextCompat.getColor(this, R.color.primary_gray_6));
            mItemEndTime.setDataColor(ContextCompat.getColor(this, R.color.primary_gray_6));
        }
    }

    private void showPickerView() {
        // Seeds the picker with the stored start time and tells it whether the system uses 24-hour
        // format.
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(longSitBean.startHour, longSitBean.startMinute, DateTimeUtil.is24(this), false);
        dialog.setOnItemSelectedListener(new TimeSelectionDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                longSitBean.startHour = hour;
                longSitBean.startMinute = minute;
                // Re-renders first so the rows show the new time, then stages the change; it
                // reaches the device only on save.
                initTime();
                setDrinkWater(false);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showAnotherPickerView() {
        // Same as showPickerView but edits the end hour and minute.
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(longSitBean.endHour, longSitBean.endMinute, DateTimeUtil.is24(this), false);
        dialog.setOnItemSelectedListener(new TimeSelectionDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                longSitBean.endHour = hour;
                longSitBean.endMinute = minute;
                initTime();
                setDrinkWater(false);
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * Validates longSitBean and sends it to the device. With state false it stops after the
     * connection check. With true it runs the range checks and shows a toast on the first one that
     * fails.
     */
    private void setDrinkWater(boolean state) {
        // Returns without any message when Bluetooth is off or no device is connected.
        if (!isBleOpen() || !isDeviceConnected()) {
            return;
        }
        if (state) {
            // The all-day ranges 12:00–12:00 and 00:00–00:00 bypass the gap and noon checks but
            // still reach the over-day check below.
            if ((longSitBean.startHour == 12 && longSitBean.endHour == 12 && longSitBean.startMinute == 0 && longSitBean.endMinute == 0) ||
                    (longSitBean.startHour == 0 && longSitBean.endHour == 0 && longSitBean.startMinute == 0 && longSitBean.endMinute == 0)) {
                // these default ranges skip the interval checks
            } else {
                // A start later than the end means the range crosses midnight, such as 22:00 to
                // 06:00 since 22 > 6; the gap is then computed with the last argument true.
                if (longSitBean.startHour > longSitBean.endHour
                        || (longSitBean.startHour == longSitBean.endHour && longSitBean.startMinute > longSitBean.endMinute)) {

                    int minusMinutes = DateTimeUtil.getGapMinutesByHourAndMinute(longSitBean.startHour, longSitBean.startMinute, longSitBean.endHour, longSitBean.endMinute, true);
                    // The gap must be strictly larger than the interval; an equal gap is rejected
                    // too. The toast quotes the interval label shown in mItemInterval.
                    if (minusMinutes <= longSitBean.interval) {
                        String errorContent = getString(R.string.time_minus_tips_2, mItemInterval.getData());
                        CustomToast.showToast(errorContent);
                        return;
                    }
                } else {
                    // Same-day range: the gap is computed with the last argument false and held to
                    // the same rule against the interval.
                    int minusMinutes = DateTimeUtil.getGapMinutesByHourAndMinute(longSitBean.startHour, longSitBean.startMinute, longSitBean.endHour, longSitBean.endMinute, false);
                    if (minusMinutes <= longSitBean.interval) {
                        String errorContent = getString(R.string.time_minus_tips_2, mItemInterval.getData());
                        CustomToast.showToast(errorContent);
                        return;
                    }
                    // Only same-day ranges check where the noon window sits against the reminder
                    // range, and only when that window is switched on.
                    if (longSitBean.noonDisturbOnOff) {
                        int minusMinutes2 = DateTimeUtil.getGapMinutesByHourAndMinute(longSitBean.startNoonDisturbHour, longSitBean.startNoonDisturbMinute, longSitBean.startHour, longSitBean.startMinute, false);
                        // Rejected when the gap from the noon start to the reminder start is zero
                        // or positive.
                        if (minusMinutes2 >= 0) {
                            String errorContent = getString(R.string.noon_disturb_time_must_after_begin_time);
                            CustomToast.showToast(errorContent);
                            return;
                        }
                        int minusMinutes3 = DateTimeUtil.getGapMinutesByHourAndMinute(longSitBean.endNoonDisturbHour, longSitBean.endNoonDisturbMinute, longSitBean.endHour, longSitBean.endMinute, false);
                        // Rejected when the gap from the noon end to the reminder end is zero or
                        // negative.
                        if (minusMinutes3 <= 0) {
                            String errorContent = getString(R.string.noon_disturb_time_must_before_end_time);
                            CustomToast.showToast(errorContent);
                            return;
                        }
                    }
                }

            }
            // Runs for every branch above: a noon window that crosses midnight is refused whenever
            // it is switched on.
            if (longSitBean.noonDisturbOnOff) {
                boolean isDisturbOverDay = DateTimeUtil.isOverDayByHourAndMinute(longSitBean.startNoonDisturbHour, longSitBean.startNoonDisturbMinute, longSitBean.endNoonDisturbHour, longSitBean.endNoonDisturbMinute);
                if (isDisturbOverDay) {
                    String errorContent = getString(R.string.noon_disturb_time_not_support_over_day);
                    CustomToast.showToast(errorContent);
                    return;
                }
            }
            // Shown before the send so the user sees progress; deviceSetCallBack closes it.
            if (loadingDialog != null) {
                loadingDialog.show(getSupportFragmentManager());
            }
            DeviceSetActions.setDrinkWaterNotice(longSitBean, deviceSetCallBack);
        }
    }


    @Override
    protected void initData() {
        // Closes the loading dialog on the UI thread one second after any result; the result code
        // and message are ignored.
        deviceSetCallBack = new DeviceSetCallBack() {
            @Override
            public void onResult(int result, String msg) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 1000L);

            }
        };
        // Builds the interval label: 90 gives hour 1 and min 30, so the label is 1, hour unit, 30,
        // minute unit. 60 gives only 1 and the hour unit. 30 gives 30 and the minute unit.
        if (longSitBean.interval >= 60) {
            int hour = longSitBean.interval / 60;
            int min = longSitBean.interval % 60;
            mCurrentGoal = hour + getString(R.string.unit_hour);
            if (min != 0) {
                mCurrentGoal = hour + getString(R.string.unit_hour) + min + getString(R.string.unit_min);
            }
        } else {
            mCurrentGoal = longSitBean.interval + getString(R.string.unit_min);
        }
        mItemInterval.setData(mCurrentGoal);
    }

    @Override
    protected void initEvent() {
        // Main switch: recolours the time rows, writes onOff into the bean and stages the change
        // without sending.
        sbSedentarySettings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stateOn = isChecked;
                if (stateOn) {
                    mItemStartTime.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.black_color));
                    mItemEndTime.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.black_color));
                } else {
                    mItemStartTime.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.primary_gray_6));
                    mItemEndTime.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.primary_gray_6));
                }
                longSitBean.onOff = isChecked;
                setDrinkWater(false);
            }
        });
        mItemStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerView();
            }
        });
        mItemEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnotherPickerView();
            }
        });
        mItemInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntervalPickView();
            }
        });
        // Noon switch: recolours the do-not-disturb rows, writes noonDisturbOnOff into the bean
        // and stages the change without sending.
        sb_disturb_noon_settings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                noonDisturbStateOn = isChecked;
                if (noonDisturbStateOn) {
                    mItemStartTimeDnd.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.black_color));
                    mItemEndTimeDnd.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.black_color));
                } else {
                    mItemStartTimeDnd.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.primary_gray_6));
                    mItemEndTimeDnd.setDataColor(ContextCompat.getColor(DrinkWaterReminderActivity.this, R.color.primary_gray_6));
                }
                longSitBean.noonDisturbOnOff = isChecked;
                setDrinkWater(false);
            }
        });
        mItemStartTimeDnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisturbPickerView();
            }
        });
        mItemEndTimeDnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisturbAnotherPickerView();
            }
        });
    }


    /**
     * Offers exactly three choices (30 min, 1 hour, 1 hour 30 min), which are the only label
     * shapes showGoal has to parse back into minutes.
     */
    private void showIntervalPickView() {
        ArrayList<String> list = new ArrayList<>();
        list.add(30 + getString(R.string.unit_min));
        list.add(1 + getString(R.string.unit_hour));
        list.add(1 + getString(R.string.unit_hour) + 30 + getString(R.string.unit_min));
        CommWheelViewDialog.getInstance(list, mCurrentGoal, true).setOnItemSelectListener(goal ->
                showGoal(goal)
        ).show(getSupportFragmentManager());
    }

    /**
     * Converts a chosen label back to minutes in longSitBean.interval, shows it and stages the
     * change.
     */
    private void showGoal(String goal) {
        mCurrentGoal = goal;
        // The only label with both units is the 1 hour 30 min choice, so it maps straight to 90.
        if (mCurrentGoal.contains(getString(R.string.unit_hour)) && mCurrentGoal.contains(getString(R.string.unit_min))) {
            mCurrentGoal.replace(getString(R.string.unit_hour), "");
            longSitBean.interval = 90;
        } else if (mCurrentGoal.contains(getString(R.string.unit_hour))) {
            String replace = mCurrentGoal.replace(getString(R.string.unit_hour), "");
            // An hour-only label such as 1 plus the hour unit is stripped to 1 and becomes 60
            // minutes.
            longSitBean.interval = Integer.parseInt(replace) * 60;
        } else {
            // A minute-only label such as 30 plus the minute unit is stripped to 30 and becomes 30
            // minutes.
            String replace = mCurrentGoal.replace(getString(R.string.unit_min), "");
            longSitBean.interval = Integer.parseInt(replace);
        }
        mItemInterval.setData(mCurrentGoal);
        setDrinkWater(false);
    }

    /**
     * Renders the noon do-not-disturb range in the same way initTime renders the main range, using
     * the noon fields of longSitBean.
     */
    private void initNoonDisturbTime() {
        int startHour = longSitBean.startNoonDisturbHour;
        int startMinute = longSitBean.startNoonDisturbMinute;

        int endHour = longSitBean.endNoonDisturbHour;
        int endMinute = longSitBean.endNoonDisturbMinute;

        noonDisturbStateOn = longSitBean.noonDisturbOnOff;

        long startTimeMillis = DateTimeUtil.setHoursAndMinutesForDate(startHour, startMinute).getTime();
        long endTimeMillis = DateTimeUtil.setHoursAndMinutesForDate(endHour, endMinute).getTime();
        Date startTime = new Date(startTimeMillis);
        Date endTime = new Date(endTimeMillis);

        String start = DateTimeUtil.date2Str(startTime, "HH:mm");
        String end = DateTimeUtil.date2Str(endTime, "HH:mm");
        DateTimeUtil.getHoursFromDate(startTime, this);
        DateTimeUtil.getHoursFromDate(endTime, this);
        if (DateTimeUtil.is24(this)) {
            tv_disturb_settings_begin_noon.setVisibility(View.GONE);
            tv_disturb_settings_end_noon.setVisibility(View.GONE);
        } else {
            start = DateTimeUtil.date2Str(startTime, "H:mm");
            end = DateTimeUtil.date2Str(endTime, "H:mm");
            tv_disturb_settings_begin_noon.setVisibility(View.VISIBLE);
            tv_disturb_settings_end_noon.setVisibility(View.VISIBLE);
            // Same 12-hour mapping as initTime: 13:00 shows 1:00 with the afternoon label, and
            // 0:15 shows 12:15 with the morning label.
            if (DateTimeUtil.getHoursFromDateFor24(startTime) >= 12) {
                tv_disturb_settings_begin_noon.setText(getString(R.string.afternoon));
                if (DateTimeUtil.getHoursFromDateFor24(startTime) != 12) {
                    Date date = new DateTime(startTime.getTime()).minusHours(12).toDate();
                    start = DateTimeUtil.date2Str(date, "H:mm");
                }
            } else if (DateTimeUtil.getHoursFromDateFor24(startTime) < 1) {
                tv_disturb_settings_begin_noon.setText(getString(R.string.morning));
                Date date = new DateTime(startTime.getTime()).plusHours(12).toDate();
                start = DateTimeUtil.date2Str(date, "H:mm");
            } else {
                tv_disturb_settings_begin_noon.setText(getString(R.string.morning));
            }
            if (DateTimeUtil.getHoursFromDateFor24(endTime) >= 12) {
                tv_disturb_settings_end_noon.setText(getString(R.string.afternoon));
                if (DateTimeUtil.getHoursFromDateFor24(endTime) != 12) {
                    Date date = new DateTime(endTime.getTime()).minusHours(12).toDate();
                    end = DateTimeUtil.date2Str(date, "H:mm");
                }
            } else if (DateTimeUtil.getHoursFromDateFor24(endTime) < 1) {
                tv_disturb_settings_end_noon.setText(getString(R.string.morning));
                Date date = new DateTime(endTime.getTime()).plusHours(12).toDate();
                end = DateTimeUtil.date2Str(date, "H:mm");
            } else {
                tv_disturb_settings_end_noon.setText(getString(R.string.morning));
            }
        }

        mItemStartTimeDnd.setData(start);
        mItemEndTimeDnd.setData(end);

        longSitBean.noonDisturbOnOff = noonDisturbStateOn;
        // Uses the SwitchButton call that updates the switch without firing its listener, so a
        // re-render does not trigger the noon switch handler.
        sb_disturb_noon_settings.setCheckedImmediatelyNoEvent(noonDisturbStateOn);
        if (noonDisturbStateOn) {
            mItemStartTimeDnd.setDataColor(ContextCompat.getColor(this, R.color.black_color));
            mItemEndTimeDnd.setDataColor(ContextCompat.getColor(this, R.color.black_color));
        } else {
            mItemStartTimeDnd.setDataColor(ContextCompat.getColor(this, R.color.primary_gray_6));
            mItemEndTimeDnd.setDataColor(ContextCompat.getColor(this, R.color.primary_gray_6));
        }
    }

    private void showDisturbPickerView() {
        // Seeds the picker with the noon start time; the selection re-renders the noon rows and is
        // only staged.
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(longSitBean.startNoonDisturbHour, longSitBean.startNoonDisturbMinute, DateTimeUtil.is24(this), false);
        dialog.setOnItemSelectedListener(new TimeSelectionDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                longSitBean.startNoonDisturbHour = hour;
                longSitBean.startNoonDisturbMinute = minute;
                initNoonDisturbTime();
                setDrinkWater(false);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showDisturbAnotherPickerView() {
        // Same as showDisturbPickerView but edits the noon end hour and minute.
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(longSitBean.endNoonDisturbHour, longSitBean.endNoonDisturbMinute, DateTimeUtil.is24(this), false);
        dialog.setOnItemSelectedListener(new TimeSelectionDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute) {
                longSitBean.endNoonDisturbHour = hour;
                longSitBean.endNoonDisturbMinute = minute;
                initNoonDisturbTime();
                setDrinkWater(false);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sedentary_reminder_settings;
    }

    @Override
    protected void distributeEvent(BaseEvent carrier) {
        // A change of the system 12/24-hour setting re-renders both ranges, so the labels and
        // AM/PM views follow it.
        if (carrier.type == EventConstant.TIME_HOURS_CHANGE_EVENT){
            initTime();
            initNoonDisturbTime();
        }
    }


    @Override
    protected void onRightClicked() {
        // Save button; the only caller that passes true, so it is the only path that validates and
        // sends the bean.
        setDrinkWater(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback reference once the screen is destroyed.
        deviceSetCallBack = null;
    }

    @Override
    protected boolean needEventBus() {
        // Registers the screen on the event bus so distributeEvent receives the time-format event.
        return true;
    }
}
