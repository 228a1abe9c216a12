/*
 * Shows details of the currently bound watch: its name, address, firmware version, model, brand,
 * screen size, device id and product image. It also runs a firmware version check through
 * VersionPresenter. The check's callbacks store the returned BiuVersionInfo, flag a newer version
 * with a red dot, and then fill the remaining fields. An upgrade path runs from showConfirmDialog
 * through clickConfirm, which gates on battery level, into handleDownload. isDownloading,
 * isForceUpdate and versionInfo together decide whether back navigation is allowed.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.Config;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.ActivityDeviceAboutBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.device.function.presenter.BaseDialPresenter;
import com.cyrolor.business.module.main.IVersionView;
import com.cyrolor.business.module.main.VersionPresenter;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.UriUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.tools.FileUtil;

import java.io.File;

public class DeviceAboutActivity extends DeviceConnectResultActivity<ActivityDeviceAboutBinding, BaseDialPresenter> implements OnConnectListener {

    /**
     * Set in initData and read by the version callbacks and updateUi, which expect it to be
     * non-null by then.
     */
    private BleDeviceEntity mBindDevice;
    private VersionPresenter versionPresenter;
    /**
     * Main-thread handler whose pending callbacks and messages are all dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialog loadingDialog;

    /**
     * Minimum battery level for an upgrade, read in initEvent; clickConfirm compares it with the
     * device's energe and the low-power message prints it.
     */
    private int mOtaLimitedCharge;
    /**
     * Extensions compared against FileUtils.getFileExtension in onActivityResult, which yields the
     * extension without its dot.
     */
    public final static String UP = "up";
    public final static String UP_EX = "upex";

    /**
     * Intent extra read in onCreate, defaulting to false when absent; updateUi later resets the
     * field to false.
     */
    public final static String INTENT_IS_FORCE_KEY = "isForceUpdate";
    private boolean isForceUpdate = false;

    /**
     * Set true by handleDownload and cleared only in onDestroy; while true, both back paths are
     * ignored.
     */
    private boolean isDownloading;

    private BiuVersionInfo versionInfo;
    private int REQUEST_CODE_OPEN_DOCUMENT = 1099;

    @Override
    protected ActivityDeviceAboutBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceAboutBinding.inflate(layoutInflater);
    }

    @Override
    protected void initContentViews(View rootView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle(getString(R.string.about));

        isForceUpdate = getIntent().getBooleanExtra(INTENT_IS_FORCE_KEY, false);

        // Shown while clickConfirm waits for the battery query and dismissed in its callback.
        loadingDialog = LoadingDialog.getInstance("", true);

        // Looks up the device model by the bound device's display name and loads its front-view
        // image, with the default circle mipmap as fallback.
        GlideUtil.loadImage(binding.ivDeviceAboutIcon, DeviceCache.getDeviceModelItemByDisplayName(DeviceSetActions.getBindDevice().displayName).getFrontViewImageUrl(), R.mipmap.ic_device_default_circle_240);
        versionPresenter = new VersionPresenter(new IVersionView() {
            @Override
            public void onStartCheck(boolean isCheck) {

            }

            @Override
            public void onCheckVersionFinish(boolean isUp) {
                updateUi();
            }

            @Override
            public void onShowUpgrade(BiuVersionInfo biuVersionInfo, boolean isMust, boolean isForce) {
                LogUtil.d("onShowUpgrade", biuVersionInfo.toString());
                versionInfo = biuVersionInfo;
                // For a newer version, the current version text is rebuilt as HTML with a red dot
                // before it, e.g. version 1.2.3 shows as "● V1.2.3".
                if (biuVersionInfo.newVersion){
                    String format = "<font color='#F03817'>● </font><font color='#777777'>" + "V" + mBindDevice.version + "</font>";
                    binding.tvDeviceAboutCurrentVersion.getDataView().setText(Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY));
                    LogUtil.d("onGetOtaInfo isAllowShowOta:" + SPManager.isAllowShowOta());
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(true);
                }else{
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
                }
            }

            @Override
            public void onShowError(int i, int i1, String s, boolean isShowPermissionDenyDialog, boolean isShowForceUpdateTips) {

            }
        });

        // Results arrive through the anonymous IVersionView: onShowUpgrade stores versionInfo,
        // then onCheckVersionFinish fills the info fields.
        versionPresenter.checkVersion(1, true, false);
    }

    @Override
    protected void initData() {
        // Requests a device-power config sync before the bound device's fields are shown.
        DataSyncActions.syncConfig(ConfigQueryEnum.DevicePower);
        mBindDevice = DeviceSetActions.getBindDevice();
        binding.tvDeviceAboutName.setText(mBindDevice.displayName);
        binding.tvDeviceAboutAddress.setText(mBindDevice.deviceAddress);
        binding.tvDeviceAboutCurrentVersion.setData("V" + mBindDevice.version);
        // Tapping the version row opens DeviceUpgradeActivity.
        binding.tvDeviceAboutCurrentVersion.setOnClickListener(view -> {
            Intent intent = new Intent(this, DeviceUpgradeActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initEvent() {
        // Registered here and removed in onDestroy so the activity is not kept as a listener after
        // it is gone.
        DeviceBindActions.addConnectListener(this);
        mOtaLimitedCharge = DeviceSetActions.getWatchFunctions().getOtaLimitedCharge();
    }


    /**
     * One-button notice; the left button is hidden after show, so only the acknowledge button
     * remains.
     */
    private void showDeviceSportDialog() {
        CommBottomConfirmDialog confirmDialog = CommBottomConfirmDialog.getInstance(
                "",
                getString(R.string.device_sport_tips),
                "",
                getString(R.string.know),
                false
        );
        confirmDialog.show(getSupportFragmentManager());
        confirmDialog.setLeftBtnVisible(false);

    }

    private void showLowEnergyDialog() {
        CommBottomConfirmDialog confirmDialog = CommBottomConfirmDialog.getInstance(
                "",
                StringUtil.format(getString(R.string.device_low_power_2), mOtaLimitedCharge),
                "",
                getString(R.string.know),
                false
        );
        confirmDialog.show(getSupportFragmentManager());
        confirmDialog.setLeftBtnVisible(false);

    }

    /**
     * Two-button prompt whose right button starts the battery-gated upgrade in clickConfirm.
     */
    private void showConfirmDialog() {
        CommBottomConfirmDialog confirmDialog = CommBottomConfirmDialog.getInstance(
                "",
                getString(R.string.update_tips),
                getString(R.string.cancel),
                getString(R.string.up_grade),
                false
        );
        confirmDialog.setRightClickListener(view -> clickConfirm()).show(getSupportFragmentManager());

    }

    /**
     * Battery is queried asynchronously, but the value compared is taken from
     * DeviceSetActions.getDeviceBaseInfo rather than from the callback arguments.
     */
    private void clickConfirm() {
        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }

        DataSyncActions.getDeviceBattery((value, deviceBaseInfo) -> {
            // Returns early so dialogs are not shown or dismissed after the activity is destroyed.
            if (isDestroyed()) return;

            if (loadingDialog != null) loadingDialog.dismiss();

            DeviceBaseInfo baseInfo = DeviceSetActions.getDeviceBaseInfo();
            // Strict less-than: with a limit of 30, energe 29 shows the low-power dialog while 30
            // continues to handleDownload.
            if (baseInfo.energe < mOtaLimitedCharge) {
                showLowEnergyDialog();
            } else {
                handleDownload();
            }
        });
    }

    /**
     * Does nothing until a version check has stored versionInfo.
     */
    private void handleDownload() {
        if (versionInfo == null) return;
        String suffix = versionInfo.link;
        if (!TextUtils.isEmpty(suffix)) {
            String[] array = suffix.split("\\.");
            if (array.length > 0) {
                suffix = array[array.length - 1];
            }
        }

        String fileName = versionInfo.link.substring(versionInfo.link.lastIndexOf("/"), versionInfo.link.indexOf("?"));
        String filePath = Config.APP_PATH + fileName;

        File file = new File(filePath);
        // A non-empty file left at the same path is deleted first.
        if (file.exists() && file.length() > 0) {
            FileUtil.deleteFile(file);
        }

        isDownloading = true;
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_about;
    }

    public void onViewClicked(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceBindActions.removeConnectListener(this);
        // Clears every queued callback, since a null token matches all of them.
        handler.removeCallbacksAndMessages(null);
        isDownloading = false;
        // Resets the shared update status so other screens no longer see an upgrade in progress.
        DeviceBindActions.setUpdateStatusAction(false);
    }

    /**
     * Screen size is built as "W" + width + "H" + height, e.g. 466 and 466 give "W466H466";
     * clearing isForceUpdate here lifts the forced-update block once a check finishes.
     */
    private void updateUi() {
        DeviceBaseInfo baseInfo = DeviceSetActions.getDeviceBaseInfo();
        isForceUpdate = false;
        binding.tvDeviceAboutMode.setData(baseInfo.deviceType);
        binding.tvDeviceAboutFatory.setData(mBindDevice.brand);
        binding.tvDeviceAboutScreen.setData("W" + mBindDevice.dialWidth + "H" + mBindDevice.dialHeight);
        binding.tvDeviceAboutDeviceId.setText(baseInfo.deviceId);
        binding.tvDeviceAboutDeviceId.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("deviceId", binding.tvDeviceAboutDeviceId.getText());
                cmb.setPrimaryClip(clipData);
                CustomToast.showToast(getColor(R.color.primary_success), getString(R.string.copy_success));
                // Returning false leaves the long-click unconsumed after the id is copied and the
                // toast shown.
                return false;
            }
        });
    }

    /**
     * The forced-update toast shows even while an upgrade is running. Leaving is only allowed when
     * no upgrade or download is active and no forced update is pending; e.g. isForceUpdate true
     * with newVersion true stays on screen.
     */
    @Override
    public void onBackPressed() {
        if (isForceUpdate && isNeedForceUpdate()) {
            CustomToast.showToast(getString(R.string.force_update_tip));
        }

        if (DeviceBindActions.isUpdate() || isDownloading) {
            // leaving is blocked while an upgrade or download is running
        } else {

            if (isForceUpdate && isNeedForceUpdate()) {
                //do nothing
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * No version result yet means no forced update is pending.
     */
    private boolean isNeedForceUpdate() {
        return versionInfo != null ? versionInfo.newVersion : false;
    }

    /**
     * Title-bar back button, with the same checks and order as onBackPressed.
     */
    @Override
    protected void onLeftClicked() {

        if (isForceUpdate && isNeedForceUpdate()) {
            CustomToast.showToast(getString(R.string.force_update_tip));
        }

        if (DeviceBindActions.isUpdate() || isDownloading) {
            // leaving is blocked while an upgrade or download is running
        } else {

            if (isForceUpdate && isNeedForceUpdate()) {
                //do nothing
            } else {
                super.onLeftClicked();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Handles only the document-picker request code and only when a Uri was returned.
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT && resultData != null && resultData.getData() != null) {
            BleDeviceEntity entity = DeviceSetActions.getBindDevice();
            // The bound entity's version is overwritten before any path checks, so it stays
            // changed even when the later checks return early.
            entity.version = "x.x.x";
            //判断文件的格式是否正确
            //保存升级的文件路径
            String filePath = UriUtil.getFileAbsolutePath(BusinessApp.getInstance(), resultData.getData());
            LogUtil.d("PATH", "filePath:" + filePath);
            if (TextUtils.isEmpty(filePath)) {
                CustomToast.showToast("本地固件获取失败！");
                return;
            }
            File otaFile = new File(filePath);
            // otaFilePath is stored before the existence check, so a path to a missing file is
            // still kept on the entity.
            entity.otaFilePath = filePath;
            if (!otaFile.exists()) {
                CustomToast.showToast("本地固件获取失败！");
                return;
            }
            // The extension is compared with UP and UP_EX; either match, or no match, falls
            // through with no further action.
            String suffix = FileUtils.getFileExtension(otaFile);
            try {
                if (!TextUtils.isEmpty(suffix)) {
                    if (suffix.equals(UP)){
                    }else if (suffix.equals(UP_EX)){
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
