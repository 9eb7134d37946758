/*
 * Shows a web page in an OnScrollWebView inside a pull-to-refresh container, with a looping notice
 * banner above it. The page URL is built from the host stored under "Config_web_host_url". Scroll
 * callbacks switch pull-to-refresh on only at the top, and a pull asks the page to refresh through
 * its jsRefresh function. The page reports its height through the "Android" JavaScript bridge,
 * which slides the banner down, and a banner tap opens a web activity chosen by the notice's
 * board_type.
 */
package com.valmeren.zyqp.module.store.store;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valmeren.zyqp.base.Home2WebViewFragment;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.widget.CusPtrClassicFrameLayout;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.game2000.zyqp.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 半价联赛
 */
public class StoreWebViewFragment extends Home2WebViewFragment {

  /**
   * How long the refresh header stays shown after a pull, in milliseconds; the page's own refresh
   * is not waited on.
   */
  private static final long REFRESH_INTERVAL = 1500L;
  private static final String TAG = StoreWebViewFragment.class.getName();
  private boolean isForeground;
  /**
   * Starts at -1 so that the first height the page reports, including 0, differs from it and runs
   * the animation.
   */
  private int scrollHeight = -1;
  private boolean refreshFlag;

  @BindView(com.valmeren.zyqp.R.id.osw_web) OnScrollWebView mWebView;
  @BindView(com.valmeren.zyqp.R.id.rl_network_error) RelativeLayout rlNetworkError;
  @BindView(R.id.pcfl_container) CusPtrClassicFrameLayout pcflContainer;
  @BindView(R.id.lpv_home_notify) LooperTextView ltvHomeNotify;

  @Override protected String getLoadUrl() {
    // Falls back to the given default host when none has been stored; the joined string is passed
    // through CommonUtils.urlAddParams, whose result is the URL loaded.
    String url_host = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
    return CommonUtils.urlAddParams(url_host +"to_be_shop.html?");
  }

  @Override protected void initialize(View view, Bundle savedInstanceState) {
    // Any scroll disables pulling and reaching the top enables it again, so a downward drag
    // scrolls the page unless the page is already at its top.
    mWebView.setOnScrollStatusListener(new OnScrollWebView.OnScrollStatusListener() {
      @Override public void onPageTop(int x, int y, int oldX, int oldY) {
        pcflContainer.setEnabled(true);
      }

      @Override public void onPageEnd(int x, int y, int oldX, int oldY) {

      }

      @Override public void onScrollChanged(int x, int y, int oldX, int oldY) {
        pcflContainer.setEnabled(false);
      }
    });
    pcflContainer.setPtrHandler(new PtrHandler() {
      @Override public void onRefreshBegin(final PtrFrameLayout frame) {
        mWebView.loadUrl("javascript:jsRefresh()");
        frame.postDelayed(new Runnable() {
          @Override public void run() {
            frame.refreshComplete();
          }
        }, REFRESH_INTERVAL);
      }

      // Always true: whether a pull can start is decided by the container's enabled flag, which
      // the scroll listener above sets.
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return true;
      }
    });
    // Methods of this object annotated with JavascriptInterface become callable from the page as
    // window.Android.
    mWebView.addJavascriptInterface(new JSInterface(), "Android");
    initNotify();
  }

  @Override protected WebView getWebView() {
    return mWebView;
  }

  @Override protected void showErrorView() {
    if (rlNetworkError != null) {
      rlNetworkError.setVisibility(View.VISIBLE);
      // Each call replaces the previous listener; tapping refresh reloads the current page rather
      // than going back to getLoadUrl.
      rlNetworkError.findViewById(com.valmeren.zyqp.R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          mWebView.reload();
        }
      });
    }
  }

  @Override protected void hiddleErrorView() {
    if (rlNetworkError != null && rlNetworkError.getVisibility() == View.VISIBLE) {
      rlNetworkError.setVisibility(View.GONE);
    }
  }

  /**
   * 首页通知
   */
  private void initNotify() {
    ltvHomeNotify.setFlag("homeFragment");
    ltvHomeNotify.setContext(getActivity());
    ltvHomeNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
      @Override public void onItemClick(int pos) {
        List<GlobalNotifyMessageBean> data = ltvHomeNotify.getData();
        // Ignores a position past the end of the current list instead of throwing.
        if (pos >= data.size()) {
          return;
        }
        GlobalNotifyMessageBean bean = data.get(pos);
        // A value of 0 opens the notice's own URL, and 1 and 2 build share and product pages from
        // spec_data. Other values, or a null spec_data, do nothing.
        int board_type = bean.getBoard_type();
        if (board_type == 0) {
          String url = bean.getUrl();
          JumpUtils.toCommonWebViewActivity(getContext(), url, true, "");
        } else if (board_type == 1) {
          GlobalNotifyMessageBean.SpecialDataBean spec_data = bean.getSpec_data();

          if (spec_data != null) {
            int goods = spec_data.getGoods();
            int pid = spec_data.getPid();
            int h_id = spec_data.getH_id();
            String url_host = (String) SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
            // For goods 5, pid 7 and h_id 9, the result is the host followed by
            // share.html?goods_id=5&p_id=7&h_id=9.
            String url = url_host +"share.html";
            url += String.format("?goods_id=%d", goods);
            url += String.format("&p_id=%d", pid);
            url += String.format("&h_id=%d", h_id);
            JumpUtils.toCommonWebViewActivity(getContext(), url, true, "");
          }
        } else if (board_type == 2) {
          GlobalNotifyMessageBean.SpecialDataBean spec_data = bean.getSpec_data();
          if (spec_data != null) {
            int goods = spec_data.getGoods();
            int goods_type = spec_data.getGoods_type();
            int h_id = spec_data.getH_id();
            String url = "";
            url += String.format("goods_id=%d", goods);
            url += String.format("&goods_type=%d", goods_type);
            url += String.format("&h_id=%d", h_id);
            Object url_host = SPUtils.get("Config_web_host_url", "https://h5.shop.example/app/");
            // The query is built first and the host prepended, so goods 5, goods_type 2 and h_id 9
            // give the host followed by product.html?goods_id=5&goods_type=2&h_id=9.
            url = url_host +"product.html?" + url;
            JumpUtils.toGoodsDetailWebViewActivity(getContext(), url);
          }
        }
      }

      @Override public void onComplete() { }
    });
  }

  private class JSInterface {
    /**
     * The page passes its height as text. JavaScript bridge calls arrive off the UI thread, hence
     * the hop to runOnUiThread before animating. A non-numeric string makes Integer.valueOf throw.
     */
    @JavascriptInterface public void h5height(String height) {
      Integer integer = Integer.valueOf(height);
      // Repeating the same height does nothing, so duplicate reports do not re-animate the banner.
      if (scrollHeight != integer) {
        scrollHeight = integer;
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            if (scrollHeight > 0) {
              // The banner slides from 0 to the height plus 45 over 300 ms, so a height of 120
              // puts it at a translationY of 165.
              int h = scrollHeight + 45;
              ObjectAnimator animator = ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", 0, h);
              animator.setDuration(300);
              animator.start();
            } else {
              // A height of 0 or less moves the notice from its current translation back to a
              // translation of 0.
              float y = ltvHomeNotify.getTranslationY();
              ObjectAnimator animator = ObjectAnimator.ofFloat(ltvHomeNotify, "translationY", y, 0);
              animator.setDuration(300);
              animator.start();
            }
          }
        });
      }
    }
  }

  @Override protected int getLayoutResID() {
    return com.valmeren.zyqp.R.layout.ipin_fragment_half_league;
  }

  @Override public boolean isOpenCache() {
    return false;
  }

  @Override public boolean onKeyDown(int keyCode) {
    return false;
  }

  private class DefaultWebClient extends WebViewClient {
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("shopkeeperreload://")) {
        Log.w(TAG, "shouldOverrideUrlLoading: ");
        getChildFragmentManager().beginTransaction().addToBackStack(null).replace(com.valmeren.zyqp.R.id.container,
            new StoreFragment()).commit();
      }
      return true;
    }
  }
}
