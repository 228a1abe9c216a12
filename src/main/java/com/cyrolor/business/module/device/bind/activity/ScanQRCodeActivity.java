/*
 * Runs a camera QR scanner through CaptureHelper, turns the scanned text into a BleDevice and, on
 * success, opens DeviceBindActivity with it. initViews binds the views, initEvent builds the
 * helper and registers this activity as its callback, and onStart checks camera permission before
 * resuming the preview. onStop pauses the helper, and onDestroy releases it and drops any pending
 * tip reset. Text that starts with http or HTTP and contains both '?' and '&' goes to one of two
 * parsers, chosen by whether it contains '='. A failed scan shows a red error tip for two seconds
 * and restarts decoding.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCyroLorActivity;
import com.cyrolor.business.databinding.ActivityScanQrCodeBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.sj.DeviceModelListBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.zxing.CaptureHelper;
import com.cyrolor.zxing.OnCaptureCallback;
import com.cyrolor.zxing.ScanQRCodeView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 扫描二维码界面
 */
public class ScanQRCodeActivity extends BaseCyroLorActivity<ActivityScanQrCodeBinding, BasePresenter> implements OnCaptureCallback {

    private static final String TAG = "ScanQRCodeActivity";

    /**
     * Time in milliseconds (2000) that the red error tip stays before mDismissErrorRunnable
     * restores the normal prompt.
     */
    private static final long DURATION_SHOW_ERROR = 2 * 1000;

    private CaptureHelper mCaptureHelper;
    private SurfaceHolder mSurfaceHolder;
    SurfaceView mSurfaceView;
    ScanQRCodeView mViewScanQrCode;
    RelativeLayout mLayoutTitle;
    AppCompatTextView mTvTitle;
    AppCompatTextView mTvTipTop;
    CheckBox mRbtOnOff;

    /**
     * Puts the tip back to the default black "align the QR code" text, and does nothing if the tip
     * view was never bound.
     */
    private final Runnable mDismissErrorRunnable = new Runnable() {
        public void run() {
            if (null == mTvTipTop) {
                return;
            }
            mTvTipTop.setText(R.string.device_align_device_qr_code);
            mTvTipTop.setTextColor(getColor(R.color.black_color));
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        mLayoutTitle = binding.layoutTitle.layoutTitle;
        mSurfaceView = binding.surfaceView;
        mViewScanQrCode = binding.viewScanQrCode;
        mTvTitle = binding.layoutTitle.tvTitle;
        mTvTipTop = binding.tvTipTop;
        mRbtOnOff = binding.cbOnOff;
        // The back arrow in the title bar closes the screen.
        binding.layoutTitle.layoutLeft.setOnClickListener(view -> finish());
    }


    @Override
    protected ActivityScanQrCodeBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityScanQrCodeBinding.inflate(layoutInflater);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scan_qr_code;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Immersive mode draws content under the status bar, so the title is pushed down by the
        // bar height. Using += keeps the layout's own margin, for example 8 px plus a 24 px bar
        // gives 32 px.
        StatusBarUtil.setImmersive(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(this);
        mLayoutTitle.setLayoutParams(layoutParams);

        mTvTitle.setText(R.string.device_qr_code_binding);

        mSurfaceHolder = mSurfaceView.getHolder();
        // The helper gets the preview surface, the scan overlay and the checkbox, so all of them
        // must already be bound by initViews.
        mCaptureHelper = new CaptureHelper(this, mSurfaceView, mViewScanQrCode, mRbtOnOff);

        mCaptureHelper.setOnCaptureCallback(this);
        // Only onCreate runs here; onResume waits for the permission check in onStart.
        mCaptureHelper.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permission is checked on every start, so coming back from system settings checks it
        // again.
        initPermission();
    }

    private void initPermission() {
        String[] permission = PermissionUtil.getCameraPermission();
        // With permission granted, the preview resumes and the checkbox becomes visible; without
        // it, neither happens.
        if (checkPermission(permission)) {
            if (null != mCaptureHelper) {
                mCaptureHelper.onResume();
                mRbtOnOff.setVisibility(View.VISIBLE);
            }
        } else {
            // When a rationale is due, the request goes out with code 101 alongside an explanation
            // snackbar; otherwise the dialog leading to settings is shown. If the permission array
            // has more than one entry, the snackbar also explains the read and album permission.
            if (shouldShowRequestPermissionsRationale(permission)) {
                requestPermissions(101, this, permission);
                showSnackbar(
                        view,
                        permission.length > 1 ? (
                                getString(R.string.camera_permission)
                                        + "\n" + getString(R.string.camera_permission_explanation)
                                        + "\n \n" + getString(R.string.read_permission_key)
                                        + "\n" + getString(R.string.album_permission_explanation)
                        ) : (getString(R.string.camera_permission) + "\n" + getString(R.string.camera_permission_explanation))
                );
            } else {
                showCameraPermissionDialog();
            }
        }
    }

    private void showCameraPermissionDialog() {
        // The right button opens this app's permission settings, and the left one leaves the
        // screen.
        CommBottomConfirmDialog
                .getPermissionDialog(getString(R.string.camera_permission_refuse_tips), true)
                .setRightClickListener(view -> AppUtil.jump2PermissionSetting(ScanQRCodeActivity.this))
                .setLeftClickListener(view -> finishAfterTransition())
                .show(getSupportFragmentManager());
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        switch (requestCode) {
            // Code 101 matches the request in initPermission. The helper is created and resumed
            // again, then the camera is started on the holder taken in initEvent.
            case 101:
                if (null != mCaptureHelper) {
                    mCaptureHelper.onCreate();
                    mCaptureHelper.onResume();
                    mRbtOnOff.setVisibility(View.VISIBLE);
                    mCaptureHelper.initCamera(mSurfaceHolder);
                }
                break;
        }
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
        super.requestPermissionsFailed(requestCode);
        switch (requestCode) {
            case 101:
                // Denying the camera request closes the scanner.
                finishAfterTransition();
                break;
        }
    }

    @Override
    public boolean onScanQRCodeCallback(String data) {
        LogUtil.dSave("onScanQRCodeCallback ：" + data);
        BleDevice bleDevice = null;
        if ((data.startsWith("http") || data.startsWith("HTTP")) && data.contains("?") && data.contains("&")) {
            data = data.replaceAll("\n", "");
            if (data.contains("=")) {
                bleDevice = parseOldQrCode(data);
            } else {
                bleDevice = parseNewQrCode(data);
            }
        }


        // A scan counts as valid only if a parser returned a device with a non-empty deviceType.
        // The factory type is recorded again here before the device is passed on as the
        // "key_device" extra, marked as an automatic bind.
        if (null != bleDevice && !TextUtils.isEmpty(bleDevice.deviceType)) {
            mTvTipTop.setText(R.string.device_align_device_qr_code);
            mTvTipTop.setTextColor(getColor(R.color.black_color));
            DeviceSetActions.setDeviceFactoryType(bleDevice.deviceType, false);

            Intent intent = new Intent(this, DeviceBindActivity.class);
            intent.putExtra("key_device", bleDevice);
            intent.putExtra("key_come_source", DeviceBindActivity.COME_SOURCE_AUTO_BIND);
            jumpActivityWithFinishSelf(intent);
        } else {
            // On failure the tip turns red. Removing the callback before posting it makes repeated
            // failures restart the two-second timer rather than stack resets.
            mTvTipTop.setText(R.string.scan_err_code_tips);
            mTvTipTop.setTextColor(getColor(R.color.primary_danger));
            mTvTipTop.removeCallbacks(mDismissErrorRunnable);
            mTvTipTop.postDelayed(mDismissErrorRunnable, DURATION_SHOW_ERROR);
            if (null != mCaptureHelper) {
                // Decoding must be restarted, or the scanner would stop after this rejected
                // result.
                mCaptureHelper.restartPreviewAndDecode();
            }
            return false;
        }
        return false;
    }

    private void showAppUpdateDialog() {
        // Both buttons restart decoding; the right one first opens the store listing.
        CommBottomConfirmDialog.getInstance(
                        "",
                        getString(R.string.not_support_device_tip),
                        getString(R.string.cancel),
                        getString(R.string.to_upgrade),
                        false)
                .setRightClickListener(view -> {
                    AppUtil.jump2GooglePlay(this);
                    if (null != mCaptureHelper) {
                        mCaptureHelper.restartPreviewAndDecode();
                    }
                })
                .setLeftClickListener(view -> {
                    if (null != mCaptureHelper) {
                        mCaptureHelper.restartPreviewAndDecode();
                    }
                })
                .show(getSupportFragmentManager());
    }

    private BleDevice parseNewQrCode(String qrCode) {
        String[] requestArray = qrCode.split("\\?");
        /*
         * 二维码负责解析的是两个数据以及更多数据，一般都属于http打头，使用?与参数区分，多个参数使用&分割
         * 需要排除不合格的二维码
         * */
        if (requestArray.length != 2 || !requestArray[1].contains("&")) {
            return null;
        }
        String pamars = requestArray[1];
        String[] arr = pamars.split("&");
        if (arr.length < 3) {
            return null;
        }
        BleDevice bleDevice = new BleDevice();
        String mac = arr[0];
        // A 12-character MAC without colons is reformatted by StringUtil.parseMac.
        if (null != mac && !mac.contains(":") && mac.length() == 12) {
            LogUtil.eSave("【mac地址无冒号, 需要手动去添加。" + mac);
            mac = StringUtil.parseMac(mac);
        }

        // An empty first part, as in "h?&M1&R9", or an empty parseMac result rejects the code.
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        bleDevice.mac = mac.toUpperCase(Locale.ROOT);
        DeviceModelListBean.DeviceItem deviceItem = DeviceCache.getDeviceModelItem(arr[1]);
        // A lookup whose model is empty rejects the code, so the model key must be known to
        // DeviceCache.
        if (TextUtils.isEmpty(deviceItem.getDeviceModel())) {
            return null;
        }
        bleDevice.name = deviceItem.getDeviceDisplayName();
        bleDevice.code = arr[2];
        bleDevice.deviceType = deviceItem.getDeviceModel();
        DeviceSetActions.setDeviceFactoryType(bleDevice.deviceType, false);

        return bleDevice;
    }

    /**
     * Reads named parameters mac, projectname and random. At least three '&' parts are required
     * before any are parsed.
     */
    private BleDevice parseOldQrCode(String qrCode) {
        String[] requestArray = qrCode.split("\\?");
        /*
         * 二维码负责解析的是两个数据以及更多数据，一般都属于http打头，使用?与参数区分，多个参数使用&分割
         * 需要排除不合格的二维码
         * */
        if (requestArray.length != 2 || !requestArray[1].contains("&")) {
            return null;
        }
        String pamars = requestArray[1];
        String[] arr = pamars.split("&");
        if (arr.length < 3) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        for (String item : arr) {
            // Items that do not split into exactly two pieces, such as "flag" or "a=b=c", are
            // dropped. A repeated key keeps its last value.
            String[] keyValue = item.split("=");
            if (keyValue.length == 2) {
                params.put(keyValue[0], keyValue[1]);
            }
        }

        LogUtil.dSave("onScanQRCodeCallback map ：" + GsonUtil.toJson(params));
        String mac = params.get("mac");
        if (null != mac && !mac.contains(":") && mac.length() == 12) {
            LogUtil.eSave("【mac地址无冒号, 需要手动去添加。" + mac);
            mac = StringUtil.parseMac(mac);
        }
        String projectname = params.get("projectname");
        String random = params.get("random");
        // All three parameters must be present and non-empty, otherwise no device is returned.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(projectname) || TextUtils.isEmpty(random)) {
            return null;
        }
        // 有码绑定记录下工厂类型
        DeviceModelListBean.DeviceItem deviceItem = DeviceCache.getDeviceModelItem(projectname);
        // The factory type is recorded and the full code string handed to DeviceBindActions before
        // the device object is built.
        DeviceSetActions.setDeviceFactoryType(deviceItem.getDeviceModel(), false);
        DeviceBindActions.parseDeviceQrCode(qrCode);

        BleDevice bleDevice = new BleDevice();
        bleDevice.mac = mac.toUpperCase(Locale.ROOT);
        bleDevice.name = deviceItem.getDeviceDisplayName();
        //蓝牙连接随机位
        bleDevice.code = random;

        LogUtil.iSave("onScanQRCodeCallback bleDevice：" + GsonUtil.toJson(bleDevice));
        bleDevice.deviceType = deviceItem.getDeviceModel();
        return bleDevice;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mCaptureHelper) {
            // Pauses the camera started by onResume in onStart; the next onStart resumes it.
            mCaptureHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCaptureHelper) {
            // Releases the helper, and removing the runnable keeps a pending reset from touching
            // the tip after the screen is destroyed.
            mCaptureHelper.onDestroy();
        }

        if (null != mTvTipTop) {
            mTvTipTop.removeCallbacks(mDismissErrorRunnable);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (null != mCaptureHelper) {
            // Touch events reach the helper first, then the default handling still runs.
            mCaptureHelper.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through finishAfterTransition, the same exit used when permission is
        // refused.
        this.finishAfterTransition();
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        // Returns null, so no item ids are supplied to the base class.
        return null;
    }
}
