/*
 * Exercises the app's local health store end to end on Robolectric's SQLite. Each test opens the
 * database through GreenDaoManager and sets the current user on the shared HealthDataManager
 * singleton. It then saves and reads back daily records, workouts, messages and search history.
 * Saves and queries apply to whatever user id was set before them, so the order of setUserId calls
 * decides what a query can see. Several tests clear the DaoSession before reading, so results come
 * from the tables rather than from entities greenDAO still holds in memory. The managers' static
 * state is reset before and after each test, so no test reuses another's helper or session.
 */
package com.cyrolor.data.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.data.model.entity.ServerHeartRateDataEntity;
import com.cyrolor.data.model.sj.SearchResultBean;
import com.cyrolor.data.model.table.DailyActiveData;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import com.cyrolor.data.model.table.DailyHeartRate;
import com.cyrolor.data.model.table.DailySleep;
import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;

import greendao.DaoMaster;
import greendao.DaoSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local store as the app opens it (GreenDaoManager.init with "temp_health.db") and uses it
 * through HealthDataManager and DBManager, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataManagerTest {

    /**
     * The singleton is held as a field, so the user id set on it would carry from one test to the
     * next; openDatabase sets it back to "u1" before each one.
     */
    private final HealthDataManager manager = HealthDataManager.getInstance();

    @Before
    public void openDatabase() throws Exception {
        // Clears the statics first, so init has no leftover helper or session from an earlier test
        // to reuse.
        resetStatics();
        // Every query in these tests depends on this having run first, since the DAOs all come
        // from the session it sets up.
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication(), "temp_health.db", null);
        // Default user for every test; saves and queries apply to this id unless a test switches
        // it.
        manager.setUserId("u1");
    }

    @After
    public void closeDatabase() throws Exception {
        // Closes the database first, then nulls the statics, so the next openDatabase starts from
        // a closed file and empty fields.
        GreenDaoManager.getInstance().closeDataBase();
        resetStatics();
    }

    /** The managers keep their helper and session in statics; each test gets a fresh database. */
    private static void resetStatics() throws Exception {
        // Both GreenDaoManager fields are private statics, so reflection with setAccessible is the
        // only way to null them here. A misspelt name throws NoSuchFieldException and fails setup.
        for (String name : new String[]{"mDaoMaster", "mDaoSession"}) {
            Field field = GreenDaoManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The open helper keeps its own static instance, separate from GreenDaoManager's fields,
        // so it has to be nulled on its own.
        Field helper = GreenDaoOpenHelper.class.getDeclaredField("sGreenDaoOpenHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void initCreatesEveryTableTheDaosRead() {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        Set<String> tables = new HashSet<>();
        // Lists every table name that sqlite_master records, so each DAO's expected table can be
        // looked up in the set.
        Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // Twelve DAOs in the generated session; adding an entity raises this count, and this
        // assertion has to change with it.
        assertEquals(12, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            // The table name is the failure message, so a missing table is named in the report.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
            // Selects every column the DAO knows, so a column missing from its table fails here.
            assertTrue(dao.loadAll().isEmpty());
        }
        // SQLite's user_version must equal the generated schema version, showing that the helper
        // stamped the version when it created the tables.
        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
    }

    @Test
    public void dailyDataIsOneRowPerUserAndDayAndRangesKeepGaps() {
        DailyActiveData steps = new DailyActiveData();
        steps.date = "2026-03-01";
        steps.totalStep = 1000;
        DailyActiveItemEntity item = new DailyActiveItemEntity();
        item.step = 400;
        steps.originalItems = Collections.singletonList(item);
        steps.hourStepList = Arrays.asList(400, 600);
        // First save for 2026-03-01: 1000 steps in total, one raw item of 400 and two hourly
        // values.
        manager.saveDailyActiveData(steps);
        DailyActiveData moreSteps = new DailyActiveData();
        moreSteps.date = "2026-03-01";
        moreSteps.totalStep = 2500;
        moreSteps.originalItems = Collections.singletonList(item);
        moreSteps.hourStepList = Arrays.asList(1000, 1500);
        // Second save for the same date; the test expects it to update the existing row rather
        // than add one.
        manager.saveDailyActiveData(moreSteps);
        // A single row for u1 after two saves shows that daily rows are keyed by user and date.
        assertEquals(1, manager.queryAllDailyActiveDataById("u1").size());
        DailyActiveData storedSteps = manager.queryDailyActiveData("2026-03-01");
        assertEquals(2500, storedSteps.totalStep);
        // List fields round-trip through storage as equal lists; the later [1000, 1500] has
        // replaced [400, 600].
        assertEquals(Arrays.asList(1000, 1500), storedSteps.hourStepList);
        assertEquals(400, storedSteps.originalItems.get(0).step);
        // A three-day span yields three slots, one per date. Slots are null for 2026-02-28 and
        // 2026-03-02, where nothing was saved, so callers can index the result by day offset.
        List<DailyActiveData> range = manager.queryDailyActiveDataList("2026-02-28", "2026-03-02");
        assertEquals(3, range.size());
        assertNull(range.get(0));
        assertEquals(2500, range.get(1).totalStep);
        assertNull(range.get(2));

        DailyHeartRate heartRate = new DailyHeartRate();
        heartRate.date = "2026-03-01";
        heartRate.resting = 58;
        heartRate.items = Arrays.asList(70, 82);
        // Each hour pair is an int array; assertArrayEquals below checks that both values survive
        // storage.
        heartRate.hourPairList = Collections.singletonList(new int[]{90, 60});
        manager.saveDailyHeartRate(heartRate);
        DailyHeartRate laterHeartRate = new DailyHeartRate();
        laterHeartRate.date = "2026-03-01";
        laterHeartRate.resting = 0; // not measured: the stored resting rate stays
        laterHeartRate.avg = 75;
        laterHeartRate.items = Arrays.asList(70, 82, 75);
        laterHeartRate.hourPairList = Collections.singletonList(new int[]{90, 60});
        manager.saveDailyHeartRate(laterHeartRate);
        DailyHeartRate storedHeartRate = manager.queryDailyHeartRate("2026-03-01");
        // Resting 58 from the first save survives the second save's 0, while avg and items take
        // the new values.
        assertEquals(58, storedHeartRate.resting);
        assertEquals(75, storedHeartRate.avg);
        assertEquals(Arrays.asList(70, 82, 75), storedHeartRate.items);
        assertArrayEquals(new int[]{90, 60}, storedHeartRate.hourPairList.get(0));
        // Still one heart-rate row for u1 after two saves of the same date.
        assertEquals(1, manager.queryAllDailyHeartRateById("u1").size());

        DailySleep sleep = new DailySleep();
        sleep.date = "2026-03-02";
        sleep.timestamp = 1_000_000L;
        sleep.startTimeOffset = 10;
        sleep.isNightSleep = true;
        sleep.items = Arrays.asList(new int[]{1, 30}, new int[]{2, 45});
        // Passes false, as the server test does when it leaves a day listed as not yet uploaded.
        manager.saveDailySleep(Collections.singletonList(sleep), false);
        DailySleep storedSleep = manager.queryDailySleep("2026-03-02");
        assertTrue(storedSleep.isNightSleep);
        assertArrayEquals(new int[]{2, 45}, storedSleep.items.get(1));
        // The start is the timestamp plus the offset in minutes: 1,000,000 + 10 × 60,000 =
        // 1,600,000 ms.
        assertEquals(1_000_000L + 10 * 60_000L, storedSleep.getStartTimestamp());
        storedSleep.score = 88;
        // update() writes the changed score through the entity that the query loaded.
        storedSleep.update();
        // Clearing the session drops its cached entities, so the next query reads the row from the
        // table. Without this, the same in-memory object could pass even if update wrote nothing.
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertEquals(88, manager.queryDailySleep("2026-03-02").score);
        // Two days are requested. Slot 0 is null because no sleep exists for 2026-03-01; slot 1 is
        // the stored 2026-03-02 record.
        assertEquals(Arrays.asList(null, storedSleep.date), Arrays.asList(
                manager.queryDailySleepList("2026-03-01", "2026-03-02").get(0),
                manager.queryDailySleepList("2026-03-01", "2026-03-02").get(1).date));

        DailyBloodOxygen oxygen = new DailyBloodOxygen();
        oxygen.date = "2026-03-02";
        oxygen.min = 94;
        oxygen.items = Arrays.asList(97, 94);
        manager.saveDailyBloodOxygen(oxygen);
        // True once any blood-oxygen day exists for u1.
        assertTrue(manager.hasDailyBloodOxygenData());
        // A one-day range, with start equal to end, returns a single slot holding the saved day.
        assertEquals(Arrays.asList(97, 94), manager.queryDailyBloodOxygenList("2026-03-02", "2026-03-02").get(0).items);

        // Switching the user hides all of u1's rows from the queries below.
        manager.setUserId("u2");
        assertNull(manager.queryDailyHeartRate("2026-03-01"));
        assertFalse(manager.hasDailyBloodOxygenData());
        // An empty user id gives null rather than an empty list.
        assertNull(manager.queryAllDailyActiveDataById(""));
    }

    @Test
    public void serverDaysNeverOverwriteLocalDaysNotYetUploaded() {
        DailyHeartRate local = new DailyHeartRate();
        local.date = "2026-03-01";
        local.avg = 70;
        // Saved with false, so this local day counts as not yet uploaded.
        manager.saveDailyHeartRate(Collections.singletonList(local), false);

        DailyHeartRate serverSameDay = new DailyHeartRate();
        serverSameDay.date = "2026-03-01";
        serverSameDay.avg = 99;
        DailyHeartRate serverOtherDay = new DailyHeartRate();
        serverOtherDay.date = "2026-03-02";
        serverOtherDay.avg = 65;
        serverOtherDay.items = Arrays.asList(60, 70);
        // One server day collides with the local, not-yet-uploaded 2026-03-01; the other date is
        // new.
        manager.saveDailyHeartRateFromServer(Arrays.asList(
                new ServerHeartRateDataEntity.DataBean(serverSameDay), new ServerHeartRateDataEntity.DataBean(serverOtherDay)));

        // The local avg of 70 is kept; the server's 99 for the same date is ignored while the
        // local day awaits upload.
        assertEquals(70, manager.queryDailyHeartRate("2026-03-01").avg);
        assertEquals(65, manager.queryDailyHeartRate("2026-03-02").avg);
        // The new server day is stored together with its hourly items.
        assertEquals(Arrays.asList(60, 70), manager.queryDailyHeartRate("2026-03-02").items);
        // Only the local day is listed, so days taken from the server are stored as already
        // uploaded.
        List<DailyHeartRate> notUploaded = manager.queryAllNotUploadDailyHeartRateData(0);
        assertEquals(1, notUploaded.size());
        assertEquals("2026-03-01", notUploaded.get(0).date);

        // Once the local day is uploaded, the server copy replaces it in place.
        manager.saveDailyHeartRate(notUploaded, true);
        manager.saveDailyHeartRateFromServer(Collections.singletonList(new ServerHeartRateDataEntity.DataBean(serverSameDay)));
        assertEquals(99, manager.queryDailyHeartRate("2026-03-01").avg);
        // Replaced in place: still two rows, not three.
        assertEquals(2, manager.queryAllDailyHeartRateById("u1").size());
        // Once the server copy has replaced the local day, nothing is left awaiting upload.
        assertTrue(manager.queryAllNotUploadDailyHeartRateData(0).isEmpty());
    }

    /**
     * Builds a ten-minute workout: end is start plus 600,000 ms, with duration 600, distance 1500
     * and 40 kcal, all in group 1. Only type, date and start tell these workouts apart.
     */
    private static SportModel workout(int sportType, String date, long start) {
        SportModel model = new SportModel();
        model.sportType = sportType;
        model.sportGroup = 1;
        model.date = date;
        model.startTimestamp = start;
        model.endTimestamp = start + 600_000L;
        model.totalDuration = 600;
        model.totalDistance = 1500;
        model.totalKcal = 40;
        return model;
    }

    /**
     * Copies the workout's type, start and end onto the sample, so only time and distance differ
     * between samples of one workout.
     */
    private static SportItem sample(SportModel model, long time, double distance) {
        SportItem item = new SportItem();
        item.sportType = model.sportType;
        item.startTimestamp = model.startTimestamp;
        item.endTimestamp = model.endTimestamp;
        item.time = time;
        item.distance = distance;
        return item;
    }

    @Test
    public void sportRecordsKeepTheirDetailsAndPageByStartTime() {
        // One day in ms. Workouts start on days 10, 11, 12 and 13, so their start times are
        // distinct and increasing.
        long day = 86_400_000L;
        SportModel first = workout(1, "2026-03-01", 10 * day);
        // Samples are given out of time order (20 s before 10 s); the 1.5 sample coming back first
        // shows that loading orders them by time.
        first.mItemList = Arrays.asList(sample(first, 10 * day + 20_000, 2.5), sample(first, 10 * day + 10_000, 1.5));
        SportGpsItem inside = new SportGpsItem();
        inside.startTimestamp = first.startTimestamp;
        inside.endTimestamp = first.endTimestamp;
        inside.sportType = 1;
        inside.latitude = 30.5;
        inside.longitude = 120.1;
        SportGpsItem outside = new SportGpsItem();
        outside.startTimestamp = first.startTimestamp;
        outside.endTimestamp = first.endTimestamp;
        outside.sportType = 1;
        // Latitude -100 lies outside -90..90, and the loaded route keeps only the inside point.
        outside.latitude = -100;
        first.mGpsItemList = Arrays.asList(inside, outside);
        HeatMapRangeItem heat = new HeatMapRangeItem();
        heat.startTimestamp = first.startTimestamp;
        heat.endTimestamp = first.endTimestamp;
        heat.sportType = 1;
        first.mHeatMapRangeItemList = Collections.singletonList(heat);
        manager.saveSportData(first);
        // Saving the same workout again replaces it and its details instead of doubling them.
        manager.saveSportData(first);
        SportModel second = workout(2, "2026-03-02", 11 * day);
        manager.saveSportData(second);
        SportModel third = workout(1, "2026-03-03", 12 * day);
        manager.saveSportData(third);
        SportModel empty = workout(1, "2026-03-03", 13 * day);
        empty.totalDuration = 0;
        // Zero duration: this workout is not kept, so u1 ends up with three workouts.
        manager.saveSportData(empty);

        // True loads the detail lists; the false call below leaves mItemList null.
        SportModel loaded = manager.querySportData(first.startTimestamp, 1, true);
        assertEquals(2, loaded.mItemList.size());
        assertEquals(1.5, loaded.mItemList.get(0).distance, 0.0);
        assertEquals(1, loaded.mGpsItemList.size());
        assertEquals(120.1, loaded.mGpsItemList.get(0).longitude, 0.0);
        assertEquals(1, loaded.mHeatMapRangeItemList.size());
        assertNull(manager.querySportData(first.startTimestamp, 1, false).mItemList);
        // Three, not five: the repeat save of first replaced it, and the zero-duration workout was
        // not kept.
        assertEquals(3, manager.queryAllSportDataById("u1").size());

        // Long.MAX_VALUE as the cursor takes the newest page: two workouts, newest first, third
        // (day 12) then second (day 11). Day 13 is absent because it was never stored.
        List<SportModel> page = manager.queryAllTypeSportDataList(Long.MAX_VALUE, 2, false, true);
        assertEquals(Arrays.asList(third.startTimestamp, second.startTimestamp), starts(page));
        // Passing the page's last start as the cursor returns only strictly earlier workouts, here
        // just first on day 10.
        page = manager.queryAllTypeSportDataList(page.get(1).startTimestamp, 2, false, true);
        assertEquals(Collections.singletonList(first.startTimestamp), starts(page));
        // With nothing before the oldest start, the result is null, not an empty list.
        assertNull(manager.queryAllTypeSportDataList(first.startTimestamp, 2, false, true));
        // Type 1 only: third then first, skipping the type-2 second.
        assertEquals(Arrays.asList(third.startTimestamp, first.startTimestamp),
                starts(manager.querySportDataListByType(Long.MAX_VALUE, 1, 10, false, true)));
        // Every type except 2, here oldest first: first then third.
        assertEquals(Arrays.asList(first.startTimestamp, third.startTimestamp),
                starts(manager.querySportDataListExceptType(Long.MAX_VALUE, 10, false, false, 2)));
        // Group 1 before third's start, limited to one: second, the latest earlier workout.
        assertEquals(Collections.singletonList(second.startTimestamp),
                starts(manager.querySportDataListByGroup(third.startTimestamp, 1, 1, false, true)));
        // The date range includes both ends and lists oldest first.
        assertEquals(Arrays.asList(first.startTimestamp, second.startTimestamp),
                starts(manager.querySportDataList("2026-03-01", "2026-03-02", true)));
        // A date with no workouts gives null.
        assertNull(manager.querySportDataList("2026-03-04", false));

        // Type 1 distance covers first and third at 1500 each: 3000.
        assertEquals(3000, manager.querySportTotalDistance(1, 0));
        // A summary over all types (-1) counts three workouts of 600 each: 1800 in total.
        assertEquals(3, manager.querySportSummaryData(-1).getTotalTimes());
        assertEquals(1800, manager.querySportSummaryData(-1).getTotalDuration());
        // The daily top for type 1 equals a single workout's 600, since no day has two type-1
        // workouts.
        assertEquals(600, manager.querySportSummaryData(1).getDailyTop());
        // All three were saved locally, so all three still await upload.
        assertEquals(3, manager.queryAllNotUploadSportData(0).size());
    }

    @Test
    public void aSouthernHemisphereRouteIsKept() {
        SportModel run = workout(1, "2026-03-01", 10 * 86_400_000L);
        SportGpsItem point = new SportGpsItem();
        point.startTimestamp = run.startTimestamp;
        point.endTimestamp = run.endTimestamp;
        point.sportType = 1;
        point.latitude = -33.9;
        point.longitude = 151.2;
        run.mGpsItemList = Collections.singletonList(point);
        // A valid negative latitude, -33.9, must come back unchanged, unlike the out-of-range -100
        // route point.
        manager.saveSportData(run);
        assertEquals(-33.9, manager.querySportData(run.startTimestamp, 1, true).mGpsItemList.get(0).latitude, 0.0);
    }

    /**
     * Reduces models to start times in list order, so order assertions compare plain longs.
     */
    private static List<Long> starts(List<SportModel> models) {
        List<Long> starts = new ArrayList<>();
        for (SportModel model : models) {
            starts.add(model.startTimestamp);
        }
        return starts;
    }

    /**
     * The id also sets the time: startTime = id × 1000, so a higher id is newer; message(3) starts
     * at 3000.
     */
    private static MsgEntity message(long id) {
        MsgEntity msg = new MsgEntity();
        msg.id = id;
        msg.title = "t" + id;
        msg.startTime = id * 1000;
        return msg;
    }

    @Test
    public void messagesKeepTheirReadStateAndPageNewestFirst() {
        // Saved under an empty user id, so this message must stay invisible once the user is u1.
        manager.setUserId("");
        manager.saveMsgEntity(message(9));
        manager.setUserId("u1");
        assertNull(manager.queryMsgById(9));

        List<MsgEntity> messages = new ArrayList<>();
        for (long id = 1; id <= 5; id++) {
            messages.add(message(id));
        }
        manager.saveMsgList(messages);
        // All five fresh messages count as unread.
        assertEquals(5, manager.queryUnreadMsgCount());

        MsgEntity third = manager.queryMsgById(3);
        third.read = true;
        // update() on the loaded entity writes read = true to its row.
        third.update();
        assertEquals(4, manager.queryUnreadMsgCount());
        manager.saveMsgEntity(message(3)); // the same message again: stays read
        assertTrue(manager.queryMsgById(3).read);
        assertEquals(4, manager.queryUnreadMsgCount());

        // Pages start at 1 with two per page, and true gives newest first: 5,4 then 3,2 then 1.
        assertEquals(Arrays.asList(5L, 4L), ids(manager.queryMsgListByPaging(1, 2, true)));
        assertEquals(Arrays.asList(3L, 2L), ids(manager.queryMsgListByPaging(2, 2, true)));
        assertEquals(Collections.singletonList(1L), ids(manager.queryMsgListByPaging(3, 2, true)));
        // One page of ten holds all five; for false only the count is checked.
        assertEquals(5, manager.queryMsgListByPaging(1, 10, false).size());
    }

    private static List<Long> ids(List<MsgEntity> messages) {
        List<Long> ids = new ArrayList<>();
        for (MsgEntity msg : messages) {
            ids.add(msg.id);
        }
        return ids;
    }

    @Test
    public void aUsersDataMovesToAnotherUserAndIsDeletedWithIt() {
        // Data is saved under guest first, then moved to u1.
        manager.setUserId("guest");
        DailyHeartRate heartRate = new DailyHeartRate();
        heartRate.date = "2026-03-01";
        manager.saveDailyHeartRate(heartRate);
        SportModel run = workout(1, "2026-03-01", 86_400_000L);
        run.mItemList = Collections.singletonList(sample(run, 86_400_000L + 1000, 1.0));
        manager.saveSportData(run);

        // Moves one table at a time by table name. SPORT_ITEM has to move along with SPORT_DATA,
        // or the workout's samples would not load for u1.
        manager.updateDataTableUserId("DAILY_HEART_RATE", "guest", "u1");
        manager.updateDataTableUserId("SPORT_DATA", "guest", "u1");
        manager.updateDataTableUserId("SPORT_ITEM", "guest", "u1");
        // Drops cached entities so the queries read the new user id from the tables.
        GreenDaoManager.getInstance().getDaoSession().clear();
        // The current user is still guest, so the moved day is not visible yet.
        assertNull(manager.queryDailyHeartRate("2026-03-01"));
        manager.setUserId("u1");
        assertNotNull(manager.queryDailyHeartRate("2026-03-01"));
        // The sample moved with its workout, so the details load for u1.
        assertEquals(1, manager.querySportData(run.startTimestamp, 1, true).mItemList.size());

        // A single call removes u1's rows from the heart-rate, workout and sample tables, as the
        // checks below confirm.
        manager.deleteAllHealthDataById("u1");
        GreenDaoManager.getInstance().getDaoSession().clear();
        assertTrue(manager.queryAllDailyHeartRateById("u1").isEmpty());
        assertTrue(manager.queryAllSportDataById("u1").isEmpty());
        assertTrue(manager.queryAllSportItemById("u1").isEmpty());
    }

    @Test
    public void searchHistoryKeepsOneEntryPerNameNewestFirst() {
        // Search history is kept through DBManager, a singleton separate from HealthDataManager.
        DBManager history = DBManager.getInstance();
        history.insertIfNotExist(new SearchResultBean("Park", "Main St 1", 30.1, 120.2, 1000L));
        history.insertIfNotExist(new SearchResultBean("Station", "Main St 9", 30.3, 120.4, 2000L));
        // Same name as an existing entry: the first Park (Main St 1, time 1000) is kept and this
        // later one is dropped.
        history.insertIfNotExist(new SearchResultBean("Park", "elsewhere", 31.0, 121.0, 3000L));
        // An entry with an empty name is not stored.
        history.insertIfNotExist(new SearchResultBean("", "no name", 0, 0, 4000L));
        List<SearchResultBean> stored = history.queryAllSearchResultBean();
        assertEquals(2, stored.size());
        // Station (time 2000) comes before Park (1000), newest first; the dropped Park's 3000 did
        // not move Park up.
        assertEquals("Station", stored.get(0).getName());
        assertEquals("Main St 1", stored.get(1).address);
        assertEquals(120.2, stored.get(1).longitude, 0.0);
    }
}
