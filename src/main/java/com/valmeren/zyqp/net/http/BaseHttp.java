/*
 * Builds a Retrofit proxy for an API interface type and offers helpers that run Rx streams on the
 * IO scheduler and deliver results on the Android main thread. initRetrofit must run before
 * getHttpApi, which returns null until then; each call replaces the stored base URL, class, OkHttp
 * builder and proxy. createObserver turns a result's code into a listener callback: 200 goes to
 * onSuccess, 303 clears the stored "token" and then fails, other codes fail, and transport errors
 * go to onException. getInstance hands out one shared raw-typed instance from a lazily loaded
 * holder class.
 */
package com.valmeren.zyqp.net.http;

import com.valmeren.zyqp.base.BaseResult;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.net.new_net_widget.DefaultObserver;
import com.valmeren.zyqp.util.SPUtils;
import com.galsavia.lib_common.network.OnRequestListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttp<T> {

    public String TAG = "BaseHttp";

    private String mBaseUrl;
    private T httpApi;
    private Class<T> mClazz;
    private OkHttpClient.Builder mOkHttpBuilder;

    private static final String apiVersion = HttpConst.INSTANCE.getAPI_VERSION();
    /**
     * Read only when the one-argument initRetrofit runs, so reassigning it affects later init
     * calls, not a proxy already built.
     */
    public static String BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * All three timeouts are in seconds and are applied to each new OkHttp builder in
     * initRetrofit.
     */
    private static final int DEFAULT_READ_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    /**
     * Passed to retry() in toSubscribe: one resubscription after an error, so a failing request is
     * sent at most twice.
     */
    private int RETRY_COUNT = 1; //http重连次数,默认

    @SuppressWarnings("WeakerAccess")
    public void initRetrofit(Class<T> clazz) {
        initRetrofit(BASE_URL, clazz);
    }

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public void initRetrofit(String baseUrl, Class<T> clazz) {
        mBaseUrl = baseUrl;
        mClazz = clazz;

        // A fresh builder per call, so settings from an earlier init are not carried over.
        mOkHttpBuilder = new OkHttpClient.Builder();
        mOkHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // The Gson converter parses response bodies, and the RxJava2 adapter lets interface
        // methods return Observable; create() builds a proxy implementing mClazz.
        httpApi = new Retrofit.Builder()
                .client(mOkHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(mBaseUrl)
                .build()
                .create(mClazz);
    }

    /**
     * The JVM initializes INSTANCE on the first getInstance call; being raw, it leaves T unchecked
     * for callers.
     */
    private static class SingletonHolder {
        private static final BaseHttp INSTANCE = new BaseHttp();
    }

    public static BaseHttp getInstance() {
        return BaseHttp.SingletonHolder.INSTANCE;
    }

    public synchronized T getHttpApi() {
        return httpApi;
    }

    /**
     * retry sits after observeOn, so a resubscription runs the request on the IO scheduler again
     * and the result still arrives on the main thread.
     */
    public <B> void toSubscribe(Observable<B> ob, DisposableObserver<B> subscriber) {
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(subscriber);
    }

    /**
     * Adds only thread switching, with no retry and no subscription; the caller must subscribe.
     */
    public <B extends BaseResult> Observable<B> createDefaultObservable(Observable<B> response) {
        return response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <B extends BaseResult> Observer<B> createObserver(final OnRequestListener<B> listener) {
        return new DefaultObserver<B>() {
            @Override
            public void onHttpSuccess(B result) {
                // Only the success path checks disposal; onHttpFail reports to the listener in
                // every case.
                if (isNotDisposed()) {
                    switch (result.getCode()) {
                        case 200:
                            listener.onSuccess(result);
                            break;
                        // The token is removed before onFailed, so the listener already sees it
                        // cleared.
                        case 303:
                            SPUtils.remove("token");
                            listener.onFailed(result);
                            break;
                        default:
                            listener.onFailed(result);
                            break;
                    }
                }
            }

            @Override
            public void onHttpFail(@NotNull Throwable e) {
                listener.onException(e);
            }
        };
    }
}
