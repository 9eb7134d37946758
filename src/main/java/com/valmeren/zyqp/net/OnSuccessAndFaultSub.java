package com.valmeren.zyqp.net;

import com.valmeren.zyqp.entity.ApiResponseEntity;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands a request's answer to its listener: an answer with result code 200 to onSuccess; the
 * server's message of any other answer, or a failed call's message, to onFault.
 */
public class OnSuccessAndFaultSub<T> extends DisposableObserver<T> {

    private final OnSuccessAndFaultListener<T> listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ApiResponseEntity && ((ApiResponseEntity) t).getResultCode() != 200) {
            listener.onFault(((ApiResponseEntity) t).getResultMsg());
        } else {
            listener.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault(String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
