/*
 * Runs background work on one shared pool of six threads, which is created lazily on the first
 * call to runOnThread.
 */
package com.pelnono.program.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程的统一入口
 */
public final class AppOperator {

    private static ExecutorService EXECUTORS_INSTANCE;

    private AppOperator() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create a pool.
     */
    private static synchronized ExecutorService getExecutor() {
        if (EXECUTORS_INSTANCE == null) {
            EXECUTORS_INSTANCE = Executors.newFixedThreadPool(6);
        }
        return EXECUTORS_INSTANCE;
    }

    public static void runOnThread(Runnable runnable) {
        getExecutor().execute(runnable);
    }
}
