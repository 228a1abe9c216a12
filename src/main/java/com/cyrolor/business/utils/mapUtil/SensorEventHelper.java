/*
 * Rotates a map marker to follow the device heading from the rotation-vector sensor. The
 * constructor looks the sensor up once, and registerSensorListener and unRegisterSensorListener
 * attach and detach this listener; both do nothing when the device has no such sensor.
 * onSensorChanged throttles the events, turns each one into a heading and writes it to whichever
 * marker setCurrentMarker last set, so the marker can be swapped or cleared while the listener
 * stays registered.
 */
package com.cyrolor.business.utils.mapUtil;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.amap.api.maps.model.Marker;

/**
 * Turns the location marker with the phone's heading (rotation vector sensor).
 */
public class SensorEventHelper implements SensorEventListener {

    /**
     * Events that arrive sooner than this after the last handled one are dropped, so the marker
     * turns at most about ten times a second.
     */
    private static final long MIN_INTERVAL_MS = 100L;

    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * Rotation matrix and orientation buffers are reused for every event, so no arrays are
     * allocated per event.
     */
    private final float[] mRotation = new float[9];
    private final float[] mOrientation = new float[3];
    private long mLastTime;
    private float mAngle;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    /** The marker to turn; null stops turning. */
    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastTime < MIN_INTERVAL_MS) return;
        mLastTime = now;
        SensorManager.getRotationMatrixFromVector(mRotation, event.values);
        SensorManager.getOrientation(mRotation, mOrientation);
        // mOrientation[0] is the azimuth in radians in -π..π, so the heading is in -180..180
        // degrees; for example, 1.571 rad gives about 90.
        float heading = (float) Math.toDegrees(mOrientation[0]);
        // Changes under 3 degrees from the last applied heading are ignored, and mAngle moves only
        // when a change is applied, so slow drift builds up until it passes the threshold.
        if (Math.abs(heading - mAngle) < 3f) return;
        mAngle = heading;
        if (mMarker != null) {
            // AMap turns markers counter-clockwise, so the heading is negated.
            mMarker.setRotateAngle(360 - heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
