package com.valmeren.zyqp.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands a request's answer to its listener: the parsed body to onSuccess, a failed call's message
 * to onFault.
 */
public class OnSuccessAndFaultSub<T> extends DisposableObserver<T> {

    private final OnSuccessAndFaultListener<T> listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(T t) {
        listener.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
