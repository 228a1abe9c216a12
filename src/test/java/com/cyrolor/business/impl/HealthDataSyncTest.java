/*
 * Runs one activity sync against a seeded watch and checks the rows HealthDataManager stored for
 * today. The watch gets all-zero hourly steps, calories, distance and duration, three spot oxygen
 * readings and one night of sleep. The HealthDataSyncImpl subclass only raises a flag in finish,
 * and the test waits for that flag and the oxygen row before reading.
 */
package com.cyrolor.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.home.HealthTests;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailySleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.stream.Collectors;

import kotlin.Pair;
import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/**
 * A sync stores the watch's records of the day: spot oxygen readings become the day's row, a night
 * keeps its stages, and a day without any activity stores no row.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataSyncTest {

    @Test
    public void aSyncStoresTheDaysRecords() throws Exception {
        CloudServer cloud = ShellTests.startCloud();
        ShellTests.firstRun();
        ShellTests.loggedIn("sync@example.com");
        HealthDataManager.getInstance().setUserId("sync-user");   // rows of its own, apart from other classes' users
        StandinWatch watch = HealthTests.boundWatch();
        LocalDate today = LocalDate.now();
        watch.seedSteps(today, new int[24]);
        watch.seedCalories(today, new int[24]);
        watch.seedDistance(today, new int[24]);
        watch.seedActivityDuration(today, new int[24]);
        // Hour 7 reads 96, hour 9 reads 93 and hour 21 reads 99, so min is 93, max is 99, the
        // average is (96 + 93 + 99) / 3 = 96, and the latest is 99 at hour 21.
        int[] oxygen = new int[24];
        oxygen[7] = 96;
        oxygen[9] = 93;
        oxygen[21] = 99;
        watch.seedOxygen(today, oxygen);
        // 22:30 light, 23:30 deep, 02:00 awake, 02:30 REM, 04:00 light until 07:00
        watch.seedSleep(today, -90, 420, Arrays.asList(new Pair<>(2, -90), new Pair<>(1, -30), new Pair<>(3, 120),
                new Pair<>(4, 150), new Pair<>(2, 240)));

        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads.
        boolean[] finished = new boolean[1];
        DataSyncActions.syncActivityData(new HealthDataSyncImpl() {
            @Override
            public void finish(int size) {
                super.finish(size);
                finished[0] = true;
            }
        });
        HealthDataManager db = HealthDataManager.getInstance();
        HealthTests.waitFor(() -> finished[0] && db.queryDailyBloodOxygen(today.toString()) != null);

        DailyBloodOxygen day = db.queryDailyBloodOxygen(today.toString());
        assertEquals(93, day.min);
        assertEquals(99, day.max);
        assertEquals(96, day.avg);
        assertEquals(99, day.latest);
        // Hour 21 as seconds from midnight: 21 * 3600 = 75600.
        assertEquals(21 * 3600, day.latestTimeOffset);

        // The seed wrote stages as light 2, deep 1, awake 3 and REM 4; the stored items list them
        // as light 1, deep 2, awake 0 and REM 3.
        DailySleep night = db.queryDailySleep(today.toString());
        // From -90 (22:30) to 420 (07:00) is 510 minutes: deep 23:30 to 02:00 is 150, light 60 +
        // 180 = 240, REM 02:30 to 04:00 is 90, and awake 02:00 to 02:30 is 30.
        assertEquals(510, night.totalDuration);   // all the night in bed, awake too
        assertEquals(150, night.deepDuration);
        assertEquals(240, night.lightDuration);
        assertEquals(90, night.remDuration);
        assertEquals(30, night.awakeDuration);
        assertEquals(-90, night.startTimeOffset);
        assertEquals(100, night.deepSleepRatio + night.lightSleepRatio + night.remRatio + night.awakeRatio);
        // the stages the day graph draws one after another from bed time: (light, deep, awake, REM, light; length)
        assertEquals("[[1, 60], [2, 150], [0, 30], [3, 90], [1, 180]]", night.items.stream().map(Arrays::toString).collect(Collectors.toList()).toString());

        // Every hourly activity value was zero, so no daily activity row exists.
        assertNull(db.queryDailyActiveData(today.toString()));
        HealthTests.settle();
        cloud.stop();
    }
}
