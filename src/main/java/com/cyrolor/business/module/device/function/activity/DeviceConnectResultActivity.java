/*
 * Abstract base activity for device screens that keeps the bound device connected and guards
 * unsaved edits. It registers with DeviceBindActions as a connection listener. autoConnect checks
 * Bluetooth, permissions and GPS, then shows a loading dialog and a 30 second timeout. setStatus
 * callbacks cancel that timeout and show or dismiss the failure and reconnect dialogs. The
 * isModified live data shows the bottom layout and makes back or the title's left button open a
 * discard-or-save dialog first. finish(success) reports a sync result, and initLocation only logs
 * the last known coordinates.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DeviceBindDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.utils.AppUtils;

/**
 * Subclasses supply the view binding and presenter types; the activity itself is the
 * OnConnectListener whose setStatus receives connection changes between initViews and onDestroy.
 */
public abstract class DeviceConnectResultActivity<VB extends ViewBinding, P extends BasePresenter>
        extends BaseCommTitleActivity<VB, P> implements OnConnectListener {

    /**
     * Built lazily in isDeviceConnected and reused; set back to null when dismissed on a
     * successful connect, so the next call builds a fresh instance.
     */
    CommBottomConfirmDialog connectDialog = null;

    /**
     * Created once in autoConnect; dismissed by the timeout or by any non-connecting status in
     * setStatus.
     */
    LoadingDialog loadingDialog = null;
    private DeviceBindDialog deviceConnectFailDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by onPause/onResume, but setStatus also forces it true after a fail dialog, which blocks
     * more fail dialogs and automatic Bluetooth enabling until the next onResume.
     */
    private boolean isOnPause = false;
    /**
     * False by default, so setStatus shows no fail dialog unless a subclass enables it; the
     * timeout path shows one regardless.
     */
    private boolean isCanShowFailDialog = false;
    /**
     * True means unsaved edits; observed in initViews and cleared by showNoSaveDialog's exit
     * button or a successful finish.
     */
    public MutableLiveData<Boolean> isModified = new MutableLiveData<>(false);

    public void setCanShowFailDialog(boolean canShowFailDialog) {
        isCanShowFailDialog = canShowFailDialog;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with removeConnectListener in onDestroy so callbacks stop once the activity is
        // gone.
        DeviceBindActions.addConnectListener(this);
        isModified.observe(this, aBoolean -> mLayoutBottom.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
    }

    /**
     * Fires only if no non-connecting status arrives within 30 s of an autoConnect attempt,
     * because setStatus removes it on every such status.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showReconnectFailDialog();
        }
    };

    private LocationManager mLocationMgr;
    /**
     * Only logs coordinates; the other provider callbacks are left empty.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d("DeviceConnectResultActivity", "location:" + location.getLatitude() + " " + location.getLongitude());
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * Returns the live connection state; the reconnect dialog is shown only when disconnected and
     * isShowDialog is true, and its right button re-runs autoConnect.
     */
    public boolean isDeviceConnected(boolean isShowDialog) {
        if (connectDialog == null) {
            connectDialog = CommBottomConfirmDialog.getInstance("", getString(R.string.device_disconnect_then_reconnect_tips),
                    getString(R.string.cancel), getString(R.string.reconnect), false);
        }
        connectDialog.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                autoConnect();
            }
        });
        if (!DeviceBindActions.isConnected() && isShowDialog) {
            connectDialog.show(getSupportFragmentManager(), "isDeviceConnected");
        }
        return DeviceBindActions.isConnected();
    }

    /**
     * Acts only while disconnected. After a failed attempt it checks Bluetooth, Bluetooth
     * permission, location permission and GPS, returning early after any prompt. While already
     * connecting it checks Bluetooth, then shows the loader and re-arms the timeout without
     * starting another connect.
     */
    public void autoConnect() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.getInstance(getString(R.string.device_connecting), false);
        }
        if (!DeviceBindActions.isConnected()) {
            if (DeviceBindActions.isConnectFail()) {
                if (!isBleOpen()) {
                    return;
                }
                if (!isBlePermissionOk()) {
                    return;
                }
                String[] permission = PermissionUtil.getLocationPermission();
                // Request code 102 is used when a rationale is due; otherwise an explanatory
                // dialog is shown instead.
                if (!checkPermission(permission)) {
                    if (shouldShowRequestPermissionsRationale(permission)) {
                        requestPermissions(102, this, permission);
                    } else {
                        showLocationPermissionDialog();
                    }
                    return;
                }
                if (!AppUtil.isGpsEnable(this)) {
                    // GPS is required only when SPManager says so; otherwise connection proceeds
                    // with GPS off.
                    if (SPManager.isNeedOpenGpsToConnect()) {
                        showGpsDialog();
                        return;
                    }
                }
                loadingDialog.show(getSupportFragmentManager(), "autoconnect");
                // Removing first keeps at most one pending timeout, so repeated taps restart the
                // 30 000 ms window instead of stacking timers.
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 30 * 1000);
                DeviceBindActions.autoConnect(null);
            } else if (DeviceBindActions.isConnecting()) {
                if (!isBleOpen()) {
                    return;
                }
                loadingDialog.show(getSupportFragmentManager(), "autoconnect");
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 30 * 1000);
            }
        }
    }

    private void showLocationPermissionDialog() {
        CommBottomConfirmDialog permissionDialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), true);
        permissionDialog.setRightClickListener(v -> {
            String[] permission = PermissionUtil.getLocationPermission();
            if (shouldShowRequestPermissionsRationale(permission)) {
                requestPermissions(102, this, permission);
            } else {
                AppUtil.jump2PermissionSetting(this);
            }
        }).show(getSupportFragmentManager());
    }

    private void showGpsDialog() {
        CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true);
        commBottomConfirmDialog.setRightClickListener(v -> {
            AppUtil.jump2GpsSetting(this);
        }).show(getSupportFragmentManager());
    }

    /**
     * A new dialog is built on every call and kept in the field so a later CONNECT_SUC can dismiss
     * it; getBindDevice() is dereferenced, so a bound device must exist.
     */
    private void showReconnectFailDialog() {
        deviceConnectFailDialog = DeviceBindDialog.getInstance(getString(R.string.the_connection_fail), getString(R.string.device_search_bind_failed_tip), "",
                getString(R.string.confirm), false);
        deviceConnectFailDialog.setProductCode(DeviceSetActions.getBindDevice().deviceType);
        // Rechecked here because the connection may have succeeded between scheduling and running.
        if (!DeviceBindActions.isConnected()) {
            deviceConnectFailDialog.show(getSupportFragmentManager(), "showReconnectFailDialog");
        }
    }

    public boolean isDeviceConnected() {
        return isDeviceConnected(true);
    }

    public boolean isBleOpen() {
        return isBleOpen(false);
    }

    /**
     * Returns false at once if the Bluetooth permission gate fails (which may prompt). Otherwise
     * it returns the adapter state read before any enable request, so a call that triggers openBLE
     * still returns false.
     */
    public boolean isBleOpen(boolean isShowDialog) {
        if (!isBlePermissionOk()) {
            return false;
        }
        boolean bluetoothEnable = BleUtil.isBluetoothEnable(BusinessApp.getInstance());
        if (!bluetoothEnable) {
            if (isShowDialog) {
                CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getInstance("", getString(R.string.ble_close_tips), getString(R.string.cancel),
                        getString(R.string.allow), false);
                commBottomConfirmDialog.setRightClickListener(new CustomClickListener() {
                    @Override
                    public void onSingleClick() {
                        BleUtil.openBLE(DeviceConnectResultActivity.this);
                    }
                });
                commBottomConfirmDialog.show(getSupportFragmentManager(), "isBleOpen");
            } else {
                // isOnPause keeps a background screen from asking to enable Bluetooth, and
                // isNormalClick gates repeated requests.
                if (!isOnPause && AppUtils.isNormalClick()) {
                    BleUtil.openBLE(this);
                }
            }
        }
        return bluetoothEnable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceBindActions.removeConnectListener(this);
        handler.removeCallbacks(timeoutRunnable);
        // Clears every pending callback on this handler, including the timeout, so nothing touches
        // dialogs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setStatus(int status) {
        Log.i("DeviceConnectResultActivity", " status " + status);
        // Connecting states are ignored so the loader and timeout stay active.
        if (status == ConnectStatusType.CONNECT_ING) return;
        handler.removeCallbacks(timeoutRunnable);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Failure is handled only in the foreground and with Bluetooth on; isBleOpen() here may
        // itself request enabling Bluetooth.
        if (status == ConnectStatusType.CONNECT_FAIL && !isOnPause) {
            if (!isBleOpen()) {
                return;
            }
            if (isCanShowFailDialog) {
                showReconnectFailDialog();
                isOnPause = true;
            }
        } else if (status == ConnectStatusType.CONNECT_SUC) {
            // close any dialog still asking to reconnect
            if (deviceConnectFailDialog != null && deviceConnectFailDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                deviceConnectFailDialog.dismiss();
                deviceConnectFailDialog = null;
            }
            // The isFinishing/isDestroyed checks avoid dismissing dialog fragments on a dying
            // activity; nulling forces recreation next time.
            if (connectDialog != null && connectDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                connectDialog.dismiss();
                connectDialog = null;
            }
        }
    }

    // 动态检查蓝牙权限
    private boolean isBlePermissionOk() {
        // Runtime Bluetooth permissions exist only from API 31, so older versions pass; request
        // code 103 distinguishes this from the location request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12及以上
            boolean checkPermission = checkPermission(PermissionUtil.getBlueToothPermission());
            if (!checkPermission) {
                if (shouldShowRequestPermissionsRationale(PermissionUtil.getBlueToothPermission())) {
                    requestPermissions(103, this, PermissionUtil.getBlueToothPermission());
                } else {
                    showBlePermissionDialog();
                }
                return false;
            }
        }
        return true;
    }

    private void showBlePermissionDialog() {
        // Same API 31 guard, so on older versions nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//android 12及以上
            CommBottomConfirmDialog permissionDialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true);
            permissionDialog.setRightClickListener(v -> {
                String[] permission = PermissionUtil.getBlueToothPermission();
                if (shouldShowRequestPermissionsRationale(permission)) {
                    requestPermissions(103, this, permission);
                } else {
                    AppUtil.jump2PermissionSetting(this);
                }
            }).show(getSupportFragmentManager());
        }
    }

    /**
     * Exit clears isModified before calling onLeftClicked, so the override falls through to super
     * rather than reopening this dialog; Save delegates to onRightClicked.
     */
    public void showNoSaveDialog() {
        CommBottomConfirmDialog.getInstance("", getString(R.string.edit_no_save_tips), getString(R.string.exit),
                        getString(R.string.save), true)
                .setLeftClickListener(new CustomClickListener() {
                            @Override
                            public void onSingleClick() {
                                isModified.setValue(false);
                                onLeftClicked();
                            }
                        })
                .setRightClickListener(new CustomClickListener() {
                    @Override
                    public void onSingleClick() {
                        onRightClicked();
                    }
                })
                .show(getSupportFragmentManager(), "showNoSaveDialog");
    }

    @Override
    protected void onLeftClicked() {
        // Boolean.TRUE.equals treats a null live-data value as unmodified.
        if (Boolean.TRUE.equals(isModified.getValue())) {
            showNoSaveDialog();
        } else {
            super.onLeftClicked();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits, super is skipped so the default back handling does not run and the
        // dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && Boolean.TRUE.equals(isModified.getValue())) {
            showNoSaveDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * On failure it only shows a toast, leaving the screen open and isModified unchanged. On
     * success isModified is cleared through postValue, so observers see it on a later main-thread
     * pass, not immediately. For example, finish(true, false) keeps the screen open, hides the
     * bottom layout once the posted value is delivered, and toasts 200 ms later.
     */
    public void finish(boolean success, boolean finish) {
        if (!success) {
            CustomToast.showToast(getString(R.string.sync_failed), 2000);
            return;
        } else {
            isModified.postValue(false);
        }
        if (finish) {
            // Calls the base finishAfterTransition directly, bypassing any subclass override.
            super.finishAfterTransition();
        }
        // The success toast runs 200 ms later through ThreadUtils, independent of whether the
        // activity was finished.
        ThreadUtils.runOnUiThreadDelayed(() ->
                CustomToast.showToast(getString(R.string.sync_success),
                        ContextCompat.getColor(this, R.color.primary_success), 2000), 200);
    }

    public void finish(boolean success) {
        finish(success, true);
    }

    /**
     * 初始化位置信息
     */
    public void initLocation() {
        BusinessApp.getInstance();
        //获取LocationManager 位置
        mLocationMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置为精确精度
        criteria.setAltitudeRequired(false);//是否要求海拔
        criteria.setBearingRequired(false);//是否要求方位
        criteria.setCostAllowed(false);//是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//要求耗电量
        // With enabledOnly true, getBestProvider returns null when no matching provider is
        // enabled, which leads to the toast branch.
        String mPre = mLocationMgr.getBestProvider(criteria, true);//获取最佳定位提供者
        if (mPre != null && mLocationMgr.isProviderEnabled(mPre)) {
            beginLocation(mPre);
        } else {
            Toast.makeText(this, "定位权限不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, and reads the cached last fix, which may be null if the
     * provider has never produced one; it just logs and stores nothing.
     */
    private void beginLocation(String mPre) {

        // 检查定位权限是否被授予
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "请授予定位权限并开启定位功能", Toast.LENGTH_SHORT).show();
            return;
        }
        //通过权限校验后获取最后已知位置
        Location mLocation = mLocationMgr.getLastKnownLocation(mPre);
        if (mLocation != null) {
            Log.d("DeviceConnectResultActivity", "location:" + mLocation.getLatitude() + " " + mLocation.getLongitude());//输出定位的经纬度
        }
    }

}
