/*
 * An abstract RxJava Observer that passes each emitted item to onHttpSuccess. On error, it first
 * maps the throwable to an ExceptionReason, logs the matching string resource and shows it as a
 * toast. It then hands the original throwable to onHttpFail. onSubscribe stores the Disposable so
 * isNotDisposed can report whether the subscription is still live, and onComplete does nothing.
 */
package com.valmeren.zyqp.net.new_net_widget

import com.valmeren.zyqp.IPinApp
import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.LogUtils
import com.valmeren.zyqp.util.ToastUtils
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 默认的观察者实现类
 *
 */
abstract class DefaultObserver<T> : Observer<T> {

    companion object {
        private var TAG = DefaultObserver::class.java.simpleName
    }

    /**
     * Stays null until onSubscribe runs, so isNotDisposed returns false before subscription.
     */
    var mDisposable: Disposable? = null

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        mDisposable = d
    }

    override fun onNext(bean: T) {

        onHttpSuccess(bean)

    }

    /**
     * 网络访问成功
     */
    abstract fun onHttpSuccess(bean: T)

    /**
     * The type checks run in order, and the first match picks the reason. SocketTimeoutException
     * extends InterruptedIOException, so socket timeouts land in CONNECT_TIMEOUT. onHttpFail runs
     * after the toast for every error and receives the original throwable, so subclasses can still
     * inspect its exact type.
     */
    override fun onError(e: Throwable) {

        //网络异常错误处理
        if (e is HttpException) {
            //均视为网络错误
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException || e is UnknownHostException) {
            //均视为网络错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {
            //均视为网络错误
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            //均视为解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            // Any throwable type not matched above ends up as UNKNOWN_ERROR.
            onException(ExceptionReason.UNKNOWN_ERROR)
        }

        //网络访问失败
        onHttpFail(e)
    }

    /**
     * 网络访问失败
     */
    abstract fun onHttpFail(throwable: Throwable)

    /**
     * 是否尚未被dispose掉
     */
    fun isNotDisposed(): Boolean {

        // The !! is reached only after the null check passes, so it cannot throw here.
        return mDisposable != null && !mDisposable!!.isDisposed
    }

    /**
     * 对请求异常进行集中处理
     *
     * @param reason 异常原因
     */
    private fun onException(reason: ExceptionReason) {
        // Each branch looks up the same string resource for both the log line and the toast. The
        // else branch only ever receives UNKNOWN_ERROR, the one enum value not listed.
        when (reason) {
            ExceptionReason.CONNECT_ERROR -> {
                LogUtils.d(TAG, "onException:" + IPinApp.getInstance().getString(R.string.connect_error))
                ToastUtils.show(R.string.connect_error)
            }

            ExceptionReason.CONNECT_TIMEOUT -> {
                LogUtils.d(TAG, "onException:" + IPinApp.getInstance().getString(R.string.connect_timeout))
                ToastUtils.show(R.string.connect_timeout)
            }
            ExceptionReason.BAD_NETWORK -> {
                LogUtils.d(TAG, "onException:" + IPinApp.getInstance().getString(R.string.bad_network))
                ToastUtils.show(R.string.bad_network)
            }
            ExceptionReason.PARSE_ERROR -> {
                LogUtils.d(TAG, "onException:" + IPinApp.getInstance().getString(R.string.parse_error))
                ToastUtils.show(R.string.parse_error)
            }
            else -> {
                LogUtils.d(TAG, "onException:" + IPinApp.getInstance().getString(R.string.unknown_error))
                ToastUtils.show(R.string.unknown_error)
            }
        }
    }

    enum class ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }
}
