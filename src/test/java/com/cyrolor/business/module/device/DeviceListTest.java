/*
 * Exercises the bound-device list screen against the server and bound watch from
 * DeviceTests.start. The unbind test first registers the user–watch relation with the cloud and
 * caches its id under the bound MAC. It then long-presses the device card and confirms the dialog.
 * Finally it checks that the watch holds no user and the cloud lists no device. The menu test
 * opens the card's More menu and compares window coordinates of the button and the menu panel.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceBindListActivity;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.sj.BindDeviceBean;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The device list unbinds the watch: the watch forgets the user and the cloud the relation. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private CloudServer server;
    private StandinWatch watch;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindFromTheDeviceList() {
        String user = DeviceCache.getUserId();
        // registered with the cloud as the bind screen leaves it
        BindDeviceBean relation = ShellTests.call(cb -> HttpUtils.bindDevice(user, DeviceSetActions.getBindDevice().getDeviceId(), DeviceTests.NAME, cb));
        // The cloud's relation id is stored against the MAC the cache reports as bound.
        CacheDataHelper.INSTANCE.setRelationId(DeviceCache.getBindMac(), relation.getId());

        ActivityController<DeviceBindListActivity> screen = Robolectric.buildActivity(DeviceBindListActivity.class).setup();
        DeviceBindListActivity list = screen.get();
        RecyclerView devices = list.findViewById(R.id.rv_device);
        // Measuring and laying out happen inside the wait, because the card appears only once the
        // list has loaded. Each pass lays the list out again so any newly arrived card gets a
        // view.
        DeviceTests.waitFor(() -> {
            devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            devices.layout(0, 0, 1080, 1920);
            return devices.findViewById(R.id.layout_device_card) != null;
        });
        devices.findViewById(R.id.layout_device_card).performLongClick();
        // The dialog is looked up by the fragment tag showUnBindDialog. Clicking before it is
        // attached would find nothing to click.
        DeviceTests.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("showUnBindDialog") != null);
        ShellTests.clickInDialog(list, CommBottomConfirmDialog.class, R.id.tv_right);
        // A null bound user id means the watch has dropped the user.
        DeviceTests.waitFor(() -> watch.getBoundUserId() == null);
        List<BindDeviceBean> onCloud = ShellTests.call(cb -> HttpUtils.getBindDevices(user, cb));
        // The cloud's list for the user must now be empty.
        assertTrue(onCloud.isEmpty());
        screen.pause().stop().destroy();
    }

    /** The card's More menu opens just under its More button, on a panel of its own. */
    @Test
    public void moreMenuStandsByItsButton() {
        ActivityController<DeviceBindListActivity> screen = Robolectric.buildActivity(DeviceBindListActivity.class).setup();
        RecyclerView devices = screen.get().findViewById(R.id.rv_device);
        DeviceTests.waitFor(() -> devices.findViewById(R.id.layout_device_card) != null);
        View more = devices.findViewById(R.id.iv_device_action_delete);
        more.performClick();
        ShadowLooper.idleMainLooper();
        // The menu lives in the window's decor view, not in the list. Its delete item is found
        // there, and that item's parent is the panel being measured.
        View panel = (View) screen.get().getWindow().getDecorView().findViewById(R.id.tv_device_action_delete).getParent();
        int[] button = new int[2];
        int[] menu = new int[2];
        more.getLocationInWindow(button);
        panel.getLocationInWindow(menu);
        // The right edges must line up. For example, a button at x 900 with width 60 ends at 960,
        // so the panel must also end at 960.
        assertEquals(button[0] + more.getWidth(), menu[0] + panel.getWidth());
        // The panel's top must sit exactly at the button's bottom edge.
        assertEquals(button[1] + more.getHeight(), menu[1]);
        // A non-null background shows the menu is drawn on a panel of its own.
        assertNotNull(panel.getBackground());
        screen.pause().stop().destroy();
    }
}
