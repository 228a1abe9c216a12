/*
 * Walks the Google Fit link from start to finish. A stored day of steps is saved, the third-party
 * screen opens GoogleFitActivity, and its bind button sends two sign-in hub requests whose results
 * the test feeds back by hand. FitStore is then polled until a step data set appears for the
 * account. GoogleFitManager keeps a static instance, so resetManager clears it by reflection and
 * stores a new GoogleFitData, both before the test and in tearDown; tearDown also empties the
 * daily activity table.
 */
package com.cyrolor.business.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.TextView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.mine.activity.GoogleFitActivity;
import com.cyrolor.business.module.mine.activity.ThirdPartActivity;
import com.cyrolor.business.third.google.GoogleFitData;
import com.cyrolor.business.third.google.GoogleFitManager;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.data.database.GreenDaoManager;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.data.model.table.DailyActiveData;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.fitness.FitStore;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The user links Google Fit from the third-party screen (sign-in and the Fit permissions through
 * the stand-in), and today's steps from the watch are exported to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest {

    /**
     * Writes null into the private static field through reflection, then saves a new GoogleFitData
     * so the stored link data is replaced as well.
     */
    private static void resetManager() throws ReflectiveOperationException {
        // the manager keeps the first test's context and account in a static
        Field instance = GoogleFitManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SPManager.saveGoogleFitData(new GoogleFitData());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs again after the test, so the linked state and the saved steps are not seen by later
        // tests.
        resetManager();
        GreenDaoManager.getInstance().getDaoSession().getDailyActiveDataDao().deleteAll();
    }

    @Test
    public void linkingGoogleFitExportsTodaysSteps() throws Exception {
        // Also reset up front, because an earlier test class may already have built the manager.
        resetManager();
        ShellTests.firstRun();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // An account of type com.google is on the device before any screen is built, so the
        // sign-in requests below have one to use.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@gmail.com", "com.google"));
        // today's steps as the watch sync stored them, in one-second buckets (so that both lie before now just
        // after midnight too): 1200 at 00:00:00, 800 at 00:00:01
        Calendar midnight = Calendar.getInstance();
        // Today's midnight in the default zone; the date string comes from the same calendar
        // through %tF, which gives yyyy-MM-dd.
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        DailyActiveData today = new DailyActiveData();
        today.timestamp = midnight.getTimeInMillis();
        today.date = String.format(Locale.ENGLISH, "%tF", midnight);
        today.measuredInterval = 1;
        today.totalStep = 2000;
        today.originalItems = new ArrayList<>();
        for (int steps : new int[]{1200, 800}) {
            DailyActiveItemEntity item = new DailyActiveItemEntity();
            item.step = steps;
            // Each item is one second after the one before, because size() is 0 for the first item
            // and 1 for the second.
            item.timestamp = today.timestamp + today.originalItems.size() * 1000L;
            today.originalItems.add(item);
        }
        HealthDataManager.getInstance().saveDailyActiveData(today);

        ThirdPartActivity third = Robolectric.buildActivity(ThirdPartActivity.class).setup().get();
        third.findViewById(R.id.item_google_fit).performClick();
        // The tap must start GoogleFitActivity, and that same intent is used to build the screen.
        Intent opened = shadowOf(third).getNextStartedActivity();
        assertEquals(GoogleFitActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<GoogleFitActivity> controller = Robolectric.buildActivity(GoogleFitActivity.class, opened).setup();
        GoogleFitActivity fit = controller.get();
        TextView button = fit.findViewById(R.id.tv_bottom);
        assertEquals(fit.getString(R.string.bind), button.getText().toString());
        button.performClick();

        // sign-in, then the Fit permissions, each on the sign-in screen, which answers to the activity
        for (int screen = 0; screen < 2; screen++) {
            // The hub is only created, not started; its result code and intent are read from its
            // shadow and delivered with receiveResult, so the fitness screen handles them as an
            // activity result and then issues its next request.
            ShadowActivity.IntentForResult asked = shadowOf(fit).getNextStartedActivityForResult();
            assertEquals(SignInHubActivity.class.getName(), asked.intent.getComponent().getClassName());
            ShadowActivity hub = shadowOf(Robolectric.buildActivity(SignInHubActivity.class, asked.intent).create().get());
            shadowOf(fit).receiveResult(asked.intent, hub.getResultCode(), hub.getResultIntent());
        }
        // After both results the same button reads unbound, which shows that the link was made.
        assertEquals(fit.getString(R.string.unbound), button.getText().toString());

        // The export does not finish synchronously, so FitStore is polled until data for the
        // account exists.
        ShellTests.waitFor(() -> !FitStore.dataOf("ann@gmail.com").isEmpty());
        DataSet steps = FitStore.dataOf("ann@gmail.com").get(0);
        assertEquals(DataType.TYPE_STEP_COUNT_DELTA.getName(), steps.getDataType().getName());
        List<DataPoint> points = steps.getDataPoints();
        int exported = 0;
        // However the points split the steps, their first int values are summed and must equal
        // 1200 + 800.
        for (DataPoint point : points) exported += point.getIntValues()[0];
        assertEquals(2000, exported);
        // The link is also saved as enabled through SPManager.
        assertTrue(SPManager.getGoogleFitData().enable);
        controller.pause().stop().destroy();
    }
}
