/*
 * Seeds sport records through the store and cloud calls the app uses, then opens the records list,
 * summary and detail screens under Robolectric and reads what they show. run builds a fixed
 * 30-minute, 5.2 km outdoor run with a four-point track, ride turns such a run into a cycling
 * record, and each test changes single fields from there. The detail screen reads its record from
 * the shared SportModleInfo in SportLiveData, so detailsOf and the rowing test set that value
 * before building the screen; with it null the screen finishes. forgetSports empties the sport
 * tables after every test here, and PhoneSportTest calls it too.
 */
package com.cyrolor.business.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.HealthTests;
import com.cyrolor.business.module.sport.activity.SportDetailActivity;
import com.cyrolor.business.module.sport.activity.SportRecordActivity;
import com.cyrolor.business.module.sport.activity.SportSummaryActivity;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.fragment.SportDetailsFragment;
import com.cyrolor.business.module.sport.fragment.SportTrajectoryFragment;
import com.cyrolor.business.module.sport.viewmodel.SportLiveData;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.data.constants.SportConstant;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.net.HttpUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import greendao.DaoSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.cloud.CloudServer;

/**
 * A run synced from the watch shows in the sport records; its row opens the summary with the
 * distance and the track on the map, and the summary's data card opens the detail tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRecordTest {

    /** The sport tables outlive a test in the sandbox's database: empty them after each test that saves a sport. */
    static void forgetSports() {
        // All three tables are cleared, the sport rows along with their samples and GPS points, so
        // no child rows stay behind for the next test.
        DaoSession db = GreenDaoManager.getInstance().getDaoSession();
        db.getSportDataDao().deleteAll();
        db.getSportItemDao().deleteAll();
        db.getSportGpsItemDao().deleteAll();
    }

    /** Opens the summary as the app does from a record, from a plain screen. */
    static Intent summaryOf(SportModel sport) {
        // A bare Activity serves as the caller, so the intent it started is the only thing read
        // back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SportSummaryActivity.jumpWithSportModel(from, sport);
        return shadowOf(from).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        forgetSports();
    }

    /** A 5.2 km outdoor run of 30 minutes with a track of four points going north. */
    static SportModel run(long start) {
        SportModel run = new SportModel();
        run.sportType = SportType.SPORT_RUN_OUTDOOR.getId();
        run.sportGroup = 0;
        // %tF formats the start millis as yyyy-MM-dd.
        run.date = String.format(Locale.ENGLISH, "%tF", start);
        run.timestamp = start;
        run.startTimestamp = start;
        // 30 minutes after the start, matching totalDuration of 1800 s; avgPace 346 matches 1800 s
        // over 5.2 km, which is 346.15.
        run.endTimestamp = start + 1_800_000L;
        run.totalDuration = 1800;
        run.totalDistance = 5200;
        run.totalKcal = 310;
        run.avgPace = 346;
        run.deviceMac = "C4:7F:0E:11:8A:2F";
        run.deviceDisplayName = "SJW01";
        run.mItemList = new ArrayList<>();
        run.mGpsItemList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SportGpsItem point = new SportGpsItem();
            // Points at 22.54, 22.55, 22.56 and 22.57 on one meridian, ten minutes apart from the
            // start; each carries the run's type and start and end times, as the track rows are
            // saved with them.
            point.latitude = 22.54 + 0.01 * i;
            point.longitude = 114.05;
            point.time = start + i * 600_000L;
            point.sportType = run.sportType;
            point.startTimestamp = run.startTimestamp;
            point.endTimestamp = run.endTimestamp;
            run.mGpsItemList.add(point);
        }
        return run;
    }

    @Test
    public void aSyncedRunOpensItsSummaryAndDetailTabs() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        ShellTests.loggedIn("runner@example.com");
        long start = System.currentTimeMillis() - 86_400_000L;
        HealthDataManager.getInstance().saveSportData(run(start));   // as the watch sync stores it

        ActivityController<SportRecordActivity> records = Robolectric.buildActivity(SportRecordActivity.class).setup();
        RecyclerView list = records.get().findViewById(R.id.rcv_sport_records);
        ShellTests.waitFor(() -> list.getAdapter().getItemCount() == 2);   // month title and the run
        // Measured and laid out at 1080 × 1920 so the RecyclerView binds its rows and position 1
        // has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(records.get()).getNextStartedActivity();
        assertEquals(SportSummaryActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<SportSummaryActivity> summary = Robolectric.buildActivity(SportSummaryActivity.class, opened).setup();
        View centre = summary.get().findViewById(R.id.iv_location);
        ShellTests.waitFor(() -> {   // the path is drawn in an animation; its end shows the centring button
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return centre.getVisibility() == View.VISIBLE;
        });
        // 5200 m shows as 5.20, in km with two decimals.
        assertEquals("5.20", ((TextView) summary.get().findViewById(R.id.tv_dis_or_kcal)).getText().toString());
        // the whole track reached the map: the camera is fitted to it, centred between its ends
        SupportMapFragment map = (SupportMapFragment) summary.get().getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        LatLng[] target = new LatLng[1];
        // The camera target is read inside getMapAsync, handed out through the one-element array
        // and then awaited.
        map.getMapAsync(googleMap -> target[0] = googleMap.getCameraPosition().target);
        ShellTests.waitFor(() -> target[0] != null);
        // 22.555 is the midpoint of the first and last points, 22.54 and 22.57; the longitude is
        // the shared 114.05.
        assertEquals(22.555, target[0].latitude, 1e-3);
        assertEquals(114.05, target[0].longitude, 1e-6);

        summary.get().findViewById(R.id.layout_basic_data).performClick();
        Intent details = shadowOf(summary.get()).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), details.getComponent().getClassName());
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, details).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // An outdoor run with a track gets three tabs, trajectory first, against the rowing test's
        // two.
        assertEquals(3, tabs.getTabCount());
        assertEquals(detail.getString(R.string.trajectory), tabs.getTabAt(0).getText().toString());
        ViewPager2 pager = detail.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getItemCount());
        // the track tab shows the same run's track as the summary
        View root = detail.getWindow().getDecorView();
        // Laying out the decor view lets ViewPager2 attach the tab fragments, so
        // SportTrajectoryFragment can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        View track = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SportTrajectoryFragment).findFirst().get().requireView();
        // A hidden tvNoData means the trajectory tab had track points to show.
        assertEquals(View.GONE, track.findViewById(R.id.tvNoData).getVisibility());
        records.pause().stop().destroy();
        summary.pause().stop().destroy();
        cloud.stop();
    }

    /** The details screen opened with no record at hand closes instead of crashing. */
    @Test
    public void detailsWithoutARecordClose() {
        ShellTests.firstRun();
        // Clears the shared record that the detail screen reads on start.
        SportLiveData.getInstance().getSportModleInfo().setValue(null);
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class).setup().get();
        // isFinishing shows that the screen called finish during setup.
        assertTrue(detail.isFinishing());
    }

    /** A rowing session has no distance and no track: calories head the summary, no map, two detail tabs. */
    @Test
    public void aRecordWithoutTrackShowsItsCalories() {
        ShellTests.firstRun();
        // The run fixture with its distance zeroed and its track emptied; totalKcal stays 310.
        SportModel session = run(System.currentTimeMillis() - 86_400_000L);
        session.sportType = SportType.SPORT_ROWING_MACHINE.getId();
        session.totalDistance = 0;
        session.mGpsItemList.clear();
        HealthDataManager.getInstance().saveSportData(session);
        // The detail screen opened below reads this shared value, so it is set before anything
        // opens.
        SportLiveData.getInstance().getSportModleInfo().setValue(new SportModleInfo(session));
        Intent opened = summaryOf(session);
        ActivityController<SportSummaryActivity> summary = Robolectric.buildActivity(SportSummaryActivity.class, opened).setup();
        // With no distance, the headline field shows the 310 kcal instead.
        assertEquals("310", ((TextView) summary.get().findViewById(R.id.tv_dis_or_kcal)).getText().toString());
        assertEquals(View.GONE, summary.get().findViewById(R.id.layout_map).getVisibility());
        summary.get().findViewById(R.id.layout_basic_data).performClick();
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class,
                shadowOf(summary.get()).getNextStartedActivity()).setup().get();
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabCount());   // chart and details
        summary.pause().stop().destroy();
    }

    /** H: a 1200 m pool swim of 26:40 with its swim report as the cloud returns it, on its details tab: the report's own stroke, strokes, pool, trips, strokes per minute and SWOLF, and the pace per 100 m as its summary gives it. */
    @Test
    public void aSwimsDetailsGiveItsPacePer100mAndStrokes() {
        ShellTests.firstRun();
        SportModel swim = run(System.currentTimeMillis() - 86_400_000L);
        swim.sportType = SportType.SPORT_POOL_SWIMMING.getId();
        swim.totalDistance = 1200;
        // 1600 s is 26:40; the fixture's 310 kcal is kept.
        swim.totalDuration = 1600;
        swim.swimData = new SwimModel();
        swim.swimData.strokesNumber = 720;
        swim.swimData.swimPosture = 2;   // breaststroke
        swim.swimData.avgSwolf = 41;
        swim.swimData.turnCount = 48;
        swim.swimData.poolDistance = 25;
        // Each row is read as name, value and unit joined by spaces, so a row with no unit ends in
        // a space.
        RecyclerView rows = detailsOf(swim).findViewById(R.id.rvData);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(HealthTests.text(row, R.id.tvName) + ": " + HealthTests.text(row, R.id.tvValue) + " " + HealthTests.text(row, R.id.tv_unit));
        }
        // Pace: 1600 s over twelve 100 m lengths is 133.3 s, shown as 02'13"; strokes per minute:
        // 720 over 26.67 min is 27.
        assertEquals(Arrays.asList("Time: 00:26:40 ", "Calories: 310 kcal", "Distance: 1.20 km", "Swimming stroke: Breaststroke ",
                "Strokes: 720 strokes", "Pool distance: 25 m", "Number of trips: 48 Trips", "Avg pace: 02'13\" /100m",
                "Avg swims: 27 strokes/min", "Avg swolf: 41 "), shown);
    }

    /** Opens the record's detail screen, laid out at 1080 x 1920, and gives its details tab's view. */
    private static View detailsOf(SportModel record) {
        // Set before the activity is built, because the screen reads the shared record as it
        // starts.
        SportLiveData.getInstance().getSportModleInfo().setValue(new SportModleInfo(record));
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class).setup().get();
        View root = detail.getWindow().getDecorView();
        // The fixed layout makes ViewPager2 create its fragments and the rows bind; idle then runs
        // the posted work.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first SportDetailsFragment; get throws if the pager created none.
        return detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SportDetailsFragment).findFirst().get().requireView();
    }

    /** The details tab gives warm-up the share of the heart-rate time the other zones leave. */
    @Test
    public void theWarmUpZoneShowsItsShare() {
        ShellTests.firstRun();
        SportModel run = run(System.currentTimeMillis() - 86_400_000L);
        run.warmUpDuration = 450;
        run.fatBurningDuration = 450;
        run.aerobicDuration = 900;
        View details = detailsOf(run);
        // Zone rows are matched by the localized warm-up name, and that row's tvRange is read.
        RecyclerView zones = details.findViewById(R.id.heartRRLayout).findViewById(R.id.recycler);
        String warmUp = null;
        for (int i = 0; i < zones.getChildCount(); i++) {
            View row = zones.getChildAt(i);
            if (HealthTests.text(row, R.id.tvName).equals(details.getContext().getString(R.string.heart_rate_range_warm_up))) warmUp = HealthTests.text(row, R.id.tvRange);
        }
        assertEquals("25%", warmUp);   // 450 of 1800 s; fat burning 25 % and aerobic 50 % leave 25 %
    }

    /** The totals card sums the cloud's records under All and under a group, zeros under a group without any; its best day is that day's minutes. */
    @Test
    public void theTotalsCardSumsAllAndAGroup() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        ShellTests.loggedIn("totals@example.com");
        // Two days back at 8 o'clock keeps the run and the ride an hour later on one day, and puts
        // the long ride a day later on the next.
        Calendar morning = Calendar.getInstance();
        morning.add(Calendar.DAY_OF_MONTH, -2);
        morning.set(Calendar.HOUR_OF_DAY, 8);
        SportModel run = run(morning.getTimeInMillis());                // 30 min, 310 kcal
        // ride reuses the run fixture, so each record keeps 310 kcal; only type, group and
        // duration change.
        SportModel ride = ride(run(run.startTimestamp + 3_600_000L), 1200);        // the same day: 20 min
        SportModel longRide = ride(run(run.startTimestamp + 86_400_000L), 2400);   // the next day: 40 min
        // The three records go to the cloud, not the local store, so the card's totals come from
        // the cloud's records.
        ShellTests.<String>call(cb -> HttpUtils.uploadSportData("", Arrays.asList(run, ride, longRide), cb));

        ActivityController<SportRecordActivity> records = Robolectric.buildActivity(SportRecordActivity.class).setup();
        View card = records.get().findViewById(R.id.ll_total);
        RecyclerView list = records.get().findViewById(R.id.rcv_sport_records);
        // Waits for three sessions on the card and a filled list, since both arrive
        // asynchronously.
        ShellTests.waitFor(() -> "3".equals(HealthTests.text(card, R.id.tv_times)) && list.getAdapter().getItemCount() > 0);
        // 30 + 20 + 40 = 90 minutes and 3 × 310 = 930 kcal; the best day is the first, 30 + 20 =
        // 50, against 40.
        assertEquals("90", HealthTests.text(card, R.id.tv_all_time));
        assertEquals("930", HealthTests.text(card, R.id.tv_cal));
        assertEquals("50", HealthTests.text(card, R.id.tv_daily_top));

        // The title opens the group picker; idling lets its list lay out before a row is clicked.
        records.get().findViewById(R.id.ll_sport_record_title).performClick();
        RecyclerView groups = records.get().getWindow().getDecorView().findViewById(R.id.rcv_sport_record_type);
        shadowOf(Looper.getMainLooper()).idle();
        groups.findViewHolderForAdapterPosition(3).itemView.performClick();   // All, running, walking, cycling
        ShellTests.waitFor(() -> "2".equals(HealthTests.text(card, R.id.tv_times)));
        // Cycling holds only the two rides, 20 + 40 = 60 minutes; they fall on different days, so
        // the best day is 40.
        assertEquals("60", HealthTests.text(card, R.id.tv_all_time));
        assertEquals("40", HealthTests.text(card, R.id.tv_daily_top));
        records.get().findViewById(R.id.ll_sport_record_title).performClick();   // walking: no records, the card reads zeros
        shadowOf(Looper.getMainLooper()).idle();
        groups.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShellTests.waitFor(() -> "0".equals(HealthTests.text(card, R.id.tv_times)));
        // An empty group gives 0 for time as well as for sessions.
        assertEquals("0", HealthTests.text(card, R.id.tv_all_time));
        ShellTests.settle();
        records.pause().stop().destroy();
        cloud.stop();
    }

    /** A ride of the Sport tab's cycling tab, as it is saved. */
    static SportModel ride(SportModel ride, int seconds) {
        // Changes and returns the record it is given; distance, calories and times stay as run set
        // them.
        ride.sportType = SportConstant.SPORT_TYPE_RIDE_OUTDOOR;
        ride.sportGroup = SportConstant.SPORT_GROUP_CYCLING;
        ride.totalDuration = seconds;
        return ride;
    }
}
