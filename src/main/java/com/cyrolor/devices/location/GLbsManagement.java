/*
 * Wraps Android's LocationManager in one shared instance that can be started and stopped:
 * startLocation registers GPS updates, plus network updates for geo requests or when
 * Locator.openNetwork is set, and stopLocation removes them all. Two callback slots share one GPS
 * listener: locationCallback for plain callers and geoCallback for geo callers, and each fix goes
 * to whichever slots are set. In auto-stop mode the first nonzero fix, or a delayed timeout, ends
 * the session unless a plain caller has joined. Satellite counts go to the static mValidCount and
 * mMaxSatellites, and geo turns a LatLon into an Address.
 */
package com.cyrolor.devices.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.location.gps.GpsOpenStatusObserve;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.CountryUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Used  封装 Location -------像 Thread一样可以 start stop
 */

public class GLbsManagement {

    private final static String TAG = "GLbsManagement";

    /**
     * Callback for plain callers; while it is set, auto-stop is held off in both listeners and in
     * the timeout. stopLocation clears it.
     */
    private GLbsManagementCallBack locationCallback = null;
    /**
     * Callback for geo callers; it gets fixes from both the GPS listener and the network listener.
     * startLocationAutoStop overwrites it when a session is already running.
     */
    private GLbsManagementCallBack geoCallback = null;
    /**
     * Set true only at the end of a successful registration in startLocation, so a missing
     * permission or an exception leaves it false and the next startLocationAutoStop starts over.
     */
    private boolean isLocation = false;           //默认没有开始  开启时 停止时置 false
    /**
     * When true, a nonzero fix or the delayed timeout calls stopLocation; startLocationAutoStop
     * sets it and stopLocation resets it.
     */
    private boolean autoStop = false;             //默认 自动开启 默认 5分钟后 自动停止

    /**
     * Created lazily by getInstance; the Context from the first call is kept for permission checks
     * and the Geocoder.
     */
    private static GLbsManagement lbsManagement = null;

    private LocationManager mLocationManager;

    private Context context;
    private LocationListener locationListener;//位置变化监听
    private LocationListener networkLocationListener;//位置变化监听
    private GpsStatus.Listener gpsListener;//GPS状态监听
    /**
     * Counts satellite status events since GPS_EVENT_STARTED on the older GpsStatus path; the
     * first three are skipped before counting begins.
     */
    private int minGPSSatelliteCount = 0;   //最小卫星个数
    private GnssStatus.Callback gnssStatusCallback;
    /**
     * Both statics stay -1 until the first satellite status event; on Android N and later
     * gnssStatusCallback writes them, below N GPS_Status_Listener does.
     */
    public static int mMaxSatellites = -1;
    public static int mValidCount = -1;

    private GLbsManagement(final Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // The manager comes from the application object, not from the stored context.
        mLocationManager = (LocationManager) CountryUtil.getApplication().getSystemService(Context.LOCATION_SERVICE);

        //创建位置监听器
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LogUtil.iSave(TAG, "LocationListener onLocationChanged location:" + location+",autoStop:"+autoStop);
                if (location != null) {
                    // Both slots get the same fix; the network listener feeds only geoCallback.
                    if (null != locationCallback) {
                        locationCallback.lbsResult(location);
                    }
                    if (null != geoCallback) {
                        geoCallback.lbsResult(location);
                    }
                    // A fix at 0 latitude or 0 longitude is treated as empty and does not end an
                    // auto-stop session, nor does any fix while a plain location caller is running.
                    if (autoStop && locationCallback == null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                        stopLocation();
                    }
                }
            }

            //位置状态发生改变
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtil.iSave(TAG, "onStatusChanged");
            }

            //provider被enable时触发此函数，比如GPS被打开 手机歇业开启gps的对话框界面
            @Override
            public void onProviderEnabled(String provider) {
                LogUtil.iSave(TAG, "onProviderEnabled");
                // Provider changes are broadcast through GpsOpenStatusObserve, not through the two
                // callbacks.
                GpsOpenStatusObserve.getInstance().notifyAllCallBack(true);
            }

            //provider被disable时触发此函数，比如GPS被关闭 手机手动关闭gps
            @Override
            public void onProviderDisabled(String provider) {
                LogUtil.iSave(TAG, "onProviderDisabled");
                GpsOpenStatusObserve.getInstance().notifyAllCallBack(false);
            }
        };

        // 创建GPS状态的监听器
        gpsListener = new GPS_Status_Listener();

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // On N and later only the static counters are updated here; the callbacks'
            // onGPSStatusChanged is called only from the older listener.
            gnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    // Example: 12 satellites reported with 5 used in the fix gives mMaxSatellites
                    // 12 and mValidCount 5.
                    int stateLength = status.getSatelliteCount();
                    int validCount = 0;//有效卫星数量
                    for (int i = 0; i < stateLength; i++) {
                        if (status.usedInFix(i)) {
                            validCount++;
                        }
                    }
                    mValidCount = validCount;
                    mMaxSatellites = stateLength;
                }
            };
        }

    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    static synchronized GLbsManagement getInstance(Context context) {
        if (lbsManagement == null) {
            lbsManagement = new GLbsManagement(context);
        }
        return lbsManagement;
    }

    /**
     * Geo-style start that stops itself: once a nonzero fix arrives, or after the 300 delay if
     * nothing came, in both cases only if no plain location caller joined.
     */
    void startLocationAutoStop(final GLbsManagementCallBack callBack) {//到达目的地时 开启 到5分钟没有定位到 自动停止
        // A second call while running only swaps in the new geo callback; no new timer is
        // scheduled and autoStop is left as it is.
        if (!isLocation) {
            autoStop = true;
            startLocation(callBack, true);
            // The timeout stops only if the session is still running, still in auto-stop mode and
            // no plain caller has joined, since a fix may already have stopped it.
            CommonObservable.runTaskDelayed(300, new CommonObservable.CommonObservableBaseCallBack() {
                @Override
                public void doAction(CommonObservable.MainThread mainThread) {
                    LogUtil.iSave(TAG, "GEO 超过5分钟还没获取到位置，自动结束定位" + " isLocation:" + isLocation + ",autoStop:" +
                            autoStop + ",locationCallback:" + locationCallback);
                    if (isLocation && autoStop && locationCallback == null) {
                        stopLocation();   //GEO 定位5分钟  没定位到 就关闭了
                    }
                }
            });
        }else{
            geoCallback = callBack;
        }
    }

    void startLocation(GLbsManagementCallBack callBack) {
        startLocation(callBack, false);
    }

    /**
     * Each geo start builds a new network listener that reports only to geoCallback; a plain start
     * only stores locationCallback.
     */
    void startLocation(GLbsManagementCallBack callBack, final boolean isGeo) {
        if(isGeo){
            geoCallback = callBack;
            networkLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    LogUtil.iSave(TAG, "LocationListener network onLocationChanged location:" + location+",autoStop:"+autoStop);
                    if (location != null) {
                        if (null != geoCallback) {
                            geoCallback.lbsResult(location);
                        }

                        if (autoStop && locationCallback == null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                            stopLocation();
                        }
                    }
                }

                //位置状态发生改变
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    LogUtil.iSave(TAG, "network onStatusChanged");
                }

                //provider被enable时触发此函数，比如GPS被打开 手机歇业开启gps的对话框界面
                @Override
                public void onProviderEnabled(String provider) {
                    LogUtil.iSave(TAG, "network onProviderEnabled");
                }

                //provider被disable时触发此函数，比如GPS被关闭 手机手动关闭gps
                @Override
                public void onProviderDisabled(String provider) {
                    LogUtil.iSave(TAG, "network onProviderDisabled");
                }
            };
        }else{
            locationCallback = callBack;
        }

        LogUtil.iSave(TAG, "开始定位..... ");

        // mLocationManager is set to null when registration throws, so this re-creates it before
        // the next attempt.
        if (mLocationManager == null || locationListener == null) {//有可能为null
            init();
        }

        // The source completes at once, so all registration work runs in onComplete through the
        // runInMainThread helper.
        CommonObservable.runInMainThread(String.class, new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onComplete();//发送事件给Observer
            }
        }, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onComplete() {
                try {
                    // Without fine location permission nothing is registered and isLocation stays
                    // false.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        LogUtil.iSave(TAG, "没有定位权限，不能启动定位");
                        return;
                    }
                    if (Locator.openNetwork || isGeo) {
                        // Updates come at most every 2000 ms and only after 2 m of movement.
                        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 2, networkLocationListener); /*set minTime , minDistance filter the upload location*/
                    }
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2, locationListener); /*set minTime , minDistance filter the upload location*/

                    // Satellite status comes from GnssStatus on N and later, and from the older
                    // GpsStatus listener below that.
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        mLocationManager.registerGnssStatusCallback(gnssStatusCallback);
                    }else{
                        mLocationManager.addGpsStatusListener(gpsListener);
                    }

                    LogUtil.iSave(TAG, "定位启动了");
                    isLocation = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Dropping the manager makes the next startLocation call run init again.
                    mLocationManager = null;
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Clears both callbacks and both flags, then removes both location listeners and the satellite
     * status registration.
     */
    void stopLocation() {
        LogUtil.iSave(TAG, "stopLocation");
        autoStop = false;
        isLocation = false;
        geoCallback = null;
        // The network listener's updates are removed before it is dropped.
        if (null != mLocationManager && null != networkLocationListener) {
            mLocationManager.removeUpdates(networkLocationListener);
        }
        networkLocationListener = null;
        locationCallback = null;
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(locationListener);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                mLocationManager.unregisterGnssStatusCallback(gnssStatusCallback);
            }else{
                mLocationManager.removeGpsStatusListener(gpsListener);
            }
        }

    }

    Address geo(LatLon Latlon) {
        // Null input or a zero latitude or longitude counts as no position and returns null
        // without a lookup.
        if (null == Latlon || Latlon.lat == 0 || Latlon.lon == 0) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            // Asks for at most one result and returns the first; an empty list or an IOException
            // gives null. getFromLocation blocks until the lookup finishes.
            List<Address> list = geocoder.getFromLocation(Latlon.lat, Latlon.lon, 1);
            if (null != list && list.size() > 0) {
                return list.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Implemented by callers of startLocation; fixes and GPS state go to whichever of the two
     * slots is set.
     */
    interface GLbsManagementCallBack {
        void lbsResult(Location locationClient);

        void onGPSStatusChanged(int validCount);

        void onGPSEnable(boolean isEnable);
    }

    //---------------------GPS状态监听-------------------------
    private class GPS_Status_Listener implements GpsStatus.Listener {
        /**
         * Older satellite listener, registered only below Android N; it passes GPS start and stop,
         * and the count of satellites used in the fix, to both callbacks.
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onGpsStatusChanged(int i) {
            switch (i) {
                case GpsStatus.GPS_EVENT_STARTED://开启状态
                    LogUtil.iSave(TAG, "onGpsStatusChanged STARTED");
                    if (null != locationCallback) {
                        locationCallback.onGPSEnable(true);
                    }
                    if (null != geoCallback) {
                        geoCallback.onGPSEnable(true);
                    }
                    // Restarting GPS restarts the count of skipped satellite events.
                    minGPSSatelliteCount = 0; //最小卫星个数
                    break;
                case GpsStatus.GPS_EVENT_STOPPED://关闭状态
                    LogUtil.iSave(TAG, "onGpsStatusChanged STOPPED");
                    if (null != locationCallback) {
                        locationCallback.onGPSEnable(false);
                    }
                    if (null != geoCallback) {
                        geoCallback.onGPSEnable(false);
                    }
                    break;
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    LogUtil.iSave(TAG, "onGpsStatusChanged FIRST_FIX");
                    break;

                case GpsStatus.GPS_EVENT_SATELLITE_STATUS://卫星状态改变
                    LogUtil.iSave(TAG, "onGpsStatusChanged SATELLITE_STATUS");
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Trace: after STARTED the counter is 0; the first three status events raise
                    // it to 1, 2 and 3 and return, so counting starts with the fourth event.
                    if(minGPSSatelliteCount<3){
                        minGPSSatelliteCount++;
                        return;
                    }
                    GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    // Counts satellites used in the fix and stops once the count passes the
                    // reported maximum.
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        if (s.usedInFix()) {
                            ++count;
                        }
                    }

                    // Below N this listener owns the static counters.
                    if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                        mValidCount = count;
                        mMaxSatellites = maxSatellites;
                    }

                    LogUtil.iSave(TAG, "GPSCount:" + count);
                    // Both callbacks get the count of satellites used in the fix, not the total.
                    if (null != locationCallback) {
                        locationCallback.onGPSStatusChanged(count);
                    }
                    if (null != geoCallback) {
                        geoCallback.onGPSStatusChanged(count);
                    }
                    break;

            }
        }
    }

}
