/*
 * Runs submitted tasks on one shared ThreadPoolExecutor created inside a lazily built,
 * double-checked singleton. The core size is the processor count plus one. Because the work queue
 * is an unbounded LinkedBlockingDeque, tasks that arrive while all core threads are busy wait in
 * the queue rather than starting more threads.
 */
package com.zaldevel.ble;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    private int maxPoolSize = Math.max(corePoolSize, 10);
    private long keepAliveTime = 2;
    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
    private ThreadFactory threadFactory = Executors.defaultThreadFactory();
    private RejectedExecutionHandler rejectedHandler = new ThreadPoolExecutor.AbortPolicy();

    /**
     * volatile lets the unlocked first check in getInstance read the shared reference safely
     * across threads.
     */
    private static volatile ThreadPoolManager instance;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                    instance.createExecutor();
                }
            }
        }
        return instance;
    }


    private ThreadPoolExecutor executor;

    private void createExecutor() {
        try {
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit,
                    workQueue, threadFactory, rejectedHandler);
        } catch (Exception e) {
        }

    }

    /**
     * Passes the task straight to the shared executor, so it runs on a core thread or waits in the
     * queue.
     */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


}
