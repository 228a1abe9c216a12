/*
 * Application class that, in the app's main process only, sets up key-value storage, logging,
 * crash capture, the database, the device layer, the image picker and optional map navigation,
 * then listens for system broadcasts and turns them into event-bus posts or app-wide reactions.
 * onCreate sets the static instance that getInstance returns, so other classes, Config among them,
 * must not reach it before onCreate has run in the main process. registerBroadcastReceiver seeds
 * cached language, date and 24-hour values, and the receiver compares against them so that each
 * change is posted only once. Static helpers post runnables to a main-looper handler and can key
 * delayed ones by id so they can be cancelled later.
 */
package com.cyrolor.business;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.log.CrashExceptionHandler;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.imageloader.GlideImageLoader;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.module.device.function.weather.WeatherImpl;
import com.cyrolor.business.module.device.function.weather.WeatherManager;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.recyclerview.CustomRefreshHeader;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.com.constants.DeviceInfoInit;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.model.bean.HealthDataDownloadState;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.enums.LanguageType;
import com.cyrolor.devices.location.LatLon;
import com.cyrolor.devices.location.LocationService;
import com.cyrolor.devices.tools.GpsTools;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.CountryUtil;
import com.cyrolor.devices.utils.PermissionsTools;
import com.cyrolor.imagepicker.ImagePicker;
import com.cyrolor.imagepicker.view.CropImageView;
import com.cyrolor.net.AccessTokenInvalidateCallback;
import com.cyrolor.net.HttpUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BusinessApp extends MultiDexApplication {

    public int count = 0;
    /**
     * Set only in the main process during onCreate, so getInstance returns null in other processes
     * and before onCreate.
     */
    private static BusinessApp mBusinessApp;

    /**
     * Bound to the main looper, so runnables passed to runUi and runUiDelay run on the UI thread
     * whatever thread the caller is on.
     */
    protected static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps caller-chosen ids to delayed runnables for removeRunnable; a later runUiDelay with the
     * same id overwrites the entry, so removeRunnable then cancels only the newer runnable.
     */
    static Map<Long, Runnable> runnableMap = new HashMap<Long, Runnable>();

    /**
     * Handles the five actions from getIntentFilter; a null action returns at once and an
     * unmatched one falls through the switch untouched.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case Intent.ACTION_TIME_CHANGED:
                    LogUtil.d("BroadcastReceiver ACTION_TIME_CHANGED");
                    // A manual clock change can cross midnight, so the date check runs here as
                    // well as on ACTION_DATE_CHANGED; doAfterAcrossDays posts only if the date
                    // string really changed.
                    doAfterAcrossDays();
                    boolean nowHourFormat = DateFormat.is24HourFormat(mBusinessApp);
                    // A switch of the 24-hour setting also arrives as a time-change broadcast;
                    // comparing against the cached flag posts HOUR_FORMAT_CHANGED only on a real
                    // switch.
                    if (mHourFormat != nowHourFormat) {
                        LogUtil.d("时间制式发生变化");
                        mHourFormat = nowHourFormat;
                        EventBusManager.post(EventConstant.HOUR_FORMAT_CHANGED);
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when the extra is missing, which matches neither STATE_ON nor
                    // STATE_OFF; the raw state is posted either way, including the turning-on and
                    // turning-off states.
                    int stateOn = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    EventBusManager.post(new BaseEvent(EventConstant.BLE_STATUS_CHANGE, stateOn));
                    if (stateOn == BluetoothAdapter.STATE_ON) {
                        LogUtils.d("蓝牙已经打开");
                    } else if (stateOn == BluetoothAdapter.STATE_OFF) {
                        LogUtils.d("蓝牙已经关闭");
                    }
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    try {
                        // The cast assumes the top activity is an AppCompatActivity; a
                        // ClassCastException or a dialog failure is caught below and only printed.
                        AppCompatActivity mainActivity = (AppCompatActivity) ActivityControl.getInstance().getTopActivity();
                        boolean isOpen = AppUtil.isGpsEnable(context);
                        // The warning shows only when GPS is now off, a location session is
                        // running and there is an activity to host the dialog.
                        if (!isOpen && mainActivity != null && LocationService.isLocationDoing) {
                            CustomToast.showToast(getString(R.string.gps_close_tips), 3000);
                            CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true)
                                    .setRightClickListener(view -> AppUtil.jump2GpsSetting(context))
                                    .show(mainActivity.getSupportFragmentManager());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Intent.ACTION_CONFIGURATION_CHANGED:
                    LogUtil.d("BroadcastReceiver ACTION_CONFIGURATION_CHANGED");
                    // Only the language part of the locale is compared, so a region-only change
                    // such as en-US to en-GB does not restart the app.
                    String curLanguage = getResources().getConfiguration().locale.getLanguage();
                    if (!TextUtils.equals(curLanguage, mLanguage)) {
                        mLanguage = curLanguage;
                        // Order matters: the device is told to follow the new language and the
                        // weather timestamp is zeroed before exitApp kills the process; a zero
                        // timestamp makes refreshWeatherData's hour-span check pass.
                        resetDeviceLanguage();
                        DeviceCache.setWeatherLastTime(0);
                        exitApp();
                    }
                    break;
                case Intent.ACTION_DATE_CHANGED:
                    LogUtil.d("BroadcastReceiver ACTION_DATE_CHANGED");
                    doAfterAcrossDays();
                    break;
            }
        }
    };
    private String mLanguage;
    private String mLastDate;
    private boolean mHourFormat;
    private String mVersionName = "";
    private int mVersionCode = 1;
    private String buglyAppId = "";
    private String buglyAppVersion = "";
    private String mapNaviKey = "";

    static {
        /**
         * 设置默认的刷新头布局
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Set in a static block, so the creator is in place before any refresh layout is
            // built; the last-refresh time text is turned off.
            CustomRefreshHeader mClassicsHeader = new CustomRefreshHeader(context);
            mClassicsHeader.setEnableLastTime(false);
            return mClassicsHeader;
        });
    }

    @Override
    public void onCreate() {
        // Subclass hook that runs before super.onCreate and before the process check, so it
        // executes in every process of the app.
        doBeforeOnCreate();
        super.onCreate();

        // Secondary processes stop here: they get none of the setup below, and mBusinessApp stays
        // null in them.
        if (!ProcessUtils.getCurrentProcessName().equals(getPackageName())) {
            return;
        }
        mBusinessApp = this;

        //初始化mmkv
        MMKV.initialize(this);

        // Crash reporting starts only when this stored flag is true; otherwise initBugly is not
        // called here.
        if (CacheDataHelper.INSTANCE.getReadProtocolForDial()) {

            initBugly();
        }
        File file = getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null, for example when
        // external storage is not mounted.
        String path = file == null ? getFilesDir().getAbsolutePath() : file.getAbsolutePath();

        //LOG调试配置
        LogUtil.init(mBusinessApp, path + File.separator + getString(R.string.app_name).replaceAll(" ", ""));

        // Turns off the utility library's log output, so the LogUtils.d calls in the Bluetooth
        // branch print nothing; app logging goes through LogUtil.
        LogUtils.getConfig().setLogSwitch(false).setBorderSwitch(false).setGlobalTag("DebugLog");

        //崩溃统一处理类配置
        CrashExceptionHandler.getInstance().init(mBusinessApp, FilePathManager.getInstance().getCrashPath());

        //初始化SP
        SPHelper.init(mBusinessApp, "temp_health");

        //初始化数据库
        GreenDaoManager.getInstance().init(mBusinessApp, "temp_health.db", e -> {
            // Database error callback: marks the health-data download state as true, clears the
            // per-record download history, then writes the error message to the database log file.
            SPManager.saveHealthDataDownloadState(new HealthDataDownloadState(true));
            SPManager.cleanAllHealthDataDownloadRecord(); //清空下载记录
            LogUtil.printAndSave(FilePathManager.getInstance().getDBLogPath(), e.getMessage());
        });
        //设置activity生命周期监听
        registerActivityLifecycleCallbacks(CyroLorLifecycleCallbacks.getInstance());

        //国家
        CountryUtil.setApplication(this);

        //初始化设备数据
        initDeviceInfo();

        //图片选择器初始化
        initImagePicker();

        //注册其他广播
        registerBroadcastReceiver();

        //map api key
        if (!TextUtils.isEmpty(mapNaviKey)) {
            // Runs only if mapNaviKey was set before this point, for example from
            // doBeforeOnCreate; with the default empty key, all map setup is skipped.
            AMapNavi.setApiKey(this, mapNaviKey);
            //初始化高德地图部分
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
        }

        /**
         * 设置token失效回调
         */
        HttpUtils.getInstance().setAccessTokenInvalidateCallback(new AccessTokenInvalidateCallback() {
            @Override
            public void accessTokenInvalidate() {
                // Nothing is done when there is no top activity at all.
                if (ActivityUtils.getTopActivity() != null) {
                    LogUtil.e("当前是token过期退出登录的！");
                    // Forces logout only for a logged-in, non-guest user who is not already on the
                    // login screen, so a second invalid-token callback does not open another login
                    // screen.
                    if (!CacheDataHelper.INSTANCE.getIsInGuest() && CacheDataHelper.INSTANCE.getIsLogin() && !(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
                        CustomToast.showToast(getString(R.string.dlyrxchu42vbty2));
                        // Tokens are wiped and the login flag is cleared before the login screen
                        // starts, so later callbacks fail the isLogin check.
                        clearLoginStatus();
                        CacheDataHelper.INSTANCE.setIsLogin(false);
                        Intent loginIntent = new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
                        // NEW_TASK is required because startActivity is called on the Application
                        // context rather than on an activity.
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                    }
                }
            }

            @Override
            public void updateToken(String accessToken, String refreshToken) {
                // Refreshed tokens go only to the in-memory cache helper; nothing here writes them
                // through SPManager.
                CacheDataHelper.INSTANCE.setRefreshToken(refreshToken);
                CacheDataHelper.INSTANCE.setAccessToken(accessToken);
            }
        });
    }

    /**
     * Logs the device out first, then blanks the saved token, refresh token, base URL and user
     * info, and finally the cached tokens; it leaves the isLogin flag for callers to clear.
     */
    public void clearLoginStatus() {
        DeviceSetActions.exitLoginAction();
        SPManager.saveToken("");
        SPManager.saveRefreshToken("");
        SPManager.saveBaseUrl("");
        SPManager.saveUserInfo(null);
        CacheDataHelper.INSTANCE.setAccessToken("");
        CacheDataHelper.INSTANCE.setRefreshToken("");
    }

    protected void doBeforeOnCreate() {

    }

    /**
     * Acts only when a device is connected and its language is set to follow the system; it sends
     * LanguageType.system again so the device applies it anew, and leaves an explicitly chosen
     * language alone.
     */
    private void resetDeviceLanguage() {
        if (!DeviceBindActions.isConnected()) {
            return;
        }
        LanguageType languageType = DeviceSetActions.getLanguage();
        if (languageType != null && LanguageType.system.equals(languageType)) {
            DeviceSetActions.setLanguage(LanguageType.system, null);
        }
    }

    private void doAfterAcrossDays() {
        // A fixed pattern and English locale keep the digits and format identical whatever the UI
        // locale, so the string comparison reflects only a real date change.
        String currentDate = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        if (!TextUtils.equals(mLastDate, currentDate)) {
            mLastDate = currentDate;
            LogUtil.d("BroadcastReceiver 跨天了");
            EventBusManager.post(EventConstant.ACROSS_THE_DAYS);
        }
    }

    /**
     * 注册其他广播
     */
    private void registerBroadcastReceiver() {
        // Seeds the cached language, date and hour format before registering, so the first
        // broadcast compares against start-up values instead of null.
        mLanguage = getResources().getConfiguration().locale.getLanguage();
        mLastDate = DateUtil.getCurrentDate("yyyy-MM-dd", Locale.ENGLISH);
        mHourFormat = DateFormat.is24HourFormat(mBusinessApp);
        registerReceiver(mBroadcastReceiver, getIntentFilter());
    }

    /**
     * Refreshes weather only for a bound and connected device, at most about once an hour, and
     * only while the weather feature is switched on.
     */
    public void refreshWeatherData() {
        if (DeviceBindActions.isBinded() && DeviceBindActions.isConnected()) {
            int hourInterval = 1;
            // getTimeSpan divides the millisecond gap by one hour with integer truncation: 30
            // minutes gives 0 and returns, 90 minutes gives 1 and goes on; abs also covers a
            // stored time later than now after a clock change.
            long timeSpan = TimeUtils.getTimeSpan(System.currentTimeMillis(), DeviceCache.getWeatherLastTime(), 60 * 60 * 1000);
            if (Math.abs(timeSpan) < hourInterval) {
                return;
            }

            if (!WeatherManager.getInstance().getWeatherData().isOpen) {
                return;
            }

            // With location permission and GPS on, the manager fetches a fresh fix; otherwise the
            // last saved coordinates go to the server, or null when none were saved.
            if (PermissionsTools.checkPermissionAllows(this, PermissionsTools.getLocationPermission()) && GpsTools.gpsIsOpen(this)) {
                WeatherManager.getInstance().startGetWeatherData(false);
            } else {
                LatLon latLon = SPManager.getLastLatLon();
                if (latLon == null) {
                    WeatherImpl.getInstance().getServerWeatherData(null);
                } else {
                    // The Address only carries latitude and longitude here; no geocoding is done.
                    Address address = new Address(Locale.getDefault());
                    address.setLatitude(latLon.lat);
                    address.setLongitude(latLon.lon);
                    WeatherImpl.getInstance().getServerWeatherData(address);
                }
            }
        }
    }

    /**
     * 初始化图片选择器
     */
    public void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop box is a square at 60 percent of the screen width and doubles as the output
        // size: a 1080 px wide screen gives 648 by 648.
        int width = (int) (DensityUtil.getScreenWidth(this) * 0.6f);
        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(width);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(width);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(width);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);
    }

    private void initDeviceInfo() {
        GlobalEventManager.getInstance().initContext(mBusinessApp);
        DeviceInfoInit.init(this, getString(R.string.notification_title), getString(R.string.notification_text), getString(R.string.app_name), getString(R.string.location_background), R.mipmap.ic_applunch_72);
    }

    public static BusinessApp getInstance() {
        return mBusinessApp;
    }

    public void initBugly() {
        // 初始化Bugly
        CrashReport.setIsDevelopmentDevice(this, false);
        // Uses whatever buglyAppId holds at call time, so it must be set before onCreate reaches
        // this call.
        CrashReport.initCrashReport(this, buglyAppId, false);
    }

    public List<Activity> getActivityList() {
        return CyroLorLifecycleCallbacks.getInstance().getActivityList();
    }


    /**
     * Must match the switch in mBroadcastReceiver: an action added here without a case there is
     * ignored.
     */
    private IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    public boolean isRunningForeground() {
        return !CyroLorLifecycleCallbacks.getInstance().isAppInBackground;
    }

    public void exitApp() {
        // Finishes every tracked activity, then kills its own process at once, without waiting for
        // the finish transitions.
        for (Activity activity : CyroLorLifecycleCallbacks.getInstance().getActivityList()) {
            if (activity == null) {
                continue;
            }
            activity.finishAfterTransition();
        }
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on real devices this cleanup
        // does not run.
        unregisterActivityLifecycleCallbacks(CyroLorLifecycleCallbacks.getInstance());
        unregisterBroadcastReceiver();
    }

    public void unregisterBroadcastReceiver() {
        // Nulling the field makes a second call a no-op instead of unregistering twice, which
        // would throw IllegalArgumentException.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    public static void runUi(Runnable runnable) {
        sHandler.post(runnable);
    }

    /**
     * Stores the runnable under id before posting, so removeRunnable can cancel it before time
     * milliseconds pass.
     */
    public static void runUiDelay(Long id, Runnable runnable, long time) {
        runnableMap.put(id, runnable);
        sHandler.postDelayed(runnable, time);
    }

    /**
     * An unknown id does nothing; after cancelling, the entry stays in runnableMap.
     */
    public static void removeRunnable(Long id) {
        Runnable runnable = runnableMap.get(id);
        if (runnable != null) {
            sHandler.removeCallbacks(runnable);
        }
    }

    public String getMapNaviKey() {
        return mapNaviKey;
    }

    public void setMapNaviKey(String mapNaviKey) {
        this.mapNaviKey = mapNaviKey;
    }

    public int getmVersionCode() {
        return mVersionCode;
    }

    public void setmVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public String getBuglyAppId() {
        return buglyAppId;
    }

    public void setBuglyAppId(String buglyAppId) {
        this.buglyAppId = buglyAppId;
    }

    public String getBuglyAppVersion() {
        return buglyAppVersion;
    }

    public void setBuglyAppVersion(String buglyAppVersion) {
        this.buglyAppVersion = buglyAppVersion;
    }

}
