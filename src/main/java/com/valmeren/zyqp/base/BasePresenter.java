package com.valmeren.zyqp.base;

/**
 * A presenter holds its view between attachView and detachView; start() loads its data.
 */
public abstract class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public abstract void start();
}
