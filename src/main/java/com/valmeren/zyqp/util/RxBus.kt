package com.valmeren.zyqp.util

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

/**
 * 此工具类实现方式
 * 获取RxBus唯一实例:RxBus getInstance()方式获取
 * 获取Observable：Observable toObservable(Class tClass)
 * 接收：toObservable(Class tClass).subscribe(自类)
 * 传递：发事件：post(Object object)
 *每使用一次接收事件，就应该在退出其页面的时候，解除订阅
 *  @Override protected void onDestroy() {

 *  super.onDestroy();
 *  if (mDisposable != null && !mDisposable.isDisposed()) {
 *  mDisposable.dispose();}}
 */
class RxBus private constructor() {
    /*线程安全的事件中继*/
    private val mBus: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    /**
     * 发送事件
     *
     * @param object 事件，为null时不发送
     */
    fun post(`object`: Any?) {
        // RxJava 2 relays reject null, so null events are dropped here instead of throwing.
        if (`object` != null) {
            // PublishRelay does not replay, so only subscribers present at this moment receive the
            // event.
            mBus.accept(`object`)
        }
    }

    /**
     * step1.接收事件,调用这个方法会得到一个Observable，订阅后得到Disposable
     * 用全局变量接收Disposable，然后注意在onDestoty()中解除注册
     * Disposable disposable = toObservable(*.class).subscribe(自类);
     *
     * @param tClass 接收的类型
     * @return 只发射该类型事件的Observable
     */
    fun <T> toObservable(tClass: Class<T>): Observable<T> {
        // ofType passes instances of tClass and its subclasses, cast to T.
        return mBus.ofType(tClass)
    }

    /**
     * 返回所有事件的Observable
     * post中已过滤了null值
     *
     * @return 观察者
     */
    fun toObservable(): Observable<Any> {
        return mBus
    }

    /**
     * @return 是否已有观察者订阅
     */
    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    private object Holder {
        internal val BUS = RxBus()
    }

    companion object {
        @Volatile
        private var instance: RxBus? = null

        fun getInstance(): RxBus {
            // instance is always set to Holder.BUS, so every call returns the same bus. Because
            // the assignment happens before the return, the non-null assertion there cannot fail.
            if (instance == null) {
                synchronized(RxBus::class.java) {
                    if (instance == null) {
                        instance = Holder.BUS
                    }
                }
            }
            return instance!!
        }
    }
}
