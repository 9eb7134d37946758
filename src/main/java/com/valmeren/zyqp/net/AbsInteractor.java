/*
 * Base for network requests. The constructor picks up the shared thread executor and main-thread
 * poster and creates a fresh ApiManager for each instance. execute() marks the request running and
 * hands it to the executor. Subclasses implement run() to make the API call and pass its return
 * value to postResult. postResult wraps the value in a Runnable that is posted to the main thread,
 * so the callback always sees the result there.
 */
package com.valmeren.zyqp.net;

import com.valmeren.zyqp.net.api.ApiManager;

/**
 * 描述:网络请求接口类的抽象类
 */
public abstract class AbsInteractor implements Interactor {
    protected volatile boolean mIsCanceled;
    protected volatile boolean mIsRunning;
    protected Executor mThreadExecutor;
    protected MainThread mMainThread;
    protected Callback callback;
    private ApiManager apiManager;

    public AbsInteractor(Callback callback) {
        mThreadExecutor = ThreadExecutor.getInstance();
        mMainThread = MainThreadImpl.getInstance();
        apiManager = new ApiManager();
        this.callback = callback;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void onFinished() {
        mIsRunning = false;
        mIsCanceled = false;
    }

    /**
     * 运行网络线程
     */
    @Override
    public void execute() {
        mIsRunning = true;
        mThreadExecutor.execute(this);
    }

    /**
     * 重写这个方法，处理网络请求
     */
    public abstract void run();

    /**
     * 在主线程把结果交给回调
     */
    public <T> void postResult(final T t) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // If no callback was given, the result is dropped and nothing is reported.
                if (callback != null)
                    callback.onComplete(t);
            }
        });

    }


    public ApiManager getApiManager(){
        return apiManager;
    }
}
