/*
 * Runs one of two location providers, either the AMap client or the Google fused location client
 * as chosen by AppUtils.isEnableGoogleMap, and also watches GNSS satellite status through
 * LocationManager. onStartCommand reads intent extras to show or cancel a foreground notification
 * and to start or stop location. startLocation lazily builds the chosen provider through
 * initLocation, then starts AMap directly or connects the Google client, whose onConnected posts
 * the last fix and requests updates. Legal fixes are posted to EventBusManager as ACTION_LOCATION,
 * with Google fixes inside China first converted from WGS-84 to GCJ-02, and satellite counts are
 * posted as ACTION_GPS_SATELLITE_CHANGE.
 */
package com.cyrolor.devices.location;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.location.gps.GPSUtil;
import com.cyrolor.devices.tools.GpsTools;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.PermissionsTools;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * The service is itself the Google client's connection and failure callback, so onConnected runs
 * only after mGoogleApiClient.connect() in startLocation succeeds.
 */
public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private final static String TAG = "LocationService";
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    private MyAMapLocationListener mMyALocationListener;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private MyGoogleLocationListener mLocationListener;

    /**
     * onBind hands out this binder, so in-process clients can reach this instance through
     * getService, for example to call startLocation or setSatelliteLevelListener.
     */
    public final IBinder mBinder = new LocalBinder();

    private Notification mNotification = null;
    public static String appName = "";
    /**
     * setNotification reads appIconRes for the small icon and locationDesc for the content text,
     * so callers must set these statics before a notification is shown.
     */
    public static String locationDesc = "";
    public static int appIconRes;
    /**
     * Guards setNotification against building a second notification; a refreshNotify request acts
     * only while this is true.
     */
    private boolean isNotificationShowing = false;
    public static boolean isAppSport = false;

    /**
     * Static so isStarted can be queried without a service instance; it is true from onCreate
     * until onDestroy.
     */
    private static boolean hasStart;


    /**
     * Both satellite callbacks call this with (total satellites, satellites used in fix); if
     * nothing was set, initLocation installs a default that posts a SatelliteBean event.
     */
    private SatelliteLevelListener satelliteLevelListener = null;
    interface SatelliteLevelListener {
        void onLevelChange(int max, int valid);
    }

    public void setSatelliteLevelListener(SatelliteLevelListener satelliteLevelListener) {
        this.satelliteLevelListener = satelliteLevelListener;
    }


    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Guards against a callback arriving when the client was never built in
            // initGoogleMapLocation.
            if (mGoogleApiClient == null) {
                return;
            }
            // This can be null, for example before the device has any fix, in which case only the
            // update request below is made.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (location != null) {
                // calWGS84toGCJ02 returns latitude at index 0 and longitude at index 1, which
                // overwrite the Location in place before it is posted.
                if (!GpsCoordinateUtils.isOutOfChina(location.getLatitude(), location.getLongitude())) {
                    double[] newLatlng = GpsCoordinateUtils.calWGS84toGCJ02(location.getLatitude(), location.getLongitude());
                    LogUtil.d(TAG, "Google定位 - 中国定位点 wgs84ToGcj02 位置 =" + "newLatlng[0] " + newLatlng[0] + ", newLatlng[1] " + newLatlng[1]);
                    location.setLatitude(newLatlng[0]);
                    location.setLongitude(newLatlng[1]);
                } else {
                    LogUtil.d(TAG, "Google定位 1 - $location " + location.toString());
                }

                // Only coordinates that GPSUtil accepts are published, so subscribers never see a
                // rejected point.
                if (GPSUtil.isLegalLocation(location.getLatitude(), location.getLongitude())) {
                    BaseEvent<Location> event = new BaseEvent<>(EventConstant.ACTION_LOCATION, location);
                    EventBusManager.post(event);
                }
            }

            // The request is built once and reused on every reconnect: updates every 3000 ms at
            // high accuracy, and only after the device has moved at least 5 m.
            if (mLocationRequest == null) {
                mLocationRequest = LocationRequest.create();
                mLocationRequest.setInterval(1000 * 3);
                mLocationRequest.setFastestInterval(1000 * 3);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setSmallestDisplacement(5f);
            }

            // The listener instance is kept in a field because stopLocation must pass this same
            // object to removeLocationUpdates.
            if (mLocationListener == null) {
                mLocationListener = new MyGoogleLocationListener();
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
        } catch (Exception e) {
            // Any failure here is only printed, and no updates are requested on this connection.
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.d(TAG, "Google  --> onConnectionSuspended ");
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.d("Google  --> onConnectionFailed ");
    }

    @Override
    public void onCreate() {
        LogUtil.iSave("LocationService onCreate");
        hasStart = true;
        super.onCreate();
    }

    /**
     * The default satellite listener is installed first. Nothing else happens unless coarse or
     * fine location permission is granted; in that case the provider is built only when
     * needOnlyGpsSignal is false, and the satellite listener is registered either way.
     */
    private void initLocation(boolean needOnlyGpsSignal) {
        if (satelliteLevelListener == null) {
            setSatelliteLevelListener(new SatelliteLevelListener() {
                @Override
                public void onLevelChange(int max, int valid) {
                    BaseEvent<SatelliteBean> baseEvent = new BaseEvent<>(EventConstant.ACTION_GPS_SATELLITE_CHANGE, new SatelliteBean(max, valid));
                    EventBusManager.post(baseEvent);
                }
            });

        }

        //检查定位权限
        if (PermissionsTools.checkPermissionAllow(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                PermissionsTools.checkPermissionAllow(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!needOnlyGpsSignal) {
                if (!AppUtils.isEnableGoogleMap) {
                    initAMapLocation();
                } else {
                    initGoogleMapLocation();
                }
            }
            // This call does not depend on needOnlyGpsSignal, which is how a GPS-signal-only
            // request still gets satellite counts.
            initGPSSatelliteListener();
        }
    }


    /**
     * This stays null until the first initGPSSatelliteListener call and doubles as a registered
     * flag, so each instance registers only one satellite callback.
     */
    private LocationManager mLocationManager;

    /**
     * 获取gps卫星监听
     */
    private void initGPSSatelliteListener() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // On API 24 and later the GnssStatus callback is used; older versions fall back to the
            // GpsStatus listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mLocationManager.registerGnssStatusCallback(new GnssStatusCallBack(LocationService.this), null);
            } else {
                mLocationManager.addGpsStatusListener(new GpsStatusListener(LocationService.this));
            }
        }
    }


    /**
     * The service is held weakly so that the callback, which the platform keeps registered, does
     * not on its own keep a destroyed service reachable.
     */
    private static class GnssStatusCallBack extends GnssStatus.Callback {
        private WeakReference<LocationService> wrService;

        public GnssStatusCallBack(LocationService service) {
            wrService = new WeakReference<>(service);
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            if (wrService == null || wrService.get() == null) {
                return;
            }
            // For example, 20 satellites with 8 flagged usedInFix yields onLevelChange(20, 8).
            int maxSatellites = status.getSatelliteCount();
            int mValidCount = 0;//有效卫星数
            for (int i = 0; i < maxSatellites; i++) {
                if (status.usedInFix(i)) {
                    ++mValidCount;
                }
            }

            wrService.get().mMaxSatellites = maxSatellites;
            wrService.get().mValidCount = mValidCount;

            if (wrService.get().satelliteLevelListener != null) {
                wrService.get().satelliteLevelListener.onLevelChange(maxSatellites, mValidCount);
            }
        }
    }

    /**
     * This is the pre-API-24 path; it pulls a fresh GpsStatus from mLocationManager on each
     * satellite-status event.
     */
    private static class GpsStatusListener implements GpsStatus.Listener {
        private WeakReference<LocationService> wrService;

        public GpsStatusListener(LocationService service) {
            wrService = new WeakReference<>(service);
        }

        @Override
        public void onGpsStatusChanged(int event) {
            // Other events such as start, stop and first fix are ignored, and so is any call after
            // the service or manager has gone.
            if (wrService == null || wrService.get() == null ||
                    event != GpsStatus.GPS_EVENT_SATELLITE_STATUS || wrService.get().mLocationManager == null) {
                return;
            }

            GpsStatus gpsStatus = wrService.get().mLocationManager.getGpsStatus(null);
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iter = gpsStatus.getSatellites().iterator();
            int mValidCount = 0;//有效卫星数
            // Counts satellites used in the fix, and the loop also ends once that count goes past
            // maxSatellites.
            while (iter.hasNext() && mValidCount <= maxSatellites) {
                GpsSatellite gpsSatellite = iter.next();
                if (gpsSatellite.usedInFix()) {
                    ++mValidCount;
                }
            }
            wrService.get().mMaxSatellites = maxSatellites;
            wrService.get().mValidCount = mValidCount;
            if (wrService.get().satelliteLevelListener != null) {
                wrService.get().satelliteLevelListener.onLevelChange(maxSatellites, mValidCount);
            }
        }
    }

    /**
     * These hold the latest counts written by whichever satellite callback is registered.
     */
    private int mMaxSatellites;//卫星数
    private int mValidCount;//有效卫星数


    /**
     * This only builds the client with this service as its callbacks. connect() is called later in
     * startLocation, and onConnected then requests updates.
     */
    private void initGoogleMapLocation() {
        try {
            if (mGoogleApiClient == null) {
                LogUtil.d(TAG, "initGoogleMapLocation");
                mGoogleApiClient = new GoogleApiClient
                        .Builder(LocationService.this)
                        .addConnectionCallbacks(LocationService.this)
                        .addOnConnectionFailedListener(LocationService.this)
                        .addApi(LocationServices.API)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This builds the AMap client once with the application context and attaches the listener and
     * options. It does not start locating; startLocation does that.
     */
    private void initAMapLocation() {
        try {
            // get() is called at once on the next lines, while the application context is still
            // strongly held by the process.
            WeakReference<Context> wrAppContext = new WeakReference<>(getApplicationContext());

            if (mLocationClient == null) {
                LogUtil.d(TAG, "initAMapLocation");
                mLocationClient = new AMapLocationClient(wrAppContext.get());
                //初始化定位参数
                if (mLocationOption == null) {
                    // The options ask for GPS first, a 30 s HTTP timeout, a fix every 3000 ms with
                    // address data, continuous updates, no sensors, Wi-Fi scanning and cache use.
                    // The location mode is set to high accuracy after this block, and the protocol
                    // setting is static, so it applies process-wide.
                    mLocationOption = new AMapLocationClientOption();

                    //优先使用GPS定位
                    mLocationOption.setGpsFirst(true);
                    //设置网络请求超时时间
                    mLocationOption.setHttpTimeOut(30000);
                    //设置定位间隔,单位毫秒
                    mLocationOption.setInterval(3000);
                    //是否返回逆地理信息
                    mLocationOption.setNeedAddress(true);
                    //是否单次定位
                    mLocationOption.setOnceLocation(false);
                    // This only matters for one-shot location, which is disabled just above.
                    mLocationOption.setOnceLocationLatest(false);
                    //设置SDK的请求协议
                    AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
                    //设置是否使用传感器
                    mLocationOption.setSensorEnable(false);
                    //设置是否扫描WIFI
                    mLocationOption.setWifiScan(true);
                    //启用缓存模式
                    mLocationOption.setLocationCacheEnable(true);
                }


                //初始化异步监控监听器
                mMyALocationListener = new MyAMapLocationListener();

                //设置定位监听
                mLocationClient.setLocationListener(mMyALocationListener);

                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The same binder is returned for every bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.iSave("LocationService onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.iSave("LocationService onUnbind");
        // The default onUnbind returns false, so rebinding clients get onBind again rather than
        // onRebind.
        return super.onUnbind(intent);
    }

    /**
     * "notify" shows or cancels the notification; otherwise "refreshNotify" rebuilds it only while
     * it is showing. Separately, any intent with extras sets the location state from
     * "needLocation", which defaults to false. So an intent carrying only notify=true shows the
     * notification and also stops location.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.iSave("LocationService onStartCommand");
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("notify")) {
            boolean notify = intent.getBooleanExtra("notify", false);
            LogUtil.iSave("LocationService onStartCommand notify:" + notify);
            if (notify) {
                setNotification();
            } else {
                cancelNotification();
            }
        } else if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("refreshNotify")) {
            boolean refreshNotify = intent.getBooleanExtra("refreshNotify", false);
            if (refreshNotify && isNotificationShowing) {
                cancelNotification();
                setNotification();
            }
        }

        if (intent != null && intent.getExtras() != null) {
            boolean needLocation = intent.getBooleanExtra("needLocation", false);
            boolean needOnlyGpsSignal = intent.getBooleanExtra("needOnlyGpsSignal", false);
            if (needLocation) {
                startLocation(needOnlyGpsSignal);
            } else {
                stopLocation();
            }
        }

        // The default return restarts the service with a null intent after it is killed, and the
        // intent null checks above handle that.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * hasStart is cleared first, then the notification and foreground state are removed, and
     * location updates are stopped before the service is torn down.
     */
    @Override
    public void onDestroy() {
        LogUtil.iSave(TAG, " onDestroy");
        hasStart = false;
        cancelNotification();
        stopForeground(true);
        stopLocation();
        super.onDestroy();
    }

    /**
     * The channel id is the package name with high importance, and the notification is ongoing;
     * the repeat-call guard makes later calls no-ops until cancelNotification clears the flag.
     */
    public void setNotification() {
        if (isNotificationShowing) return;
        isNotificationShowing = true;
        Intent mIntent = new Intent();
        Activity activity = ActivityControl.getInstance().getTopActivity();
        if (activity != null) {
            mIntent.setClass(this, activity.getClass());
        }
        String content = appName + locationDesc;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not create a duplicate, so calling this
            // on every show is harmless.
            NotificationChannel channel = new NotificationChannel(getPackageName(), "CyroLor", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, getPackageName());
            builder.setContentText(locationDesc)
                    .setSmallIcon(appIconRes)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis());
            mNotification = builder.build();
        } else {
            mNotification = new Notification.Builder(this).setContentText(locationDesc)
                    .setSmallIcon(appIconRes)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
        }

        // startForeground with id 100 is called only on API 26 and later; cancelNotification
        // cancels that same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(100, mNotification);
        }
    }

    /**
     * The flag is cleared before anything else so that a following setNotification can rebuild;
     * stopForeground(true) also removes the foreground notification.
     */
    public void cancelNotification() {
        isNotificationShowing = false;
        stopForeground(true);
        if (mNotification != null) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
        }
    }

    public static boolean isStarted() {
        return hasStart;
    }


    /**
     * Static and public: set true just before a provider is started, and reset by stopLocation, so
     * repeated startLocation calls do nothing while a session runs.
     */
    public static boolean isLocationDoing = false;

    /**
     * Nothing happens unless a location permission is granted and GpsTools reports GPS on. A
     * GPS-signal-only request returns before the flag is set, so only satellite monitoring runs
     * and a later full request can still start.
     */
    public void startLocation(boolean needOnlyGpsSignal) {
        try {
            if ((!isLocationDoing)) {
                //检查定位权限及GPS是否开启
                if ((PermissionsTools.checkPermissionAllow(getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        PermissionsTools.checkPermissionAllow(getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)) &&
                        GpsTools.gpsIsOpen(getBaseContext())) {
                    LogUtil.d(TAG, "开始定位");
                    // Only one provider is ever built, so the other client stays null and
                    // initLocation runs on each call; its init methods skip work already done
                    // through their own null checks.
                    if (mLocationClient == null || mGoogleApiClient == null) {
                        initLocation(needOnlyGpsSignal);
                    }

                    if (needOnlyGpsSignal) {
                        return;
                    }

                    isLocationDoing = true;
                    if (!AppUtils.isEnableGoogleMap) {
                        mLocationClient.startLocation();
                    } else {
                        // connect() is asynchronous: updates begin only in onConnected.
                        mGoogleApiClient.connect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the running flag even if a stop call below throws. The Google path removes updates
     * and disconnects only when a listener exists, which means onConnected has run at least once.
     */
    public void stopLocation() {
        try {
            LogUtil.d(TAG, "结束定位");
            isLocationDoing = false;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();//停止定位
            }

            if (mGoogleApiClient != null && mLocationListener != null) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same conversion and legality check as onConnected, applied to each fused update.
     */
    static class MyGoogleLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            try {
                if (!GpsCoordinateUtils.isOutOfChina(location.getLatitude(), location.getLongitude())) {
                    double[] newLatlng = GpsCoordinateUtils.calWGS84toGCJ02(location.getLatitude(), location.getLongitude());
                    LogUtil.d(TAG, "Google定位 - 中国定位点 wgs84ToGcj02 位置 =" + "newLatlng[0] " + newLatlng[0] + ", newLatlng[1] " + newLatlng[1]);
                    location.setLatitude(newLatlng[0]);
                    location.setLongitude(newLatlng[1]);
                } else {
                    LogUtil.d(TAG, "Google定位 2 - $location " + location.toString());
                }
                if (GPSUtil.isLegalLocation(location.getLatitude(), location.getLongitude())) {
                    BaseEvent<Location> event = new BaseEvent<>(EventConstant.ACTION_LOCATION, location);
                    EventBusManager.post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AMap fixes are posted as AMapLocation without coordinate conversion, so ACTION_LOCATION
     * subscribers may receive either a Location or an AMapLocation payload.
     */
    static class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                LogUtil.e(TAG, "location == null");
            } else {
                // An error code of 0 means success; any other code is only logged with its info
                // and detail.
                if (location.getErrorCode() == 0) {
                    LogUtil.d(TAG, "高德定位 - $location " + location.toString());

                    if (GPSUtil.isLegalLocation(location.getLatitude(), location.getLongitude())) {
                        BaseEvent<AMapLocation> event = new BaseEvent<>(EventConstant.ACTION_LOCATION, location);
                        EventBusManager.post(event);
                    }

                } else {
//定位失败时，通过错误码和错误信息确定失败原因
                    LogUtil.e(TAG, "errorcode =" + location.getErrorCode() + " info=" + location.getErrorInfo() + " detail=" + location.getLocationDetail());
                }


            }
        }
    }


}
