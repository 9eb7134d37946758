/*
 * Makes a LiveData pass each value to observers at most once. setValue raises the pending flag,
 * and each observer wrapper must clear it with compareAndSet before it forwards the value. So only
 * one wrapper gets a given value, and an observer that registers later receives nothing until the
 * next set.
 */
package com.valmeren.zyqp.util

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @describe：只相应一次通知的LiveData
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val TAG = "SingleLiveEvent"

    //使用AtomicBoolean保证多线程修改为false时的原子性
    val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        hasActiveObservers()

        // Observe the internal MutableLiveData
        super.observe(owner, Observer {
            //onChanged时
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    public override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }


    @MainThread
    fun call() {
        // Goes through setValue, so one observer receives null.
        value = null
    }

}
