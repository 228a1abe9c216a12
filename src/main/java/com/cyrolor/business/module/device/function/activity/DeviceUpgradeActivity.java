/*
 * Shows the bound watch's firmware version, checks the server for a newer build, and after the
 * user confirms and the battery check passes, downloads the file, verifies its MD5 and streams it
 * to the watch with progress shown in the action button. Control runs from the version check
 * through the confirm dialog, clickConfirm, handleDownload, downloadOtaUp and handleOta to
 * startOtaAction, whose listener ends in success or in upgradeFail. Fields such as isDownloading,
 * mLastProgress, versionInfo and mOtaFilePath carry state between these callbacks. All view
 * changes are posted to a main-looper handler. Back navigation is refused while a download or
 * device update runs, or while a forced update is pending.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.MD5Utils;
import com.cyrolor.basic.utils.StringUtils;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.Config;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseDevicePresenter;
import com.cyrolor.business.databinding.ActivityDeviceUpgradeBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.module.main.IVersionView;
import com.cyrolor.business.module.main.VersionPresenter;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.UriUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.OtaInfoEntity;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.bo.DeviceBaseInfo;
import com.cyrolor.devices.callback.DeviceSetCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.downfile.UpgradeListener;
import com.cyrolor.devices.enums.ConfigQueryEnum;
import com.cyrolor.devices.tools.FileUtil;
import com.cyrolor.net.download.DownloadHelper;
import com.cyrolor.net.download.DownloadService;
import com.cyrolor.net.utils.NetworkUtil;

import java.io.File;

/**
 * Also listens for connection changes through OnConnectListener, registered in initEvent and
 * removed in onDestroy.
 */
public class DeviceUpgradeActivity extends DeviceConnectResultActivity<ActivityDeviceUpgradeBinding, BaseDevicePresenter> implements OnConnectListener {

    /**
     * Tag for the progress lines written with LogUtil.dSave.
     */
    private String TAG = "DeviceUpgradeActivity";

    /**
     * Download and device callbacks post their view updates here so they run on the main thread;
     * onDestroy clears any pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Highest device-transfer progress shown so far; onProgress ignores values not above it, and
     * it is reset to 0 on start, success, failure and cancel.
     */
    private int mLastProgress;

    /**
     * True from handleDownload until the download finishes, fails or is cancelled; while true the
     * back button does nothing and the cancel button aborts the download.
     */
    private boolean isDownloading;

    private VersionPresenter versionPresenter;
    /**
     * Latest result of a version check; null until onShowUpgrade runs, and while null
     * handleDownload does nothing and no forced update is required.
     */
    private BiuVersionInfo versionInfo;


    /**
     * Intent extra; when true and the check reports a new version, both back paths refuse to leave
     * and show a tip.
     */
    public static final String INTENT_IS_FORCE_KEY = "isForceUpdate";
    /**
     * Only read in initData to show the current version.
     */
    private BleDeviceEntity mBindDevice;
    /**
     * Path of the downloaded file, given to the watch in handleOta and deleted after the transfer
     * succeeds or fails.
     */
    private String mOtaFilePath;
    /**
     * Minimum battery level for an update, read from the watch's functions; clickConfirm compares
     * the device level against it.
     */
    private int mOtaLimitedCharge;
    /**
     * Shown while the battery level is queried in clickConfirm.
     */
    private LoadingDialog loadingDialog;


    /**
     * Extensions accepted for a locally picked firmware file, besides no extension at all.
     */
    public final static String UP = "up";
    public final static String UP_EX = "upex";
    private boolean isForceUpdate = false;


    @Override
    protected ActivityDeviceUpgradeBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceUpgradeBinding.inflate(inflater);
    }


    /**
     * A connection failure reported by the base class is shown as a download failure and returns
     * the screen to its retry state.
     */
    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        if (status == ConnectStatusType.CONNECT_FAIL) {
            upgradeFail(R.string.device_download_failed);
        }
    }


    /**
     * Taps on the new-version label; it is never reset, so the sixth tap and every later one open
     * the file picker (after the sixth increment the count is 6, which is above 5).
     */
    private int clickCount = 0;
    /**
     * Matched in onActivityResult to find the picker's result.
     */
    private int REQUEST_CODE_OPEN_DOCUMENT = 1099;

    /**
     * Reads the force flag, creates the loading dialog and a presenter whose view callbacks fill
     * the version area, then starts a check on entry; this check passes false as the last
     * argument, where the action button passes true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(getString(R.string.ota_up_grade), getString(R.string.cancel));
        isForceUpdate = getIntent().getBooleanExtra(INTENT_IS_FORCE_KEY, false);
        loadingDialog = LoadingDialog.getInstance("", true);


        versionPresenter = new VersionPresenter(new IVersionView() {
            @Override
            public void onStartCheck(boolean isAuto) {

            }

            @Override
            public void onShowUpgrade(BiuVersionInfo versionInfo, boolean force, boolean isManInit) {
                LogUtil.d("onShowUpgrade", versionInfo.toString());
                DeviceUpgradeActivity.this.versionInfo = versionInfo;
                // A newer build shows its version in the danger colour, the release notes and a
                // dot, records the flag in CacheDataHelper, and opens the confirm dialog only for
                // a check the user started.
                if (versionInfo.newVersion) {
                    binding.tvDeviceAboutNewVersion.setText(R.string.find_new_version);
                    binding.tvDeviceUpdateAbove.setVisibility(View.VISIBLE);
                    binding.tvDeviceUpdateAbove.setText(R.string.up_grade);
                    binding.tvDeviceAboutNewVersionNum.setText("V".concat(versionInfo.firmware_version));
                    binding.tvDeviceAboutNewVersionNum.setTextColor(getColor(R.color.primary_danger));
                    binding.viewDotNewVersion.setVisibility(View.VISIBLE);
                    binding.llUpdateExplain.setVisibility(View.VISIBLE);
                    binding.llDeviceAboutUpdate.setVisibility(View.VISIBLE);
                    // The entity only carries the description to the text view and the log line;
                    // its version is the integer parsed from the firmware version string.
                    OtaInfoEntity otaInfoEntity = new OtaInfoEntity();
                    otaInfoEntity.url = versionInfo.link;
                    otaInfoEntity.version = StringUtils.getIntFromStr(versionInfo.firmware_version);
                    otaInfoEntity.description = versionInfo.description;
                    otaInfoEntity.forceUpdate = false;
                    binding.tvDeviceAboutUpdateDesc.setText(otaInfoEntity.description);
                    LogUtil.d("onGetOtaInfo isAllowShowOta:" + SPManager.isAllowShowOta() + ",isForceUpdate:" + otaInfoEntity.isForceUpdate());
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(true);
                    if (isManInit) {
                        showConfirmDialog();
                    }
                } else {
                    // No newer build: the button reads "check update", the cached flag is cleared,
                    // and only a check the user started gets a toast.
                    binding.llUpdateExplain.setVisibility(View.GONE);
                    binding.llDeviceAboutUpdate.setVisibility(View.VISIBLE);
                    binding.tvDeviceAboutUpdateMsg.setVisibility(View.VISIBLE);
                    binding.viewDotNewVersion.setVisibility(View.GONE);
                    binding.tvDeviceUpdateAbove.setVisibility(View.VISIBLE);
                    binding.tvDeviceUpdateAbove.setText(R.string.check_update);
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
                    if (isManInit) CustomToast.showToast(getString(R.string.latest_version));
                }
            }

            @Override
            public void onShowError(int errorCode, int reportStatus, String errorMsg, boolean force, boolean isManInit) {
                // Failed automatic checks stay silent; only a check the user started shows a
                // toast.
                if (isManInit) {
                    CustomToast.showToast(getString(R.string.check_update_fail));
                }
            }

            @Override
            public void onCheckVersionFinish(boolean isResultTrue) {

            }
        });
        versionPresenter.checkVersion(1, true, false);

    }

    /**
     * Wires the hidden local-firmware picker and the toolbar cancel button.
     */
    @Override
    protected void initContentViews(View containView) {
        binding.tvDeviceAboutNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount > 5) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("application/octet-stream");
                    startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT);
                }
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // During a download the download is cancelled and the failure state shown at once.
                if (isDownloading) {
                    isDownloading = false;
                    DownloadHelper.cancelDownLoad();
                    mLastProgress = 0;
                    mLayoutRight.setVisibility(View.GONE);
                    upgradeFail(R.string.device_update_cancel);
                }

                // In every case the watch is also asked to stop a firmware transfer; only result
                // code 1 resets progress and shows the cancel state.
                DeviceSetActions.cancelUpdateFirmwareFile(new DeviceSetCallBack() {
                    @Override
                    public void onResult(int code, String result) {
                        if (code == 1) {
                            mLastProgress = 0;
                            mLayoutRight.setVisibility(View.GONE);
                            upgradeFail(R.string.device_update_cancel);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a sync of the device power setting and shows the bound device's version, for example
     * "2.3.1" becomes "V2.3.1", or "V1.0.0" when the version is empty.
     */
    @Override
    protected void initData() {
        DataSyncActions.syncConfig(ConfigQueryEnum.DevicePower);

        mBindDevice = DeviceSetActions.getBindDevice();
        if (TextUtils.isEmpty(mBindDevice.version)) {
            binding.tvDeviceAboutNewVersionNum.setText("V".concat("1.0.0"));
        } else {
            binding.tvDeviceAboutNewVersionNum.setText("V".concat(mBindDevice.version));
        }
    }

    @Override
    protected void initEvent() {
        // Registered here and removed in onDestroy.
        DeviceBindActions.addConnectListener(this);
        mOtaLimitedCharge = DeviceSetActions.getWatchFunctions().getOtaLimitedCharge();
        // The checks run in this order and the first one that fails stops the tap; only when
        // Bluetooth is on, the device is connected, no sport is running and the network is up does
        // a user-started version check run.
        binding.tvDeviceAboutAction.setOnClickListener(view -> {
            if (!isBleOpen()) {
                return;
            }
            if (!isDeviceConnected()) {
                return;
            }
            if (DeviceSetActions.isDeviceSportIng()) {
                showDeviceSportDialog();
                return;
            }
            if (!NetworkUtil.isConnected(this)) {
                CustomToast.showToast(getString(R.string.network_error));
                return;
            }
            versionPresenter.checkVersion(1, true, true);
        });
    }

    private void showDeviceSportDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", getString(R.string.device_sport_tips), "", getString(R.string.know), false);
        dialog.show(getSupportFragmentManager());
        dialog.setLeftBtnVisible(false);
    }

    /**
     * Puts the threshold into the message; with mOtaLimitedCharge 30 the text names 30 as the
     * needed level.
     */
    private void showLowEnergyDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", StringUtil.format(getString(R.string.device_low_power_2), mOtaLimitedCharge), "", getString(R.string.know), false);
        dialog.show(getSupportFragmentManager());
        dialog.setLeftBtnVisible(false);
    }


    /**
     * The right button continues to clickConfirm; the dialog is built with a cancel label on the
     * other side.
     */
    private void showConfirmDialog() {
        CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", getString(R.string.update_tips), getString(R.string.cancel), getString(R.string.up_grade), false);
        dialog.setRightClickListener(view -> {
            clickConfirm();
        }).show(getSupportFragmentManager());
    }

    /**
     * Shows the loading dialog, fetches the battery level, then either warns about low power or
     * starts the download.
     */
    private void clickConfirm() {
        if (loadingDialog != null) {
            loadingDialog.show(getSupportFragmentManager());
        }

        // The battery is queried again before starting, so the level compared below comes from a
        // fresh reading rather than a cached one.
        // the watch answers on its Bluetooth thread; the dialogs and views below belong to the main thread
        DataSyncActions.getDeviceBattery(((code, msg) -> runOnUiThread(() -> {
            // The answer can arrive after the activity is gone; returning here keeps the dismissed
            // dialog and new dialogs off a dead screen.
            if (isDestroyed()) return;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Strictly below the threshold blocks: with a threshold of 30, a level of 25 shows the
            // warning while 30 goes on to download.
            if (DeviceSetActions.getDeviceBaseInfo().energe < mOtaLimitedCharge) {
                showLowEnergyDialog();
                return;
            }
            handleDownload();

        })));
    }


    /**
     * Does nothing until a version check has set versionInfo.
     */
    private void handleDownload() {
        if (versionInfo != null) {
            if (!TextUtils.isEmpty(versionInfo.link)) {
                String[] suffixs = versionInfo.link.split("\\.");
                if (suffixs.length > 0) {
                    String suffix = suffixs[suffixs.length - 1];
                }
            }
            // the file name ends before the query string, or at the end of a link without one
            int queryIndex = versionInfo.link.indexOf("?");
            // The name keeps its leading slash, so it is joined straight to APP_PATH; for the link
            // a/b/fw.up?k=1 it is /fw.up, and without "?" it runs to the end of the link.
            String fileName = versionInfo.link.substring(versionInfo.link.lastIndexOf("/"), queryIndex >= 0 ? queryIndex : versionInfo.link.length());
            String filePath = Config.APP_PATH + fileName;
            File old = new File(filePath);
            // A non-empty file left from an earlier attempt is removed so the new download starts
            // from an empty path.
            if (old.exists() && old.length() > 0) {
                FileUtil.deleteFile(old);
            }
            // Locks the action button and hides the back icon, then shows 0% before downloadOtaUp
            // starts.
            binding.tvDeviceAboutAction.setEnabled(false);
            binding.tvDeviceAboutUpdateMsg.setVisibility(View.VISIBLE);
            binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
            binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
            setProgress(getString(R.string.device_downloading), 0);
            isDownloading = true;
            mIvLeft.setVisibility(View.GONE);
            downloadOtaUp(filePath, versionInfo);
        }
    }

    /**
     * Posts the downloading state again, then starts the download; each callback moves its view
     * work onto the handler.
     */
    private void downloadOtaUp(String filePath, BiuVersionInfo versionInfo) {
        handler.post(() -> {
            isDownloading = true;
            binding.tvDeviceAboutAction.setEnabled(false);
            binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
            binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
            setProgress(getString(R.string.device_downloading), 0);
        });
        DownloadHelper.download(this, versionInfo.link, filePath, new DownloadService.DownloadCallback() {

            @Override
            public void progressNotify(final int progress) {
                // Each notification repaints the button as locked and shows the new percentage.
                handler.post(() -> {
                    binding.tvDeviceAboutAction.setEnabled(false);
                    binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
                    binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
                    setProgress(getString(R.string.device_downloading), progress);
                });
                LogUtil.dSave(TAG, "progressNotify progress:" + progress + " - isDownloading :" + isDownloading);
            }


            @Override
            public void finish(String filePath) {
                // versionInfo here is the method parameter, which hides the field; the file is
                // only handled when its updateType is 1.
                if (versionInfo.updateType == 1) {
                    mOtaFilePath = filePath;
                    isDownloading = false;
                    handler.post(() -> {
                        if (versionInfo != null) {
                            binding.tvDeviceAboutAction.setEnabled(true);
                        }
                        // The device may have dropped while downloading; onOtaFailed(4203) deletes
                        // the file and shows the update-failed state without a toast.
                        if (!isBleOpen() || !isDeviceConnected()) {
                            onOtaFailed(4203);
                            return;
                        }

                        // The checksum is compared case-insensitively against the server's md5, so
                        // an upper-case or lower-case hex string both match; a mismatch shows a
                        // download failure.
                        String fileMD5ToHexString = MD5Utils.getFileMD5ToHexString(filePath);
                        if (fileMD5ToHexString.equalsIgnoreCase(versionInfo.md5)) {
                            handleOta();

                        } else {
                            upgradeFail(R.string.device_download_failed);
                        }
                    });
                }
            }

            @Override
            public void fail(String filePath) {
                // Cleared before posting so the back button works again even before the failure
                // view appears.
                isDownloading = false;
                handler.post(() -> {
                    upgradeFail(R.string.device_download_failed);
                });
            }
        });
    }

    /**
     * Returns the screen to a retry state: clears keep-screen-on and the update flag, shows the
     * message in red, resets the button, labels it "reupgrade", hides cancel and restores the back
     * icon. It touches views, so callers post it to the handler except setStatus.
     */
    private void upgradeFail(int resId) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DeviceBindActions.setUpdateStatusAction(false);
        binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary_danger));
        binding.tvDeviceAboutUpdateMsg.setText(getText(resId));
        binding.tvDeviceAboutAction.setState(0, 0);
        binding.tvDeviceUpdateAbove.setVisibility(View.VISIBLE);
        binding.tvDeviceUpdateAbove.setText(getString(R.string.reupgrade));
        binding.tvDeviceAboutAction.setEnabled(true);
        isDownloading = false;
        mLayoutRight.setVisibility(View.GONE);
        mIvLeft.setVisibility(View.VISIBLE);
    }

    private void setProgress(String strId, int progress) {
        // The %% prints a literal percent sign, so ("Downloading", 42) shows "Downloading 42%";
        // the button's progress gets the same value.
        binding.tvDeviceAboutUpdateMsg.setText(StringUtil.format("%s %d%%", strId, progress));
        binding.tvDeviceAboutAction.setProgress(progress);
    }


    /**
     * Shows the cancel button, then copies the firmware version the device reports and the
     * downloaded file path into the bound device entity before sending it.
     */
    private void handleOta() {
        mLayoutRight.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.cancel));
        mTvRight.setEnabled(true);
        binding.tvDeviceAboutAction.setEnabled(false);
        binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
        binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
        DeviceBaseInfo deviceBaseInfo = DeviceSetActions.getDeviceBaseInfo();
        BleDeviceEntity bindDevice = DeviceSetActions.getBindDevice();
        bindDevice.version = deviceBaseInfo.firmwareVersion;
        bindDevice.otaFilePath = mOtaFilePath;
        startOtaAction(bindDevice);
    }

    private void startOtaAction(BleDeviceEntity bindDevice) {
        setProgress(getString(R.string.device_updating), 0);
        // Marks an update in progress, which DeviceBindActions.isUpdate reports to the back-button
        // checks; upgradeFail, success, failure and onDestroy clear it.
        DeviceBindActions.setUpdateStatusAction(true);
        DeviceSetActions.upgradeFirmwareFile(bindDevice, new UpgradeListener() {
            @Override
            public void onStart() {
                mLastProgress = 0;
                // 开始升级
                handler.post(() -> {
                    binding.llDeviceAboutUpdate.setVisibility(View.VISIBLE);
                    binding.tvDeviceAboutUpdateMsg.setVisibility(View.VISIBLE);
                    binding.tvDeviceAboutAction.setEnabled(false);
                    binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
                    binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
                    setProgress(getString(R.string.device_updating), 0);
                    mLayoutRight.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText(getString(R.string.cancel));
                });

            }

            @Override
            public void onProgress(final int progress) {
                // Repeated or falling values are dropped: 10, 10, 8, 15 shows only 10 and 15.
                if (progress <= mLastProgress) {
                    return;
                }

                mLastProgress = progress;

                handler.post(() -> {
                    binding.tvDeviceAboutAction.setEnabled(false);
                    binding.tvDeviceUpdateAbove.setVisibility(View.GONE);
                    binding.tvDeviceAboutUpdateMsg.setTextColor(getColor(R.color.primary));
                    setProgress(getString(R.string.device_updating), progress);
                });
            }

            // Posts OTA_SUCCESS, deletes the file and clears the new-version flag; the dialog's
            // confirm marks the upgrade in GlobalEventManager, closes this screen and posts
            // DEVICE_BIND_SUCCESS; a success report follows when versionInfo is set.
            @Override
            public void onSuccess() {
                handler.post(() -> {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    mLayoutRight.setVisibility(View.GONE);
                });
                EventBusManager.post(EventConstant.OTA_SUCCESS);
                // 升级成功
                FileUtil.deleteFile(mOtaFilePath);
                CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
                handler.post(() -> {
                    DeviceBindActions.setUpdateStatusAction(false);
                    //更新成功
                    binding.tvDeviceAboutAction.setEnabled(true);
                    CommBottomConfirmDialog dialog = CommBottomConfirmDialog.getInstance("", getString(R.string.device_update_success_tips), "", getString(R.string.confirm), false);
                    dialog.setRightClickListener(view -> {
                        GlobalEventManager.getInstance().setOtaUpgraded(true);
                        ActivityUtils.finishActivity(DeviceUpgradeActivity.class);
                        SPManager.setNeedShowNotifyUsePermissionDialog(true);
                        EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS);
                    });
                    dialog.show(getSupportFragmentManager());
                    dialog.setLeftBtnVisible(false);
                });

                //升级成功置零
                mLastProgress = 0;

                if (versionInfo != null) {
                    versionPresenter.reportUpdateVersion(1, 0, "", "successed", versionInfo.firmware_version);
                }

            }

            // onOtaFailed deletes the file and shows the failure state; the toast and the failure
            // report are posted after it.
            @Override
            public void onFailed(final int reason) {
                // 升级失败
                onOtaFailed(reason);
                mLastProgress = 0;
                handler.post(() -> {
                    showToastTransmissionErr(reason);
                    mLayoutRight.setVisibility(View.GONE);
                });
            }
        });
    }


    /**
     * Maps the failure codes to file-error, low-power, busy and storage messages, with any other
     * code getting the generic sync-failed text, then reports the failure with that code when
     * versionInfo is set.
     */
    public void showToastTransmissionErr(int errorCode) {
        switch (errorCode) {
            case 4204:
                CustomToast.showToast(getString(R.string.transmission_fail_file_error));
                break;
            case 4206:
                CustomToast.showToast(getString(R.string.transmission_fail_low_power));
                break;
            case 4207:
                CustomToast.showToast(getString(R.string.transmission_fail_busy));
                break;
            case 4208:
                CustomToast.showToast(getString(R.string.device_storage_not_enough));
                break;
            default:
                CustomToast.showToast(getString(R.string.sync_failed));
                break;
        }
        if (versionInfo != null) {
            versionPresenter.reportUpdateVersion(1, errorCode, "", "failed", versionInfo.firmware_version);
        }
    }


    /**
     * The file is deleted right away, on the calling thread; only the view reset is posted.
     */
    private void onOtaFailed(final int reason) {
        FileUtil.deleteFile(mOtaFilePath);
        handler.post(() -> {
            DeviceBindActions.setUpdateStatusAction(false);
            upgradeFail(R.string.device_update_failed);
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_about;
    }

    /**
     * Unregisters the connect listener, drops any pending view posts and clears the download and
     * update flags.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceBindActions.removeConnectListener(this);
        handler.removeCallbacksAndMessages(null);
        isDownloading = false;
        DeviceBindActions.setUpdateStatusAction(false);
    }


    @Override
    public void onBackPressed() {
        // With the force extra and a new version found, the tip is shown and the screen stays;
        // with the extra but no new version it may close.
        if (isForceUpdate && isNeedForceUpdate()) {
            CustomToast.showToast(getString(R.string.force_update_tip));
        }
        // Leaving also needs no device update and no download in progress.
        if (!DeviceBindActions.isUpdate() && !isDownloading && !(isForceUpdate && isNeedForceUpdate())) {
            super.onBackPressed();
        }
    }


    /**
     * False until a version check has returned, so a forced screen can be left before the check
     * answers.
     */
    private boolean isNeedForceUpdate() {
        if (versionInfo != null) {
            return versionInfo.newVersion;
        }
        return false;
    }


    /**
     * Same rule as onBackPressed, applied to the toolbar's back icon.
     */
    @Override
    protected void onLeftClicked() {
        if (isForceUpdate && isNeedForceUpdate()) {
            CustomToast.showToast(getString(R.string.force_update_tip));
        }
        if (!DeviceBindActions.isUpdate() && !isDownloading && !(isForceUpdate && isNeedForceUpdate())) {
            super.onLeftClicked();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the file picked after the repeated taps on the version label.
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT && data != null && data.getData() != null) {

            BleDeviceEntity bleDeviceInfo = DeviceSetActions.getBindDevice();
            // The version is replaced on the bound device entity itself, then the picked path is
            // attached to it.
            bleDeviceInfo.version = "x.x.x";
            String filePath = UriUtil.getFileAbsolutePath(BusinessApp.getInstance(), data.getData());
            LogUtil.d("PATH", "filePath:" + filePath);
            // A path that can't be resolved or a file that does not exist stops here with a toast.
            if (TextUtils.isEmpty(filePath)) {
                CustomToast.showToast("本地固件获取失败！");
                return;
            }
            File file = new File(filePath);
            bleDeviceInfo.otaFilePath = filePath;

            if (!file.exists()) {
                CustomToast.showToast("本地固件获取失败！");
                return;
            }

            String fileExtension = FileUtils.getFileExtension(file);
            try {
                // files without an extension are accepted, others must be .up or .upex
                if (!TextUtils.isEmpty(fileExtension) && !fileExtension.equals(UP) && !fileExtension.equals(UP_EX)) {
                    // Any other extension returns without a message.
                    return;
                }

                // Goes straight to the device transfer without the battery, connection and MD5
                // checks of the download path.
                startOtaAction(bleDeviceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
