/*
 * Computes the qibla bearing once from the saved position, then follows the phone's heading while
 * the screen is in front. initEvent sets the bearing or, when no position is saved, shows the
 * failure layout and leaves qibla null. onResume and onPause register and unregister the
 * rotation-vector listener, and each sensor event turns the dial and updates how far the phone
 * still has to turn to face the Kaaba.
 */
package com.cyrolor.business.module.muslim

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.business.R
import com.cyrolor.business.base.BaseCommTitleActivity
import com.cyrolor.business.databinding.ActivityDeviceCompassBinding
import com.cyrolor.business.utils.SPManager
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The qibla compass: the direction of the Kaaba from the phone's last position (degrees from north), and how far the
 * phone has to turn to face it, from the phone's rotation sensor; the dial turns with the phone.
 */
class DeviceCompassActivity : BaseCommTitleActivity<ActivityDeviceCompassBinding, BasePresenter<BaseView>>(), SensorEventListener {
    /**
     * Null when no position is saved; sensor events then still turn the dial but leave the turn
     * text alone.
     */
    private var qibla: Double? = null

    override fun initBinding(inflater: LayoutInflater): ActivityDeviceCompassBinding {
        return ActivityDeviceCompassBinding.inflate(inflater)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_device_compass
    }

    override fun initEvent() {
        super.initEvent()
        initTitle(getString(R.string.qibla_direction))
        val latLon = SPManager.getLastLatLon()
        binding.layoutLocationFail.visibility = if (latLon == null) View.VISIBLE else View.GONE
        binding.layoutAngle.visibility = if (latLon == null) View.GONE else View.VISIBLE
        if (latLon == null) return
        qibla = bearing(latLon.lat, latLon.lon, KAABA_LAT, KAABA_LON)
        binding.tvQiblaAngle.text = degrees(qibla!!)
    }

    override fun onResume() {
        super.onResume()
        val sensors = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // On phones without a rotation-vector sensor nothing is registered, so the dial stays
        // still.
        sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let { sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    override fun onPause() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onPause()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // orientation[0] is the azimuth in radians, -π..π, so heading runs from -180 to 180
        // degrees from north.
        val heading = Math.toDegrees(orientation[0].toDouble())
        // Turning the dial by minus the heading keeps its north on true north as the phone turns.
        binding.ivCompass.rotation = -heading.toFloat()
        // The turn still needed: qibla 292 with heading 100 shows 192°, and with heading -30 shows
        // 322°.
        qibla?.let { binding.tvDeviceAngleQibla.text = degrees(it - heading) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Folds any angle into 0..359: -30 gives 330, and the last % 360 turns a 359.6 that rounds to
     * 360 into 0.
     */
    private fun degrees(angle: Double): String = String.format(Locale.ENGLISH, "%d°", ((angle % 360 + 360) % 360).roundToInt() % 360)

    companion object {
        private const val KAABA_LAT = 21.422487
        private const val KAABA_LON = 39.826206

        /** The initial great-circle bearing from one point to another, in degrees from north (0..360). */
        private fun bearing(lat: Double, lon: Double, toLat: Double, toLon: Double): Double {
            val p1 = Math.toRadians(lat)
            val p2 = Math.toRadians(toLat)
            val dl = Math.toRadians(toLon - lon)
            // atan2 gives -180..180; adding 360 and taking % 360 maps it to 0..360, so -68 becomes
            // 292.
            val b = Math.toDegrees(atan2(sin(dl) * cos(p2), cos(p1) * sin(p2) - sin(p1) * cos(p2) * cos(dl)))
            return (b + 360) % 360
        }
    }
}
