/*
 * Checks under Robolectric that Locator turns the phone's last known location into an address and
 * stores its coordinates under WEATHER_LONGITUDE_LATITUDE. It also checks that GLbsManagement
 * keeps delivering fixes to a plain listener added after an auto-stop one. Before each test the
 * preference helper is set up with the "temp_health" file and CountryUtil gets the application.
 * addressOf asks Locator once and drives the main looper until the callback answers or ten seconds
 * pass. The second test replaces GLbsManagement's private static instance by reflection so that
 * getInstance makes a new one, and puts the old one back at the end.
 */
package com.cyrolor.devices.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.basic.utils.SPUtil;
import com.cyrolor.devices.utils.CountryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The phone's place for the weather: a location fix (MapLocationManager) turned into an address (Locator). */
@RunWith(RobolectricTestRunner.class)
public class LocationAddressTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPHelper.init(app, "temp_health");
        CountryUtil.setApplication(app);
    }

    /**
     * The address goes into a one-slot array so that a null address can be told from no answer,
     * because the box stays null until the callback runs. After ten seconds without an answer this
     * returns null, and the caller's [0] then throws.
     */
    private Address[] addressOf() {
        AtomicReference<Address[]> box = new AtomicReference<>();
        Locator.getLocationAddress(a -> box.set(new Address[]{a}));
        long end = System.currentTimeMillis() + 10_000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper, and the yield gives other threads a turn in
            // case the answer comes from one of them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return box.get();
    }

    @Test
    public void aFixBecomesTheAddressAndNoPermissionGivesNone() {
        // without location permission there is no address
        assertNull(addressOf()[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // the geocoder here has no place name, so the address carries the fix's coordinates
        Address address = addressOf()[0];
        assertEquals(52.52, address.getLatitude(), 1e-9);
        assertEquals(13.405, address.getLongitude(), 1e-9);
        // The saved text is the longitude, then the latitude, joined by a comma: 13.405 and 52.52
        // give "13.405,52.52".
        assertEquals("13.405,52.52", SPUtil.get("WEATHER_LONGITUDE_LATITUDE", ""));
    }

    /** A plain location caller that joins a self-stopping one keeps getting fixes after the first good one. */
    @Test
    public void aPlainCallerOutlastsTheAutoStop() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The private static instance is saved and then cleared, so getInstance below has to build
        // a new manager.
        Field single = GLbsManagement.class.getDeclaredField("lbsManagement");
        single.setAccessible(true);
        Object before = single.get(null);
        single.set(null, null); // as the app's first location of this run
        GLbsManagement lbs = GLbsManagement.getInstance(app);
        List<Location> fixes = new ArrayList<>();
        // The auto-stop listener is registered first and its fixes are thrown away; only the plain
        // listener's fixes are counted.
        lbs.startLocationAutoStop(callBack(new ArrayList<>()));
        lbs.startLocation(callBack(fixes));
        // Runs anything the two start calls posted to the main looper before any fix is simulated.
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 2; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix lies one degree of latitude and 5 s (5,000,000,000 ns) after the one
            // before: the first is at 52.52 now, the second at 53.52 five seconds later.
            fix.setLatitude(52.52 + i);
            fix.setLongitude(13.405);
            fix.setTime(System.currentTimeMillis() + i * 5000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + i * 5_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fixes.size());
        lbs.stopLocation();
        // Puts back the instance that was there before the test.
        single.set(null, before);
    }

    /**
     * Only lbsResult records anything; the GPS status and GPS enable callbacks are left empty.
     */
    private static GLbsManagement.GLbsManagementCallBack callBack(List<Location> fixes) {
        return new GLbsManagement.GLbsManagementCallBack() {
            @Override
            public void lbsResult(Location location) {
                fixes.add(location);
            }

            @Override
            public void onGPSStatusChanged(int validCount) {
            }

            @Override
            public void onGPSEnable(boolean isEnable) {
            }
        };
    }
}
