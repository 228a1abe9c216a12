/*
 * Drives a phone-GPS outdoor run from start to finish under Robolectric, with RxJava's computation
 * scheduler swapped for a TestScheduler so that timers move only when the test advances them. The
 * count-down screen starts MapSportActivity, which asks for LocationService. Simulated fixes go
 * through the shadow LocationManager, and pass keeps the Rx clock and the main looper in step
 * between fixes. summaryValue reads the live distance figure off the screen, and the saved record
 * is then read back from HealthDataManager by the start time the summary intent carries. Each test
 * restores the Rx plugins and the shared SportLiveData in finally, and the first also empties the
 * sport tables, because these singletons outlive a test.
 */
package com.cyrolor.business.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.sport.activity.MapSportActivity;
import com.cyrolor.business.module.sport.activity.SportCountDownActivity;
import com.cyrolor.business.module.sport.activity.SportSummaryActivity;
import com.cyrolor.business.module.sport.viewmodel.SportLiveData;
import com.cyrolor.business.widget.CircularSeekBar;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.location.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * After the count-down the phone-GPS run records the phone's positions: the distance grows on
 * screen, and holding stop after a pause saves the run with its track and opens its summary.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSportTest {

    /**
     * Advances both clocks together in half-second steps, the Rx TestScheduler and the main
     * looper, so work that one of them schedules runs before the other moves on; pass(clock, 45)
     * takes 90 steps and moves each clock 45 s.
     */
    private static void pass(TestScheduler clock, long seconds) {
        for (long s = 0; s < seconds * 2; s++) {
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The summary's figure: the rows of the other figures below it hold a tvValue each too. */
    private static TextView summaryValue(View view, View rows) {
        // The rows subtree is skipped whole, so the first tvValue found in layout order outside it
        // is the headline figure; null means the search found no such view outside rows.
        if (view == rows) return null;
        if (view.getId() == R.id.tvValue) return (TextView) view;
        // Depth-first over the children in order; for a plain View the loop condition fails at
        // once and the method falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = summaryValue(((ViewGroup) view).getChildAt(i), rows);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aRunFollowsThePhonesPositionsAndIsSaved() {
        TestScheduler clock = new TestScheduler();
        // From here on every Rx computation timer waits for clock; the handler stays in place
        // until RxJavaPlugins.reset in finally.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Declared outside try so that finally destroys the service only if it was built.
        ServiceController<LocationService> service = null;
        try {
            ShellTests.firstRun();
            Context app = RuntimeEnvironment.getApplication();
            // Granted before any sport screen starts, so the screens and the service find location
            // allowed and the GPS provider on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            SportLiveData.getInstance().getAppSportType().setValue(SportType.SPORT_RUN_OUTDOOR.getId()); // the run tab

            ActivityController<SportCountDownActivity> countDown = Robolectric.buildActivity(SportCountDownActivity.class).setup();
            assertEquals("3", ((TextView) countDown.get().findViewById(R.id.tvCountDown)).getText().toString());
            // Three seconds of main-looper time let the count-down run out from 3, after which it
            // starts the sport screen with the intent reused below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent started = shadowOf(countDown.get()).getNextStartedActivity();
            assertEquals(MapSportActivity.class.getName(), started.getComponent().getClassName());

            ActivityController<MapSportActivity> sport = Robolectric.buildActivity(MapSportActivity.class, started).setup();
            // Robolectric only records the service the sport screen starts; building it from that
            // intent and running create and startCommand by hand brings it up.
            service = Robolectric.buildService(LocationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            service.create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            // five fixes 0.0006° (about 67 m) apart going north, 45 s apart
            for (int i = 0; i < 5; i++) {
                // 45 s pass on both clocks before each fix, so the five fixes arrive at 45 s, 90 s
                // and so on up to 225 s.
                pass(clock, 45);
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                // Latitude rises 0.0006 degrees a step, from 52.3700 to 52.3724; with longitude
                // fixed each step is about 66.7 m, or 266.8 m over the four gaps.
                fix.setLatitude(52.37 + 0.0006 * i);
                fix.setLongitude(4.89);
                fix.setAccuracy(5);
                // Each fix carries the current wall time, the current elapsed-realtime stamp and a
                // 5 m accuracy.
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                gps.simulateLocation(fix);
                // Idling after each fix delivers it on the main looper before the next pass.
                shadowOf(Looper.getMainLooper()).idle();
            }
            MapSportActivity screen = sport.get();
            // 266.8 m of track reads 0.26 here, not 0.27, so the headline figure is not rounded
            // up; recyclerView is skipped because its rows hold tvValue views as well.
            assertEquals("0.26", summaryValue(screen.getWindow().getDecorView(), screen.findViewById(R.id.recyclerView)).getText().toString());

            // Pause first, then a press on stop with no matching release: the held press is what
            // ends the run.
            screen.findViewById(R.id.btnPause).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View stop = screen.findViewById(R.id.btnStop);
            stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // held until the stop ring is full and the summary opens: the ring's timer starts on an io thread
            Intent summary = null;
            // The deadline is wall time because the ring's timer starts on a real io thread; each
            // round moves the Rx clock 20 ms, drains the main looper and checks for a started
            // summary, ending when one appears or after 15 s.
            long end = System.currentTimeMillis() + 15000;
            while (summary == null && System.currentTimeMillis() < end) {
                clock.advanceTimeBy(20, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                summary = shadowOf(screen).getNextStartedActivity();
            }
            assertNotNull("no summary", summary);
            assertEquals(SportSummaryActivity.class.getName(), summary.getComponent().getClassName());
            // The summary intent's key_sport_start_time extra names the saved run; a missing extra
            // gives 0.
            SportModel saved = HealthDataManager.getInstance().querySportData(
                    summary.getLongExtra("key_sport_start_time", 0), SportType.SPORT_RUN_OUTDOOR.getId(), true);
            // 266.8 m is expected from the four gaps, with 2 m of slack.
            assertEquals(267, saved.totalDistance, 2);
            // Every fix became a track point, because no two fixes share a position.
            assertEquals(5, saved.mGpsItemList.size());
            // The last point is the fifth fix, 52.37 + 0.0006 × 4.
            assertEquals(52.3724, saved.mGpsItemList.get(4).latitude, 1e-9);
            sport.pause().stop().destroy();
        } finally {
            if (service != null) service.destroy();
            // reset brings back the real schedulers, forgetSports empties the tables the run was
            // saved in, and resetTempData clears the shared live run state, so the next test
            // starts clean.
            RxJavaPlugins.reset();
            SportRecordTest.forgetSports();
            SportLiveData.getInstance().resetTempData();
        }
    }

    /** A held stop the system cancels (a call, say) leaves the ring: it does not fill by itself and end the run. */
    @Test
    public void aCancelledStopHoldKeepsTheRun() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ShellTests.firstRun();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            SportLiveData.getInstance().getAppSportType().setValue(SportType.SPORT_RUN_OUTDOOR.getId());
            // Built directly, without the count-down, GPS provider or location service, since only
            // the stop ring is under test.
            ActivityController<MapSportActivity> sport = Robolectric.buildActivity(MapSportActivity.class).setup();
            MapSportActivity screen = sport.get();
            screen.findViewById(R.id.btnPause).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View stop = screen.findViewById(R.id.btnStop);
            stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // CANCEL right after DOWN, with no UP, plays the system taking the gesture away.
            stop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            long end = System.currentTimeMillis() + 3000;   // longer than a full hold; the ring's timer starts on an io thread
            // Each round moves the Rx clock 20 ms and drains the main looper, giving the ring
            // every chance to fill.
            while (System.currentTimeMillis() < end) {
                clock.advanceTimeBy(20, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Progress still at 0 after the wait shows the ring did not fill.
            assertEquals(0, ((CircularSeekBar) screen.findViewById(R.id.sbStop)).getProgress());
            sport.pause().stop().destroy();
        } finally {
            RxJavaPlugins.reset();
            SportLiveData.getInstance().resetTempData();
        }
    }
}
