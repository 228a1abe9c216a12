/*
 * Drives the map and guidance screens in Robolectric against a connected watch and a cloud started
 * per test, feeding GPS fixes through the shadow LocationManager. The first test plans a ride on
 * MapActivity, takes the navigation intent it starts and builds NavigaionMapActivity from that
 * very intent. The other two build the guidance screen with no intent: one against a watch that
 * refuses navigation, one after a route is calculated straight on AMapNavi. Each test destroys its
 * screens and AMapNavi inside its try block, and its finally block settles pending work and stops
 * the cloud.
 */
package com.cyrolor.business.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.map.MapSearchResultAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.data.database.DBManager;
import com.cyrolor.data.model.sj.SearchResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


import standin.cloud.CloudServer;
import standin.watch.StandinWatch;


/**
 * On the map my location is the start and a destination is picked from the recent places; the ride
 * route is worked out by the navigation stand-in and shown with its length and time; starting the
 * navigation opens the turn-by-turn screen, which puts the watch into navigation and sends it the turns as
 * pictures while the user rides on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest {

    /**
     * Builds a GPS fix with a 5 m accuracy and both a wall-clock time and an elapsed-realtime
     * stamp taken now, so each simulated fix carries the current time on both clocks.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Touches the address field, which shows the recent places, and picks the one of this name. */
    private static void pick(MapActivity map, int field, String name) {
        // Focusing the field shows the recent places in the search list; the wait below expects
        // exactly the two places the first test inserts, so any other count leaves it waiting.
        map.findViewById(field).requestFocus();
        RecyclerView results = map.findViewById(R.id.recyclerview_search);
        MapSearchResultAdapter places = (MapSearchResultAdapter) results.getAdapter();
        ShellTests.waitFor(() -> places.getData().size() == 2);
        // Without an exact measure and layout the list has no bound view holders and
        // findViewHolderForAdapterPosition returns null; 1080 by 1920 gives both rows room.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        // Every row whose name matches is clicked, so a missing name clicks nothing and a
        // duplicated name clicks each copy.
        for (int i = 0; i < places.getData().size(); i++) {
            if (name.equals(places.getData().get(i).getName())) results.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    @Test
    public void aRideFromMyLocationIsPlannedOnTheMapAndGuidedOnTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudServer cloud = DeviceTests.start();   // the user's watch, bound and connected; GPS on
        StandinWatch watch = DeviceTests.watch();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The first fix, at 52.37, 4.89, is the position the map takes as my location and the
        // start of the route.
        shadowOf(locations).simulateLocation(fix(52.37, 4.89));
        // places picked before, kept in the recent places
        DBManager.getInstance().insertIfNotExist(new SearchResultBean("Home", "Singel 1, Amsterdam", 52.37, 4.89, System.currentTimeMillis()));
        // Dam lies 0.02 degrees of latitude north of the start, about 0.02 × 111 km ≈ 2.2 km, the
        // length the route display is checked for below.
        DBManager.getInstance().insertIfNotExist(new SearchResultBean("Dam", "Dam 1, Amsterdam", 52.39, 4.89, System.currentTimeMillis()));
        try {
            // The debug extra rides on the map intent; setup() takes the activity through create,
            // start and resume before the test touches it.
            ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                    new Intent(app, MapActivity.class).putExtra(MapActivity.DEBUG_NAVIGAION_MODE, true)).setup();
            MapActivity map = controller.get();
            ShellTests.waitFor(() -> map.getFirstSearchResultBean() != null, 20);   // frames are drawn as the clock moves
            // The first search entry must be flagged as my location before a destination is
            // picked.
            assertTrue(map.getFirstSearchResultBean().isMyLocaiton);

            // my location arrives and is the start; the destination is picked from the recent places
            pick(map, R.id.et_two_adress, "Dam");
            TextView duration = map.findViewById(R.id.tv_duration);
            ShellTests.waitFor(() -> duration.getText().length() > 0, 20);
            // 2.2 km from my location at the ride speed of 15 km/h: 9 minutes
            String shown = duration.getText().toString();
            // The shown text is the assertion message, so a failure prints what the screen
            // displayed; 2.2 / 15 × 60 = 8.8 minutes, shown rounded as 9.
            assertTrue(shown, shown.contains("2.2 " + map.getString(R.string.unit_km)) && shown.contains("9 " + map.getString(R.string.unit_min)));

            map.findViewById(R.id.tv_begin_navigation).performClick();
            // The begin button must start the guidance for a result;
            // getNextStartedActivityForResult takes that request off the shadow's queue.
            ShadowActivity.IntentForResult navigation = shadowOf(map).getNextStartedActivityForResult();
            assertEquals(NavigaionMapActivity.class.getName(), navigation.intent.getComponent().getClassName());
            // The default of true makes this check fail when the extra is missing, so it proves
            // the map passed SIMULATE as false.
            assertFalse(navigation.intent.getBooleanExtra(MapActivity.SIMULATE, true));

            // the watch goes into navigation and gets the turn-by-turn picture as the user rides on
            ActivityController<NavigaionMapActivity> guidance = Robolectric.buildActivity(NavigaionMapActivity.class, navigation.intent).setup();
            ShellTests.waitFor(watch::getNavigating, 20);
            // The frame count is taken before the next fix, so the later wait only passes on a
            // frame sent after the move.
            int frames = watch.getVideoFrames();
            // Moving to 52.38 leaves 0.01 degrees of latitude, about 1.1 km, to Dam.
            shadowOf(locations).simulateLocation(fix(52.38, 4.89));
            // 1.1 km left to Dam, on the picture sent to the watch
            TextView turn = guidance.get().getTvNavigation();
            ShellTests.waitFor(() -> turn.getText().toString().startsWith("1.1" + map.getString(R.string.unit_km)), 20);
            ShellTests.waitFor(() -> watch.getVideoFrames() > frames, 20);

            // Destroying the guidance screen must take the watch out of navigation before the map
            // screen is torn down.
            guidance.pause().stop().destroy();
            ShellTests.waitFor(() -> !watch.getNavigating(), 20);
            controller.pause().stop().destroy();
            AMapNavi.destroy();
        } finally {
            // The recent places are deleted even on failure, since pick waits for exactly two of
            // them.
            DBManager.getInstance().getDaoSession().getSearchResultBeanDao().deleteAll();
            ShellTests.settle();
            cloud.stop();
        }
    }

    @Test
    public void theGuidanceClosesWhenTheWatchRefusesNavigation() throws Exception {
        CloudServer cloud = DeviceTests.start();
        StandinWatch watch = DeviceTests.watch();
        // With refusal on, the guidance screen is expected to finish by itself and show the
        // open-failure toast; the flag is reset in finally so later tests meet a watch that
        // accepts.
        watch.setRefusesNavigation(true);
        try {
            // No intent is given, so the screen opens with its defaults.
            ActivityController<NavigaionMapActivity> guidance = Robolectric.buildActivity(NavigaionMapActivity.class).setup();
            ShellTests.waitFor(() -> guidance.get().isFinishing(), 20);
            assertFalse(watch.getNavigating());
            assertEquals(guidance.get().getString(R.string.dev_open_fail), ShellTests.toastText());
            guidance.pause().stop().destroy();
            AMapNavi.destroy();
        } finally {
            watch.setRefusesNavigation(false);
            ShellTests.settle();
            cloud.stop();
        }
    }

    @Test
    public void leavingTheGuidanceTakesTheWatchOutOfNavigation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudServer cloud = DeviceTests.start();
        StandinWatch watch = DeviceTests.watch();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // a ride planned on the map
        AMapNavi.getInstance(app).calculateRideRoute(new NaviLatLng(52.37, 4.89), new NaviLatLng(52.39, 4.89));
        try {
            ActivityController<NavigaionMapActivity> guidance = Robolectric.buildActivity(NavigaionMapActivity.class).setup();
            ShellTests.waitFor(watch::getNavigating, 20);
            shadowOf(locations).simulateLocation(fix(52.38, 4.89));
            TextView turn = guidance.get().getTvNavigation();
            ShellTests.waitFor(() -> turn.getText().length() > 0, 20);
            // The text shown after the first fix is kept to compare against once the screen is
            // left.
            String shown = turn.getText().toString();

            // Back is pressed before the lifecycle is torn down, as when a user leaves the screen.
            guidance.get().onBackPressed();
            guidance.pause().stop().destroy();
            ShellTests.waitFor(() -> !watch.getNavigating(), 20);
            // riding on draws no more guidance for the watch
            shadowOf(locations).simulateLocation(fix(52.385, 4.89));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(shown, turn.getText().toString());
            AMapNavi.destroy();
        } finally {
            ShellTests.settle();
            cloud.stop();
        }
    }
}
