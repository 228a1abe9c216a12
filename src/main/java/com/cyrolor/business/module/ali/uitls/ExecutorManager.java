/*
 * Queues every runnable on one shared background thread, so tasks run one at a time in the order
 * submitted.
 */
package com.cyrolor.business.module.ali.uitls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker thread for the one-key login's network steps.
 */
public class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
