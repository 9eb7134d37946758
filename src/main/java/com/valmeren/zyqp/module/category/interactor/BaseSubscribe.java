package com.valmeren.zyqp.module.category.interactor;

import com.valmeren.zyqp.net.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Base of the *Subscribe request sets: subscribes on io, answers on the main thread.
 */
public class BaseSubscribe {

    public static <T> void toSubscribe(Observable<T> o, DisposableObserver<T> s) {
        HttpMethods.getInstance().toSubscribe(o, s);
    }
}
