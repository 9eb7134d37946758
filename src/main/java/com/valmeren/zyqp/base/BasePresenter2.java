package com.valmeren.zyqp.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * A presenter that observes its screen's lifecycle and lets go of the view when it is destroyed.
 */
public abstract class BasePresenter2<V> extends BasePresenter<V> implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        detachView();
    }
}
