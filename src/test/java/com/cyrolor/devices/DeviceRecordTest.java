/*
 * Checks the Room-backed list of bound watches for user u1. Each DAO call runs asynchronously and
 * reports through a ComCallBack, so every call goes through await, which spins the main looper
 * until the callback fires. Setup registers the app with the preference and country helpers and
 * resets the database holder. Teardown closes and resets it again, so each test opens a new
 * instance.
 */
package com.cyrolor.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyrolor.basic.utils.SPHelper;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.db.DeviceDbHelp;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.CountryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The bound-device records (Room) that binding, switching, connection status and unbinding keep. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecordTest {

    /**
     * Singleton DAO; its callbacks are what await waits on.
     */
    private final DeviceInfoItemDao dao = DeviceInfoItemDao.getInstance();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SPHelper.init(app, "temp_health");
        CountryUtil.setApplication(app);
        DeviceCache.saveUserId("u1");
        // Resetting before use lets getInstance build a new database holder for this test.
        DeviceDbHelp.onReset();
    }

    @After
    public void tearDown() {
        DeviceDbHelp.getInstance(RuntimeEnvironment.getApplication()).close();
        DeviceDbHelp.onReset();
    }

    /** Runs a DAO call and waits, idling the main looper, until its callback delivers. */
    private static <T> T await(java.util.function.Consumer<ComCallBack<T>> call) {
        // The result is boxed in an array, so a delivered null still marks the callback as done.
        AtomicReference<Object[]> box = new AtomicReference<>();
        call.accept(data -> box.set(new Object[]{data}));
        // Ten-second limit. Idling the main looper runs callbacks posted to it, and yield gives
        // background work a turn.
        long end = System.currentTimeMillis() + 10_000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", box.get() != null);
        @SuppressWarnings("unchecked") T t = (T) box.get()[0];
        return t;
    }

    private static DeviceInfoEntry entry(String mac, String name) {
        DeviceInfoEntry e = new DeviceInfoEntry();
        e.uId = "u1";
        e.d_mac = mac;
        e.d_name = name;
        e.d_type = "WATCH";
        return e;
    }

    @Test
    public void bindSwitchStatusAndUnbindKeepTheRecords() {
        // The MAC is given in lower case and is expected back in upper case below.
        DeviceRecordTest.<Boolean>await(cb -> dao.insertBindDevice(entry("aa:bb:cc:dd:ee:01", "W1"), cb));
        DeviceRecordTest.<Boolean>await(cb -> dao.insertBindDevice(entry("AA:BB:CC:DD:EE:02", "W2"), cb));
        // binding the same watch again replaces its row
        DeviceRecordTest.<Boolean>await(cb -> dao.insertBindDevice(entry("AA:BB:CC:DD:EE:02", "W2b"), cb));
        // Two rows in insertion order: the repeat bind replaced W2 with W2b instead of adding a
        // third row.
        List<DeviceInfoEntry> list = await(cb -> dao.getListByUid("u1", cb));
        assertEquals(2, list.size());
        assertEquals("AA:BB:CC:DD:EE:01", list.get(0).d_mac);
        assertEquals("W2b", list.get(1).d_name);

        DeviceRecordTest.<Boolean>await(cb -> dao.updateCurrentDevice("u1", "AA:BB:CC:DD:EE:02", cb));
        // After W2 is made current and its status set, W1 is expected to have isCurrentBind 0 and
        // status 7002.
        DeviceRecordTest.<Boolean>await(cb -> dao.updateBindDeviceStatus("u1", "AA:BB:CC:DD:EE:02", 7000, cb));
        DeviceInfoEntry w2 = await(cb -> dao.getDeviceByMac("u1", "AA:BB:CC:DD:EE:02", cb));
        DeviceInfoEntry w1 = await(cb -> dao.getDeviceByMac("u1", "AA:BB:CC:DD:EE:01", cb));
        assertEquals(1, w2.isCurrentBind);
        assertEquals(7000, w2.status);
        assertEquals(0, w1.isCurrentBind);
        assertEquals(7002, w1.status);

        // unbinding the current watch leaves the other one selected on the device page
        DeviceRecordTest.<Boolean>await(cb -> dao.delete("u1", "AA:BB:CC:DD:EE:02", cb));
        list = await(cb -> dao.getListByUid("u1", cb));
        assertEquals(1, list.size());
        // The device page's selection now holds W1's address.
        assertEquals("AA:BB:CC:DD:EE:01", DeviceCache.getDeviceFragmentSelectInfo().deviceAddress);
    }
}
