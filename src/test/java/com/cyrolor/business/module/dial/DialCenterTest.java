package com.cyrolor.business.module.dial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.DialListAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.device.UpgradeTest;
import com.cyrolor.business.module.device.UpgradeTest.JobWork;
import com.cyrolor.business.module.device.function.activity.DialDetailActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.devices.cache.DeviceSetCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** W1: the dial tab browses the store's collections; a dial picked there is downloaded and installed on the watch. */
@RunWith(RobolectricTestRunner.class)
// the sandbox keeps one job scheduler, whose shadow class is fixed when it is first made: the upgrade test's
@Config(shadows = JobWork.class)
public class DialCenterTest {
    private CloudServer server;
    private StandinWatch watch;
    private ActivityController<MainActivity> main;
    private ActivityController<DialDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
        JobWork.items.clear();
    }

    @After
    public void tearDown() {
        ShellTests.settle();
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** Opens the dial tab, and the detail of the first dial of its first collection. */
    private DialDetailActivity openFirstDial() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.<RadioButton>findViewById(R.id.rb_dial).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialHomeFragment home = (DialHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("DialHomeFragment");
        ShellTests.waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty(), 20);
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        ShellTests.waitFor(() -> ((DialListAdapter) list.getAdapter()).getItemCount() > 1, 20);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        detail = Robolectric.buildActivity(DialDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return detail.get();
    }

    @Test
    public void aStoreDialIsInstalledOnTheWatch() throws Exception {
        DialDetailActivity screen = openFirstDial();
        assertEquals("Analog", ((TextView) screen.findViewById(R.id.tv_dial_name)).getText().toString());
        byte[] file;
        try (InputStream in = new URL(server.baseUrl() + "/files/dials/v-p1.bin").openStream()) {
            file = in.readAllBytes();
        }

        screen.findViewById(R.id.progress_bar_parent).performClick();
        UpgradeTest.runDownload();
        ShellTests.waitFor(() -> watch.getReceivedFiles().values().stream().anyMatch(f -> f.length == file.length), 20);
        assertArrayEquals(file, watch.getReceivedFiles().values().stream().filter(f -> f.length == file.length).findFirst().get());
        TextView button = screen.findViewById(R.id.tv_dial_detail_set);
        ShellTests.waitFor(() -> screen.getString(R.string.current_dial).contentEquals(button.getText()), 20);
        assertEquals("p1", DeviceSetCache.getCurrDialId());
        // the watch unpacks the dial; the screen waits for that and closes
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    /** A download that breaks off installs nothing: the screen offers the dial again. */
    @Test
    public void aFailedDownloadLeavesTheWatchAlone() throws Exception {
        DialDetailActivity screen = openFirstDial();
        int files = watch.getReceivedFiles().size();
        String current = DeviceSetCache.getCurrDialId();

        screen.findViewById(R.id.progress_bar_parent).performClick();
        ShellTests.waitFor(() -> !JobWork.items.isEmpty(), 20);
        server.stop();
        UpgradeTest.runDownload();
        TextView button = screen.findViewById(R.id.tv_dial_detail_set);
        ShellTests.waitFor(() -> button.getVisibility() == View.VISIBLE
                && screen.getString(R.string.set_to_the_current_dial).contentEquals(button.getText()), 20);
        assertTrue(screen.findViewById(R.id.progress_bar_parent).isEnabled());
        assertEquals(files, watch.getReceivedFiles().size());
        assertEquals(current, DeviceSetCache.getCurrDialId());
        assertFalse(screen.isFinishing());
    }
}
