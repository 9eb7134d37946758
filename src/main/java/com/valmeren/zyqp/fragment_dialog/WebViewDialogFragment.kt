/*
 * Shows a web page inside a centered dialog. newInstance stores the URL in the arguments under
 * WEB_URL, and onViewCreated reads it back. onViewCreated then sizes and configures the WebView
 * through initWebView and only afterwards calls loadUrl, so the settings apply to the first page.
 * The close icon does not dismiss the dialog itself; it only calls the listener's onCancel, so the
 * caller decides what happens.
 */
package com.valmeren.zyqp.fragment_dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.valmeren.zyqp.R
import com.valmeren.zyqp.util.LogUtils
import com.galsavia.lib_common.factory.BundleFactory

class WebViewDialogFragment : BaseDialogFragment() {

    private lateinit var mWebUrl: String


    private var mOnDialogListener: OnDialogListener? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the dialog do not close it, which leaves the close icon as the in-dialog
        // way out.
        dialog.setCanceledOnTouchOutside(false)

        // With no listener registered, this click does nothing.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            mOnDialogListener?.onCancel(this)
        }

        // The client is installed before loading, so link navigation from the first page already
        // goes through DefaultWebClinet.
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = DefaultWebClinet()

        // A fragment created without the WEB_URL argument fails here, so create it through
        // newInstance.
        mWebUrl = arguments?.getString(WEB_URL) ?: throw NullPointerException()
        initWebView()
        // Layout params can hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixels, so
        // these logs may show negative numbers.
        LogUtils.e("webview的宽：" + requireView().findViewById<RelativeLayout>(R.id.cstl_webview).layoutParams.width)
        LogUtils.e("webview的高：" + requireView().findViewById<RelativeLayout>(R.id.cstl_webview).layoutParams.height)
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(mWebUrl)
    }


    /**
     * Sizes fl_web to the full screen width and 60% of the screen height, for example 1080x1920
     * gives 1080x1152. It uses requireView, so it can only run once the view exists, and fl_web's
     * parent must be a RelativeLayout or the cast fails.
     */
    fun initWebView() {
        val dm = DisplayMetrics()
        // If the fragment has no activity, dm keeps its zero fields and the frame is sized 0x0.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        val flWeb: FrameLayout = requireView().findViewById(R.id.fl_web)//cstl_webview 代表整个webview的根布局//fl_web代表Webview写在FrameLayout布局里
        val lp: RelativeLayout.LayoutParams = flWeb.layoutParams as RelativeLayout.LayoutParams
        lp.width = dm.widthPixels
        lp.height = (dm.heightPixels * 0.6).toInt()
        flWeb.layoutParams = lp
        val mWebView: WebView = requireView().findViewById(R.id.web_view)
        val settings: WebSettings  = mWebView.getSettings();

        settings.setJavaScriptEnabled(true)
        settings.textZoom = 100
        settings.pluginState = WebSettings.PluginState.ON;
        // Failing to set hardware acceleration on the activity window is only logged, and the rest
        // of the setup continues.
        try {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace();
            LogUtils.d("BaseWebView", "open_hardware_accelerated_fail")
        }
        settings.domStorageEnabled=true;
        settings.cacheMode = WebSettings.LOAD_DEFAULT;
        settings.setAppCacheEnabled(true);

        // This is the app-private "cache" directory, or null once the fragment has lost its
        // context.
        val appCacheDir: String? = context?.applicationContext?.getDir("cache",Context.MODE_PRIVATE)?.path;
        settings.setAppCachePath(appCacheDir);
        // A fixed marker is appended to the default agent string rather than replacing it.
        settings.userAgentString=settings.getUserAgentString() + "; czbs";
    }


    fun setOnDialogListener(onDialogListener: OnDialogListener) {
        mOnDialogListener = onDialogListener
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dialog_webview

    override fun setGravity(): Int {
        return Gravity.CENTER
    }

    private inner class DefaultWebClinet : WebViewClient() {

        /**
         * Returning true after loading the URL into the same view keeps every followed link inside
         * this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

    }

    companion object {
        const val TAG = "WebViewDialogFragment"
        const val WEB_URL = "web_url"

        /**
         * Use this instead of the constructor, because onViewCreated requires the URL argument.
         */
        fun newInstance(url: String): WebViewDialogFragment {
            val args = BundleFactory.getBundle()
            args.putString(WEB_URL,url)
            val fragment = WebViewDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface OnDialogListener {
        fun onCancel(webViewDialogFragment: WebViewDialogFragment)
    }
}
