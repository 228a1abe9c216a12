/*
 * Lets the user turn weather on or off for the connected device, fetch fresh weather, and push it
 * to the device. initEvent registers a WeatherChangeListener with the WeatherManager singleton and
 * wires up the switch and the refresh label. Fetch results come back through that listener, which
 * sets mAction and calls updateUi to redraw. The fields weatherData and mAction are shared by
 * every handler, and updateUi reads both. onDestroy unregisters the listener so the singleton
 * stops calling back into a dead screen.
 */
package com.cyrolor.business.module.device.function.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceWeatherBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.device.function.weather.WeatherChangeListener;
import com.cyrolor.business.module.device.function.weather.WeatherManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.net.utils.NetworkUtil;

public class DeviceWeatherActivity extends DeviceConnectResultActivity {
    /**
     * These action codes are stored in mAction, and updateUi uses them to pick the text, colour
     * and visibility of the refresh label.
     */
    private static final int ACTION_NORMAL = 1;// 默认界面
    private static final int ACTION_REFRESHING = 2;// 正在刷新
    private static final int ACTION_REFRESH_FAILED = 3;// 更新失败
    private static final int ACTION_REFRESH_SUCCESS = 4;// 刷新成功
    /**
     * How long, in milliseconds, the "refresh success" label stays visible before
     * mAfterSuccessRunnable hides it.
     */
    private static final int DELAY_MILLIS = 2000;
    /**
     * Every caller sets this before calling updateUi, because updateUi renders from this value
     * rather than from a parameter.
     */
    private int mAction = ACTION_NORMAL;

    private TextView tv_device_weather_help;
    private LoadingTextView tv_device_weather_refresh;
    private TextView tv_device_weather_value;
    private SwitchButton sb_item_device_weather;

    private DeviceSetCallBack deviceSetCallBack;
    private WeatherChangeListener weatherChangeListener;
    /**
     * Local copy of WeatherManager's data. onStart, updateUi and the listener each replace it, and
     * switch changes are written back through saveWeatherData.
     */
    private DeviceWeatherBean weatherData;

    private String[] mLocationPermission;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_weather;
    }

    @Override
    protected void initContentViews(View contentView) {
        sb_item_device_weather = findViewById(R.id.sb_item_device_weather);
        tv_device_weather_value = findViewById(R.id.tv_device_weather_value);
        tv_device_weather_refresh = findViewById(R.id.tv_device_weather_refresh);
        tv_device_weather_help = findViewById(R.id.tv_device_weather_help);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceWeatherBinding.inflate(layoutInflater);
    }

    @Override
    protected void initEvent() {
        initTitle(getString(R.string.weather),
                R.mipmap.ic_topnav_refresh_40);
        mLocationPermission = PermissionUtil.getLocationPermission();
        weatherData = WeatherManager.getInstance().getWeatherData();
        weatherChangeListener = new WeatherChangeListener() {
            @Override
            public void onWeatherChange(DeviceWeatherBean bean) {
                // The fetched bean replaces the local copy, but the user's on/off choice is
                // carried across so a refresh never flips the switch.
                boolean isOpen = weatherData.isOpen;
                weatherData = bean;
                weatherData.isOpen = isOpen;
                mAction = ACTION_REFRESH_SUCCESS;
                updateUi(weatherData);
                // Bluetooth must be on and the device connected before anything is pushed;
                // otherwise only the screen is updated.
                if (!isBleOpen()) return;
                if (!isDeviceConnected()) return;
                if(WeatherManager.getInstance().canPushWeather()) {
                    DeviceSetActions.setWeather(weatherData, deviceSetCallBack);
                }
            }

            @Override
            public void onGetWeatherFailed() {
                mAction = ACTION_REFRESH_FAILED;
                updateUi(weatherData);
            }

            @Override
            public void onCityChange(String cityName) {

            }
        };
        WeatherManager.getInstance().addListener(weatherChangeListener);
        // The title refresh icon follows the switch: it is full alpha and clickable when the
        // switch is on, and dimmed to 0.5 and unclickable when it is off.
        sb_item_device_weather.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIvRight.setAlpha(1f);
                mIvRight.setClickable(true);
            } else {
                mIvRight.setAlpha(0.5f);
                mIvRight.setClickable(false);
            }
            // With location permission granted, the new state is saved right away, before any
            // fetch or push starts.
            if (checkPermission(mLocationPermission)) {
                weatherData.isOpen = isChecked;
                WeatherManager.getInstance().saveWeatherData(weatherData);
                // With no weather data yet, turning the switch on starts a fetch and shows
                // "refreshing"; turning it off just resets the label.
                if (weatherData.isEmpty()) {//无天气数据
                    if (weatherData.isOpen) {
                        mAction = ACTION_REFRESHING;
                        updateUi(weatherData);
                        WeatherManager.getInstance().startGetWeatherData(false);
                    } else {
                        mAction = ACTION_NORMAL;
                        updateUi(weatherData);
                    }
                } else {
                    // When data already exists, the new on/off state is pushed to the device
                    // instead of fetching again; this is skipped while a data sync runs.
                    if (!isBleOpen()) return;
                    if (!isDeviceConnected()) return;
                    if (DataSyncActions.isSyncing()) {
                        CustomToast.showToast(getString(R.string.device_sync_load_data));
                        return;
                    }
                    if(WeatherManager.getInstance().canPushWeather()) {
                        DeviceSetActions.setWeather(weatherData, deviceSetCallBack);
                    }
                }

                // 未打开GPS时开关变为false
                if (!AppUtil.isGpsEnable(this) && isChecked) {
                    sb_item_device_weather.setCheckedImmediatelyNoEvent(false);
                }
                // Runs the refresh label's click handler, which shows the GPS dialog if GPS is
                // off, or starts a fetch unless one is already running.
                if (isChecked) {
                    tv_device_weather_refresh.callOnClick();
                }
            } else {
                // Without permission, the saved state is forced off so the device is not sent
                // weather that cannot be refreshed.
                weatherData.isOpen = false;
                WeatherManager.getInstance().saveWeatherData(weatherData);
                mAction = ACTION_NORMAL;
                updateUi(weatherData);

                // The switch is reset without firing this listener again. Then the user either
                // gets the system permission request (code 102) or a dialog that opens the app's
                // permission settings.
                if (isChecked) {
                    sb_item_device_weather.setCheckedImmediatelyNoEvent(false);

                    if (shouldShowRequestPermissionsRationale(mLocationPermission)) {
                        requestPermissions(102, mLocationPermission);
                    } else {
                        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_weather_tips),
                                false)
                                .setRightClickListener(v -> AppUtil.jump2PermissionSetting(DeviceWeatherActivity.this))
                                .show(getSupportFragmentManager());
                    }
                }

            }
        });
        tv_device_weather_refresh.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                if (!AppUtil.isGpsEnable(DeviceWeatherActivity.this)) {
                    showGpsDialog();
                    return;
                }
                // A missing network only shows a toast; the rest of the handler still runs.
                if (!NetworkUtil.isConnected(DeviceWeatherActivity.this)) {
                    CustomToast.showToast(getString(R.string.network_error));
                }
                // The label is made visible first, because the ACTION_NORMAL state in updateUi
                // hides it.
                if (tv_device_weather_refresh.getVisibility() == View.GONE) {
                    tv_device_weather_refresh.setVisibility(View.VISIBLE);
                }
                if (checkPermission(mLocationPermission)) {
                    // A new fetch starts only when weather is on and no fetch is in progress, so
                    // repeated taps do not start parallel requests.
                    if (weatherData.isOpen && mAction != ACTION_REFRESHING) {
                        WeatherManager.getInstance().startGetWeatherData(false);
                        mAction = ACTION_REFRESHING;
                        updateUi(weatherData);
                    }
                } else {
                    if (shouldShowRequestPermissionsRationale(mLocationPermission)) {
                        requestPermissions(102, mLocationPermission);
                    } else {
                        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_weather_tips),
                                false)
                                .setRightClickListener(v -> AppUtil.jump2PermissionSetting(DeviceWeatherActivity.this))
                                .show(getSupportFragmentManager());
                    }
                }
            }
        });
        // The screen refreshes on open only if permission and GPS are both already available, so
        // no dialog appears unprompted.
        if(PermissionUtil.checkPermission(this, mLocationPermission)&&AppUtil.isGpsEnable(this)) {
            tv_device_weather_refresh.callOnClick();
        }
    }
    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // The title refresh icon reuses the refresh label's click path; the label is made visible
        // first because it may be hidden.
        if(PermissionUtil.checkPermission(this, mLocationPermission)&&AppUtil.isGpsEnable(this)) {
            tv_device_weather_refresh.setVisibility(View.VISIBLE);
            tv_device_weather_refresh.callOnClick();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the data on every start, so changes saved while the screen was in the background
        // are shown.
        weatherData = WeatherManager.getInstance().getWeatherData();
        updateUi(weatherData);
    }

    /**
     * The switch is set without firing its listener, and it shows as on only if isOpen is true and
     * location permission is held. The value text is reset to the no-data sign in every state
     * except refreshing, and only a success writes the address and area names back. For example, a
     * failed fetch shows the no-data sign.
     */
    private void updateUi(DeviceWeatherBean deviceWeatherBean) {
        weatherData = deviceWeatherBean;
        sb_item_device_weather.setCheckedImmediatelyNoEvent(deviceWeatherBean.isOpen &&
                PermissionsTools.checkPermissionAllows(this, PermissionsTools.PERMISSIONS_LBS));
        if (mAction != ACTION_REFRESHING) {
            tv_device_weather_value.setText(getString(R.string.no_data_sign));
        }
        tv_device_weather_refresh.setTextColor(getColor(R.color.primary_gray_7));
        switch (mAction) {
            case ACTION_NORMAL:
                tv_device_weather_refresh.setText("", false);
                tv_device_weather_refresh.setVisibility(View.GONE);
                break;
            case ACTION_REFRESHING:
                tv_device_weather_refresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_device_weather_refresh.setText(getString(R.string.refreshing), true);
                break;
            case ACTION_REFRESH_FAILED:
                tv_device_weather_refresh.setText(getString(R.string.refresh_defeat), false);
                tv_device_weather_refresh.setTextColor(getColor(R.color.primary_gray_9));
                break;
            case ACTION_REFRESH_SUCCESS:
                tv_device_weather_refresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tv_device_weather_refresh.setText(getString(R.string.refresh_success), false);
                // The label is disabled while the success text is shown. Any pending hide is
                // cancelled before a new one is posted, so two quick successes restart the 2000 ms
                // timer instead of hiding the label early.
                tv_device_weather_refresh.setEnabled(false);
                tv_device_weather_refresh.removeCallbacks(mAfterSuccessRunnable);
                tv_device_weather_refresh.postDelayed(mAfterSuccessRunnable, DELAY_MILLIS);
                tv_device_weather_value.setText(StringUtil.format("%1$s %2$s", deviceWeatherBean.addressName, deviceWeatherBean.areaName));
                break;
            default:
                break;
        }
    }

    /**
     * Puts the refresh label back to its idle state: enabled, empty and hidden.
     */
    private final Runnable mAfterSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            if (null == tv_device_weather_refresh) {
                return;
            }
            tv_device_weather_refresh.setEnabled(true);
            tv_device_weather_refresh.setText("", false);
            tv_device_weather_refresh.setVisibility(View.GONE);
        }
    };

    private void showGpsDialog() {
       CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_weather_tips),
               true)
               .setRightClickListener(v -> AppUtil.jump2GpsSetting(DeviceWeatherActivity.this))
               .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // The loading label is stopped and the pending hide is cancelled before teardown, so
        // neither runs against a destroyed screen.
        tv_device_weather_refresh.stop();
        tv_device_weather_refresh.removeCallbacks(mAfterSuccessRunnable);
        super.onDestroy();
        deviceSetCallBack = null;
        WeatherManager.getInstance().removeListener(weatherChangeListener);
        weatherChangeListener = null;
    }
}
