/*
 * Exercises weather with a fixed phone position and a shadowed Geocoder. Switching weather on must
 * lead the watch to store entries under 1500 and 1501, with 1501 naming Lyon. The watch then asks
 * by pushing 1502, and the answer must come back in 1501, both with the last weather kept and with
 * it cleared by reflection; once weather is off, no answer may come. Each check forgets 1501
 * first, so the wait sees only a fresh answer.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CompoundButton;

import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.activity.DeviceWeatherActivity;
import com.transsion.sj.logic.SJDataSettingManagement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/**
 * Turning weather on fetches the forecast for the phone's position from the weather service and pushes it to the
 * watch, with the place the phone's geocoder names; the watch's own request is answered while weather is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.Places.class)
public class WeatherTest {
    private CloudServer server;
    private StandinWatch watch;

    /** The phone's geocoder, which names the phone's place Lyon (Robolectric's answers only on an instance a test holds). */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            // isPresent is static, so it is shadowed separately and reports a geocoder on every
            // run.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address place = new Address(Locale.ENGLISH);
            place.setLocality("Lyon");
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            return Collections.singletonList(place);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weatherReachesTheWatch() throws Exception {
        watch.forget("1500");
        watch.forget("1501");
        // the phone is in Lyon: its location service has the position (its geocoder names the place)
        Application app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.76);
        here.setLongitude(4.84);
        // The fix is stamped with the current time and set as the GPS provider's last known
        // location, so the app can read it without a live fix.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        DeviceWeatherActivity weather = Robolectric.buildActivity(DeviceWeatherActivity.class).setup().get();
        CompoundButton on = weather.findViewById(R.id.sb_item_device_weather);
        // Turning the switch off first makes the next call a real change, because a CompoundButton
        // notifies its listener only when the checked state changes.
        on.setChecked(false);
        on.setChecked(true);
        DeviceTests.waitFor(() -> watch.stored("1501") != null);
        assertNotNull(watch.stored("1500"));
        assertTrue(watch.stored("1501"), watch.stored("1501").contains("\"city\":\"Lyon\""));
        // the watch asks for the weather itself: it gets the app's, in a new run (none pushed yet) the weather kept
        watch.forget("1501");
        watch.push("1502", new byte[]{1});
        DeviceTests.waitFor(() -> watch.stored("1501") != null);
        assertTrue(watch.stored("1501"), watch.stored("1501").contains("\"city\":\"Lyon\""));
        // Clearing lastWeather on the singleton by reflection makes the next request run as if
        // nothing had been kept, and the answer must still name Lyon.
        Field last = SJDataSettingManagement.class.getDeclaredField("lastWeather");
        last.setAccessible(true);
        last.set(SJDataSettingManagement.Companion.getInstance(), null);
        watch.forget("1501");
        watch.push("1502", new byte[]{1});
        DeviceTests.waitFor(() -> watch.stored("1501") != null);
        assertTrue(watch.stored("1501"), watch.stored("1501").contains("\"city\":\"Lyon\""));
        // weather off: the watch's request gets nothing
        on.setChecked(false);
        watch.forget("1501");
        watch.push("1502", new byte[]{1});
        // An answer that never comes cannot be awaited. The test therefore runs the main looper 50
        // times with 10 ms sleeps, about half a second, before checking that nothing was stored.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNull(watch.stored("1501"));
    }
}
