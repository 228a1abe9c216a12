/*
 * Shows the device's sport and health settings hub. initData reads the watch capability set once,
 * hides unsupported goal, reminder, monitoring and sport rows, and sets the bottom dividers of the
 * rows that remain. Every onResume refreshes the connection flag and, through setData and
 * restoreData, reloads each row's on/off text and goal values from device settings and stored user
 * info, so values changed on child screens appear on return. Row taps open the matching settings
 * screen only while connected and not syncing. The two sport switches instead write their options
 * straight to the device behind a loading dialog.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivitySportHealthBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.constants.GoalConstant;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.bo.SportMonitorBean;
import com.cyrolor.devices.bo.set.BloodOxygenSettingsBean;
import com.cyrolor.devices.bo.set.ReminderBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.event.BatteryComEvent;
import com.cyrolor.devices.watch.functions.BaseWatchFunctions;

import java.util.ArrayList;
import java.util.List;

public class SportHealthActivity extends DeviceConnectResultActivity implements OnConnectListener, View.OnClickListener {
    private static final String TAG = "SportHealthActivity";

    private CommItemView uiv_sport_health_wash_hand_reminder;
    private CommItemView uiv_sport_health_sedentary_reminder;
    private CommItemView uiv_sport_health_drink_water_reminder;
    private CommItemView uiv_sport_health_heart_rate_monitoring, uiv_sport_health_rem, uiv_sport_health_sport_type;
    /**
     * Gates row taps in onClick; set from DeviceBindActions in onResume and updated by setStatus
     * as the connection changes.
     */
    private boolean isConnect = false;
    /**
     * Reloaded from DeviceSetActions on every restoreData, so they reflect the latest stored
     * reminder settings.
     */
    private ReminderBean longSitNotice, washHandNotice, drinkWaterNotice;
    private DeviceBaseInfo baseInfo;
    private CommItemView uiv_sport_health_steps_goal;
    private CommItemView uiv_sport_health_calories_burned_goal;
    private CommItemView uiv_sport_health_active_time_goal;
    private LinearLayout ll_goal;
    private LinearLayout ll_reminder;
    private LinearLayout ll_sport_recognition, ll_sport_pause, ll_sport_all;
    /**
     * Capability set read once in initData; onClick reuses it to pick which sport type screen to
     * open.
     */
    private BaseWatchFunctions functions;

    private SwitchButton sb_automatic_sport_recognition;
    private SwitchButton sb_automatic_sport_pause;
    private CommItemView item_blood_oxygen_measurement;

    /**
     * Shared by both switch listeners: each changes one flag and then sends both flags, so the
     * other switch's current value is sent again too.
     */
    private SportMonitorBean sportMonitorOptions;

    /**
     * Created once in initContentViews and shown again for each switch command.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_health;
    }

    @Override
    protected void initContentViews(View view) {
        initTitle(getString(R.string.devices_info_sport_health));
        // Registers this activity as a connection listener, which lets setStatus track connection
        // changes.
        DeviceBindActions.addConnectListener(this);

        ll_goal = findViewById(R.id.ll_goal);
        uiv_sport_health_steps_goal = findViewById(R.id.uiv_sport_health_steps_goal);
        uiv_sport_health_calories_burned_goal = findViewById(R.id.uiv_sport_health_calories_burned_goal);
        uiv_sport_health_active_time_goal = findViewById(R.id.uiv_sport_health_active_time_goal);

        ll_reminder = findViewById(R.id.ll_reminder);
        uiv_sport_health_sedentary_reminder = findViewById(R.id.uiv_sport_health_sedentary_reminder);
        uiv_sport_health_wash_hand_reminder = findViewById(R.id.uiv_sport_health_wash_hand_reminder);
        uiv_sport_health_drink_water_reminder = findViewById(R.id.uiv_sport_health_drink_water_reminder);

        uiv_sport_health_heart_rate_monitoring = findViewById(R.id.uiv_sport_health_heart_rate_monitoring);
        item_blood_oxygen_measurement = findViewById(R.id.item_blood_oxygen_measurement);
        uiv_sport_health_rem = findViewById(R.id.uiv_sport_health_rem);
        uiv_sport_health_sport_type = findViewById(R.id.uiv_sport_health_sport_type);

        sb_automatic_sport_recognition = findViewById(R.id.sb_automatic_sport_recognition);
        sb_automatic_sport_pause = findViewById(R.id.sb_automatic_sport_pause);
        ll_sport_recognition = findViewById(R.id.ll_sport_recognition);
        ll_sport_pause = findViewById(R.id.ll_sport_pause);
        ll_sport_all = findViewById(R.id.ll_sport_all);

        loadingDialog = LoadingDialog.getInstance("", false);
    }

    @Override
    protected void initData() {
        functions = DeviceSetActions.getWatchFunctions();
        setConfig(functions);

        sportMonitorOptions = DeviceSetActions.getSportMonitorOptions();
        // The NoEvent setters put the stored states on the switches without firing their change
        // listeners, so loading the screen sends no command to the device.
        sb_automatic_sport_recognition.setCheckedImmediatelyNoEvent(sportMonitorOptions.isAutoMonitorOpen);
        sb_automatic_sport_pause.setCheckedImmediatelyNoEvent(sportMonitorOptions.isAutoMonitorPauseOpen);
    }

    private void setConfig(BaseWatchFunctions functions) {
        // Collects the visible rows of one group at a time; resetItemDividerState empties it after
        // each group so the next group starts fresh.
        List<View> views = new ArrayList<>();
        //健康目标（部分手表支持）
        setShowStateBySupport(uiv_sport_health_steps_goal, functions.isSupportStepGoal(), views);
        setShowStateBySupport(uiv_sport_health_calories_burned_goal, functions.isSupportCalorieGoal(), views);
        setShowStateBySupport(uiv_sport_health_active_time_goal, functions.isSupportActivityDurationGoal(), views);
        // The goal group is hidden when none of its three rows is supported.
        ll_goal.setVisibility(views.isEmpty() ? View.GONE : View.VISIBLE);
        resetItemDividerState(views);
        //健康提醒（部分手表支持）
        ll_reminder.setVisibility((functions.isSupportReminderLongSit() || functions.isSupportReminderDrinkWater() || functions.isSupportReminderWashHand()) ? View.VISIBLE : View.GONE);
        // views is empty again here because resetItemDividerState cleared it after the goal group.
        setShowStateBySupport(uiv_sport_health_sedentary_reminder, functions.isSupportReminderLongSit(), views);
        setShowStateBySupport(uiv_sport_health_drink_water_reminder, functions.isSupportReminderDrinkWater(), views);
        setShowStateBySupport(uiv_sport_health_wash_hand_reminder, functions.isSupportReminderWashHand(), views);
        // views now holds exactly the supported reminder rows, so this gives the same result as
        // the check above.
        ll_reminder.setVisibility(views.isEmpty() ? View.GONE : View.VISIBLE);
        resetItemDividerState(views);

        uiv_sport_health_heart_rate_monitoring.setVisibility(functions.isSupportHeartRateMonitor() ? View.VISIBLE : View.GONE);
        item_blood_oxygen_measurement.setVisibility(functions.isSupportContinuousBloodOxygen() ? View.VISIBLE : View.GONE);
        uiv_sport_health_rem.setVisibility(functions.isSupportREM() ? View.VISIBLE : View.GONE);

        // The sport block stays visible if any one of type, auto start or auto pause is supported.
        ll_sport_all.setVisibility((functions.isSupportSportType() || functions.isSupportSportAutoStart() || functions.isSupportSportAutoPause()) ? View.VISIBLE : View.GONE);
        uiv_sport_health_sport_type.setVisibility(functions.isSupportSportType() ? View.VISIBLE : View.GONE);
        // The sport type row shows a bottom divider only when the auto recognition row below it is
        // supported.
        uiv_sport_health_sport_type.setShowBottomDivider(functions.isSupportSportAutoStart());
        ll_sport_recognition.setVisibility(functions.isSupportSportAutoStart() ? View.VISIBLE : View.GONE);
        ll_sport_pause.setVisibility(functions.isSupportSportAutoPause() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the row's visibility from the support flag and adds supported rows to views, keeping
     * their on-screen order for the divider pass.
     */
    private void setShowStateBySupport(View view, boolean isSupport, List<View> views) {
        view.setVisibility(isSupport ? View.VISIBLE : View.GONE);
        if (isSupport) {
            views.add(view);
        }
    }

    /**
     * Every visible row except the last gets a bottom divider. For example, with steps and
     * calories supported and active time not, views is [steps, calories]: steps gets a divider (0
     * < 1) and calories does not (1 < 1 is false). A null or empty list returns early and is not
     * cleared.
     */
    private void resetItemDividerState(List<View> views) {
        if (views == null || views.isEmpty()) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof CommItemView) {
                ((CommItemView) view).setShowBottomDivider(i < views.size() - 1);
            }
        }
        views.clear();
    }

    /**
     * Each toggle row shows on or off, in black when on and in gray when off.
     */
    private void restoreData() {
        //久座
        longSitNotice = DeviceSetActions.getLongSitNotice();
        uiv_sport_health_sedentary_reminder.setData(getString(longSitNotice.onOff ? R.string.on : R.string.off));
        uiv_sport_health_sedentary_reminder.setDataColor(getColor(longSitNotice.onOff ? R.color.black_color : R.color.primary_gray_9));
        //喝水
        drinkWaterNotice = DeviceSetActions.getDrinkWaterNotice();
        uiv_sport_health_drink_water_reminder.setData(getString(drinkWaterNotice.onOff ? R.string.on : R.string.off));
        uiv_sport_health_drink_water_reminder.setDataColor(getColor(drinkWaterNotice.onOff ? R.color.black_color : R.color.primary_gray_9));
        //洗手
        washHandNotice = DeviceSetActions.getWashHandNotice();
        uiv_sport_health_wash_hand_reminder.setData(getString(washHandNotice.onOff ? R.string.on : R.string.off));
        uiv_sport_health_wash_hand_reminder.setDataColor(getColor(washHandNotice.onOff ? R.color.black_color : R.color.primary_gray_9));
        boolean rem = DeviceSetActions.getRem();
        uiv_sport_health_rem.setData(getString(rem ? R.string.on : R.string.off));
        uiv_sport_health_rem.setDataColor(getColor(rem ? R.color.black_color : R.color.primary_gray_9));

        //目标步数 热量  活动时长
        UserInfo userInfo = SPManager.getUserInfo();
        String defSteps = String.valueOf(DeviceSetActions.getTargetStepCount());
        String defTime = String.valueOf(GoalConstant.ActiveTime.DEFAULT);
        String defCalorie = String.valueOf(GoalConstant.Calorie.DEFAULT);
        if (userInfo != null) {
            defSteps = userInfo.getTargetSteps() > 0 ? String.valueOf(userInfo.getTargetSteps()) : defSteps;
            defTime = userInfo.getTargetSportDuration() > 0 ? String.valueOf(userInfo.getTargetSportDuration()) : defTime;
            defCalorie = userInfo.getTargetCalories() > 0 ? String.valueOf(userInfo.getTargetCalories()) : defCalorie;
        }
        uiv_sport_health_steps_goal.setData(defSteps);
        uiv_sport_health_steps_goal.setUnit(getString(R.string.unit_step));
        uiv_sport_health_calories_burned_goal.setData(defCalorie);
        uiv_sport_health_calories_burned_goal.setUnit(getString(R.string.unit_kcal));
        uiv_sport_health_active_time_goal.setData(defTime);
        uiv_sport_health_active_time_goal.setUnit(getString(R.string.unit_min));

        uiv_sport_health_heart_rate_monitoring.setData(getString(DeviceSetActions.getHeartRateWarn().autoMeasure ? R.string.on : R.string.off));
        uiv_sport_health_heart_rate_monitoring.setDataColor(getColor(DeviceSetActions.getHeartRateWarn().autoMeasure ? R.color.black_color : R.color.primary_gray_9));



        // The returned bean is shown at once, and the callback later rereads DeviceSetCache to
        // update the same row when the device answers. The isDestroyed check drops answers that
        // arrive after the screen has closed.
        BloodOxygenSettingsBean bean = DeviceSetActions.getContinuousBloodOxygenSettings((code, resultDesc) -> {
            if (isDestroyed()) return;
            BloodOxygenSettingsBean bloodOxygenSettings = DeviceSetCache.getContinuousBloodOxygenSettings();
            item_blood_oxygen_measurement.setData(getString(bloodOxygenSettings.isOpen ?  R.string.on : R.string.off));
            item_blood_oxygen_measurement.setDataColor(getColor(bloodOxygenSettings.isOpen? R.color.black_color : R.color.primary_gray_9));
        });
        item_blood_oxygen_measurement.setData(getString(bean.isOpen ? R.string.on : R.string.off));
        item_blood_oxygen_measurement.setDataColor(getColor(bean.isOpen ? R.color.black_color : R.color.primary_gray_9));

    }

    @Override
    protected void initEvent() {
        uiv_sport_health_steps_goal.setOnClickListener(this);
        uiv_sport_health_calories_burned_goal.setOnClickListener(this);
        uiv_sport_health_active_time_goal.setOnClickListener(this);

        uiv_sport_health_sedentary_reminder.setOnClickListener(this);
        uiv_sport_health_drink_water_reminder.setOnClickListener(this);
        uiv_sport_health_wash_hand_reminder.setOnClickListener(this);

        uiv_sport_health_heart_rate_monitoring.setOnClickListener(this);
        item_blood_oxygen_measurement.setOnClickListener(this);
        uiv_sport_health_rem.setOnClickListener(this);
        uiv_sport_health_sport_type.setOnClickListener(this);
        sb_automatic_sport_recognition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is changed before sending, so sportMonitorOptions holds the new state
                // even if the send below returns early.
                sportMonitorOptions.isAutoMonitorOpen = isChecked;
                sendSportMonitorOptionCmd();
            }
        });
        sb_automatic_sport_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sportMonitorOptions.isAutoMonitorPauseOpen = isChecked;
                sendSportMonitorOptionCmd();
            }
        });
    }

    private void sendSportMonitorOptionCmd() {
        // With Bluetooth off or the device disconnected nothing is sent and no dialog is shown.
        if (!isBleOpen()) {
            return;
        }
        if (!isDeviceConnected()) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }
        DeviceSetActions.setSportMonitorOptions(sportMonitorOptions.isAutoMonitorOpen, sportMonitorOptions.isAutoMonitorPauseOpen, new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String resultDesc) {
                // The dialog is dismissed on every result, success or not, before the result goes
                // to the inherited finish.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Result code 1 is passed on as success.
                finish(code == 1, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read fresh on each resume because the connection may have changed while a child screen
        // was open.
        isConnect = DeviceBindActions.isConnected();
        setData();
        LogUtil.iSave(">>设备连接状态：" + isConnect);
    }

    public void setData() {
        baseInfo = DeviceSetActions.getDeviceBaseInfo();
        LogUtil.iSave(">>设备第一次绑定baseInfo:" + baseInfo.toString() + "::" + baseInfo.d_mac + "::" + baseInfo.firmwareVersion);
        // A stored battery level of 0 is treated as unknown and replaced with the cached level for
        // this MAC. The charging state is always taken from the cache.
        if (baseInfo.energe == 0) {
            baseInfo.energe = DeviceCache.getBindDeviceEnerge(baseInfo.d_mac);
        }
        baseInfo.isCharging = DeviceCache.getBindDeviceIsCharging(baseInfo.d_mac);
        restoreData();

    }

    @Override
    public void onClick(View v) {
        // Connection is checked before sync state, so a disconnected device always gets the
        // disconnect tip even during a sync.
        if (!isConnect) {
            CustomToast.showToast(getString(R.string.device_disconnect_then_tips));
            return;
        }
        if (DataSyncActions.isSyncing()) {
            CustomToast.showToast(getString(R.string.device_sync_load_data));
            return;
        }

        int id = v.getId();
        if (id == R.id.uiv_sport_health_steps_goal) {
            startActivity(new Intent(this, StepsGoalSettingsActivity.class));
        } else if (id == R.id.uiv_sport_health_calories_burned_goal) {
            startActivity(new Intent(this, CalorieGoalSettingsActivity.class));
        } else if (id == R.id.uiv_sport_health_active_time_goal) {
            startActivity(new Intent(this, ActiveTimeSettingsActivity.class));
        } else if (id == R.id.uiv_sport_health_sedentary_reminder) {
            // The type extra selects the reminder kind: 1 for sedentary, 2 for drink water, 3 for
            // wash hand.
            startActivity(new Intent(this, ReminderSettingsActivity.class).putExtra("type", 1));
        } else if (id == R.id.uiv_sport_health_drink_water_reminder) {
            startActivity(new Intent(this, ReminderSettingsActivity.class).putExtra("type", 2));
        } else if (id == R.id.uiv_sport_health_wash_hand_reminder) {
            startActivity(new Intent(this, ReminderSettingsActivity.class).putExtra("type", 3));
        } else if (id == R.id.uiv_sport_health_heart_rate_monitoring) {
            startActivity(new Intent(this, DeviceHeartBreakActivity.class));
        } else if (id == R.id.item_blood_oxygen_measurement) {
            startActivity(new Intent(this, BloodOxygenMeasurementSettingActivity.class));
        } else if (id == R.id.uiv_sport_health_rem) {
            startActivity(new Intent(this, DeviceRemActivity.class));
        } else if (id == R.id.uiv_sport_health_sport_type) {
            // Devices reporting a fixed sport list open SportTypeActivity; all others open the
            // variant without fixed sports.
            if (functions.isSportShowFixed()) {
                startActivity(new Intent(this, SportTypeActivity.class));
            } else {
                startActivity(new Intent(this, SportTypeWithoutFixedActivity.class));
            }
        }
    }


    @Override
    public void setStatus(int netStatus) {
        super.setStatus(netStatus);
        // Only CONNECT_SUC counts as connected; any other status blocks row taps until the next
        // success or resume.
        isConnect = (netStatus == ConnectStatusType.CONNECT_SUC);
        LogUtil.iSave(TAG, ">>设备连接状态：" + (netStatus == ConnectStatusType.CONNECT_SUC));
    }


    @Override
    protected void distributeEvent(BaseEvent baseEvent) {
        // A battery event updates the in-memory battery level only, and the row text is not
        // redrawn. The other two events are only logged.
        if (baseEvent.type == EventConstant.BATTERY_COM_EVENT) {
            LogUtil.iSave(TAG, "设备电量更新了----> " + baseEvent.toString());
            baseInfo.energe = ((BatteryComEvent) baseEvent.data).energe;
        } else if (baseEvent.type == EventConstant.REFRESH_CONFIG_EVENT) {
            LogUtil.iSave(TAG, "onDeviceSettingChanged");
        } else if (baseEvent.type == EventConstant.UPDATE_DEVICE_INFO_EVENT) {
            LogUtil.iSave(TAG, "onUpdateDeviceInfoEvent");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivitySportHealthBinding.inflate(inflater);
    }


    /**
     * Returns true to opt this screen into the event bus that distributeEvent handles.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }
}
