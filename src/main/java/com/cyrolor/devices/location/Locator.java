/*
 * Runs a process-wide location session from static state. Starting a session launches
 * LocationService, and for the Google provider it subscribes to GLbsManagement. Every fix,
 * satellite count and watchdog event is posted to one LocatorThread handler, so filtering,
 * distance and pace maths, and listener dispatch all run on that thread. Fixes pass through a
 * two-anchor jump filter before committed points are summed into segment and total distance and
 * sent to weak-referenced listeners. A session stops itself two minutes after the last successful
 * fix when checkGPS is set, or two minutes after a BLE disconnect when checkBle is set. clean()
 * must run before a new handler thread is built. Reverse geocoding caches the last address in
 * SPUtil.
 */
package com.cyrolor.devices.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.tools.GpsTools;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.CountryUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All members are static, so there is only one tracker per process. Most fields are written on
 * LocatorThread, but pause, resume, getGPSStatus, setBleConnected and the provider callbacks also
 * touch them from whatever thread calls them.
 */
public class Locator {

    /*
     * 最近一次通知的定位点
     * */
    private static final LatLon lastLatlon = new LatLon();

    /**
     * Returns the shared instance itself, not a snapshot.
     */
    public static LatLon getLastLocation() {
        return lastLatlon;
    }

    public static void setLocation(LatLon location) {
        lastLatlon.copy(location);
    }

    /**
     * Holds the raw fix last received while not paused, before filtering. checkLastLocation uses a
     * non-null value as proof that at least one fix arrived this session.
     */
    private static Location lastLocation = null;

    /*
     * 定位回调间隔，单位：毫秒
     * */
    private static int minInterval = 1000;
    /**
     * Wall-clock milliseconds of the last accepted point. Zero means none yet, which makes pace
     * fall back to the fix's own speed.
     */
    private static long lastNotifyTime = 0;
    private static float lastDistance = 0;
    /**
     * While true, incoming fixes are dropped without filtering, and addDistance is cleared so the
     * first segment after resume is not added to the total.
     */
    private static boolean isPaused = false;
    /**
     * 地图标识
     */
    private static int currentMap = Map.GOOGLE;

    /**
     * 最大速度，单位：m/s
     */
    private static int SPORT_MAX_SPEED = 8;
    /**
     * The first fix after clean() only seeds weight1 and is never reported by itself.
     */
    private static boolean isFirst = true;
    /**
     * Smoothed anchor of the accepted track. Fixes within SPORT_MAX_SPEED times the elapsed
     * seconds of it are blended into it.
     */
    private static Location weight1;
    /**
     * Candidate anchor opened when a fix jumps too far from weight1. It replaces weight1 once
     * enough fixes agree with it.
     */
    private static Location weight2;
    /**
     * Raw fixes near weight1 that are waiting to be committed to mListPoint.
     */
    private static List<Location> w1TempList = new ArrayList<Location>();
    /**
     * Raw fixes near weight2 waiting for confirmation. Its first entry is the weight2 object
     * itself.
     */
    private static List<Location> w2TempList = new ArrayList<Location>();
    /**
     * Counts fixes credited to weight1 and is reset only by clean(). After four near fixes, each
     * later near fix commits immediately.
     */
    private static int w1Count = 0;
    /**
     * Committed fixes for the whole session, in order. Distance is summed over its entries from
     * beginPos on.
     */
    private static List<Location> mListPoint = new ArrayList<Location>();
    /**
     * Index of the first committed point not yet covered by a dispatch.
     */
    private static int beginPos = 0;
    /**
     * Last satellite count reported by the provider. -1 means none yet. It is used to flag
     * repeated counts.
     */
    private static int gpsSatellite = -1;
    public static boolean openNetwork = false;
    /**
     * Set to 4 when permission is missing, the provider is off, or clean() runs; to 1 with fewer
     * than four satellites or after 5 s without a dispatch; to 2 with four or more satellites or
     * when no session has started.
     */
    private static int lastLocationStatus = 4;
    private static boolean hasStartLocation = false;
    private static Address address;
    /**
     * Time of the last notifyLocation dispatch. It drives the 3 s replay in checkLastLocation and
     * the 5 s weak-signal check in getGPSStatus.
     */
    private static long lastLocationTime = 0;
    /**
     * Base for the two-minute GPS watchdog in checkStopLocation. The watchdog fires only while
     * this is above zero.
     */
    private static long lastLocationSuccessTime = 0;
    /**
     * Zero while connected. Otherwise it keeps the first disconnect time, so repeated disconnect
     * reports do not restart the two-minute countdown.
     */
    private static long lastBleDisconnectTime = 0;
    /**
     * Session start used as the numerator base for average pace.
     */
    private static long startLocationTime = 0;
    /**
     * Meters summed from accepted segments, excluding segments over the speed cap and the first
     * segment after a resume.
     */
    private static double totalDistance = 0;
    /**
     * Cleared by a paused fix and set back after the next accepted segment is skipped, so the
     * distance covered during a pause is not counted.
     */
    private static boolean addDistance = true;
    /**
     * Recreated on each startLocation because clean() quits and nulls it first.
     */
    private static HandlerThread locatorThread;
    private static Handler mHandler;
    private static String TAG = "Locator";
    /**
     * SPUtil keys for the last geocoded city, the coordinates of the last address request, and the
     * JSON-serialized Address.
     */
    private static final String MMKV_LAST_SUCCESS_LOCATION_CITY = "gps_last_success_location_city";
    private static final String MMKV_LAST_SUCCESS_LOCATION_LAT = "gps_last_success_location_lat";
    private static final String MMKV_LAST_SUCCESS_LOCATION_LON = "gps_last_success_location_lon";
    private static final String MMKV_LAST_SUCCESS_LOCATION_ADDRESS = "gps_last_success_location_address";

    /*
     * 定位回调列表
     * */
    private static List<WeakReference<LocationCallback>> locationCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Message codes for the single LocatorThread handler: a new fix, a satellite count, the BLE
     * watchdog and the GPS watchdog.
     */
    private static int MSG_LOCATION = 1000;
    private static int MSG_GPS_SATELLITE = 1100;
    private static int MSG_CHECK_BLE_STATUS = 1200;
    private static int MSG_CHECK_GPS_STATUS = 1300;
    /**
     * Copied from startLocation. When true, starting needs permission and an enabled provider, and
     * the session stops after two minutes without a successful fix.
     */
    private static boolean checkGPS = false;
    /**
     * When true, a BLE disconnect lasting over two minutes stops the session.
     */
    private static boolean checkBle = true;

    /**
     * Uses the Google provider, which is the only one startLocation and stopLocation wire up.
     */
    public static void init() {
        init(Map.GOOGLE);
    }

    /**
     * Only Map.GOOGLE makes startLocation subscribe to GLbsManagement. Any other value still
     * starts the service but registers no provider callback here.
     */
    public static void init(int map) {
        currentMap = map;
    }

    /**
     * Resets every session field, quits the handler thread and nulls mHandler. Late provider
     * callbacks check mHandler for null, so they stop posting, and pending watchdog messages are
     * removed. Listeners in locationCallbacks are kept across sessions.
     */
    private static void clean() {
        isFirst = true;
        lastLocation = null;
        lastDistance = 0;
        lastNotifyTime = 0;
        isPaused = false;
        weight1 = null;
        weight2 = null;
        w1TempList = new ArrayList<Location>();
        w2TempList = new ArrayList<Location>();
        w1Count = 0;
        mListPoint = new ArrayList<Location>();
        beginPos = 0;
        gpsSatellite = -1;
        hasStartLocation = false;
        addDistance = true;
        lastLocationTime = 0;
        lastLocationSuccessTime = 0;
        lastBleDisconnectTime = 0;
        totalDistance = 0;
        startLocationTime = 0;
        lastLocationStatus = 4;
        if (locatorThread != null && locatorThread.isAlive()) {
            locatorThread.quitSafely();
            locatorThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        LogUtil.iSave(TAG, "locator clean");
    }

    /**
     * Starts a session without the GPS precondition, in non-circle mode, with the BLE watchdog on.
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(final String appName,
                                     final String locationDesc,
                                     final int appIconRes) {
        startLocation(appName, locationDesc, appIconRes, false);
    }

    /**
     * Same as the full overload with isCircle false and checkBle true.
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(final String appName,
                                     final String locationDesc,
                                     final int appIconRes, boolean checkGps) {
        startLocation(appName, locationDesc, appIconRes, checkGps, false);

    }

    /**
     * Same as the full overload with checkBle true.
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(final String appName,
                                     final String locationDesc,
                                     final int appIconRes, boolean checkGps, boolean isCircle) {
        startLocation(appName, locationDesc, appIconRes, checkGps, isCircle, true);
    }

    /**
     * Starts the service and a new tracking session. Call order matters: the service request goes
     * out first, then clean() resets the state, then a fresh handler thread is built and the
     * provider is subscribed.
     */
    @SuppressLint("MissingPermission")
    public static void startLocation(final String appName,
                                     final String locationDesc,
                                     final int appIconRes, boolean checkGps, boolean isCircle, boolean checkBle) {
        // Stored before the precondition check, so these flags change even when the call returns
        // early.
        Locator.checkGPS = checkGps;
        Locator.checkBle = checkBle;
        // With checkGps, a missing fine-location permission or a disabled provider aborts before
        // any service or thread work. State from an earlier session's thread is left as it was.
        if (checkGps) {
            if (ActivityCompat.checkSelfPermission(CountryUtil.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || !GpsTools.gpsIsOpen(CountryUtil.getApplication())) {
                LogUtil.iSave(TAG, "locator no location permission or not turn gps on");
                hasStartLocation = false;
                lastLocationStatus = 4;
                return;
            }
        }
        // Circle mode raises the cap from 8 to 18 m/s. The cap sets both the jump threshold in
        // filterPos and the pace cutoff for counting distance.
        SPORT_MAX_SPEED = isCircle ? 18 : 8;
        LogUtil.iSave(TAG, "Locator filter max speed:" + SPORT_MAX_SPEED + "m/s");
        // The service start is posted to the UI thread when an activity is in front; otherwise it
        // starts on the calling thread. The LocationService static fields are set just before
        // either start call.
        Activity topActivity = ActivityControl.getInstance().getTopActivity();
        if (topActivity != null) {
            topActivity.runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.setClass(CountryUtil.getApplication(), LocationService.class);
                intent.putExtra("notify", true);
                LocationService.appName = appName;
                LocationService.locationDesc = locationDesc;
                LocationService.appIconRes = appIconRes;
                startLocationService(intent);
            });
        } else {
            Intent intent = new Intent();
            intent.setClass(CountryUtil.getApplication(), LocationService.class);
            intent.putExtra("notify", true);
            LocationService.appName = appName;
            LocationService.locationDesc = locationDesc;
            LocationService.appIconRes = appIconRes;
            startLocationService(intent);
        }
        // Runs after the service request, tearing down any previous handler thread and counters so
        // the block below always builds a new LocatorThread.
        clean();
        hasStartLocation = true;
        // Both start at now, so the GPS watchdog counts from session start even if no fix ever
        // arrives.
        lastLocationSuccessTime = startLocationTime = System.currentTimeMillis();
        if (locatorThread == null) {
            locatorThread = new HandlerThread("LocatorThread");
            locatorThread.start();
            mHandler = new Handler(locatorThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    LogUtil.iSave("locator handleMessage:" + msg);
                    // Fix path: pause check, filter, distance and pace maths, stop checks, then
                    // dispatch.
                    if (msg.what == MSG_LOCATION && msg.obj != null && msg.obj instanceof Location) {
                        Location location = (Location) msg.obj;
                        // With no listeners the fix is discarded before filtering, so the filter's
                        // anchors do not advance.
                        if (location != null && locationCallbacks.size() > 0) {
                            if (isPaused) {
                                addDistance = false;
                                return;
                            }
                            lastLocation = location;
                            // True only when this fix made filterPos commit new points into
                            // mListPoint.
                            Boolean isSuccessPoint = filterPos(location);
                            if (isSuccessPoint) {
                                LatLon pos = new LatLon();
                                float distance = 0;
                                // Sums the path over the points committed since the last dispatch,
                                // including the gap back to the last point of the previous batch,
                                // and leaves pos on the newest point. Example: beginPos 4 and size
                                // 7 give d(4,3)+d(4,5)+d(5,6), with pos set to point 6.
                                for (int i = beginPos; i < mListPoint.size(); i++) {
                                    if (i == beginPos) {
                                        if (i - 1 >= 0) {
                                            distance += mListPoint.get(i).distanceTo(mListPoint.get(i - 1));
                                        }
                                    }
                                    if (i + 1 < mListPoint.size()) {
                                        distance += mListPoint.get(i).distanceTo(mListPoint.get(i + 1));
                                    }
                                    pos.lat = mListPoint.get(i).getLatitude();
                                    pos.lon = mListPoint.get(i).getLongitude();
                                }
                                // Pace is in milliseconds per meter. Example: 5000 ms since the
                                // last dispatch over 10 m gives 500. Without a previous dispatch,
                                // a speed of 2.5 m/s gives 1000/2.5 = 400.
                                if (lastNotifyTime > 0 && distance > 0) {
                                    //单位:毫秒/米
                                    pos.pace = (int) ((System.currentTimeMillis() - lastNotifyTime) / distance);
                                }
                                else {
                                    //单位解析：s/m是说1米距离花费了多少时间，m/s是说1s走过了多少米.
                                    if (location.hasSpeed() && location.getSpeed() > 0) {
                                        pos.pace = (int) (1000 / location.getSpeed());
                                    }
                                }
                                /**
                                 * 速度超过最大速度时不累加距离
                                 */
                                if (pos.pace > 0 && 1000 / pos.pace > SPORT_MAX_SPEED) {
                                    LogUtil.iSave(TAG, "locator----------too high speed,reset distance=0.01");
                                    pos.distance = 0.001;
                                    pos.pace = 0;
                                } else {
                                    // The first accepted segment after a pause is skipped here,
                                    // and the flag is restored for the next one.
                                    if (addDistance) {
                                        totalDistance = totalDistance + distance;
                                        pos.distance = distance;
                                    } else {
                                        addDistance = true;
                                    }
                                }
                                // Average pace over the session in ms per meter. Example: 600000
                                // ms for 1500 m gives 400. Until any distance is counted, it
                                // copies the current pace.
                                if (startLocationTime > 0) {
                                    if (totalDistance > 0) {
                                        pos.paceAvg = (int) ((System.currentTimeMillis() - startLocationTime) / totalDistance);
                                    }
                                    else {
                                        pos.paceAvg = pos.pace;
                                    }
                                }
                                else {
                                    pos.paceAvg = pos.pace;
                                    startLocationTime = System.currentTimeMillis();
                                }
                                // Updated before the stop check, so the next pace is measured from
                                // this point even if the dispatch below is skipped.
                                lastNotifyTime = System.currentTimeMillis();
                                // checkStopLocation may call stopLocation from inside this
                                // handler. clean() then nulls mHandler, which is why the
                                // reschedule below checks for null.
                                if (!checkStopLocation()) {
                                    // Assigns the time of the previous dispatch. lastLocationTime
                                    // is only refreshed inside notifyLocation a few lines later.
                                    lastLocationSuccessTime = lastLocationTime;
                                    // Marks every committed point as reported, so the next
                                    // distance sum starts after them.
                                    beginPos = mListPoint.size();
                                    LogUtil.iSave("notify location:" + pos);
                                    notifyGpsStatus(2);
                                    notifyLocation(pos);
                                    // Each successful dispatch pushes the two-minute GPS watchdog
                                    // back.
                                    if (checkGPS && mHandler != null) {
                                        mHandler.removeMessages(MSG_CHECK_GPS_STATUS);
                                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_GPS_STATUS, 1000 * 60 * 2);
                                    }
                                }
                            }
                        }
                    } else if (msg.what == MSG_GPS_SATELLITE) {
                        // arg2 of 1 means the count is unchanged, so listeners are not called but
                        // the last-location check still runs.
                        notifySatellite(msg.arg1, msg.arg2 == 1);
                    }
                    else if (msg.what == MSG_CHECK_BLE_STATUS) {
                        checkStopLocationByBle();
                    }
                    else if(msg.what == MSG_CHECK_GPS_STATUS){
                        checkStopLocation();
                    }
                }
            };
        }
        // Only the Google provider is subscribed. Other map values leave the session without fixes
        // from this class.
        if (currentMap == Map.GOOGLE) {
            GLbsManagement.getInstance(CountryUtil.getApplication()).startLocation(new GLbsManagement.GLbsManagementCallBack() {
                @Override
                public void lbsResult(Location location) {
                    // Provider callbacks are moved onto LocatorThread. After clean() the handler
                    // is null and they are dropped.
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.obj = location;
                        msg.what = MSG_LOCATION;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onGPSStatusChanged(int satellites) {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.arg1 = satellites;
                        msg.what = MSG_GPS_SATELLITE;
                        // Compared against the previous count before gpsSatellite is updated on
                        // the callback thread.
                        msg.arg2 = satellites == gpsSatellite ? 1 : 0;
                        mHandler.sendMessage(msg);
                        gpsSatellite = satellites;
                    }
                }

                @Override
                public void onGPSEnable(boolean isEnable) {
                    LogUtil.iSave(TAG, "locator onGPSEnable enable:" + isEnable + ",checkGPS:" + checkGPS);
                    // Either value of isEnable reschedules the GPS watchdog, one second later than
                    // the post-fix reschedule.
                    if (checkGPS && mHandler != null) {
                       mHandler.removeMessages(MSG_CHECK_GPS_STATUS);
                       mHandler.sendEmptyMessageDelayed(MSG_CHECK_GPS_STATUS, 1000 * 60 * 2 + 1000);
                        LogUtil.iSave(TAG, "locator checkGPS delay");
                    }
                }
            });
            // Status 1 is sent when the session starts, 2 on each successful fix and 5 on stop.
            notifyGpsStatus(1);
        }
    }

    /**
     * The service is left running while LocationService.isAppSport is true. The provider is still
     * stopped and the session still cleaned either way.
     */
    public static void stopLocation() {
        Intent intent = new Intent();
        intent.setClass(CountryUtil.getApplication(), LocationService.class);
        intent.putExtra("notify", false);
        if (!LocationService.isAppSport) {
            CountryUtil.getApplication().stopService(intent);
        }
        notifyGpsStatus(5);
        if (currentMap == Map.GOOGLE) {
            GLbsManagement.getInstance(CountryUtil.getApplication()).stopLocation();
        }
        clean();
    }

    /**
     * Only sets the flag. The handler drops fixes while it is set, and the first segment after
     * resume is not counted.
     */
    public static void pause() {
        isPaused = true;
        LogUtil.iSave(TAG, "Locator pause distance:" + lastDistance);
    }

    public static void resume() {
        isPaused = false;
        LogUtil.iSave(TAG, "Locator resume distance:" + lastDistance);
    }

    /**
     * Compares by identity. A callback already present is not added again.
     */
    public static void addLocationListener(LocationCallback callback) {
        LogUtil.iSave(TAG, "locator addLocationListener");
        boolean added = false;
        for (WeakReference<LocationCallback> callbackWeakReference : locationCallbacks) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null && callbackWeakReference.get() == callback) {
                added = true;
                break;
            }
        }
        if (!added) {
            locationCallbacks.add(new WeakReference<LocationCallback>(callback));
        }
    }

    public static void removeLocationListener(LocationCallback callback) {
        LogUtil.iSave(TAG, "locator removeLocationListener");
        for (WeakReference<LocationCallback> callbackWeakReference : locationCallbacks) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null && callbackWeakReference.get() == callback) {
                // Only the first matching entry is removed.
                locationCallbacks.remove(callbackWeakReference);
                break;
            }
        }
    }

    public static void setLocationCallBackInterval(int millSeconds) {
        minInterval = millSeconds;
    }

    /**
     * A BLE timeout stops the session here and suppresses this dispatch. Otherwise the time and
     * shared position are updated before listeners run on the caller's thread.
     */
    private static void notifyLocation(LatLon latLon) {
        LogUtil.iSave(TAG, "locator notifyLocation");
        if (checkStopLocationByBle()) {
            return;
        }
        lastLocationTime = System.currentTimeMillis();
        Locator.setLocation(latLon);
        for (WeakReference<LocationCallback> callbackWeakReference : locationCallbacks) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                if (latLon != null) {
                    callbackWeakReference.get().onLocationChanged(latLon);
                }
            }
        }
    }

    /**
     * Maps the count to a level: 1–3 gives 1, 4–6 gives 2, 7 or more gives 3. Example: 5
     * satellites give level 2 and status 2. Negative counts are ignored entirely.
     */
    private static void notifySatellite(int satellites, boolean onlyCheckTime) {
        if (satellites < 0) {
            return;
        }
        LogUtil.iSave(TAG, "locator notifySatellite");
        int level = 1;
        lastLocationStatus = 1;
        if (satellites <= 0) {
            level = 0;
        }
        else if (4 <= satellites && satellites < 7) {
            level = 2;
            lastLocationStatus = 2;
        }
        else if (satellites >= 7) {
            level = 3;
            lastLocationStatus = 2;
        }
        if (!onlyCheckTime) {
            for (WeakReference<LocationCallback> callbackWeakReference : locationCallbacks) {
                if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                    callbackWeakReference.get().onSatelliteChanged(level, satellites);
                }
            }
        }
        checkLastLocation();
    }

    /**
     * With a good signal but no dispatch for over 3 s, it replays the last shared position with
     * distance 0.01 so listeners keep receiving points. Without any fix, or with a weak signal, it
     * runs the stop checks instead.
     */
    private static void checkLastLocation() {
        if (lastLocationStatus == 2
                && System.currentTimeMillis() - lastLocationTime > 1000 * 3) {
            if (lastLocation != null) {
                lastLocationSuccessTime = System.currentTimeMillis();
                LatLon pos = new LatLon();
                pos.lat = Locator.lastLatlon.lat;
                pos.lon = Locator.lastLatlon.lon;
                pos.distance = 0.01;
                // Pace is not set on the replayed point. Only the session average is recomputed.
                if (totalDistance > 0 && startLocationTime > 0) {
                    pos.paceAvg = (int) ((System.currentTimeMillis() - startLocationTime) / totalDistance);
                }
                LogUtil.iSave("notifySatellite notifyLocation " + pos.toString());
                notifyLocation(pos);
            }
            else {
                LogUtil.iSave(TAG, "locator not location success ever,checkStopLocation");
                checkStopLocation();
            }
        }
        else if (lastLocationStatus != 2) {
            checkStopLocation();
        }
    }

    /**
     * Returns true when it stopped the session. The GPS watchdog is checked first, then the BLE
     * one.
     */
    private static boolean checkStopLocation() {
        LogUtil.iSave(TAG, "locator checkStopLocation checkGPS:" + checkGPS + ",lastLocationSuccessTime:" + lastLocationSuccessTime);
        if (checkGPS && lastLocationSuccessTime > 0 && System.currentTimeMillis() - lastLocationSuccessTime > 1000 * 60 * 2) {
            stopLocation();
            LogUtil.iSave(TAG, "checkStopLocation stopLocation");
            return true;
        }
        return checkStopLocationByBle();
    }

    private static boolean checkStopLocationByBle() {
        if (checkBle && lastBleDisconnectTime > 0) {
            long now = System.currentTimeMillis();
            // The now > lastBleDisconnectTime test keeps a backwards clock change from counting as
            // elapsed time.
            if (now > lastBleDisconnectTime && now - lastBleDisconnectTime > 1000 * 60 * 2) {
                stopLocation();
                LogUtil.iSave(TAG, "checkStopLocationByBle stopLocation");
                return true;
            }
        }
        return false;
    }

    /**
     * Status codes sent in this class are 1 on start, 2 on each successful fix and 5 on stop.
     */
    private static void notifyGpsStatus(int status) {
        for (WeakReference<LocationCallback> callbackWeakReference : locationCallbacks) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                LogUtil.iSave(TAG, "locator notifyGpsStatus");
                callbackWeakReference.get().onGPSStatusChanged(status);
            }
        }
    }

    /**
     * Two-anchor jump filter. A fix within SPORT_MAX_SPEED × elapsed seconds of the active anchor
     * is blended in as 0.2 old + 0.8 new. A farther fix opens or restarts a candidate anchor,
     * which takes over after five agreeing fixes. It returns true only when points were committed
     * to mListPoint.
     */
    private static Boolean filterPos(Location location) {
        StringBuilder sb = new StringBuilder("filter position:");
        try {
            if (isFirst) {
                isFirst = false;
                if (weight1 == null) {
                    weight1 = new Location(location);
                }
                sb.append("第一次 : ");
                Location loc = new Location(location);
                w1TempList.add(loc);
                w1Count++;
                return false;
            }
            sb.append("非第一次 : ");
            if (weight2 == null) {
                sb.append("weight2=null : ");
                // Uses the fixes' own timestamps, truncated to whole seconds. Zero becomes 2, so
                // at 8 m/s two fixes 900 ms apart may be up to 16 m apart.
                long timeDiffInSecs = (location.getTime() - weight1.getTime()) / 1000;
                if (timeDiffInSecs == 0) {
                    timeDiffInSecs = 2;
                }
                long MaxDistance = SPORT_MAX_SPEED * timeDiffInSecs;
                float distance = weight1.distanceTo(location);
                sb.append("distance = " + distance + ",maxDistance = " + MaxDistance + " : ");
                if (distance > MaxDistance) {
                    sb.append("distance > maxDistance" + "当前点 距离大: 设置w2位新的点，并添加到w2TempList");
                    // The same object is both weight2 and the first w2TempList entry, so later
                    // smoothing of weight2 also moves that entry.
                    weight2 = new Location(location);
                    w2TempList.add(weight2);
                    return false;
                } else {
                    sb.append("distance < maxDistance" + "当前点 距离小 : 添加到w1TempList");
                    Location tempPos = new Location(location);
                    w1TempList.add(tempPos);
                    w1Count++;
                    double weight_C = 0.2;
                    double weight_N = 1.0 - weight_C;
                    weight1.setLatitude(weight1.getLatitude() * weight_C + location.getLatitude() * weight_N);
                    weight1.setLongitude(weight1.getLongitude() * weight_C + location.getLongitude() * weight_N);
                    weight1.setTime(location.getTime());
                    weight1.setSpeed(location.getSpeed());
                    // Commits the buffered near fixes once more than three have been counted.
                    // Because w1Count is never reset here, every later near fix commits at once.
                    if (w1Count > 3) {
                        sb.append(" : " + "更新");
                        mListPoint.addAll(w1TempList);
                        w1TempList.clear();
                        return true;
                    } else {
                        sb.append(" w1Count<3" + ": " + "不更新");
                        return false;
                    }
                }
            }
            sb.append("weight2 != null : ");
            long timeDiffInSecs = (location.getTime() - weight2.getTime()) / 1000;
            if (timeDiffInSecs == 0) {
                timeDiffInSecs = 2;
            }
            long MaxDistance = SPORT_MAX_SPEED * timeDiffInSecs;
            float distance = weight2.distanceTo(location);
            sb.append("distance = " + distance + ",MaxDistance = " + MaxDistance + " : ");
            if (distance > MaxDistance) {
                sb.append("当前点 距离大: weight2 更新");
                w2TempList.clear();
                weight2 = new Location(location);
                w2TempList.add(weight2);
                return false;
            } else {
                sb.append("当前点 距离小: 添加到w2TempList");
                Location tempPos = new Location(location);
                w2TempList.add(tempPos);
                double weight_C = 0.2;
                double weight_N = 1.0 - weight_C;
                weight2.setLatitude(weight2.getLatitude() * weight_C + location.getLatitude() * weight_N);
                weight2.setLongitude(weight2.getLongitude() * weight_C + location.getLongitude() * weight_N);
                weight2.setTime(location.getTime());
                weight2.setSpeed(location.getSpeed());
                // Five fixes agreeing with the candidate confirm the jump. The weight1 backlog is
                // kept only if more than four fixes had been counted for weight1; otherwise it is
                // discarded.
                if (w2TempList.size() > 4) {
                    if (w1Count > 4) {
                        sb.append("w1Count > 4" + "计算增加W1");
                        //如果W1的5个点以后，继续定位到W2的5个点则认为W1有效
                        mListPoint.addAll(w1TempList);
                    } else {
                        sb.append("w1Count < 4" + "计算丢弃W1");
                        w1TempList.clear();
                    }
                    sb.append("w2TempList.size() > 4 : 更新到偏移点");
                    mListPoint.addAll(w2TempList);
                    w2TempList.clear();
                    // The candidate becomes the active anchor and the next far fix opens a new
                    // candidate.
                    weight1 = weight2;
                    weight2 = null;
                    return true;
                }
                sb.append("w2TempList.size() < 4" + "\r\n");
                return false;
            }
        }finally {
            // Every path, including early returns, writes the decision trace.
            LogUtil.dSave(sb.toString());
        }
    }

    /**
     * Returns 4 without permission or with the provider off. Otherwise it returns the status kept
     * by notifySatellite, lowered to 1 when a running session has had no dispatch for over 5 s. It
     * reports 2 when no session is running.
     */
    public static int getGPSStatus() {
        if (ActivityCompat.checkSelfPermission(CountryUtil.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lastLocationStatus = 4;
            return 4;
        }
        boolean isOpen = GpsTools.gpsIsOpen(CountryUtil.getApplication());
        if (!isOpen) {
            lastLocationStatus = 4;
            return 4;
        }
        else {
            if (hasStartLocation) {
                if (lastLocationTime > 0) {
                    long time = System.currentTimeMillis();
                    //当前时间大于上次定位成功时间5s以上，标识GPS信号变弱
                    if (time - lastLocationTime > 1000 * 5) {
                        lastLocationStatus = 1;
                    }
                }
                else {
                    lastLocationTime = System.currentTimeMillis();
                }
            }
            else {
                lastLocationStatus = 2;
            }
            LogUtil.iSave(TAG, "locator getGPSStatus lastLocationStatus:" + lastLocationStatus + ",lastLocationTime:" + lastLocationTime);
            // A non-good status runs the stop checks, so polling this method can end the session.
            if (lastLocationStatus != 2) {
                checkStopLocation();
            }
        }
        return lastLocationStatus;
    }

    /**
     * Connecting clears the timestamp and cancels the pending check. Each disconnect call queues
     * another delayed check but keeps the first disconnect time. Without a handler, only the time
     * is recorded and the next notifyLocation or checkStopLocation applies it.
     */
    public static void setBleConnected(boolean connect) {
        if (connect) {
            lastBleDisconnectTime = 0;
            if (mHandler != null) {
                mHandler.removeMessages(MSG_CHECK_BLE_STATUS);
            }
        } else {
            if (lastBleDisconnectTime == 0) {
                lastBleDisconnectTime = System.currentTimeMillis();
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(MSG_CHECK_BLE_STATUS, 1000 * 60 * 2);
            }
        }
        LogUtil.iSave(TAG, "locator setBleConnected connected:" + connect + ",lastBleDisconnectTime:" + lastBleDisconnectTime);
    }

    /**
     * Geocodes synchronously on the calling thread. Only a non-null result updates the cached city
     * and address JSON.
     */
    public static Address geo(LatLon pos) {
        address = GLbsManagement.getInstance(CountryUtil.getApplication()).geo(pos);
        if (address != null) {
            SPUtil.put(MMKV_LAST_SUCCESS_LOCATION_CITY, address.getLocality());
            SPUtil.put(MMKV_LAST_SUCCESS_LOCATION_ADDRESS, new Gson().toJson(address));
        }
        return address;
    }

    /**
     * Requests one fix, then reads coordinates from the "WEATHER_LONGITUDE_LATITUDE" preference as
     * "lon,lat". It reuses the cached address when within 2 km of the previous request and
     * otherwise geocodes in a background task. The callback gets null on failure, on a missing
     * value, or on a zero coordinate.
     */
    public static void getLocationAddress(LocationAddressCallback callback) {
        MapLocationManager.INSTANCE.getLatLon(new MapLocationManager.LocationListener() {
            @Override
            public void onLocationChanged(MapLocationManager.GpsInfo gpsInfo) {
                MapLocationManager.INSTANCE.stopGps();
                String latLon = (String) SPUtil.get("WEATHER_LONGITUDE_LATITUDE", "");
                // Covers parsing and scheduling only. A value without a comma or with a bad number
                // ends here with a null callback, but exceptions thrown later inside doAction do
                // not reach this catch.
                try {
                    if (TextUtils.isEmpty(latLon)) {
                        if (callback != null) {
                            callback.onLocationAddressChanged(null);
                        }
                        return;
                    }
                    String[] latLons = latLon.trim().split(",");
                    double lat = Double.parseDouble(latLons[1]);
                    double lon = Double.parseDouble(latLons[0]);
                    if (lon == 0 || lat == 0) {
                        if (callback != null) {
                            callback.onLocationAddressChanged(null);
                        }
                        return;
                    }
                    CommonObservable.runInTask(new CommonObservable.CommonObservableBaseCallBack() {
                        @Override
                        public void doAction(CommonObservable.MainThread mainThread) {
                            boolean isGeo = true;
                            LatLon pos = new LatLon();
                            pos.lat = lat;
                            pos.lon = lon;
                            String lastLat = (String) SPUtil.get(MMKV_LAST_SUCCESS_LOCATION_LAT, "");
                            String lastLon = (String) SPUtil.get(MMKV_LAST_SUCCESS_LOCATION_LON, "");
                            // Example: a point 1.5 km from the stored coordinates reuses the
                            // cached Address if it parses and has a locality. At 2.5 km, or with
                            // no usable cache, isGeo stays true.
                            if (!TextUtils.isEmpty(lastLat) && !TextUtils.isEmpty(lastLon)) {
                                Location location1 = new Location("gps");
                                location1.setLongitude(pos.lon);
                                location1.setLatitude(pos.lat);
                                Location location2 = new Location("gps");
                                location2.setLongitude(Double.parseDouble(lastLon));
                                location2.setLatitude(Double.parseDouble(lastLat));
                                float distance = location1.distanceTo(location2);
                                boolean needGeo = location1.distanceTo(location2) > 2000;
                                LogUtil.iSave("geo 两点距离：" + distance + ",是否需要geo：" + needGeo);
                                if (!needGeo) {
                                    String json = (String) SPUtil.get(MMKV_LAST_SUCCESS_LOCATION_ADDRESS, "");
                                    if (!TextUtils.isEmpty(json)) {
                                        try {
                                            Address address = new Gson().fromJson((String) SPUtil.get(MMKV_LAST_SUCCESS_LOCATION_ADDRESS, ""), Address.class);
                                            if (address != null && !TextUtils.isEmpty(address.getLocality())) {
                                                isGeo = false;
                                                mainThread.mainAction(new CommonObservable.MainThreadCallBack() {
                                                    @Override
                                                    public void runMainThread() {
                                                        if (callback != null) {
                                                            callback.onLocationAddressChanged(address);
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (JsonParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Stored on every request, even when the cache is reused. The 2 km
                            // test therefore compares against the previous request, not the last
                            // geocoded point.
                            SPUtil.put(MMKV_LAST_SUCCESS_LOCATION_LAT, "" + lat);
                            SPUtil.put(MMKV_LAST_SUCCESS_LOCATION_LON, "" + lon);
                            if (isGeo) {
                                LogUtil.iSave("geo 去请求下Geo");
                                // When geocoding fails, the callback gets an Address holding only
                                // the coordinates. This path does not update the cached address,
                                // unlike geo().
                                Address address = GLbsManagement.getInstance(CountryUtil.getApplication()).geo(pos);
                                if (address == null) {
                                    address = new Address(Locale.getDefault());
                                    address.setLatitude(pos.lat);
                                    address.setLongitude(pos.lon);
                                }
                                LogUtil.iSave("geo address:" + address);
                                Address geoAddress = address;
                                mainThread.mainAction(() -> {
                                    if (callback != null) {
                                        callback.onLocationAddressChanged(geoAddress);
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onLocationAddressChanged(null);
                    }
                }
            }

            // Also stops the one-shot request before reporting null.
            @Override
            public void onFailure(String msg) {
                LogUtil.iSave("getLocationAddress Failure:" + msg);
                MapLocationManager.INSTANCE.stopGps();
                if (callback != null) {
                    callback.onLocationAddressChanged(null);
                }
            }
        });
    }

    /**
     * Parses the cached JSON written by geo() or read by getLocationAddress. Malformed JSON throws
     * from Gson, since nothing is caught here.
     */
    public static Address getLastLocationAddress() {
        String json = (String) SPUtil.get(MMKV_LAST_SUCCESS_LOCATION_ADDRESS, "");
        return new Gson().fromJson(json, Address.class);
    }

    public static boolean isPaused() {
        return isPaused;
    }

    public static boolean isHasStartLocation() {
        return hasStartLocation;
    }

    /**
     * Starts LocationService only. Unlike startLocation, it resets no session state, builds no
     * handler and subscribes no provider.
     */
    @SuppressLint("MissingPermission")
    public static void startClientLocation(final String appName,
                                           final String locationDesc,
                                           final int appIconRes) {
        startClientLocation(appName, locationDesc, appIconRes, false);
    }

    /**
     * Extras are added for the service, but startLocationService ignores the request when the
     * service is already started, so they reach it only on the first start.
     */
    @SuppressLint("MissingPermission")
    public static void startClientLocation(final String appName,
                                           final String locationDesc,
                                           final int appIconRes, boolean needOnlyGpsSignal) {
        Activity topActivity = ActivityControl.getInstance().getTopActivity();
        if (topActivity != null) {
            topActivity.runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.setClass(CountryUtil.getApplication(), LocationService.class);
                intent.putExtra("notify", true);
                intent.putExtra("needLocation", true);
                intent.putExtra("needOnlyGpsSignal", needOnlyGpsSignal);
                LocationService.appName = appName;
                LocationService.locationDesc = locationDesc;
                LocationService.appIconRes = appIconRes;
                startLocationService(intent);
            });
        }
        else {
            Intent intent = new Intent();
            intent.setClass(CountryUtil.getApplication(), LocationService.class);
            intent.putExtra("notify", true);
            intent.putExtra("needLocation", true);
            intent.putExtra("needOnlyGpsSignal", needOnlyGpsSignal);
            LocationService.appName = appName;
            LocationService.locationDesc = locationDesc;
            LocationService.appIconRes = appIconRes;
            startLocationService(intent);
        }
    }

    /**
     * A no-op without the location permission or when the service is already running.
     */
    private static void startLocationService(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!PermissionUtil.checkPermission(CountryUtil.getApplication(), PermissionUtil.getLocationPermission())) {
            return;
        }
        if (!LocationService.isStarted()) {
            // Android 14 and up use startService. Android 12–13 use startService when the app is
            // not in the foreground and startForegroundService otherwise. Android 8–11 always use
            // startForegroundService. Older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                CountryUtil.getApplication().startService(intent);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !AppUtils.INSTANCE.isAppRunningForeground(CountryUtil.getApplication())) {
                    CountryUtil.getApplication().startService(intent);
                }
                else {
                    CountryUtil.getApplication().startForegroundService(intent);
                }
            }
            else {
                CountryUtil.getApplication().startService(intent);
            }
        }
    }

    /**
     * Same cleanup as stopLocation, but it stops the service unconditionally, whatever
     * LocationService.isAppSport says.
     */
    public static void stopClientLocation() {
        Intent intent = new Intent();
        intent.setClass(CountryUtil.getApplication(), LocationService.class);
        intent.putExtra("notify", false);
        CountryUtil.getApplication().stopService(intent);
        notifyGpsStatus(5);
        if (currentMap == Map.GOOGLE) {
            GLbsManagement.getInstance(CountryUtil.getApplication()).stopLocation();
        }
        clean();
    }

    /*
     * 地图定义
     * */
    public final class Map {
        public static final int GOOGLE = 1;
        public static final int GAODE = 2;
        public static final int BAIDU = 3;
    }
}
