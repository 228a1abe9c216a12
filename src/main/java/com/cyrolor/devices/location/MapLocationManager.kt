/*
 * Gets one location fix. getLatLon first checks the application, the permission and the location
 * service, and delivers a last-known fix that is under ten minutes old. Otherwise it registers one
 * listener on every enabled non-passive provider and arms a 30-second timeout. The first fix or
 * the timeout calls stopGps, which clears the shared singleton state, so only one request runs at
 * a time and a new call drops the previous listener without calling it back. Each delivered point
 * is saved through SPUtil as "longitude,latitude" before the callback.
 */
package com.cyrolor.devices.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.cyrolor.basic.utils.SPUtil
import com.cyrolor.devices.utils.CountryUtil
import com.cyrolor.devices.utils.MMKVConstant

/**
 * 单次定位：取系统定位的一个点，存为 "经度,纬度"（WEATHER_LONGITUDE_LATITUDE）后回调
 */
object MapLocationManager {

    /**
     * For each getLatLon call, at most one of these methods runs; neither runs if stopGps or a new
     * getLatLon cancels the request first.
     */
    interface LocationListener {
        fun onLocationChanged(gpsInfo: GpsInfo)
        fun onFailure(msg: String)
    }

    class GpsInfo(
        @JvmField var latitude: Double = 0.0,
        @JvmField var longitude: Double = 0.0,
        @JvmField var time: Long = 0L
    )

    /** 上一次定位点在此时间内可以直接使用 */
    private const val LAST_LOCATION_MAX_AGE = 10 * 60 * 1000L
    /**
     * 30 s; after this the request is dropped and onFailure reports a timeout.
     */
    private const val TIMEOUT = 30 * 1000L

    /**
     * Main-looper handler, the same looper the location updates use, so the timeout and the fix
     * callbacks never run at the same time.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null
    private var systemListener: android.location.LocationListener? = null
    /**
     * Keeps the listener in a local before stopGps nulls the field, so the failure still reaches
     * it.
     */
    private val timeoutRunnable = Runnable {
        val l = listener
        stopGps()
        l?.onFailure("location timeout")
    }

    @SuppressLint("MissingPermission")
    fun getLatLon(locationListener: LocationListener) {
        // Cancels any earlier request first, and its listener gets no callback.
        stopGps()
        val context: Context = CountryUtil.getApplication() ?: run {
            locationListener.onFailure("no application")
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            locationListener.onFailure("no location permission")
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: run {
            locationListener.onFailure("no location service")
            return
        }
        val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        // The cached-fix scan also asks the passive provider; runCatching skips any provider whose
        // lookup throws.
        val last = manager.getProviders(true)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }
        // Example: a newest cached fix that is 540000 ms old is under 600000 ms, so it is
        // delivered at once and no updates are requested.
        if (last != null && System.currentTimeMillis() - last.time < LAST_LOCATION_MAX_AGE) {
            deliver(last, locationListener)
            return
        }
        // Checked after the cached fix, so a recent fix is still delivered while every provider is
        // off.
        if (providers.isEmpty()) {
            locationListener.onFailure("location is off")
            return
        }
        listener = locationListener
        locationManager = manager
        val sl = object : android.location.LocationListener {
            override fun onLocationChanged(location: Location) {
                // A null listener means the request already finished, so a late fix from a second
                // provider is ignored.
                val l = listener ?: return
                stopGps()
                deliver(location, l)
            }

            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}
        }
        systemListener = sl
        for (provider in providers) {
            // 1000 ms minimum interval and 0 m distance on each provider; whichever reports first
            // wins.
            manager.requestLocationUpdates(provider, 1000L, 0f, sl, Looper.getMainLooper())
        }
        handler.postDelayed(timeoutRunnable, TIMEOUT)
    }

    private fun deliver(location: Location, l: LocationListener) {
        // Stored longitude first, the reverse of the GpsInfo argument order.
        SPUtil.put(MMKVConstant.MMKVCommon.WEATHER_LONGITUDE_LATITUDE, "${location.longitude},${location.latitude}")
        l.onLocationChanged(GpsInfo(location.latitude, location.longitude, location.time))
    }

    /**
     * Idempotent; it also does nothing harmful when no request is active.
     */
    fun stopGps() {
        handler.removeCallbacks(timeoutRunnable)
        systemListener?.let { locationManager?.removeUpdates(it) }
        systemListener = null
        locationManager = null
        listener = null
    }
}
