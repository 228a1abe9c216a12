/*
 * startJob registers a periodic, non-persisted JobScheduler job unless one with JOB_ID is already
 * pending. Each run calls LocalService.start and finishes at once.
 */
package com.cyrolor.business.keeplive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * Periodic job that brings the keep-alive LocalService back if the system stopped it.
 */
public class CyroLorJobService extends JobService {

    private static final int JOB_ID = 0x4A53;
    /**
     * 15 minutes, the shortest period JobScheduler accepts for periodic jobs.
     */
    private static final long PERIOD_MS = 15 * 60 * 1000L;

    /** Schedules the periodic job once; a job already scheduled is kept. */
    public static void startJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null || scheduler.getPendingJob(JOB_ID) != null) return;
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, CyroLorJobService.class))
                .setPeriodic(PERIOD_MS)
                .setPersisted(false)
                .build();
        scheduler.schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LocalService.start(getApplicationContext());
        // false tells the system the work finished inside this call, so no jobFinished call is
        // needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
