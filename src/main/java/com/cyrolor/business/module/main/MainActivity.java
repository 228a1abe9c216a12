/*
 * Hosts the app's five bottom-tab screens and ties start-up work to the activity lifecycle. A
 * RadioGroup change sets mMainPage, and updatePage creates the matching fragment on first use,
 * sets the top bar colour and calls showFragment, which hides the last shown fragment and shows or
 * adds the new one in one transaction. The fragment fields are written to and read back from the
 * instance-state Bundle under fixed keys. init registers for weather changes, starts keep-alive
 * services when a device is bound, asks MainPresenter for policy and device-type data, and
 * re-signs in to Google Fit when needed; below Android 13 a missing storage permission also brings
 * up a settings dialog and a permission request. Weather and city changes are pushed to the
 * device, event-bus events send the UI back to the data tab, and Google sign-in and authorization
 * results arrive in onActivityResult.
 */
package com.cyrolor.business.module.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCyroLorActivity;
import com.cyrolor.business.databinding.ActivityMainBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.keeplive.LocalService;
import com.cyrolor.business.keeplive.CyroLorJobService;
import com.cyrolor.business.module.device.function.weather.WeatherChangeListener;
import com.cyrolor.business.module.device.function.weather.WeatherManager;
import com.cyrolor.business.module.dial.DialHomeFragment;
import com.cyrolor.business.third.google.GoogleFitData;
import com.cyrolor.business.third.google.GoogleFitManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.weather.DeviceWeatherBean;
import com.cyrolor.devices.callback.DeviceSetCallBack;

import java.util.List;

/**
 * mainActivity
 */
public class MainActivity extends BaseCyroLorActivity<ActivityMainBinding, MainPresenter> implements RadioGroup.OnCheckedChangeListener, WeatherChangeListener {

    /**
     * Both are taken from the binding in initViews, and init dereferences both, so they must be
     * assigned before init runs.
     */
    RadioGroup mRgMainBottom;
    RadioButton mRbData;
    /**
     * The tab chosen last. It starts at DATA, is set from the checked button id in
     * onCheckedChanged, and is read only by updatePage.
     */
    private MainPage mMainPage = MainPage.DATA;

    /**
     * data
     */
    private HomeFragment mHomeFragment;

    /**
     * devices
     */
    private DeviceFunctionFragment mDeviceFunctionFragment;

    /**
     * dial
     */
    private DialHomeFragment mDialHomeFragment;

    /**
     * user
     */
    private UserFragment mUserFragment;

    /**
     * sport
     */
    private SportFragment mSportFragment;

    /**
     * The fragment shown by the last successful showFragment call; hideLastFragment hides it in
     * the next transaction so one tab is visible at a time. It is null until the first tab is
     * shown.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        return null;
    }

    @Override
    protected ActivityMainBinding initBinding(LayoutInflater layoutInflater) {
        return ActivityMainBinding.inflate(layoutInflater);
    }

    /**
     * Null on a fresh launch, so initViews restores nothing and updatePage builds each fragment
     * the first time its tab is chosen.
     */
    private Bundle mBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mBundle = savedInstanceState;  //用于恢复已保存的 Fragment
        super.onCreate(mBundle);
        // The user profile upload is tried at creation and again after the storage permission is
        // granted.
        mPresenter.uploadUserInfo();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRgMainBottom = binding.rgMainBottom;
        mRbData = binding.rbData;
        if (mBundle != null) {
            // Each key must equal the one written in onSaveInstanceState. A fragment that was
            // never saved comes back null and is rebuilt on demand by updatePage.
            mHomeFragment = (HomeFragment) getSupportFragmentManager().getFragment(mBundle, "HomeFragment");
            mDeviceFunctionFragment = (DeviceFunctionFragment) getSupportFragmentManager().getFragment(mBundle, "DeviceFunctionFragment");
            mDialHomeFragment = (DialHomeFragment) getSupportFragmentManager().getFragment(mBundle, "DialHomeFragment");
            mUserFragment = (UserFragment) getSupportFragmentManager().getFragment(mBundle, "UserFragment");
            mSportFragment = (SportFragment) getSupportFragmentManager().getFragment(mBundle, "SportFragment");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        init();
        // The dialog and the request happen only when checkPermissionsDenied is true, so never on
        // Android 13 and above.
        if (checkPermissionsDenied()) {
            showPermissionDialog();
            initStoragePermission();
        }
    }

    /**
     * Read by updatePage only for the data tab: true paints the top view white, false leaves it
     * transparent.
     */
    public boolean isHomeTopWhite = false;

    /**
     * color is a colour resource id, resolved with getColor before it is applied to the top view;
     * isDark selects dark status-bar text, and the navigation bar is set to white on every call.
     */
    public void setNavigationColor(int color, boolean isDark) {
        binding.viewTop.setBackgroundColor(getColor(color));

        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.statusBarDarkFont(isDark)
                .navigationBarColor(R.color.white_color)
                .init();
    }

    /**
     * Runs from initEvent and again from requestPermissionsSuccess, so every step below repeats
     * once the storage permission is granted.
     */
    private void init() {
        StatusBarUtil.setImmersive(this);
        mRgMainBottom.setOnCheckedChangeListener(this);
        // Checking the data button fires onCheckedChanged, which shows HomeFragment, so the
        // listener has to be attached first. If the button is already checked, as on a second init
        // run, no change fires.
        mRbData.setChecked(true);
        WeatherManager.getInstance().addListener(this);
        initKeepLiveService();
        mPresenter.requestPolicyVersion();
        if (GoogleFitManager.getInstance(this).isGoogleFitEnable()) {
            if (GoogleFitManager.getInstance(this).isAccountExpired()) {
                // Account expired, sign in again
                GoogleFitManager.getInstance(this).signInIgnoreResult(this);
            }
        }
        mPresenter.getDeviceTypeList();
    }

    /**
     * 判断读存储权限是否被拒绝
     */
    private boolean checkPermissionsDenied() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Storage permission is treated as granted on android 13 and above
            return false;
        }
        // Below Android 13 the result is denied whenever checkPermission reports that the storage
        // permission set is not held.
        return !checkPermission(mStoragePermission);
    }

    /**
     * Built once by showPermissionDialog and reused; initStoragePermission dismisses it before it
     * issues the system request.
     */
    private CommBottomConfirmDialog mDialog;

    /**
     * 申请读存储权限
     */
    private void initStoragePermission() {
        // The request is issued only when a rationale should be shown; otherwise only the settings
        // dialog from showPermissionDialog remains. dismissAllowingStateLoss is used so the
        // dismissal still goes through after state has been saved.
        if (shouldShowRequestPermissionsRationale(mStoragePermission)) {
            if (null != mDialog) {
                mDialog.dismissAllowingStateLoss();
            }
            // Request code 100 is the case handled in requestPermissionsSuccess. The snackbar
            // explains the request and is hidden on both success and failure.
            requestPermissions(100, this, mStoragePermission);
            showSnackbar(view, getString(R.string.read_permission_key) + "\n" + getString(R.string.album_permission_explanation));
        }
    }

    /**
     * Set when the activity is constructed; the same array is used for checking, for the rationale
     * test and for the request.
     */
    private String[] mStoragePermission = PermissionUtil.getStoragePermission();

    @Override
    public void requestPermissionsFailed(int requestCode) {
        super.requestPermissionsFailed(requestCode);
        hideSnackbar();
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // Only code 100, the storage request, is handled, and the grant is checked again with
        // checkPermission before any work is done.
        switch (requestCode) {
            case 100:
                hideSnackbar();
                if (checkPermission(mStoragePermission)) {
                    mPresenter.uploadUserInfo();
                    mPresenter.uploadBoundDevices();
                    // Follows the same rule as onStart: auto-connect is skipped only while
                    // isFirstOnStart is still true. If onStart has already run, the flag is false
                    // and the connect attempt goes ahead here.
                    if (!isFirstOnStart) {
                        mPresenter.autoConnectDevice();
                    }
                    isFirstOnStart = false;
                    init();
                }

                break;
        }
    }

    /**
     * 引导用户开启读取权限
     */
    private void showPermissionDialog() {
        // Created lazily and kept in mDialog. The left button only dismisses the dialog, and the
        // right one opens the app's permission settings through AppUtil.
        if (mDialog == null) {
            mDialog = CommBottomConfirmDialog
                    .getInstance("", getString(R.string.storage_permission_tips),
                            getString(R.string.cancel), getString(R.string.go_set), false)
                    .setLeftClickListener(v -> mDialog.dismiss())
                    .setRightClickListener(v -> AppUtil.jump2PermissionSetting(this));
        }
        mDialog.show(getSupportFragmentManager());
    }

    private void initKeepLiveService() {
        // Keep-alive services start only when a device is bound; with no device bound, nothing is
        // started.
        if (!mPresenter.isBoundDevice()) {
            return;
        }
        //启动本地保活服务
        LocalService.start(this);
        //华为 Android 9 不启动 jobService
        if (TextUtils.equals("huawei", Build.MANUFACTURER.toLowerCase()) && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return;
        }
        // Any exception from starting the job is printed and swallowed, so init still continues to
        // the policy and device-type requests.
        try {
            //启动jobService
            CyroLorJobService.startJob(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True until the first onStart. It suppresses auto-connect on that first pass, so only later
     * starts, such as a return from the background, try to reconnect.
     */
    private boolean isFirstOnStart = true;

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.uploadBoundDevices();
        if (!isFirstOnStart) {
            mPresenter.autoConnectDevice();
        }
        isFirstOnStart = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only fragments that have been created are saved, each under the key that initViews reads
        // back.
        if (mHomeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "HomeFragment", mHomeFragment);
        }
        if (mDialHomeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "DialHomeFragment", mDialHomeFragment);
        }
        if (mDeviceFunctionFragment != null) {
            getSupportFragmentManager().putFragment(outState, "DeviceFunctionFragment", mDeviceFunctionFragment);
        }
        if (mUserFragment != null) {
            getSupportFragmentManager().putFragment(outState, "UserFragment", mUserFragment);
        }
        if (mSportFragment != null) {
            getSupportFragmentManager().putFragment(outState, "SportFragment", mSportFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts at 0, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long mLastBackPressedTime;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checked) {
        // An id outside these five leaves mMainPage unchanged, and updatePage then shows the
        // current page again.
        if (checked == R.id.rb_data) {
            mMainPage = MainPage.DATA;
        } else if (checked == R.id.rb_device) {
            mMainPage = MainPage.DEVICE;
        } else if (checked == R.id.rb_dial) {
            mMainPage = MainPage.DIAL;
        } else if (checked == R.id.rb_mine) {
            mMainPage = MainPage.MINE;
        } else if (checked == R.id.rb_sport) {
            mMainPage = MainPage.SPORT;
        }
        updatePage();
    }

    /**
     * Each tab's fragment is built on first selection and then reused. Only the data tab's top
     * colour depends on isHomeTopWhite; the other tabs use a transparent top with dark status-bar
     * text.
     */
    private synchronized void updatePage() {
        switch (mMainPage) {
            case DATA:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                if (isHomeTopWhite) {
                    setNavigationColor(R.color.white_color, true);
                } else {
                    setNavigationColor(R.color.translate, true);
                }
                showFragment(mHomeFragment);

                break;
            case DEVICE:
                setNavigationColor(R.color.translate, true);
                if (mDeviceFunctionFragment == null) {
                    mDeviceFunctionFragment = new DeviceFunctionFragment();
                }
                showFragment(mDeviceFunctionFragment);

                break;
            case DIAL:
                setNavigationColor(R.color.translate, true);
                if (mDialHomeFragment == null) {
                    mDialHomeFragment = new DialHomeFragment();
                }
                showFragment(mDialHomeFragment);

                break;
            case MINE:
                setNavigationColor(R.color.translate, true);
                if (mUserFragment == null) {
                    mUserFragment = new UserFragment();
                }
                showFragment(mUserFragment);

                break;
            case SPORT:
                setNavigationColor(R.color.translate, true);
                if (mSportFragment == null) {
                    mSportFragment = new SportFragment();
                }
                showFragment(mSportFragment);

                break;
        }
    }

    /**
     * Hiding the previous fragment and showing the new one happen in a single transaction.
     * commitAllowingStateLoss lets a tab switch go through after state has been saved.
     * mCurrentFragment changes only after the commit; if an exception is thrown, it keeps the old
     * fragment.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideLastFragment(transaction);
        try {
            // The class's simple name is the tag, so mUserFragment is added as "UserFragment".
            // This is also how a fragment restored by the FragmentManager is found and shown
            // instead of being added a second time.
            String tag = fragment.getClass().getSimpleName();
            if (fragment.isAdded() || null != fm.findFragmentByTag(tag)) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fragment_container, fragment, tag);
            }
            transaction.commitAllowingStateLoss();
            mCurrentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideLastFragment(FragmentTransaction transaction) {
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, presses at 10,000 ms and 11,500 ms are 1,500 apart, which is under 2000, so
        // the app exits. Presses at 10,000 ms and 12,500 ms instead show the toast and reset the
        // timestamp. Math.abs also treats a clock that moved backwards as a close press.
        if (Math.abs(currentTime - mLastBackPressedTime) < 2000) {
            BusinessApp.getInstance().exitApp();
        } else {
            mLastBackPressedTime = currentTime;
            // The app name is inserted into the localized "press again" format string.
            CustomToast.showToast(String.format(getString(R.string.press_again_to_exit_app), getString(R.string.app_name)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void distributeEvent(BaseEvent event) {
        switch (event.type) {
            case EventConstant.APP_FORE_BACKGROUND_SWITCH_EVENT:
                // When the app switches between foreground and background, the local keep-alive
                // service is restarted, but only if a device is bound.
                if (mPresenter.isBoundDevice()) {
                    LocalService.start(this);
                }
                break;

            case EventConstant.DEVICE_BIND_SUCCESS:
                // Returns to the data tab unless the event data is Boolean true, so null and false
                // both switch tabs.
                if (event.data == null || !(Boolean) event.data) {
                    mRbData.setChecked(true);
                }

                break;
            case EventConstant.DEVICE_BIND_CHANGE:
            case EventConstant.DEVICE_NOT_BIND:
                mRbData.setChecked(true);

                break;
        }
    }


    @Override
    public void onGetWeatherFailed() {
    }

    @Override
    public void onWeatherChange(DeviceWeatherBean bean) {
        // The push happens only when WeatherManager allows it, and the device's result code is
        // only logged.
        if (!WeatherManager.getInstance().canPushWeather()) {
            return;
        }
        LogUtil.iSave("WeatherManager onWeatherChange 设置天气");
        DeviceSetActions.setWeather(bean, new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.iSave("onWeatherChange onResult" + code);
            }
        });
    }

    @Override
    public void onCityChange(String city) {
        if (!WeatherManager.getInstance().canPushWeather()) {
            return;
        }
        LogUtil.iSave("WeatherManager onCityChange city " + city);
        // A city change carries no new bean, so the weather data cached in WeatherManager is
        // pushed instead.
        DeviceSetActions.setWeather(WeatherManager.getInstance().getWeatherData(), new DeviceSetCallBack() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.iSave("onCityChange onResult" + code);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("MainActivity", "onActivityResult:  " + requestCode + "," + resultCode);

        switch (requestCode) {
            case 51: // Sign-in result, ignored
                try {
                    // getResult throws ApiException when sign-in failed; the catch below logs it,
                    // and nothing else changes.
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);

                    // An expired account is logged as a failure, the same as a missing one.
                    boolean accountResult = account != null && !account.isExpired();

                    GoogleFitManager.getInstance(this).saveGoogleFitLog("MainActivity, SignIn ignore result, success : " + accountResult);
                } catch (ApiException e) {
                    e.printStackTrace();

                    GoogleFitManager.getInstance(this).saveGoogleFitLog("MainActivity, SignIn ignore result, ApiException : " + e);
                }
                break;

            case 17: // Sign-in result
                try {
                    GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);

                    boolean accountResult = account != null && !account.isExpired();

                    GoogleFitManager.getInstance(this).saveGoogleFitLog("MainActivity, SignIn success : " + accountResult);
                    // Only a present, unexpired account goes on to connect to Google Fit.
                    if (accountResult) {
                        GoogleFitManager.getInstance(this).connect2GoogleFit(this);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();

                    GoogleFitManager.getInstance(this).saveGoogleFitLog("MainActivity, SignIn ApiException : " + e);
                }

                break;
            case 34:  // Authorization result
                // The outcome is read from GoogleFitManager, not from the Intent. A failed
                // authorization turns Google Fit off in the stored settings.
                boolean authorization = GoogleFitManager.getInstance(this).isAuthorizationSuccess();

                GoogleFitManager.getInstance(this).saveGoogleFitLog("MainActivity, Authorization success : " + authorization);
                if (authorization) {
                    GoogleFitManager.getInstance(this).connect2GoogleFit(this);
                } else {
                    setGoogleFitDisable();
                }
                break;
        }
    }


    /**
     * Reads the stored GoogleFitData, clears only its enable flag and writes the object back, so
     * init's Google Fit check is skipped on later runs.
     */
    private void setGoogleFitDisable() {
        GoogleFitData googleFitData = SPManager.getGoogleFitData();
        googleFitData.enable = false;
        SPManager.saveGoogleFitData(googleFitData);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that init added, so the WeatherManager singleton stops calling
        // back into a destroyed activity.
        WeatherManager.getInstance().removeListener(this);
    }
}
