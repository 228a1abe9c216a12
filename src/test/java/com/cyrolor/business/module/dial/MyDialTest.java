/*
 * Exercises MyDialActivity and the app's dial sync against the watch from DeviceTests, each test
 * starting the cloud server in setUp and stopping it in tearDown. The tests find rows by comparing
 * ids with watch.currentDialId, and they expect the watch to hold at least one dial that is not
 * current. They delete one such dial and make another current through DialDetailActivity. They
 * also check DeviceSetCache after a DialPlate sync, and after the watch reports a dial change
 * itself.
 */
package com.cyrolor.business.module.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DialMyListAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.device.function.activity.DialDetailActivity;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.enums.ConfigQueryEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.stream.Collectors;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** My dials lists the watch's dials; one that is not current is deleted from the watch, another made the current one. */
@RunWith(RobolectricTestRunner.class)
public class MyDialTest {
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
    public void deleteOneDialAndSetAnother() {
        StandinWatch watch = DeviceTests.watch();
        MyDialActivity screen = Robolectric.buildActivity(MyDialActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_dial);
        DialMyListAdapter rows = (DialMyListAdapter) list.getAdapter();
        // the list comes with the cloud's answer, which waits behind the loading dialog until a frame: the clock moves
        ShellTests.waitFor(() -> rows.getData().size() == watch.dialIds().size(), 20);
        // Laid out at 1080 x 1920 so each row has a view holder for the name checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // each dial shows its name (the watch's own dials are known to the store by id)
        for (int i = 0; i < rows.getData().size(); i++) {
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_dial_name);
            // The row's id is the failure message, so an empty name points at the dial concerned.
            assertFalse(rows.getItem(i).getId(), name.getText().toString().isEmpty());
        }
        int before = watch.dialIds().size();
        String current = watch.currentDialId();
        int gone = 0;
        while (rows.getItem(gone).getId().equals(current)) gone++;
        // the current dial offers no delete
        int currentRow = 0;
        while (!rows.getItem(currentRow).getId().equals(current)) currentRow++;
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(currentRow).itemView.findViewById(R.id.iv_delete_dial).getVisibility());
        String deleted = rows.getItem(gone).getId();
        list.findViewHolderForAdapterPosition(gone).itemView.findViewById(R.id.iv_delete_dial).performClick();
        // Both the watch and the list must drop one dial; waiting on only one of them could pass
        // before the other updates.
        ShellTests.waitFor(() -> watch.dialIds().size() == before - 1 && rows.getData().size() == before - 1);
        // the dial picked is gone, the current one stays
        assertFalse(watch.dialIds().contains(deleted));
        assertEquals(current, watch.currentDialId());
        assertTrue(watch.dialIds().contains(current));
        for (int i = 0; i < rows.getData().size(); i++) assertTrue(watch.dialIds().contains(rows.getItem(i).getId()));

        // The list is laid out again because the delete changed its rows and their positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the footer counts the dials left
        assertEquals(screen.getString(R.string.dial_count, before - 1), ((TextView) screen.findViewById(R.id.tv_dial_count)).getText().toString());
        int row = 0;
        while (rows.getItem(row).getId().equals(watch.currentDialId())) row++;
        String chosen = rows.getItem(row).getId();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row click records an intent, so the detail screen is built from it; its progress bar
        // click then sets the dial.
        DialDetailActivity detail = Robolectric.buildActivity(DialDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.progress_bar_parent).performClick();
        ShellTests.waitFor(() -> chosen.equals(watch.currentDialId()));
        assertEquals(chosen, watch.currentDialId());
    }

    /** A delete with the watch out of reach ends with its toast, the loading dialog gone, the dial kept. */
    @Test
    public void deleteWithTheWatchAway() {
        StandinWatch watch = DeviceTests.watch();
        MyDialActivity screen = Robolectric.buildActivity(MyDialActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_dial);
        DialMyListAdapter rows = (DialMyListAdapter) list.getAdapter();
        ShellTests.waitFor(() -> rows.getData().size() == watch.dialIds().size(), 20);
        // Waits for the loading dialog, a fragment tagged getDialsByCollection, to close after the
        // list loads. The later null check then shows that the failed delete also closed its own
        // dialog.
        ShellTests.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("getDialsByCollection") == null, 20);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int row = 0;
        while (rows.getItem(row).getId().equals(watch.currentDialId())) row++;
        watch.listenAgain(); // the watch drops the link, as out of range
        // The delete is clicked only after the app sees the link as down, so it takes the failure
        // path.
        DeviceTests.waitFor(() -> !DeviceBindActions.isConnected());
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_delete_dial).performClick();
        ShellTests.waitFor(() -> screen.getString(R.string.setup_failed_2).equals(ShellTests.toastText()));
        // Remaining main-thread work runs so the dialog's removal is done before the check.
        ShadowLooper.idleMainLooper();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("getDialsByCollection"));
        // The list keeps as many rows as the watch has dials, since nothing was deleted.
        assertEquals(watch.dialIds().size(), rows.getData().size());
    }

    /** A dial sync (as after an install) reads the watch's dials and current dial again, over what the app kept. */
    @Test
    public void aSyncReadsTheWatchDials() {
        StandinWatch watch = DeviceTests.watch();
        // The cache is emptied first, so the wait for a non-empty list can only pass after the
        // sync writes it.
        DeviceSetCache.saveDialList(new ArrayList<>());
        DeviceSetCache.saveCurrDial("");
        DataSyncActions.syncConfig(ConfigQueryEnum.DialPlate);
        ShellTests.waitFor(() -> !DeviceSetCache.getDialList().isEmpty(), 20);
        // Order matters: the cached codes must follow the watch's own order of dials.
        assertEquals(watch.dialIds(), DeviceSetCache.getDialList().stream().map(d -> d.code).collect(Collectors.toList()));
        assertEquals(watch.currentDialId(), DeviceSetCache.getCurrDialId());
    }

    /** A dial picked on the watch itself, after the app has read the dials, becomes the app's current one. */
    @Test
    public void aDialPickedOnTheWatchShows() {
        StandinWatch watch = DeviceTests.watch();
        // The current dial is cleared so the first wait can only pass after the sync has read the
        // watch.
        DeviceSetCache.saveCurrDial("");
        DataSyncActions.syncConfig(ConfigQueryEnum.DialPlate);
        ShellTests.waitFor(() -> watch.currentDialId().equals(DeviceSetCache.getCurrDialId()), 20);
        // Any dial other than the current one; the test needs at least two dials on the watch.
        String other = watch.dialIds().stream().filter(id -> !id.equals(watch.currentDialId())).findFirst().get();
        // The watch sends this message with the id's bytes, with no app request; the app's cached
        // current dial must follow it.
        watch.push("3100", other.getBytes());
        ShellTests.waitFor(() -> other.equals(DeviceSetCache.getCurrDialId()), 20);
    }
}
