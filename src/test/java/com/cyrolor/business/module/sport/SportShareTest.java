/*
 * Runs a saved run through its summary screen and its share screen under Robolectric, checking
 * what each one shows and where a shared picture goes. The first test opens the summary and idles
 * the main looper until the location view is visible. It then clicks the title's share icon,
 * builds SportShareActivity from the intent that click started, and checks its tabs, share
 * targets, custom page and its state after a recreate. The second test saves a ride recorded by
 * the phone, checks its summary layouts, opens the share screen through jump2Share and reads the
 * data rows after a data style is picked. Both tests destroy the summary and call
 * SportRecordTest.forgetSports at the end.
 */
package com.cyrolor.business.module.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.sport.activity.SportShareActivity;
import com.cyrolor.business.module.sport.activity.SportSummaryActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Locale;

/**
 * Sharing a run from its summary takes pictures of the map with the track and of the data, and
 * the share screen offers the track picture, the long data picture and the custom picture, sends a
 * picture to an app that takes images, and offers backgrounds and data styles for the custom one.
 */
@RunWith(RobolectricTestRunner.class)
public class SportShareTest {

    @Test
    public void sharingARunShowsItsPictures() {
        ShellTests.firstRun();
        SPManager.saveUserInfo(ShellTests.completeUser("u1"));
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.ShareActivity";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);
        // The run is placed 86,400,000 ms, one day, before now; its timestamp later decides the
        // month/day text on the custom page.
        SportModel run = SportRecordTest.run(System.currentTimeMillis() - 86_400_000L);
        HealthDataManager.getInstance().saveSportData(run);
        ActivityController<SportSummaryActivity> summary = Robolectric.buildActivity(SportSummaryActivity.class, SportRecordTest.summaryOf(run)).setup();
        View centre = summary.get().findViewById(R.id.iv_location);
        // ShellTests.waitFor repeats the check, and each try advances the main looper by 200 ms;
        // sharing is only tried once iv_location has turned visible.
        ShellTests.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return centre.getVisibility() == View.VISIBLE;
        });

        assertTrue(summary.get().findViewById(R.id.iv_right2).isShown());   // the share icon in the title
        summary.get().findViewById(R.id.iv_right2).performClick();
        // A one-slot array, because the lambda may not assign a local variable; the intent found
        // inside the loop is kept in it.
        Intent[] share = new Intent[1];
        ShellTests.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity removes the intent it returns, so the intent is stored in the
            // same expression that tests it.
            return (share[0] = shadowOf(summary.get()).getNextStartedActivity()) != null;
        });
        assertEquals(SportShareActivity.class.getName(), share[0].getComponent().getClassName());
        // The click fills both static pictures before any share screen exists.
        assertNotNull(SportSummaryActivity.mShortImage);
        assertNotNull(SportSummaryActivity.mLongImage);

        // Built from the very intent the summary started, so it carries the summary's extras.
        ActivityController<SportShareActivity> shareScreen = Robolectric.buildActivity(SportShareActivity.class, share[0]).setup();
        SportShareActivity screen = shareScreen.get();
        TabLayout tabs = screen.findViewById(R.id.layout_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals(screen.getString(R.string.trajectory), tabs.getTabAt(0).getText().toString());
        assertEquals(screen.getString(R.string.data_length_graph), tabs.getTabAt(1).getText().toString());
        assertEquals(screen.getString(R.string.user_defined), tabs.getTabAt(2).getText().toString());

        // getChildCount counts only rows that are laid out, so queued layout work is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView targets = screen.findViewById(R.id.rv_share_platform);
        // Two rows: Save at position 0, and at position 1 the activity registered above, which the
        // click below picks.
        assertEquals(2, targets.getChildCount());
        assertEquals(screen.getString(R.string.save), ((TextView) targets.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        targets.getChildAt(1).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.chat", sent.getComponent().getPackageName());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Page fragments are found by the tag "f" plus their tab position; requireView throws
        // unless the page has a view, hence the tab selection and the idle before it.
        View custom = screen.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        assertEquals(4, ((RecyclerView) custom.findViewById(R.id.rv_bg_style)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) custom.findViewById(R.id.rv_data_style)).getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) custom.findViewById(R.id.tv_nickname)).getText().toString());   // the user's name, and the run's name and day under its data
        TextView nameDate = custom.findViewById(R.id.tv_name_date);
        assertTrue(nameDate.isShown());
        // %tm/%<td prints the month and day of the same argument with leading zeros, so a run on 7
        // June gives "06/07", which must end the name/date text.
        assertTrue(nameDate.getText().toString().endsWith(String.format(Locale.ENGLISH, "%tm/%<td", run.timestamp)));

        shareScreen.recreate();   // as after turning the phone: the framework re-creates the pages
        // recreate gives a new activity instance, so the reference is fetched again and the pages
        // are read from the new fragment manager.
        screen = shareScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Ann", ((TextView) screen.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.tv_nickname)).getText().toString());
        ((TabLayout) screen.findViewById(R.id.layout_tab)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The track page must show a bitmap; a null drawable or one of another kind makes this
        // line throw and fail the test.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.iv_image)).getDrawable()).getBitmap());
        // The summary was left running; it is torn down here before the saved sports are removed.
        summary.pause().stop().destroy();
        SportRecordTest.forgetSports();
    }

    /** A ride of the Sport tab is named a ride, its summary shows speed and no pace, and it is shared with its speed. */
    @Test
    public void aPhoneRideIsShownAndSharedAsARide() {
        ShellTests.firstRun();
        SportModel ride = SportRecordTest.ride(SportRecordTest.run(System.currentTimeMillis() - 86_400_000L), 1800);
        ride.dataSources = 1;   // recorded by the phone
        // Both a fastest pace and a fastest speed are set, so the layout checks below show which
        // one the summary picks for a ride.
        ride.fastestPace = 120;
        ride.fastestSpeed = 30;
        HealthDataManager.getInstance().saveSportData(ride);
        ActivityController<SportSummaryActivity> summary = Robolectric.buildActivity(SportSummaryActivity.class, SportRecordTest.summaryOf(ride)).setup();
        assertEquals("Outdoor cycling", ((TextView) summary.get().findViewById(R.id.tv_sport_name)).getText().toString());
        assertNotNull(summary.get().findViewById(R.id.layout_speed));
        // Null means the pace layout is not in the view tree at all, not merely hidden.
        assertNull(summary.get().findViewById(R.id.layout_pace));

        // A plain activity serves as the starting point, so the intent that jump2Share starts can
        // be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SportShareActivity.jump2Share(from, false, ride.startTimestamp, ride.sportType);   // as the summary's share icon does
        SportShareActivity screen = Robolectric.buildActivity(SportShareActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TabLayout tabs = screen.findViewById(R.id.layout_tab);
        // The last tab, and the tag "f" plus the last index, are used so the check holds whatever
        // the ride's tab count is.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View custom = screen.getSupportFragmentManager().findFragmentByTag("f" + (tabs.getTabCount() - 1)).requireView();
        ((RecyclerView) custom.findViewById(R.id.rv_data_style)).findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView data = custom.findViewById(R.id.rv_data);
        // Runs the work the style click posted before the data rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The second row's label must be the average speed.
        assertEquals(screen.getString(R.string.avg_speed), ((TextView) data.getChildAt(1).findViewById(R.id.tv_type_name)).getText().toString());
        summary.pause().stop().destroy();
        SportRecordTest.forgetSports();
    }
}
