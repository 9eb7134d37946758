/*
 * Builds one shared OkHttp and Retrofit stack for the HttpApi endpoints and runs their
 * Observables. The constructor reads the stored token and device details and installs an
 * interceptor that signs each request's form fields and adds the identifying headers. It then sets
 * the timeouts and creates the Retrofit proxy that getInstance hands out through a single lazily
 * built instance. Callers get an Observable from getHttpApi and pass it with an observer to
 * toSubscribe. toSubscribe subscribes and unsubscribes on an io thread and delivers results on the
 * Android main thread.
 */
package com.valmeren.zyqp.net;

import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.util.AesApp;
import com.valmeren.zyqp.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings({"FieldCanBeLocal", "ALL"})
public class HttpMethods {

    // Timeouts are in seconds, as the TimeUnit.SECONDS calls below apply them, so 30 means thirty
    // seconds for each connect, read or write.
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;

    private static final String apiVersion = HttpConst.INSTANCE.getAPI_VERSION();

    // Read only when the constructor builds Retrofit, so reassigning it after getInstance has run
    // does not redirect the existing client. Retrofit requires it to end in a slash, and the
    // relative HttpApi paths resolve against it.
    public static String BASE_URL = HttpConst.INSTANCE.getAPI_BASE_URL_NEW();

    public static final MediaType FORM_CONTENT_TYPE
            = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public String TAG = "HttpMethods";

    private OkHttpClient.Builder okHttpBuilder;
    private Retrofit.Builder mRetrofitBuilder;
    private Retrofit retrofit;
    // Passed to retry in toSubscribe; with 0 a failed Observable is never resubscribed, and the
    // error goes straight to the observer.
    private int RETRY_COUNT = 0;

    private HttpApi httpApi;

    public HttpMethods() {
        okHttpBuilder = new OkHttpClient.Builder();

        // These values, the token included, are read once here and captured by the interceptor, so
        // every request from this instance carries them as they stood at construction.
        int versionCode = (int) SPUtils.get("version_code", 0);
        String version_name = (String) SPUtils.get("version_name", "");
        String brand = (String) SPUtils.get("device_brand", "");
        String model = (String) SPUtils.get("device_model", "");
        int sdkVersion = (int) SPUtils.get("sdk_version", 0);
        String imei = (String) SPUtils.get("device_imei", "");
        String channelName = (String) SPUtils.get("channel_name", "");
        String token = (String) SPUtils.get("token", "");

        // Seconds since the epoch, e.g. 12,345,678 ms gives 12345. It is taken once, so the
        // timestamp header and the signature input share this value on every request.
        long sysTime = System.currentTimeMillis() / 1000;

        // 添加验签拦截器
        okHttpBuilder.addInterceptor(chain -> {
            // 每个请求只用自身的参数参与签名
            Map<String, String> map = new HashMap<>();
            // 获取原请求（包括body）
            Request originRequest = chain.request();
            // Only form bodies feed the signature, and other requests sign an empty map. A
            // repeated field name keeps only its last value.
            if (originRequest.body() instanceof FormBody) {
                FormBody body = (FormBody) originRequest.body();
                for (int i = 0; i < body.size(); i++) {
                    // 将value解码后参与签名
                    map.put(body.encodedName(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"));
                }
            }

            // Takes the decoded fields and the same timestamp string that goes into the timestamp
            // header; its MD5 hash becomes the signature header.
            String content = AesApp.getContentNew(map, String.valueOf(sysTime));
            String md5 = AesApp.getMD5(content);

            // The original method and body are kept, so the signed fields are the ones sent.
            // addHeader appends rather than replaces, so a same-named header from a HeaderMap
            // argument is sent as well.
            return chain.proceed(originRequest
                    .newBuilder()
                    .addHeader("token", token)
                    .addHeader("platform", "android")
                    .addHeader("version", apiVersion)
                    .addHeader("timestamp", String.valueOf(sysTime))
                    .addHeader("signature", md5)
                    .addHeader("channel-id", channelName)
                    .addHeader("app-version", version_name)
                    .addHeader("app-build", String.valueOf(versionCode))
                    .addHeader("device-brand", brand)
                    .addHeader("device-model", model)
                    .addHeader("device-imei", imei)
                    .addHeader("os-version", String.valueOf(sdkVersion))
                    .method(originRequest.method(), originRequest.body())
                    .build());
        });

        okHttpBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        // 失败重连
        okHttpBuilder.retryOnConnectionFailure(true);

        mRetrofitBuilder = new Retrofit.Builder()
                .client(okHttpBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL);

        retrofit = mRetrofitBuilder.build();
        httpApi = retrofit.create(HttpApi.class);
    }

    /**
     * 获得单例模式的HttpMethods
     *
     * @return HttpMethods
     */
    public static HttpMethods getInstance() {
        // The instance is created when SingletonHolder is first loaded, on the first call here.
        // Class initialization runs once, so concurrent first calls get the same object.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类、单例模式
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * 用于访问网络
     */
    public <T> void toSubscribe(Observable<T> o, DisposableObserver<T> s) {
        // 在io线程订阅，在主线程回调
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(RETRY_COUNT)
                .subscribe(s);
    }

}
