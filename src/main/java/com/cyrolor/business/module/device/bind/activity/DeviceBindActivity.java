/*
 * Connects the phone to the chosen BLE device, binds it, uploads the binding to the server and
 * then moves to the main screen. initData reads the device and the entry source from the intent
 * and keeps the bound device that existed before this attempt. initEvent registers status
 * listeners, builds two pair callbacks and starts doConnectBindAction. That method checks
 * Bluetooth permission, the adapter, location permission and GPS in turn, then calls either
 * autoConnect or startConnAndBind. Success reaches sucAction, which shows the bottom button, and
 * tapping that button runs the upload and navigation. The flags isSuccess and isStartBindDevice
 * are shared by every path, so that failures reported after success, or reported twice for one
 * attempt, show no dialog.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceBindBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.DeviceBindDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.bind.presenter.DeviceBindPresenter;
import com.cyrolor.business.module.device.entity.DeviceChangeBean;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.BuildDataUtils;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UiCache;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.BlePairCallBack;
import com.cyrolor.devices.callback.BleStatusListener;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.enums.DisConnectType;
import com.cyrolor.devices.observe.BleStatusObserve;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.net.HttpUtils;

/**
 * 设备正在连接页
 */
public class DeviceBindActivity extends BaseCommTitleActivity<ActivityDeviceBindBinding, DeviceBindPresenter> implements View.OnClickListener, BleStatusListener, OnConnectListener {

    /**
     * Values for KEY_COME_SOURCE. Only COME_SOURCE_AUTO_CONNECT is tested in this class, so any
     * other value, including the default 0 when the extra is absent, takes the full
     * connect-and-bind path.
     */
    public static final int COME_SOURCE_AUTO_BIND = 2;
    public static final int COME_SOURCE_AUTO_CONNECT = 3;
    /**
     * Must hold a serializable BleDevice, because initData and initEvent read its fields without a
     * null check.
     */
    public static final String KEY_DEVICE = "key_device";
    public static final String KEY_COME_SOURCE = "key_come_source";//来源

    private static final String TAG = "DeviceBindActivity";
    private BleDevice mDevice;
    private TextView mTvBottom;
    private LoadingTextView mTvLoading;
    private TextView mTvTip;
    private BlePairCallBack blePairCallBack;
    private BlePairCallBack autoConnectCallBack;

    /**
     * Set when the system prompt to enable Bluetooth has been launched, so that onResume can close
     * the screen if the user comes back with Bluetooth still off.
     */
    private boolean isGotoOpenBle = false;
    /**
     * Captured before this attempt starts. The upload callbacks use its name and address to build
     * a new label for the device being replaced.
     */
    private BleDeviceEntity oldDevice;
    private LoadingDialog loadingDialog;
    private int comeSource;
    /**
     * Once true, later failure reports from the callbacks or from setStatus no longer show the
     * failure dialog.
     */
    private boolean isSuccess = false;
    /**
     * True from the start of a connect attempt until success or the first failure dialog. Because
     * showFailedDialog clears it, a failure reported by both a callback and setStatus produces
     * only one dialog.
     */
    private boolean isStartBindDevice = false;


    private AppCompatImageView iv_watches;

    /**
     * Read at the end of each fade cycle. Setting it ends the pulse after the current animation
     * finishes instead of cancelling it.
     */
    private boolean isStopAnim = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_bind;
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mDevice = (BleDevice) intent.getSerializableExtra(KEY_DEVICE);
        comeSource = intent.getIntExtra(KEY_COME_SOURCE, 0);
        oldDevice = DeviceSetActions.getBindDevice();
        GlideUtil.loadImage(iv_watches, mPresenter.getDeviceImgResByType(mDevice.deviceType), R.mipmap.ic_device_default_circle_240);
    }

    @Override
    protected void initContentViews(View view) {
        super.initContentViews(view);
        // Created once with an empty message and reused on every tap of the bottom button.
        loadingDialog = LoadingDialog.getInstance("", false);
        mTvLoading = view.findViewById(R.id.tv_loading);
        mTvTip = view.findViewById(R.id.tv_bind_tip);
        mTvBottom = view.findViewById(R.id.tv_bottom);
        iv_watches = view.findViewById(R.id.iv_watches);
        startAlphaAnimation(1f, 0.5f);
    }

    /**
     * Loops by chaining animators. Each one-second fade starts a new animator on end with the
     * bounds swapped, so 1 to 0.5 is followed by 0.5 to 1 and so on, until isStopAnim is set.
     */
    private void startAlphaAnimation(float startAlpha, float endAlpha) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_watches, "alpha", startAlpha, endAlpha);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the loop stops, the image keeps whatever alpha the last fade reached. For
                // this reason sucAction sets full opacity itself.
                if (isStopAnim) return;

                iv_watches.setAlpha(1.0f);
                startAlphaAnimation(endAlpha, startAlpha);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(mDevice.name);
        BleStatusObserve.getInstance().addListener(this);
        DeviceBindActions.addConnectListener(this);
        mTvBottom.setOnClickListener(this);
        // Handles the result of a full bind. On success it shows the success text, calls
        // setTarget2Device on the presenter, marks the device as started up and saves the bind
        // record again with this status and the current time. It does not call sucAction, so
        // isSuccess and the end of the pulse come from setStatus. On failure it shows the failure
        // text and dialog only if success has not already been recorded.
        blePairCallBack = resultCode -> {
            LogUtil.dSave(TAG, "bind result code : " + resultCode);
            if (resultCode == ConnectStatusType.CONNECT_SUC) {
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText(getString(R.string.device_bind_success));
                mTvLoading.setText(getString(R.string.device_bind_success), false);
                mPresenter.setTarget2Device();
                DeviceSetActions.setDeviceHasStartUp(mDevice.mac, true);
                final BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
                bindDevice.connStatus = resultCode;
                DeviceSetActions.saveBindData(bindDevice, System.currentTimeMillis());
            } else if (resultCode == ConnectStatusType.CONNECT_FAIL) {
                if (!isSuccess) {
                    mTvLoading.setText(getString(R.string.device_bind_failed), false);
                    mTvBottom.setVisibility(View.GONE);
                    showFailedDialog(0);
                }
            }

        };
        // Runs after blePairCallBack is assigned, because doConnectBindAction skips the connect
        // step when that callback is null.
        doConnectBindAction();

        //针对手机已经连接过设备，需要重新连接
        autoConnectCallBack = resultCode -> {
            // On the reconnect path, success goes straight to sucAction, and failure is handled as
            // on the bind path.
            if (resultCode == ConnectStatusType.CONNECT_SUC) {
                LogUtil.iSave(TAG, "跳转主页面:autoConnectCallBack");
                sucAction();
            } else if (resultCode == ConnectStatusType.CONNECT_FAIL) {
                if (!isSuccess) {
                    showFailedDialog(0);
                }
            }
        };
    }

    /**
     * Final success state, reached from the auto-connect callback and from setStatus. The connect
     * wording is used only under the same test doConnectBindAction applies (auto-connect source
     * and UiCache reporting bound devices); otherwise the bind wording is used. Clearing
     * isStartBindDevice makes any later showFailedDialog call do nothing.
     */
    private void sucAction() {
        mTvBottom.setVisibility(View.VISIBLE);
        isStopAnim = true;
        iv_watches.setAlpha(1.0f);
        if (comeSource == COME_SOURCE_AUTO_CONNECT && UiCache.isBindDevices()) {
            mTvLoading.setText(getString(R.string.device_connect_success), false);
            mTvBottom.setText(getString(R.string.device_connect_success));
        } else {
            mTvBottom.setText(getString(R.string.device_bind_success));
            mTvLoading.setText(getString(R.string.device_bind_success), false);
        }
        mTvTip.setVisibility(View.INVISIBLE);
        isSuccess = true;
        isStartBindDevice = false;
    }

    /**
     * 绑定操作
     */
    private void doConnectBindAction() {
        // Each unmet check starts its own recovery (a permission request, the enable prompt or a
        // dialog) and returns. The recovery later calls this method again through
        // requestPermissionsSuccess, the retry button or the Bluetooth-on event, so every check
        // runs again from the top.
        if (!isBlePermissionOk()) return;

        if (!mPresenter.isBleEnable()) {
            BleUtil.openBLE(this);
            isGotoOpenBle = true;
            return;
        }

        String[] accessFineLocationPermission = PermissionUtil.getLocationPermission();
        if (!checkPermission(accessFineLocationPermission)) {
            // Request code 102 marks location in the permission callbacks. When the system will no
            // longer show its prompt, the dialog offers the app settings instead.
            if (shouldShowRequestPermissionsRationale(accessFineLocationPermission)) {
                requestPermissions(102, this, accessFineLocationPermission);
            } else {//此情况为用户之前拒绝权限时勾选不再提醒，后续要从设置里面跳转
                showLocationPermissionDialog();
            }
            return;
        }

        // With GPS off, both buttons of the dialog close this screen, so binding does not resume
        // here after the user visits settings.
        if (!AppUtil.isGpsEnable(this)) {//检测是否打开GPS
            showGpsDialog();
            return;
        }


        if (mDevice != null && blePairCallBack != null) {

            mTvLoading.setText(getString(R.string.device_connecting), true);

            // Both branches set isStartBindDevice before connecting, so a failure can show the
            // retry dialog once for this attempt.
            if (comeSource == COME_SOURCE_AUTO_CONNECT && UiCache.isBindDevices()) {
                isStartBindDevice = true;
                DeviceBindActions.autoConnect(BuildDataUtils.toBleDeviceEntity(mDevice), autoConnectCallBack);
            } else {
                isStartBindDevice = true;
                DeviceBindActions.startConnAndBind(BuildDataUtils.toBleDeviceEntity(mDevice), blePairCallBack);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The button becomes visible only after success, so this upload runs only for a device
        // that is already connected.
        if (v.getId() == binding.tvBottom.getId()) {
            loadingDialog.show(getSupportFragmentManager());
            DeviceBindActions.getBindDeviceListByUid(DeviceSetActions.getUserId(), result -> {
                // A null or empty device list ends the tap here, with no upload and no navigation.
                if (result == null || result.isEmpty()) {
                    return;
                }

                // Resets isUpLoad to 0 on every entry in memory before the upload. The database
                // update on success touches only the entry for the bound MAC.
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).isUpLoad = 0;
                }

                BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
                // Sends the display name when it is set and falls back to deviceName when it is
                // empty.
                HttpUtils.bindDevice(DeviceCache.getUserId(), bindDevice.getDeviceId(), TextUtils.isEmpty(bindDevice.displayName) ? bindDevice.deviceName : bindDevice.displayName, new HttpUtils.HttpCallBack<BindDeviceBean>() {
                    @Override
                    public void before() {

                    }

                    @Override
                    public void success(BindDeviceBean message) {
                        // Stores the id returned by the server as the relation id for the bound
                        // MAC.
                        CacheDataHelper.INSTANCE.setRelationId(DeviceCache.getBindMac(),message.getId());
                        // Only entries whose d_mac equals the bound device address are marked as
                        // uploaded in the database. Null entries are skipped.
                        for (DeviceInfoEntry entry : result) {
                            if (entry == null || !TextUtils.equals(entry.d_mac, bindDevice.deviceAddress)) {
                                continue;
                            }
                            DeviceInfoItemDao.getInstance().updateDeviceIsUpLoad(DeviceSetActions.getUserId(), entry.d_mac);
                        }

                        // When the user has more than one bound device and this is not an
                        // auto-connect, an event pairs the new device's name with a label for the
                        // old device. With a suffix S taken from the old address, "W1" becomes
                        // "W1_S", while a name already ending in S stays as it is.
                        if (comeSource != COME_SOURCE_AUTO_CONNECT && ListUtils.isNotEmpty(result) && result.size() > 1) {
                            String oldName = oldDevice.deviceName;
                            String oldDeviceAddress = oldDevice.deviceAddress;
                            // An address of four characters or fewer is used whole as the suffix,
                            // colons included.
                            if (!TextUtils.isEmpty(oldDevice.deviceAddress) && oldDevice.deviceAddress.length() > 4) {
                                oldDeviceAddress = StringUtil.getMacLastStr(oldDevice.deviceAddress.replaceAll(":", ""), 4);
                            }
                            String newName = oldName;
                            if (!oldDevice.deviceName.endsWith(oldDeviceAddress)) {
                                newName = oldDevice.deviceName.concat("_").concat(oldDeviceAddress);
                            }
                            EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_CHANGE, new DeviceChangeBean(mDevice.name, newName)));
                        }

                        loadingDialog.dismiss();
                        // Opens the main screen and finishes this one, then closes every other
                        // activity except MainActivity. It then sets the notify-permission and OTA
                        // flags and posts DEVICE_BIND_SUCCESS.
                        jumpActivityWithFinishSelf(new Intent(DeviceBindActivity.this, MainActivity.class));
                        finishAllActivitiesExcept(MainActivity.class, BusinessApp.getInstance().getActivityList());
                        SPManager.setNeedShowNotifyUsePermissionDialog(true);
                        SPManager.setAllowShowOta(true);
                        EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void error(int errCode, String errMessage) {
                        // Copies the bound device name to the clipboard under the label
                        // "deviceId", then logs the code, the message and the device type.
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData data = ClipData.newPlainText("deviceId", DeviceSetActions.getBindDevice().getDeviceName());
                        clipboardManager.setPrimaryClip(data);
                        LogUtil.e("uploadBoundDevices onFailed，code ：" + errCode + "，message ：" + errMessage + "  ，deviceType:" + DeviceCache.getBindDevice().deviceType);
                        loadingDialog.dismiss();

                        // The error path repeats the rename event and the navigation. The user
                        // therefore reaches the main screen, and DEVICE_BIND_SUCCESS is posted,
                        // even when the server call fails.
                        if (comeSource != COME_SOURCE_AUTO_CONNECT && ListUtils.isNotEmpty(result) && result.size() > 1) {
                            String oldName = oldDevice.deviceName;
                            String oldDeviceAddress = oldDevice.deviceAddress;
                            if (!TextUtils.isEmpty(oldDevice.deviceAddress) && oldDevice.deviceAddress.length() > 4) {
                                oldDeviceAddress = StringUtil.getMacLastStr(oldDevice.deviceAddress.replaceAll(":", ""), 4);
                            }
                            String newName = oldName;
                            if (!oldDevice.deviceName.endsWith(oldDeviceAddress)) {
                                newName = oldDevice.deviceName.concat("_").concat(oldDeviceAddress);
                            }
                            EventBusManager.post(new BaseEvent(EventConstant.DEVICE_BIND_CHANGE, new DeviceChangeBean(mDevice.name, newName)));
                        }

                        jumpActivityWithFinishSelf(new Intent(DeviceBindActivity.this, MainActivity.class));
                        finishAllActivitiesExcept(MainActivity.class, BusinessApp.getInstance().getActivityList());
                        SPManager.setNeedShowNotifyUsePermissionDialog(true);
                        SPManager.setAllowShowOta(true);
                        EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                    }
                });
            });
        }
    }

    /**
     * Shows the dialog at most once per attempt: it returns unless an attempt is active, clears
     * the flag and drops the connection. Cancel closes the screen, while retry runs
     * doConnectBindAction again from the permission check.
     */
    private void showFailedDialog(int resultCode) {
        if (!isStartBindDevice) return;
        isStartBindDevice = false;
        DeviceBindActions.disConnect(DisConnectType.DEFAULT_DISCONNECT, false);
        DeviceBindDialog.getInstance(getString(R.string.device_bind_failed),
                        getString(R.string.device_search_bind_failed_tip),
                        getString(R.string.cancel), getString(R.string.retry), false).
                setProductCode(mDevice.deviceType).
                setLeftClickListener(v -> finishAfterTransition())
                .setRightClickListener(v -> doConnectBindAction())
                .show(getSupportFragmentManager());
    }

    /**
     * 弹出GPS打开提示框
     */
    private void showGpsDialog() {
        // The right button opens GPS settings and closes this screen. The left button only closes
        // it.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true).
                setRightClickListener(v -> {
                    AppUtil.jump2GpsSetting(this);
                    finishAfterTransition();
                }).setLeftClickListener(v -> finishAfterTransition()).
                show(getSupportFragmentManager());
    }

    /**
     * 定位权限提示框
     */
    private void showLocationPermissionDialog() {
        // If the system can still prompt, it asks again with code 102. Otherwise it opens the app
        // permission settings and closes the screen.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), true)
                .setRightClickListener(v -> {
                    final String[] accessFineLocationPermission = PermissionUtil.getLocationPermission();
                    if (shouldShowRequestPermissionsRationale(accessFineLocationPermission)) {
                        requestPermissions(102, this, accessFineLocationPermission);
                    } else {
                        AppUtil.jump2PermissionSetting(this);
                        finishAfterTransition();
                    }
                }).setLeftClickListener(v -> finishAfterTransition()).
                show(getSupportFragmentManager());
    }

    //验证蓝牙权限
    private boolean isBlePermissionOk() {
        // Only on Android 12 and later are the Bluetooth runtime permissions checked; earlier
        // versions always pass. When a permission is missing, the method requests code 103 or
        // shows the dialog and returns false, so the caller stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//蓝牙检测权限
            if (!checkPermission(PermissionUtil.getBlueToothPermission())) {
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

    /**
     * Unlike the location dialog, this one sets no left listener here and keeps the screen open
     * after sending the user to settings.
     */
    private void showBlePermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true)
                    .setRightClickListener(v -> {
                        final String[] blueToothPermissionList = PermissionUtil.getBlueToothPermission();
                        if (shouldShowRequestPermissionsRationale(blueToothPermissionList)) {
                            requestPermissions(103, this, blueToothPermissionList);
                        } else {
                            AppUtil.jump2PermissionSetting(this);
                        }
                    }).show(getSupportFragmentManager());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 88:
                mPresenter.isBleEnable();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        switch (requestCode) {
            // Either grant runs the whole check chain again, so the next unmet condition is
            // handled in turn.
            case 102:
                doConnectBindAction();
                break;
            case 103:
                doConnectBindAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
        super.requestPermissionsFailed(requestCode);
        switch (requestCode) {
            // A denied location request reopens the location dialog, which either asks again or
            // sends the user to settings. A denied Bluetooth request leads to nothing further
            // here.
            case 102:
                showLocationPermissionDialog();
                break;
            case 103:
                break;
            default:
                break;
        }
    }


    @Override
    public void onBleStatus(int status) {
        LogUtil.iSave("收到蓝牙开关状态通知： " + status);
    }

    @Override
    public void setStatus(int connectState) {
        LogUtil.iSave(TAG, "接收到连接状态变化---> " + connectState);
        // Reads the connection state from DeviceBindActions rather than from connectState.
        // Connected leads to sucAction, and a failure shows the dialog unless success came first.
        if (DeviceBindActions.isConnected()) {
            sucAction();
        } else if (DeviceBindActions.isConnectFail()) {
            if (!isSuccess) {
                showFailedDialog(0);
            }
        }
    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        // event.data must be an Integer, or the cast throws. The value 10 drops the connection,
        // the value 12 restarts binding from the check chain, and other values are ignored.
        if (event.type == EventConstant.BLE_STATUS_CHANGE) {
            int type = (int) event.data;
            if (type == 10) {
                DeviceBindActions.disConnect(DisConnectType.DEFAULT_DISCONNECT, false);
            } else if (type == 12) {
                doConnectBindAction();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies only after the enable prompt was launched. This class never sets the flag back
        // to false, so every later resume repeats the check.
        if (isGotoOpenBle) {
            if (!mPresenter.isBleEnable()) finishAfterTransition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what initEvent and initContentViews set up: it stops the pulse and the loading
        // text, and unregisters the pair callback, the Bluetooth listener and the connect
        // listener.
        isStopAnim = true;
        mTvLoading.stop();
        DeviceBindActions.removePairCallBack(blePairCallBack);
        blePairCallBack = null;
        BleStatusObserve.getInstance().removeListener(this);
        autoConnectCallBack = null;
        DeviceBindActions.removeConnectListener(this);
    }

    @Override
    protected ActivityDeviceBindBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceBindBinding.inflate(inflater);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading text is animating, that is, while a connect attempt is
        // shown as in progress.
        if (mTvLoading.isLoading()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After success, the back key skips the base handling, so the user leaves through the
            // bottom button.
            if (isSuccess) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getTitleLeftVisibility(){
        // Hides the title's back control, so this screen can be left only through the dialogs, the
        // back key or the bottom button.
        return View.GONE;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
