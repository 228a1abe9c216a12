/*
 * Lets the user choose how to bind a new device, either by QR code or by Bluetooth search, and
 * runs a chain of checks before opening either screen. onViewClicked drops rapid repeat taps, then
 * routes to clickQRScan or clickSearch. Both check, in order, Bluetooth permission (Android 12 and
 * up), that Bluetooth is on, location permission and then GPS, and they return at the first check
 * that fails after showing a prompt. The KEY_FROM_FIRST_SETTING extra, read in initData, locks the
 * screen: back and the title's left button are disabled, and the not-bind link is shown as the way
 * out to MainActivity.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseLogoActivity;
import com.cyrolor.business.databinding.ActivityDeviceConnectTypeBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.device.bind.presenter.DeviceBindPresenter;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.devices.utils.AppUtils;

public class DeviceConnectTypeActivity extends BaseLogoActivity<ActivityDeviceConnectTypeBinding, DeviceBindPresenter> {
    /**
     * Boolean extra key. jumpFromFirstSetting writes it, and initData reads it with a default of
     * false, so a plain start of this activity leaves the screen unlocked.
     */
    public static final String KEY_FROM_FIRST_SETTING = "KEY_FROM_FIRST_SETTING";
    private MediumTextView mTvNotBind;
    /**
     * True when the screen is reached from the first-setting flow. It drives the not-bind link's
     * visibility, the title back button and onBackPressed.
     */
    private boolean mIsFromFirstSetting;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_connect_type;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvNotBind = contentView.findViewById(R.id.tv_not_bind);
    }

    @Override
    protected ActivityDeviceConnectTypeBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceConnectTypeBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mIsFromFirstSetting = getIntent().getBooleanExtra(KEY_FROM_FIRST_SETTING, false);
        /* Save to local */
        CacheDataHelper.INSTANCE.saveSupportDeviceType();
        // Asks the presenter for the device type list after the supported types have been cached
        // locally.
        mPresenter.getDeviceTypeList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.bind_new_device));
        // Only the first-setting flow shows the skip link, because there it is the one way to
        // leave while back is blocked.
        mTvNotBind.setVisibility(mIsFromFirstSetting ? View.VISIBLE : View.GONE);
    }

    /**
     * Each check that fails shows its prompt and returns, so the user has to tap again once the
     * issue is settled. The scan screen opens only when all four checks pass in this order:
     * Bluetooth permission, Bluetooth on, location permission, GPS on.
     */
    private void clickQRScan() {
        if(!isBlePermissionOk()){
            return;
        }
        /* Check that bluetooth is enabled */
        if(!mPresenter.isBleEnable()){
            BleUtil.openBLE(this);
            return;
        }
        String[]permission=PermissionUtil.getLocationPermission();
        if (!this.checkPermission(permission)) {
            // Shouldn't show rationale. Need to go to settings.
            if (!shouldShowRequestPermissionsRationale(permission)) {
                showLocationPermissionDialog();
            } else {
                // We have not requested permission. We can request it.
                requestPermissions( 102,this,  permission);
                // Shown together with the system request so the user sees why location is being
                // asked for.
                showSnackbar(view, getString(R.string.location_permission)+ "\n"+getString(R.string.location_permission_explanation));
            }
            return;
        }
        if(!AppUtil.isGpsEnable(this)){
            showGpsDialog();
            return;
        }

        Intent intent = new Intent(this, ScanQRCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Runs the same sequence of checks as clickQRScan but ends at DeviceSearchActivity. Keep both
     * in step when changing a check.
     */
    private void clickSearch() {
        if(!isBlePermissionOk()){
            return;
        }
        /* Check that bluetooth is enabled */
        if(!mPresenter.isBleEnable()){
            BleUtil.openBLE(this);
            return;
        }
        String[]permission=PermissionUtil.getLocationPermission();
        if (!this.checkPermission(permission)) {
            // Shouldn't show rationale. Need to go to settings.
            if (!shouldShowRequestPermissionsRationale(permission)) {
                showLocationPermissionDialog();
            } else {
                // We have not requested permission. We can request it.
                requestPermissions( 102,this,  permission);
                showSnackbar(view, getString(R.string.location_permission)+ "\n"+getString(R.string.location_permission_explanation));
            }
            return;
        }
        if(!AppUtil.isGpsEnable(this)){
            showGpsDialog();
            return;
        }
        Intent intent = new Intent(this, DeviceSearchActivity.class);
        startActivity(intent);
    }

    // 拦截快速多次点击
    public void onViewClicked(View view) {
        if (!AppUtils.isNormalClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.item_qr_code_binding) {
            clickQRScan();
        } else if (viewId == R.id.item_search_binding) {
            clickSearch();
        } else if (viewId == R.id.tv_not_bind) {
            // Leaves the locked first-setting flow. MainActivity replaces this screen, and
            // DEVICE_NOT_BIND is posted on the event bus so other parts of the app learn that
            // binding was skipped.
            jumpActivityWithFinishSelf(new Intent(this, MainActivity.class));
            EventBusManager.post(EventConstant.DEVICE_NOT_BIND);
        }
    }

    private void showGpsDialog(){
        // The right button opens the system GPS settings. Nothing here resumes the flow
        // afterwards, so the user comes back and taps the option again.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true).setRightClickListener(v -> {
            AppUtil.jump2GpsSetting(this);
        }).show(getSupportFragmentManager());
    }
    private void  showLocationPermissionDialog(){
        // Reached when the rationale check returns false. The dialog's button checks it again and
        // requests under code 102 if allowed; otherwise it sends the user to the app's permission
        // settings.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), true)
                .setRightClickListener(v -> {
                    String[] permission = PermissionUtil.getLocationPermission();
                    if (this.shouldShowRequestPermissionsRationale( permission)) {
                        // We have not requested permission. We can request it.
                        this.requestPermissions(102, this, permission);
                    } else {
                        AppUtil.jump2PermissionSetting(this);
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * Returns true at once below Android 12 (API 31), where Bluetooth needs no runtime permission.
     * On 12 and up, a missing grant leads to the settings dialog or to a request under code 103,
     * and the method returns false.
     */
    private boolean isBlePermissionOk(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!this.checkPermission( PermissionUtil.getBlueToothPermission())) {
                // Shouldn't show rationale. Need to go to settings.
                if (!shouldShowRequestPermissionsRationale( PermissionUtil.getBlueToothPermission())) {
                    showBlePermissionDialog();
                } else {
                    // We have not requested permission. We can request it.
                    requestPermissions(103, this, PermissionUtil.getBlueToothPermission());
                    showSnackbar(view, getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                }
                return false;
            }
        }
        return true;
    }
    private void showBlePermissionDialog() {
        // Repeats the caller's version check, so this dialog can never appear on a device below
        // Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true)
                    .setRightClickListener(v -> {
                        String[] permission = PermissionUtil.getBlueToothPermission();
                        if (this.shouldShowRequestPermissionsRationale(permission)) {
                            // We have not requested permission. We can request it.
                            this.requestPermissions(103, this, permission);
                        } else {
                            AppUtil.jump2PermissionSetting(this);
                        }
                    })
                    .show(getSupportFragmentManager());
        }
    }

    @Override
    protected int getTitleLeftVisibility() {
        LogUtil.d("getTitleLeftVisibility : " + mIsFromFirstSetting);
        // Hides the back arrow in the first-setting flow, matching the back key being swallowed in
        // onBackPressed.
        return mIsFromFirstSetting ? View.GONE : View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Ignores the back key in the first-setting flow, so the not-bind link is the only way
        // out.
        if (mIsFromFirstSetting) return;
        super.onBackPressed();
    }

    /**
     * Pass true to lock the screen as described for KEY_FROM_FIRST_SETTING. Passing false gives
     * the same result as starting the activity plainly.
     */
    public static void jumpFromFirstSetting(Context context, boolean isFromFirstSettings) {
        Intent intent = new Intent(context, DeviceConnectTypeActivity.class);
        intent.putExtra(DeviceConnectTypeActivity.KEY_FROM_FIRST_SETTING, isFromFirstSettings);
        context.startActivity(intent);
    }
}
