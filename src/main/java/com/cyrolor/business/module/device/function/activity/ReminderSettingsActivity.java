/*
 * Edits one of three device reminder schedules (sedentary, drink water or hand wash), picked by
 * the integer extra under TYPE_KEY, and sends it to the connected device on save. initData loads
 * the ReminderBean for that type and renders it, and every picker and switch then works on that
 * single reminderBean field. Each time or interval pick clones the bean, applies the new value,
 * runs checklegal on the copy and only then swaps it in, re-renders and posts isModified, so a
 * refused pick leaves the earlier state. The title's right button runs setLongSit, which checks
 * Bluetooth, the connection and checklegal again before handing the bean to the type's
 * DeviceSetActions setter.
 */
package com.cyrolor.business.module.device.function.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySedentaryReminderSettingsBinding;
import com.cyrolor.business.dialog.CommWheelViewDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.TimeSelectionDialog;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * 久坐、喝水、洗手提醒设置
 */
public class ReminderSettingsActivity extends DeviceConnectResultActivity {
    /**
     * Values 1, 2 and 3 select the sedentary, drink-water and hand-wash reminder; the same value
     * drives the title in onCreate, the loader in initData and the setter in setLongSit.
     */
    public static final String TYPE_KEY = "type";
    /**
     * Duration value passed to every validation toast raised by checklegal.
     */
    private static final int mToastDuration = 2000;
    private static final long mTransitionDuration = 600;
    private SwitchButton sbSedentarySettings;
    private CommItemView mItemStartTime;
    private CommItemView mItemEndTime;
    private CommItemView mItemInterval;
    private LinearLayout ll_reminder;
    private LinearLayout ll_reminder_time;
    private LinearLayout ll_noon;
    private LinearLayout ll_noon_time;
    private CommItemView mItemStartTimeDnd;
    private CommItemView mItemEndTimeDnd;
    private SwitchButton sb_disturb_noon_settings;

    /**
     * Replaced wholesale by picker callbacks after validation, but the two switch listeners write
     * onOff and noonDisturbOnOff straight into it.
     */
    private ReminderBean reminderBean;//提醒信息
    private DeviceSetCallBack deviceSetCallBack;
    private boolean stateOn;
    /**
     * Interval text as shown, e.g. 1 and the hour unit, then 30 and the minute unit, for 90
     * minutes; also handed to the wheel dialog as its current choice.
     */
    private String mCurrentGoal;
    private LoadingDialog loadingDialog;
    private int type;

    private boolean noonDisturbStateOn;

    private TextView tvRemainderName, tvRemainderDesc;

    @Override
    protected void doBeforeOnCreate() {
        super.doBeforeOnCreate();
        // Defaults to 1, the sedentary reminder, when the extra is missing.
        type = getIntent().getIntExtra(TYPE_KEY, 1);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivitySedentaryReminderSettingsBinding.inflate(inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the title text depends on type; the right-hand action is always the save string,
        // and its click lands in onRightClicked.
        switch (type) {
            case 1:
                initTitle(getString(R.string.sedentary_reminder), getString(R.string.save));
                break;
            case 2:
                initTitle(getString(R.string.drink_water_reminder), getString(R.string.save));

                break;
            case 3:
                initTitle(getString(R.string.wash_hand_reminder), getString(R.string.save));

                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sedentary_reminder_settings;
    }


    @Override
    protected void initContentViews(View contentView) {
        sbSedentarySettings = (SwitchButton) findViewById(R.id.sb_sedentary_settings);
        mItemStartTime = (CommItemView) findViewById(R.id.item_start_time);
        mItemEndTime = (CommItemView) findViewById(R.id.item_end_time);
        mItemInterval = (CommItemView) findViewById(R.id.item_interval);
        ll_reminder = (LinearLayout) findViewById(R.id.ll_reminder);
        ll_reminder_time = (LinearLayout) findViewById(R.id.ll_reminder_time);
        tvRemainderName = (TextView) findViewById(R.id.tv_remainder_name);
        tvRemainderDesc = (TextView) findViewById(R.id.tv_remainder_desc);
        sb_disturb_noon_settings = (SwitchButton) findViewById(R.id.sb_disturb_noon_settings);
        mItemStartTimeDnd = (CommItemView) findViewById(R.id.item_start_time_dnd);
        mItemEndTimeDnd = (CommItemView) findViewById(R.id.item_end_time_dnd);
        ll_noon = (LinearLayout) findViewById(R.id.ll_noon);
        ll_noon_time = (LinearLayout) findViewById(R.id.ll_noon_time);
        // One loading dialog for the screen, shown in setLongSit and dismissed by
        // deviceSetCallBack.
        loadingDialog = LoadingDialog.getInstance("", false);
    }


    @Override
    protected void initData() {
        // The bean loader chosen here must match the setter chosen in setLongSit for the same
        // type.
        switch (type) {
            case 1:
                reminderBean = DeviceSetActions.getLongSitNotice();
                tvRemainderName.setText(getString(R.string.sedentary_reminder));
                tvRemainderDesc.setText(getString(R.string.sedentary_reminder_tips));
                break;
            case 2:
                reminderBean = DeviceSetActions.getDrinkWaterNotice();
                tvRemainderName.setText(getString(R.string.drink_water_reminder));
                tvRemainderDesc.setText(getString(R.string.drink_water_reminder_desc));

                break;
            case 3:
                reminderBean = DeviceSetActions.getWashHandNotice();
                tvRemainderName.setText(getString(R.string.wash_hand_reminder));
                tvRemainderDesc.setText(getString(R.string.wash_hand_reminder_tip));
                break;
        }

        // Both render methods read reminderBean, so they must run after the switch that loads it.
        initTimeData();
        initNoonDisturbTimeData();
        // Runs when the device answers the set command: it hides the loading dialog and closes the
        // screen through finish, passing whether commandType equals 1.
        deviceSetCallBack = (commandType, isSuccess) -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            finish(commandType == 1);
        };

        //目标值处理
        if (reminderBean.interval >= 60) {
            // Interval is in minutes. From 60 up it shows whole hours plus any leftover minutes:
            // 90 gives 1 and the hour unit then 30 and the minute unit, and 120 gives only 2 and
            // the hour unit. Below 60 the else branch shows minutes alone, e.g. 30 and the minute
            // unit.
            int hour = reminderBean.interval / 60;
            int min = reminderBean.interval % 60;
            mCurrentGoal = hour + getString(R.string.unit_hour);
            if (min != 0) {
                mCurrentGoal = hour + getString(R.string.unit_hour) + min + getString(R.string.unit_min);
            }
        } else {
            mCurrentGoal = reminderBean.interval + getString(R.string.unit_min);
        }
        mItemInterval.setData(mCurrentGoal);
    }

    /**
     * 初始化时间数据
     */
    private void initTimeData() {
        // Re-renders the main schedule from reminderBean and runs again after every accepted start
        // or end pick, so the bean, not the views, holds the state.
        int startHour = reminderBean.startHour;
        int startMinute = reminderBean.startMinute;
        int endHour = reminderBean.endHour;
        int endMinute = reminderBean.endMinute;
        stateOn = reminderBean.onOff;
        mItemStartTime.setData(TimeUtil.formatTimeBySystem(ReminderSettingsActivity.this,startHour, startMinute));
        mItemEndTime.setData(TimeUtil.formatTimeBySystem(ReminderSettingsActivity.this,endHour, endMinute));

        reminderBean.onOff = stateOn;
        // The NoEvent variant sets the switch without firing the listener from initEvent, so
        // re-rendering neither posts isModified nor writes back into the bean.
        sbSedentarySettings.setCheckedImmediatelyNoEvent(stateOn);
        // Active values in black, inactive in gray; the main switch listener in initEvent applies
        // the same colours, so both places must change together.
        if (stateOn) {
            mItemStartTime.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.black_color
            ));
            mItemEndTime.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.black_color
            ));
            mItemInterval.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.black_color
            ));
        } else {
            mItemStartTime.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.primary_gray_6
            ));
            mItemEndTime.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.primary_gray_6
            ));
            mItemInterval.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.primary_gray_6
            ));
        }

        // With the reminder off, both the time rows and the whole noon section are hidden; the
        // noon time rows inside keep the visibility set by initNoonDisturbTimeData.
        ll_reminder_time.setVisibility(stateOn ? View.VISIBLE : View.GONE);
        ll_noon.setVisibility(stateOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择时间
     */
    private void showPickerView() {
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(reminderBean.startHour, reminderBean.startMinute, DateTimeUtil.is24(ReminderSettingsActivity.this), false);
        dialog.setOnItemSelectedListener(
                (item1, item2) -> {
                    // The picked hour and minute go into a clone, so a pick refused by checklegal
                    // (which shows its own toast) leaves reminderBean and the screen untouched; a
                    // null clone also aborts.
                    ReminderBean bean = reminderBean.clone();
                    if (bean == null) return;
                    bean.startHour = item1;
                    bean.startMinute = item2;

                    if (!checklegal(bean)) {
                        return;
                    }

                    reminderBean = bean;
                    initTimeData();
                    isModified.postValue(true);
                }
        );
        dialog.show(getSupportFragmentManager());
        dialog.setCyclic(true, true);
    }

    /**
     * 选择时间
     */
    private void showAnotherPickerView() {
        // Same clone, validate and swap flow as showPickerView, applied to the end time.
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(reminderBean.endHour, reminderBean.endMinute, DateTimeUtil.is24(ReminderSettingsActivity.this), false);
        dialog.setOnItemSelectedListener((item1, item2) -> {
            ReminderBean bean = reminderBean.clone();
            if (bean == null) return;
            bean.endHour = item1;
            bean.endMinute = item2;
            if (!checklegal(bean)) {
                return;
            }

            reminderBean = bean;
            initTimeData();
            isModified.postValue(true);
        });
        dialog.show(getSupportFragmentManager());
        dialog.setCyclic(true, true);
    }

    /**
     * 初始化午休防打扰时间数据
     */
    private void initNoonDisturbTimeData() {
        // 午休防打扰时间显示
        int startHour = reminderBean.startNoonDisturbHour;
        // Mirrors initTimeData for the noon do-not-disturb window; it runs again after noon picks
        // and when the time event arrives in distributeEvent.
        int startMinute = reminderBean.startNoonDisturbMinute;
        int endHour = reminderBean.endNoonDisturbHour;
        int endMinute = reminderBean.endNoonDisturbMinute;
        this.noonDisturbStateOn = reminderBean.noonDisturbOnOff;

        mItemStartTimeDnd.setData(TimeUtil.formatTimeBySystem(ReminderSettingsActivity.this, startHour, startMinute));
        mItemEndTimeDnd.setData(TimeUtil.formatTimeBySystem(ReminderSettingsActivity.this, endHour, endMinute));

        // Set without firing the noon listener, for the same reason as the main switch.
        sb_disturb_noon_settings.setCheckedImmediatelyNoEvent(noonDisturbStateOn);
        // 午休防打扰文字颜色
        if (noonDisturbStateOn) {
            mItemStartTimeDnd.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.black_color
            ));
            mItemEndTimeDnd.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.black_color
            ));
        } else {
            mItemStartTimeDnd.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.primary_gray_6
            ));
            mItemEndTimeDnd.setDataColor(ContextCompat.getColor(
                    ReminderSettingsActivity.this,
                    R.color.primary_gray_6
            ));
        }
        // Only the noon time rows collapse here; the noon section as a whole follows the main
        // switch.
        ll_noon_time.setVisibility(noonDisturbStateOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示午休防打扰开始时间选择框
     */
    private void showDisturbPickerView() {
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(reminderBean.startNoonDisturbHour, reminderBean.startNoonDisturbMinute, DateTimeUtil.is24(ReminderSettingsActivity.this), false);
        dialog.setOnItemSelectedListener((item1, item2) -> {
            // Noon picks are validated against the whole bean, so a new noon start can be refused
            // because of the main window, as in the noon_disturb_time_must_after_begin_time case.
            ReminderBean bean = reminderBean.clone();
            if (bean == null) return;
            bean.startNoonDisturbHour = item1;
            bean.startNoonDisturbMinute = item2;

            if (!checklegal(bean)) {
                return;
            }

            reminderBean = bean;

            // Only the noon block is re-rendered, since these fields do not affect the main rows.
            initNoonDisturbTimeData();
            isModified.postValue(true);
        });
        dialog.show(getSupportFragmentManager());
        dialog.setCyclic(true, true);
    }

    /**
     * 显示午休防打扰结束时间选择框
     */
    private void showDisturbAnotherPickerView() {
        TimeSelectionDialog dialog = TimeSelectionDialog.getInstance(reminderBean.endNoonDisturbHour, reminderBean.endNoonDisturbMinute, DateTimeUtil.is24(ReminderSettingsActivity.this), false);
        dialog.setOnItemSelectedListener((item1, item2) -> {
            // Same flow for the noon end time; a noon window that
            // DateTimeUtil.isOverDayByHourAndMinute flags is refused while noon mode is on.
            ReminderBean bean = reminderBean.clone();
            if (bean == null) return;
            bean.endNoonDisturbHour = item1;
            bean.endNoonDisturbMinute = item2;

            if (!checklegal(bean)) {
                return;
            }

            reminderBean = bean;

            initNoonDisturbTimeData();
            isModified.postValue(true);
        });
        dialog.show(getSupportFragmentManager());
        dialog.setCyclic(true, true);
    }

    @Override
    protected void initEvent() {
        // Unlike picks, toggling writes onOff straight into reminderBean without validation;
        // checklegal only runs later, on save.
        sbSedentarySettings.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mItemStartTime.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.black_color
                ));
                mItemEndTime.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.black_color
                ));
                mItemInterval.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.black_color
                ));
            } else {
                mItemStartTime.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.primary_gray_6
                ));
                mItemEndTime.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.primary_gray_6
                ));
                mItemInterval.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.primary_gray_6
                ));
            }
            ll_reminder_time.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            stateOn = isChecked;
            reminderBean.onOff = stateOn;
            ll_noon.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            isModified.postValue(true);
        });
        mItemStartTime.setOnClickListener(v -> showPickerView());
        mItemEndTime.setOnClickListener(v -> showAnotherPickerView());
        mItemInterval.setOnClickListener(v -> showIntervalPickView());
        // Noon toggling is not validated either; because checklegal applies its noon checks only
        // while noonDisturbOnOff is set, switching it on can make a later save fail.
        sb_disturb_noon_settings.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //文字颜色
            if (isChecked) {
                mItemStartTimeDnd.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.black_color
                ));
                mItemEndTimeDnd.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.black_color
                ));
            } else {
                mItemStartTimeDnd.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.primary_gray_6
                ));
                mItemEndTimeDnd.setDataColor(ContextCompat.getColor(
                        ReminderSettingsActivity.this,
                        R.color.primary_gray_6
                ));
            }
            ll_noon_time.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            noonDisturbStateOn = isChecked;
            reminderBean.noonDisturbOnOff = noonDisturbStateOn;
            isModified.postValue(true);
        });
        mItemStartTimeDnd.setOnClickListener(v -> showDisturbPickerView());
        mItemEndTimeDnd.setOnClickListener(v -> showDisturbAnotherPickerView());

    }

    /**
     * 选择时间间隔
     */
    private void showIntervalPickView() {
        // The wheel offers exactly three intervals (30, 60 and 90 minutes), written with the unit
        // strings so that showGoal can parse them back.
        ArrayList<String> mList = new ArrayList<>();
        mList.add("30" + getString(R.string.unit_min));
        mList.add("1" + getString(R.string.unit_hour));
        mList.add("1" + getString(R.string.unit_hour) + "30" + getString(R.string.unit_min));
        // When the stored interval is 30, 60 or 90, mCurrentGoal equals one entry, since initData
        // builds it from the same unit strings in the same order.
        CommWheelViewDialog dialog = CommWheelViewDialog.getInstance(mList, mCurrentGoal, true);
        dialog.setOnItemSelectListener(this::showGoal).show(getSupportFragmentManager());
    }

    /**
     * 显示目标值
     *
     * @param goal 目标值
     */
    private void showGoal(String goal) {
        // Turns the chosen text back into minutes on a clone: 30 and the minute unit gives 30, 1
        // and the hour unit gives 60, and 1 and the hour unit plus 30 and the minute unit gives
        // 90.
        ReminderBean bean = reminderBean.clone();
        if (bean == null) return;
        // The minute unit is stripped before testing for the hour unit, so a minute unit whose
        // text contains the hour unit's text is not mistaken for hours.
        if (goal.replace(getString(R.string.unit_min), "").contains(getString(R.string.unit_hour)) && goal.contains(getString(R.string.unit_min))) {
            //小时加分
            if (getString(R.string.unit_min).contains(getString(R.string.unit_hour))) {
                String hour = goal.split(getString(R.string.unit_hour))[0];
                String min = goal.split(hour + getString(R.string.unit_hour))[1].replace(getString(R.string.unit_min), "");
                bean.interval = (Integer.parseInt(hour) * 60) + Integer.parseInt(min);
            } else {
                String hour = goal.split(getString(R.string.unit_hour))[0];
                String min = goal.split(getString(R.string.unit_hour))[1].replace(getString(R.string.unit_min), "");
                bean.interval = (Integer.parseInt(hour) * 60) + Integer.parseInt(min);
            }
        } else if (goal.contains(getString(R.string.unit_hour)) && !goal.contains(getString(R.string.unit_min))) {
            //只有小时
            bean.interval = Integer.parseInt(goal.replace(getString(R.string.unit_hour), "")) * 60;
        } else {
            //只有分钟
            bean.interval = Integer.parseInt(goal.replace(getString(R.string.unit_min), ""));
        }

        // An interval longer than the reminder window is refused here with a toast, keeping the
        // previous value and text.
        if (!checklegal(bean)) {
            return;
        }


        reminderBean = bean;
        //目标值显示
        mCurrentGoal = goal;
        // The picked text is stored as shown, not rebuilt from the minute count.
        mItemInterval.setData(mCurrentGoal);
        isModified.postValue(true);
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        // Both time blocks and both switches are re-rendered from reminderBean; the interval text
        // is left as it is.
        if (event.type == EventConstant.TIME_HOURS_CHANGE_EVENT) {
            initTimeData();
            initNoonDisturbTimeData();
        }
    }

    @Override
    protected boolean needEventBus() {
        // Opting in is what routes events to distributeEvent.
        return true;
    }

    @Override
    protected void onRightClicked() {
        setLongSit();
    }

    /**
     * 设置提醒数据
     */
    private void setLongSit() {
        // Without Bluetooth or a connection, save returns here and nothing is sent.
        if (!isBleOpen() || !isDeviceConnected()) {
            return;
        }

        // Checked again because the two switch listeners change the bean without validation.
        if (!checklegal(reminderBean)) {
            return;
        }

        // Shown before the send and dismissed only in deviceSetCallBack.
        if (loadingDialog != null)
            loadingDialog.show(getSupportFragmentManager());
        switch (type) {
            case 1:
                DeviceSetActions.setLongSitNotice(reminderBean, deviceSetCallBack);
                break;
            case 2:
                DeviceSetActions.setDrinkWaterNotice(reminderBean, deviceSetCallBack);
                break;

            case 3:
                DeviceSetActions.setWashHandNotice(reminderBean, deviceSetCallBack);
                break;
        }
    }

    //非法校验
    private boolean checklegal(ReminderBean tmp) {
        // 时间合法性校验
        if (!((tmp.startHour == 12 && tmp.endHour == 12 && tmp.startMinute == 0 && tmp.endMinute == 0)
                || (tmp.startHour == 0 && tmp.endHour == 0 && tmp.startMinute == 0 && tmp.endMinute == 0))) {
            // Reached unless the window is exactly 12:00–12:00 or 00:00–00:00; those two skip
            // every interval and noon-bound check. A start after the end is a window crossing
            // midnight: its gap, measured with the helper's true flag, must still reach the
            // interval, and this branch applies no noon bounds.
            if (tmp.startHour > tmp.endHour || (tmp.startHour == tmp.endHour && tmp.startMinute > tmp.endMinute)) {
                if (DateTimeUtil.getGapMinutesByHourAndMinute(tmp.startHour, tmp.startMinute, tmp.endHour,
                        tmp.endMinute, true) < tmp.interval
                ) {
                    // Interval text for the toast: 90 gives 1 and the hour unit then 30 and the
                    // minute unit, 60 gives only the hour part, and 30 gives only the minute part.
                    String intervalTimeStr = ((tmp.interval / 60) > 0 ? (tmp.interval / 60) + getString(R.string.unit_hour) : "") +
                            ((tmp.interval % 60) > 0 ? (tmp.interval % 60) + getString(R.string.unit_min) : "");


                    CustomToast.showToast(
                            getString(R.string.time_minus_tips_2, intervalTimeStr),
                            mToastDuration
                    );
                    return false;
                }
            } else {
                // 时间间隔分钟数校验
                if (DateTimeUtil.getGapMinutesByHourAndMinute(tmp.startHour, tmp.startMinute, tmp.endHour,
                        tmp.endMinute,false
                ) < tmp.interval
                ) {
                    // Same-day window: a gap shorter than the interval is refused with the same
                    // toast, e.g. a 60-minute gap against a 90-minute interval.
                    String intervalTimeStr = ((tmp.interval / 60) > 0 ? (tmp.interval / 60) + getString(R.string.unit_hour) : "") +
                            ((tmp.interval % 60) > 0 ? (tmp.interval % 60) + getString(R.string.unit_min) : "");


                    CustomToast.showToast(
                            getString(R.string.time_minus_tips_2, intervalTimeStr),
                            mToastDuration
                    );
                    return false;
                }


                // Noon bounds apply only to a same-day window with noon mode on: a gap from the
                // noon start to the reminder start of zero or more is refused, and so is a gap
                // from the noon end to the reminder end of zero or less.
                if (tmp.noonDisturbOnOff) {
                    if (DateTimeUtil.getGapMinutesByHourAndMinute(tmp.startNoonDisturbHour, tmp.startNoonDisturbMinute,
                            tmp.startHour, tmp.startMinute,false) >=0) {
                        CustomToast.showToast(getString(R.string.noon_disturb_time_must_after_begin_time), mToastDuration);
                        return false;
                    }

                    if (DateTimeUtil.getGapMinutesByHourAndMinute(tmp.endNoonDisturbHour, tmp.endNoonDisturbMinute,
                            tmp.endHour, tmp.endMinute,false) <=0) {
                        CustomToast.showToast(getString(R.string.noon_disturb_time_must_before_end_time), mToastDuration);
                        return false;
                    }

                }
            }
        }
        // Runs on every path whenever noon mode is on, including the two special windows and
        // windows crossing midnight.
        if (tmp.noonDisturbOnOff && DateTimeUtil.isOverDayByHourAndMinute(tmp.startNoonDisturbHour, tmp.startNoonDisturbMinute
                , tmp.endNoonDisturbHour, tmp.endNoonDisturbMinute)) {
            CustomToast.showToast(
                    getString(R.string.noon_disturb_time_not_support_over_day2),
                    mToastDuration
            );
            return false;
        }

        // No toast on success; every caller commits or sends the bean only when this returns true.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceSetCallBack = null;
    }
}
