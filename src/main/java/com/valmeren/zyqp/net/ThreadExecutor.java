/*
 * Eagerly created singleton that hands interactors to a cached thread pool.
 */
package com.valmeren.zyqp.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each interactor's run() on a worker thread of one shared pool.
 */
public class ThreadExecutor implements Executor {

    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    /**
     * Unbounded: idle threads are reused, and otherwise each new task gets a new thread.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static Executor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(final AbsInteractor interactor) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                interactor.run();
                // Runs on the same worker after run(); if run() throws, this call is skipped.
                interactor.onFinished();
            }
        });
    }
}
