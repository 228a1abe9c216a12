/*
 * Checks three settings screens against the StandinWatch and the saved profile. The calorie goal
 * is reset to its default through GoalSettingDialog and saved. It must then show both in
 * SPManager's user info and in the JSON the watch stores under "2300". The REM switch is flipped
 * and must be confirmed by DeviceSetActions without springing back. The sport-type screen's three
 * lists are counted once they are shown.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;

import com.cyrolor.business.R;
import com.cyrolor.business.dialog.GoalSettingDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.CalorieGoalSettingsActivity;
import com.cyrolor.business.module.device.function.activity.DeviceRemActivity;
import com.cyrolor.business.module.device.function.activity.SportTypeActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DeviceSetActions;
import com.kyleduo.switchbutton.SwitchButton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/**
 * A goal picked on the sport and health hub's goal screen reaches the watch and the profile; the REM switch is
 * answered; the sport-type screen lists the watch's types.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalSettingsTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCalorieGoalReachesTheWatch() throws Exception {
        StandinWatch watch = DeviceTests.watch();
        CalorieGoalSettingsActivity screen = Robolectric.buildActivity(CalorieGoalSettingsActivity.class).setup().get();
        screen.findViewById(R.id.uiv_goal_name).performClick();
        // The click shows the dialog through a fragment transaction; running pending transactions
        // now makes the dialog reachable for clickInDialog.
        screen.getSupportFragmentManager().executePendingTransactions();
        // Restore default comes first, so the goal no longer depends on what was stored before;
        // the right button then confirms it, giving 430 kcal and 8000 steps.
        ShellTests.clickInDialog(screen, GoalSettingDialog.class, R.id.tv_restore_default);
        ShellTests.clickInDialog(screen, GoalSettingDialog.class, R.id.tv_right);
        ScreenActions.save(screen);
        // The profile is awaited first; the watch's JSON is read only after that.
        ShellTests.waitFor(() -> SPManager.getUserInfo().getTargetCalories() == 430);
        // A goal of 430 kcal in the app arrives as 430000 on the watch, a factor of 1000.
        JSONObject goal = new JSONObject(watch.stored("2300"));
        assertEquals(430000, goal.getInt("calories")); // the watch counts calories, the app kilocalories
        assertEquals(8000, goal.getInt("steps"));

        // the hub's REM switch gets its answer and stays as set
        DeviceRemActivity rem = Robolectric.buildActivity(DeviceRemActivity.class).setup().get();
        SwitchButton remSwitch = rem.findViewById(R.id.sb_rem);
        // Flipping whatever the switch shows makes the test work from either starting state.
        boolean wanted = !remSwitch.isChecked();
        remSwitch.setChecked(wanted);
        // The wait shows the change was sent and answered; the next check shows the answer did not
        // reset the switch.
        ShellTests.waitFor(() -> DeviceSetActions.getRem() == wanted);
        assertEquals(wanted, remSwitch.isChecked());
    }

    /** The sport-type screen lists what the watch reports: its fixed types, those it shows, and the others it has. */
    @Test
    public void sportTypesAreTheWatchs() {
        SportTypeActivity screen = Robolectric.buildActivity(SportTypeActivity.class).setup().get();
        // the lists are filled on the main thread, their titles shown with them
        DeviceTests.waitFor(() -> screen.findViewById(R.id.tv_sport_type_hide).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_more_title).getVisibility());
        // Two entries in the main list, then one each in the more and hide lists, as reported by
        // the watch.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_more_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_hide_list)).getAdapter().getItemCount());
    }
}
