/*
 * Runs the firmware upgrade end to end. The upgrade screen's confirm dialog enqueues a download
 * job, a shadowed scheduler keeps that job's work, and runDownload hands the work to
 * DownloadService on a worker thread. The tests judge the outcome by the files the watch from
 * DeviceTests received and by the message the screen shows. JobWork.items is static and shared
 * between the scheduler shadow and the test thread, so setUp clears it before each test.
 */
package com.cyrolor.business.module.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import com.cyrolor.business.R;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.ShellTests;
import com.cyrolor.business.module.device.function.activity.DeviceAboutActivity;
import com.cyrolor.business.module.device.function.activity.DeviceUpgradeActivity;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.net.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudServer;
import standin.watch.StandinWatch;

/** A newer firmware on the release server is downloaded (DownloadService) and pushed to the watch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpgradeTest.JobWork.class)
public class UpgradeTest {
    private CloudServer server;
    private StandinWatch watch;

    /** Robolectric's job scheduler runs no job: this one keeps the work given to it, for the test to run as the system would. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Copy-on-write, since one thread enqueues the work and the test thread takes it in
         * runDownload; being static, the list outlives a test unless it is cleared.
         */
        public static final List<JobWorkItem> items = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            items.add(work);
            // The work is recorded before the call passes on, so the scheduler's own handling of
            // the job is unchanged.
            return super.enqueue(job, work);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = DeviceTests.start();
        watch = DeviceTests.watch();
        JobWork.items.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the enqueued download on a worker thread, as JobIntentService does. */
    public static void runDownload() throws Exception {
        // Waits until a work item exists, then takes the oldest one, so each call handles one
        // enqueued download in order.
        DeviceTests.waitFor(() -> !JobWork.items.isEmpty());
        Intent work = JobWork.items.remove(0).getIntent();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // onHandleWork is protected in JobIntentService, so it is reached by reflection.
        Method handle = DownloadService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // The download runs off the test thread, which keeps the main looper free while
        // DownloadService works; the test thread then polls until the worker has ended. A
        // reflective failure is rethrown unchecked on the worker thread.
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        worker.start();
        DeviceTests.waitFor(() -> !worker.isAlive());
    }

    private DeviceUpgradeActivity startUpgrade() throws Exception {
        DeviceUpgradeActivity upgrade = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
        upgrade.findViewById(R.id.tv_device_about_action).performClick();
        DeviceTests.waitFor(() -> upgrade.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommBottomConfirmDialog));
        ShellTests.clickInDialog(upgrade, CommBottomConfirmDialog.class, R.id.tv_right);
        // The confirm tap comes first because runDownload waits for an enqueued job and then takes
        // it.
        runDownload();
        return upgrade;
    }

    @Test
    public void newFirmwareReachesTheWatch() throws Exception {
        byte[] image = new byte[20_000];
        // A fixed seed gives the same 20,000 bytes on every run, and StandinWatch.firmware wraps
        // them with version 1.0.9.
        new java.util.Random(5).nextBytes(image);
        byte[] firmware = StandinWatch.firmware("1.0.9", image);
        // the watch takes firmware files ending in .up
        server.addRelease("SJW01-", "1.0.9", firmware, "Faster sync").addProperty("link", server.publishFile("ota/sjw01-1.0.9.up", firmware));
        DeviceUpgradeActivity upgrade = startUpgrade();
        // The watch may hold other files as well, so the firmware is picked out by its length and
        // then compared byte for byte.
        DeviceTests.waitFor(() -> watch.getReceivedFiles().values().stream().anyMatch(f -> f.length == firmware.length));
        byte[] received = watch.getReceivedFiles().values().stream().filter(f -> f.length == firmware.length).findFirst().get();
        assertArrayEquals(firmware, received);
        // the screen ends on the success message, not on a failure
        DeviceTests.waitFor(() -> upgrade.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommBottomConfirmDialog
                && f.getView() != null && upgrade.getString(R.string.device_update_success_tips).contentEquals(
                ((android.widget.TextView) f.getView().findViewById(R.id.tv_content)).getText())));
        // The update label must not show the failure text alongside the success dialog.
        assertFalse(shows(upgrade, R.string.device_update_failed));
        ShellTests.clickInDialog(upgrade, CommBottomConfirmDialog.class, R.id.tv_right);
        // the watch restarts on its new firmware; once the app is back on it, About shows that version, with no newer one
        DeviceTests.waitFor(() -> "1.0.9".equals(DeviceSetActions.getBindDevice().version));
        // The bound device must carry 1.0.9 before About opens. The model item filling in shows
        // that About has loaded its device details, so the version is read only after that.
        DeviceAboutActivity about = Robolectric.buildActivity(DeviceAboutActivity.class).setup().get();
        CommItemView model = about.findViewById(R.id.tv_device_about_mode);
        DeviceTests.waitFor(() -> !android.text.TextUtils.isEmpty(model.getData()));
        // About shows the version with a V prefix, so 1.0.9 reads as V1.0.9.
        assertEquals("V1.0.9", ((CommItemView) about.findViewById(R.id.tv_device_about_current_version)).getDataView().getText().toString());
    }

    /** A download that does not match the release's checksum is not installed; nor is a file the watch cannot take. */
    @Test
    public void corruptOrUnfitFirmwareIsNotInstalled() throws Exception {
        // This first release carries an md5 property, and the screen must end on the
        // download-failed message.
        server.addRelease("SJW01-", "2.0.9", new byte[1234], "Broken").addProperty("md5", "00000000000000000000000000000000");
        DeviceUpgradeActivity upgrade = startUpgrade();
        DeviceTests.waitFor(() -> shows(upgrade, R.string.device_download_failed));

        server.addRelease("SJW01-", "2.1.0", new byte[2345], "Not for this watch"); // a .bin file
        // The same screen is reused: tapping its action again starts a second check, and the
        // dialog must be attached before its button is clicked.
        upgrade.findViewById(R.id.tv_device_about_action).performClick();
        DeviceTests.waitFor(() -> upgrade.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommBottomConfirmDialog && f.isAdded()));
        ShellTests.clickInDialog(upgrade, CommBottomConfirmDialog.class, R.id.tv_right);
        runDownload();
        DeviceTests.waitFor(() -> shows(upgrade, R.string.device_update_failed));
        // The two releases have distinct sizes, 1234 and 2345 bytes, so a length match would mean
        // that either one reached the watch.
        assertFalse(watch.getReceivedFiles().values().stream().anyMatch(f -> f.length == 1234 || f.length == 2345));
    }

    /**
     * Compares only the update-message label with a string resource, unlike ScreenActions.shows,
     * which searches a whole view tree.
     */
    private static boolean shows(DeviceUpgradeActivity upgrade, int message) {
        return upgrade.getString(message).contentEquals(((android.widget.TextView) upgrade.findViewById(R.id.tv_device_about_update_msg)).getText());
    }
}
