/*
 * Holds one shared cached thread pool that runs submitted Runnables on background threads,
 * creating new threads when needed and reusing idle ones.
 */
package com.selravel.office.aar.reader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static final Executor executor;

    static {
        new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 在子线程中执行任务
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
