/*
 * Singleton that runs Runnables on the Android main thread by posting them to a Handler bound to
 * the main looper.
 */
package com.valmeren.zyqp.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the interactors' results to the main looper.
 */
public class MainThreadImpl implements MainThread {

    private static MainThreadImpl instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MainThread getInstance() {
        if (instance == null) {
            instance = new MainThreadImpl();
        }
        return instance;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
