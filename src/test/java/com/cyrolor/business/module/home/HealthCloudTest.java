package com.cyrolor.business.module.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.impl.HealthDataSyncImpl;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.HealthDataDownloadState;
import com.cyrolor.data.model.entity.ServerActivityDataEntity;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.net.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.Collections;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/**
 * After a sync the phone uploads the day to the cloud (DataUploadWorker); a user who logs in on another
 * phone gets today's data downloaded onto the home cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCloudTest {

    @Test
    public void aSyncedDayGoesUpAndComesDownOnTheHomeScreen() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        UserInfo user = ShellTests.loggedIn("cloud@example.com");
        // HealthDataManager gets the logged-in user's id before the sync writes any rows.
        HealthDataManager.getInstance().setUserId(user.getId());
        StandinWatch watch = HealthTests.boundWatch();
        String today = LocalDate.now().toString();
        // Only hour 10 holds a value, 3200, so each seeded series totals 3200 for the day.
        int[] hourly = new int[24];
        hourly[10] = 3200;
        watch.seedSteps(LocalDate.now(), hourly);
        watch.seedCalories(LocalDate.now(), hourly);
        watch.seedDistance(LocalDate.now(), hourly);
        watch.seedActivityDuration(LocalDate.now(), hourly);
        DataSyncActions.syncActivityData(new HealthDataSyncImpl());
        // Waits until the synced row holds the total and is also marked uploaded; checking
        // totalStep alone would pass before the upload.
        HealthTests.waitFor(() -> {
            DailyActiveData row = HealthDataManager.getInstance().queryDailyActiveData(today);
            return row != null && row.totalStep == 3200 && row.uploaded;
        });
        HealthTests.settle();
        // Asks the cloud for today only (start and end are both today), with an empty device id.
        ServerActivityDataEntity.SJDataBean onCloud = ShellTests.call(cb -> HttpUtils.requestActivityData("", today, today, cb));
        assertEquals(1, onCloud.getData().size());
        assertEquals(3200, onCloud.getData().get(0).getDailyActivityData().totalStep);

        // the same account on a new phone: the login asks for the health data again
        DailyActiveData other = new DailyActiveData();
        other.timestamp = System.currentTimeMillis();
        other.date = today;
        other.totalStep = 5100;
        ShellTests.loggedIn("second@example.com");
        ShellTests.<String>call(cb -> HttpUtils.uploadDailyActivityData("dev-2", Collections.singletonList(other), cb));
        // Set before MainActivity is built, so the state is in place when the home screen opens.
        SPManager.saveHealthDataDownloadState(new HealthDataDownloadState(true));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView cards = main.get().findViewById(R.id.rv_data);
        HealthTests.waitFor(() -> {
            // findViewByPosition returns null until the list has laid out its first card, hence
            // the null check.
            View card = cards.getLayoutManager().findViewByPosition(0);
            return card != null && HealthTests.text(card, R.id.tv_step_number).equals("5100");
        });
        HealthTests.settle();
        main.pause().stop().destroy();
        cloud.stop();
    }
}
