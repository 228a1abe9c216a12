/*
 * Drives the main screen's dial tab under Robolectric against a local cloud server and a simulated
 * watch, both taken from DeviceTests in setUp. openDial builds MainActivity once and reuses it,
 * then builds a DialDetailActivity that it keeps in the detail field. install starts the download
 * and runs the queued job with UpgradeTest.runDownload. It then checks that the watch got the same
 * bytes the server serves and closes the detail screen. tearDown destroys detail before main, with
 * a settle on both sides, so any screen a test leaves open is still released before the server
 * stops.
 */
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
import com.cyrolor.business.adapter.DialMyListAdapter;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.DeviceTests;
import com.cyrolor.business.module.device.UpgradeTest;
import com.cyrolor.business.module.device.UpgradeTest.JobWork;
import com.cyrolor.business.module.device.function.activity.DialDetailActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.data.model.entity.DialInfoEntity;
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
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** The dial tab browses the store's collections; a dial picked there is downloaded and installed on the watch, as its current dial. */
@RunWith(RobolectricTestRunner.class)
// the sandbox keeps one job scheduler, whose shadow class is fixed when it is first made: the upgrade test's
@Config(shadows = JobWork.class)
public class DialCenterTest {
    /**
     * Started in setUp; tearDown stops it last, after both screens are destroyed.
     */
    private CloudServer server;
    private StandinWatch watch;
    /**
     * Built lazily by openDial and reused, so a second openDial in the same test skips the tab
     * setup and goes straight to the list.
     */
    private ActivityController<MainActivity> main;
    /**
     * install destroys the detail screen and sets this back to null, so tearDown only destroys a
     * detail screen that a test left open.
     */
    private ActivityController<DialDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
        // JobWork.items is static and outlives a test, so leftover jobs are cleared. Otherwise the
        // wait for a queued job in aFailedDownloadLeavesTheWatchAlone could pass on an earlier
        // test's job.
        JobWork.items.clear();
    }

    @After
    public void tearDown() {
        ShellTests.settle();
        // The detail screen goes first because it was started from main; main is destroyed after
        // it.
        if (detail != null) detail.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ShellTests.settle();
        server.stop();
    }

    /** Opens the dial tab (once), and the detail of the dial at this place of its first collection. */
    private DialDetailActivity openDial(int position) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // Two seconds of main-looper time let the main screen's posted startup work run before
            // the dial tab button is clicked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            main.get().<RadioButton>findViewById(R.id.rb_dial).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        MainActivity activity = main.get();
        // The tab fragment is found by its tag; its child pages (the collections) arrive later,
        // hence the wait below.
        DialHomeFragment home = (DialHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("DialHomeFragment");
        ShellTests.waitFor(() -> !home.getChildFragmentManager().getFragments().isEmpty(), 20);
        Fragment page = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // The count must exceed position + 1; for position 2, at least four items must be loaded
        // before the row is used.
        ShellTests.waitFor(() -> ((DialListAdapter) list.getAdapter()).getItemCount() > position + 1, 20);
        // A RecyclerView makes no view holders until it is measured and laid out. Without this
        // 1080 x 1920 pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row click only records the intent under Robolectric, so the detail screen is built
        // from that recorded intent here.
        detail = Robolectric.buildActivity(DialDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return detail.get();
    }

    /** Installs the dial of the open detail screen; gives its id. */
    private String install(DialDetailActivity screen) throws Exception {
        // The dial's code, read from the DialInfoEntity passed in the intent, names its file on
        // the server. The expected bytes are fetched from there before the install starts.
        String id = ((DialInfoEntity) screen.getIntent().getSerializableExtra(DialDetailActivity.KEY_DIAL_INFO)).getCode();
        byte[] file;
        try (InputStream in = new URL(server.baseUrl() + "/files/dials/v-" + id + ".bin").openStream()) {
            file = in.readAllBytes();
        }
        // This click queues the download job; runDownload then runs it, because the test's job
        // scheduler does not run jobs on its own.
        screen.findViewById(R.id.progress_bar_parent).performClick();
        UpgradeTest.runDownload();
        // each dial has a file of its own, named by its id
        ShellTests.waitFor(() -> watch.getReceivedFiles().containsKey(id + ".bin"), 20);
        assertArrayEquals(file, watch.getReceivedFiles().get(id + ".bin"));
        TextView button = screen.findViewById(R.id.tv_dial_detail_set);
        // The button's text turning to the current-dial string marks the end of the install; the
        // test waits on that before checking that the screen is finishing.
        ShellTests.waitFor(() -> screen.getString(R.string.current_dial).contentEquals(button.getText()), 20);
        // the watch answers the end of the file once the dial is in place: the screen closes, with no unpacking to wait for
        assertTrue(screen.isFinishing());
        // Destroyed and cleared here, so the next openDial can store a new detail screen and
        // tearDown does not destroy this one twice.
        detail.pause().stop().destroy();
        detail = null;
        return id;
    }

    @Test
    public void twoStoreDialsAreInstalledOnTheWatch() throws Exception {
        DialDetailActivity screen = openDial(1);
        // The dial at place 1 of the first collection is expected to be the one named "Roman".
        assertEquals("Roman", ((TextView) screen.findViewById(R.id.tv_dial_name)).getText().toString());
        String first = install(screen);
        String second = install(openDial(2));

        assertTrue(watch.dialIds().containsAll(Arrays.asList(first, second)));
        assertEquals(second, watch.currentDialId());
        // The app's cached current dial updates asynchronously after the watch changes, so it is
        // waited for rather than asserted at once.
        ShellTests.waitFor(() -> second.equals(DeviceSetCache.getCurrDialId()), 20);

        // my dials lists the watch's dials, the second marked as the current one
        main.get().findViewById(R.id.iv_my_dial).performClick();
        // The icon click records an intent; MyDialActivity is built from it by hand, like the
        // detail screen.
        ActivityController<MyDialActivity> myDials = Robolectric.buildActivity(MyDialActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        RecyclerView list = myDials.get().findViewById(R.id.rv_dial);
        DialMyListAdapter rows = (DialMyListAdapter) list.getAdapter();
        // Waits until the row count matches the watch's dials and a row named "Digital" is
        // present, so the rows have names and not just a count.
        ShellTests.waitFor(() -> rows.getData().size() == watch.dialIds().size() && rows.getData().stream().anyMatch(d -> "Digital".equals(d.getcName())), 20);
        // The list is laid out so that every row's view holder exists for the loop below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getData().size(); i++) {
            String id = rows.getItem(i).getId();
            assertTrue(watch.dialIds().contains(id));
            // Only the row of the second, current dial shows its status mark; every other row
            // hides it.
            assertEquals(id.equals(second) ? View.VISIBLE : View.GONE,
                    list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_status).getVisibility());
        }
        // The first install stays listed even though it is no longer current.
        assertTrue(rows.getData().stream().anyMatch(d -> first.equals(d.getId())));
        myDials.pause().stop().destroy();
    }

    /** A download that breaks off installs nothing: the screen offers the dial again. */
    @Test
    public void aFailedDownloadLeavesTheWatchAlone() throws Exception {
        DialDetailActivity screen = openDial(0);
        int files = watch.getReceivedFiles().size();
        String current = DeviceSetCache.getCurrDialId();

        screen.findViewById(R.id.progress_bar_parent).performClick();
        // The job must be queued before the server stops, so runDownload has a job to run and that
        // job meets a stopped server.
        ShellTests.waitFor(() -> !JobWork.items.isEmpty(), 20);
        server.stop();
        UpgradeTest.runDownload();
        TextView button = screen.findViewById(R.id.tv_dial_detail_set);
        // The button coming back with the "set to current dial" text shows the failure was
        // handled; 20 is the same wait limit used across these tests.
        ShellTests.waitFor(() -> button.getVisibility() == View.VISIBLE
                && screen.getString(R.string.set_to_the_current_dial).contentEquals(button.getText()), 20);
        assertTrue(screen.findViewById(R.id.progress_bar_parent).isEnabled());
        // The counts taken before the click must be unchanged: no new file on the watch and the
        // same cached current dial.
        assertEquals(files, watch.getReceivedFiles().size());
        assertEquals(current, DeviceSetCache.getCurrDialId());
        assertFalse(screen.isFinishing());
    }
}
