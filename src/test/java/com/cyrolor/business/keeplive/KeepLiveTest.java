/*
 * Checks the keep-alive chain. CyroLorJobService.startJob schedules a single periodic job even
 * when called twice. The job's start launches LocalService, and LocalService puts itself in the
 * foreground with an ongoing notification.
 */
package com.cyrolor.business.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keep-alive: one periodic job that brings back the foreground LocalService. */
@RunWith(RobolectricTestRunner.class)
public class KeepLiveTest {

    @Test
    public void oneJobRestartsTheForegroundService() {
        Application app = RuntimeEnvironment.getApplication();
        CyroLorJobService.startJob(app);
        // A second start must not add a second pending job.
        CyroLorJobService.startJob(app);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertTrue(job.isPeriodic());

        // The job is started by hand with null parameters, and the service start it triggers is
        // read from the shadow Application.
        Robolectric.setupService(CyroLorJobService.class).onStartJob(null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocalService.class.getName(), started.getComponent().getClassName());

        LocalService service = Robolectric.buildService(LocalService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The ongoing flag must be set on the foreground notification.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }
}
