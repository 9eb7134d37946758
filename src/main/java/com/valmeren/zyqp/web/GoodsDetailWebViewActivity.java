/*
 * Shows a goods web page in a WebView and turns its custom-scheme links and one JavaScript
 * callback into native actions: login, buying, sharing, customer service, the cart and a two-step
 * pay flow. interceptUrl dispatches on the URL scheme. The topay scheme asks
 * HalfGoodsViewModelImpl for order info; that LiveData opens a pay dialog, and the dialog's choice
 * requests a pay order. That result either finishes at once or hands off to a pay SDK, and the
 * aliPay outcome comes back through the Handler. The page calls JSInterface as it scrolls to fade
 * and resize the toolbar, mToken gates most actions, and a bound NotifyService plus EventBus
 * events feed the looping notice bar.
 */
package com.valmeren.zyqp.web;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.IPinApp;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.base.PayResult;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.event.RefreshNotifyEvent;
import com.valmeren.zyqp.fragment_dialog.PayDialogFragment;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.HalfPaySuccessActivity;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;
import com.valmeren.zyqp.module.goods.interactor.GoodsCollectInteractor;
import com.valmeren.zyqp.module.goods.interactor.GoodsInteractor;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.home.viewmodel.impl.HalfGoodsViewModelImpl;
import com.valmeren.zyqp.module.notify.bean.GlobalNotifyMessageBean;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.net.bean.NetResource;
import com.valmeren.zyqp.result.GoodsOrderInfoResult;
import com.valmeren.zyqp.result.PayOrderResult;
import com.valmeren.zyqp.service.NotifyService;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.DialogManager;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.PayUtil;
import com.valmeren.zyqp.util.RxBus;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.util.UIHelper;
import com.valmeren.zyqp.widget.LooperTextView;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.UMShareAPI;
import com.galsavia.lib_common.factory.BundleFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailWebViewActivity extends BaseWebViewActivity1 {
	private static final String TAG = GoodsDetailWebViewActivity.class.getName();
	/**
	 * Handler message codes: 1 to 3 take no action, 4 shows a share error, 101 fills the notice
	 * bar and 103 carries the aliPay result map.
	 */
	private static final int MESSAGE_IMAGE_OK = 1;
	private static final int MESSAGE_QRCODE_URL_OK = 2;
	private static final int MESSAGE_QRCODE_IMAGE_OK = 3;
	private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4;
	private static final int MESSAGE_START_NOTIFY = 101;
	private static final int MESSAGE_SDK_PAY_FLAG = 103;
	/**
	 * Intent extra key for the page URL; toGoodsDetailWebViewActivity writes it and handleIntent
	 * reads it.
	 */
	private static final String EXTRA_URL = "extra_url";

	@BindView(R.id.pb_loading)
	ProgressBar pbLoading;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.osw_web)
	OnScrollWebView mWebView;
	@BindView(R.id.rl_network_error)
	RelativeLayout rlNetworkError;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.titlebar)
	FrameLayout mTitlebar;
	@BindView(com.game2000.zyqp.R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.fl_toolbar_bg)
	FrameLayout flToolbarBg;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_collect)
	ImageView ivCollect;
	@BindView(R.id.lpv_goods_notify)
	LooperTextView ltvGoodsNotify;
	private ImmersionBar mImmersionBar;
	private ShareHelper shareHelper;
	/**
	 * Favourite state. The goods request sets it, a click flips it before the server answers, and
	 * a failed answer flips it back.
	 */
	private boolean isCollect;
	private String extraUrl;
	/**
	 * Set only from the p_id of a topay link; toPaySuccess picks the success screen by whether it
	 * is zero.
	 */
	private int pId;
	/**
	 * Goods id as text, read from the goods_id query parameter of the loaded URL; when it is empty
	 * or null, the goods request is skipped.
	 */
	private String goods_id;
	private int goodsId;
	private int shareStatus = 0;
	private boolean isForeground;
	private NotifyServiceConn notifyServiceConn;
	/**
	 * Latches for h5height. isBigger makes the large-icon switch run once until the height passes
	 * half the toolbar; isSmaller is cleared at the start of every in-range callback.
	 */
	boolean isBigger;
	boolean isSmaller;
	private int LEAGUE_TYPE = 2;

	/**
	 * Pay channel chosen in the pay dialog. onConfirm sets it before requestPayOrder, and the
	 * pay-order observer reads it to pick the SDK.
	 */
	private String mPayMode = "";

	/**
	 * Set by RefreshCurrentViewEvent while the screen may be hidden, and consumed once in
	 * onRestart.
	 */
	private boolean refreshFlag;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotifyEvent(RefreshCurrentViewEvent event) {
		refreshFlag = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotifyEvent(RefreshNotifyEvent event) {
		// Only updates while isForeground is set (from onStart or onResume until onPause). An empty
		// list stops the looping notice instead of showing nothing.
		if (isForeground) {
			List<GlobalNotifyMessageBean> notifies = IPinApp.getInstance().getNotifyMessageList();
			if (notifies.size() == 0) {
				ltvGoodsNotify.stop();
			} else {
				ltvGoodsNotify.setData(notifies);
				if (!ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
			}
		}
	}


	@Override
	protected ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected WebView getWebView() {
		return mWebView;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initTitlebar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unBindNotifyService();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is cleared before loading, so one event gives exactly one reload, built from
		// extraUrl through urlAddParams as in handleIntent.
		if (refreshFlag) {
			refreshFlag = false;
			String url = CommonUtils.urlAddParams(extraUrl);
			mWebView.loadUrl(url);
			setNeedClearHistory(true);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		isForeground = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
		// The loop restarts only when it already holds items, because onPause stopped it.
		if (ltvGoodsNotify.getData() != null && ltvGoodsNotify.getData().size() != 0 && !ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
		String token = (String) SPUtils.get("token", "");
		// A token saved while this screen was hidden, such as after the login scheme's screen,
		// makes the page reload under the new session; this relies on initialization having set
		// mToken.
		if (!mToken.equals(token)) {
			mToken = token;
			String currUrl = CommonUtils.urlAddParams(extraUrl);
			mWebView.loadUrl(currUrl);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isForeground = false;
		ltvGoodsNotify.stop();
	}

	@Override
	protected int getResourceID() {
		return R.layout.ipin_activity_external_webview;
	}

	@Override
	public boolean isOpenCache() {
		return false;
	}

	@OnClick({R.id.iv_back})
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.iv_back:
				// Calls the base onBackPressed directly, so the toolbar back icon closes the
				// screen even when the page has web history, unlike the hardware back key.
				super.onBackPressed();
				break;

		}

	}

	@Override
	protected void initialization(Bundle savedInstanceState) {
		mToken = (String) SPUtils.get("token", "");
		// Registered under the name Android, so page script reaches h5height as
		// Android.h5height(...).
		mWebView.addJavascriptInterface(new JSInterface(), "Android");

		if (Build.VERSION.SDK_INT >= 19) {
			int uiFlags;
			// A light status bar needs API 23, which already implies the 21 check; when
			// OSUtils.isEMUI3_1() is true, only the stable-layout flag is used.
			if (Build.VERSION.SDK_INT >= 21 && !OSUtils.isEMUI3_1() && Build.VERSION.SDK_INT >= 23) {
				uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			} else {
				uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			}
			getWindow().getDecorView().setSystemUiVisibility(uiFlags);
		}
		// The toolbar background starts fully transparent, and h5height raises it as the page
		// scrolls.
		flToolbarBg.setAlpha(0);

		ivCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			// Without a token, the click only opens login and leaves the favourite state
			// untouched.
			if (TextUtils.isEmpty(mToken)){
				JumpUtils.toLoginActivity(GoodsDetailWebViewActivity.this,true);
			}else {
				// Optimistic toggle: the icon changes now, and the callback reverts it and toasts
				// the server message if resultCode is not 200.
				isCollect = !isCollect;
				ivCollect.setSelected(isCollect);
				Integer goodsId = Integer.valueOf(goods_id);
				if (goodsId == null) {
					goodsId = 0;
				}
				GoodsCollectInteractor collectInteractor = new GoodsCollectInteractor(goodsId, new Interactor.Callback<ApiResponseEntity>() {
					@Override
					public void onComplete(ApiResponseEntity entity) {
						if (entity.getResultCode() == 200) {

							if (isCollect) {
								ToastUtils.show("收藏成功");
							} else {
								ToastUtils.show("已取消收藏");
							}
						} else {
							isCollect = !isCollect;
							ivCollect.setSelected(isCollect);
							ToastUtils.show(entity.getMessage());
						}
					}
				});
				collectInteractor.execute();

				// Posts a collect notice on RxBus right away, before the server reply, so the post
				// happens whatever the outcome.
				Bundle mBundle= BundleFactory.INSTANCE.getBundle();
				mBundle.putString("rxbus_type", "collect");
				RxBus.Companion.getInstance().post(mBundle);
			}
			}

		});

		//分享
		shareHelper = new ShareHelper(this, 2);
		// Both outcomes hide pbLoading, which readyShare showed before asking shareHelper to build
		// the share data.
		shareHelper.setMyShareListener(new MyShareListener() {
			@Override
			public void onShareCreateError() {
				showLoading(false);
				ToastUtils.show("分享失败");
			}

			@Override
			public void onShareCreateSuccess() {
				//分享数据制造成功
				showLoading(false);
			}

		});

		// handleIntent must run first because it fills goods_id, and shareHelper must already
		// exist because requestGoodsImg resets its share status.
		handleIntent();
		if (!TextUtils.isEmpty(goods_id))
			requestGoodsImg();

		// The notice listener is set up before the service is bound, because the connection posts
		// a delayed fill of the bar.
		initNotify();
		bindNotifyService();
		initViewModel();

	}

	/**
	 * h5调用js的方法类
	 */
	class JSInterface{

		@JavascriptInterface
		public synchronized void h5height(String h5Height){

			float initToolBarHeight = getResources().getDimension(R.dimen.toolbarHeight);//工具条的初始高度
			Integer h5Height2 = Integer.valueOf(h5Height);
			if (h5Height2 <= (initToolBarHeight + 100)){//h5滑动的距离小于工具条的高度+100
				isSmaller = false;
				// Int divided by float gives a float. With a 100 px toolbar, height 30 gives a
				// background alpha of 0.3. Height 80 gives 0.8, and height 150 is capped at 1.
				float alpha = h5Height2 / initToolBarHeight;
				LogUtils.d("js1","------alpha: "+alpha);

				//控制toolbar的背景透明度
				alpha = alpha >= 1f ? 1f : alpha;
				setAlphaOnUi(flToolbarBg, alpha);

				//控制ivBack和ivCollect的透明度
				if (h5Height2 < (initToolBarHeight/2)){
					// In the upper half, the icons fade out as the background fades in. Height 30
					// on a 100 px toolbar gives 1 - 0.6 = 0.4, and height 50 would give 0.
					float alpha1 = 1 - alpha * 2;
					setAlphaOnUi(ivBack, alpha1);
					setAlphaOnUi(ivCollect, alpha1);
					// Near the top of the page, the icons become 35 dp circular ones and the title
					// is hidden.
					if (!isBigger){
						//控制ivBack和ivCollect的大小
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvTitle.setVisibility(View.INVISIBLE);//隐藏标题
								int pxB = UIHelper.dipToPx(GoodsDetailWebViewActivity.this, 35);
								// The size change is queued on the view's message queue; when the
								// view has no layout params, wrap_content ones are created and
								// then given the fixed size.
								ivBack.post(new Runnable() {
									@Override
									public void run() {
										ViewGroup.LayoutParams ivBackParams = ivBack.getLayoutParams();
										if (ivBackParams==null){
											ivBackParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
										}
										ivBackParams.width = pxB;
										ivBackParams.height = pxB;
										ivBack.setLayoutParams(ivBackParams);
									}
								});

								ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_back_circle));


								ivCollect.post(new Runnable() {
									@Override
									public void run() {
										ViewGroup.LayoutParams ivCollectParams = ivCollect.getLayoutParams();
										if (ivCollectParams==null){
											ivCollectParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
										}
										ivCollectParams.width = pxB;
										ivCollectParams.height = pxB;
										ivCollect.setLayoutParams(ivCollectParams);
									}
								});
								ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.selector_collect_circle));
							}
						});
						isBigger = true;
					}
				} else {
					// Past half the toolbar height, the icons fade back in with the same alpha as
					// the background.
					isBigger = false;
					setAlphaOnUi(ivBack, alpha);
					setAlphaOnUi(ivCollect, alpha);
					// Switches to the plain 24 dp icons and shows the title again.
					if (!isSmaller){
						//控制ivBack和ivCollect的大小
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								tvTitle.setVisibility(View.VISIBLE);//显示标题
								int pxS = UIHelper.dipToPx(GoodsDetailWebViewActivity.this, 24);
								ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_back_normal));
								ivBack.post(new Runnable() {
									@Override
									public void run() {
										ViewGroup.LayoutParams ivBackParams = ivBack.getLayoutParams();
										if (ivBackParams==null){
											ivBackParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
										}
										ivBackParams.width = pxS;
										ivBackParams.height = pxS;
										ivBack.setLayoutParams(ivBackParams);
									}
								});

								ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.selector_collect));
								ivCollect.post(new Runnable() {
									@Override
									public void run() {
										ViewGroup.LayoutParams ivCollectParams = ivCollect.getLayoutParams();
										if (ivCollectParams==null){
											ivCollectParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
										}
										ivCollectParams.width = ivCollectParams.height = pxS;
										ivCollect.setLayoutParams(ivCollectParams);
									}
								});

							}
						});
						isSmaller = true;
					}

				}
				LogUtils.d("js","getResources().getDimension(R.dimen.toolbarHeight): "+getResources().getDimension(R.dimen.toolbarHeight)+"h5Height: "+h5Height2);

			}

		}
	}

	private void initViewModel() {

		// Observers are bound to this activity's lifecycle, so LiveData delivers results only
		// while it is at least started.
		mHalfGoodsViewModel = ViewModelProviders.of(this).get(HalfGoodsViewModelImpl.class);

		mHalfGoodsViewModel.getGoodsOrderInfoLiveData().observe(this, new Observer<NetResource<GoodsOrderInfoResult>>() {

			@Override
			public void onChanged(@Nullable NetResource<GoodsOrderInfoResult> netResource) {
				// Status strings come from the view model: the loading states toggle pbLoading,
				// success opens the pay dialog, and failure toasts the server message.
				switch (netResource.getStatus()) {
					case "net_loading":
						showLoading(true);
						break;
					case "net_hideloading":
						showLoading(false);
						break;
					case "net_success":
						GoodsOrderInfoResult result = netResource.getData();
						GoodsOrderInfoResult.DatasBean datas = result.getDatas();
						if (datas == null)
							return;
						// Opens step two of the pay flow. The confirm callback records the channel
						// in mPayMode and requests a pay order with the same h_id and p_id, and
						// the pay-order observer below receives the result.
						DialogManager.INSTANCE.showPayDialog(getSupportFragmentManager(),
								datas.getOrder_amount(),
								datas.getBalance_offer(),
								datas.getPay_amount(),
								datas.is_shopper() == 1,
								new PayDialogFragment.OnDialogListener() {
									@Override
									public void onCancel(@NotNull PayDialogFragment dialog) {
										DialogManager.INSTANCE.closeDialog();
									}

									@Override
									public void onConfirm(boolean freePay, int payType) {
										if (freePay) {
											/**
											 * 如果选择了免费，直接传这个值
											 */
											mPayMode = "free_shopper";
										} else {
											switch (payType) {
												case 1:
													/**
													 * 微信支付
													 */
													mPayMode = "wdpay";
													break;
												case 2:
													/**
													 * 支付宝支付
													 */
													mPayMode = "alipay";
													break;
											}
										}
										mHalfGoodsViewModel.requestPayOrder(LEAGUE_TYPE, datas.getH_id(), datas.getP_id(), mPayMode);
									}
								});
						break;
					case "net_failed":
						ToastUtils.show(netResource.getData().getMessage());
						// Code 303 also sends the user to login.
						if (netResource.getData().getCode() == 303) {//未登录
							JumpUtils.toLoginActivity(GoodsDetailWebViewActivity.this);
						}
						break;
					case "net_exception":
						ToastUtils.show(R.string.get_goods_order_info_exception);
						break;
				}
			}
		});

		mHalfGoodsViewModel.getPayOrderLiveData().observe(this, new Observer<NetResource<PayOrderResult>>() {
			@Override
			public void onChanged(@Nullable NetResource<PayOrderResult> payOrderResultNetResource) {
				String status = payOrderResultNetResource.getStatus();
				switch (status) {
					case "net_loading":
						showLoading(true);
						break;
					case "net_hideloading":
						showLoading(false);
						break;
					case "net_success":
						PayOrderResult.DatasBean datasBean = payOrderResultNetResource.getData().getDatas();
						if (datasBean == null)
							return;
						// Kept so that the Handler's aliPay result can later pass it to
						// toPaySuccess.
						mOrderId = datasBean.getOrder_id();
						if (datasBean.is_pay() == 0) {// 无需支付
							toPaySuccess(mOrderId);
							return;
						}
						// When is_pay is not 0, free_shopper does nothing here, while wdpay and
						// alipay hand over to the pay SDKs; only the aliPay result returns to this
						// activity, through the Handler.
						switch (mPayMode) {
							case "wdpay":
								toWechatPay(datasBean.getWx_pay_data());
								break;
							case "alipay":
								toAliPay(datasBean.getAli_pay_data());
								break;
							case "free_shopper":
								break;
						}
						break;
					case "net_failed":
						ToastUtils.show(payOrderResultNetResource.getData().getMessage());
						break;
					case "net_exception":
						break;
				}
			}
		});
	}

	private void toAliPay(String aliPayData) {
		// The result is expected back on handler with what MESSAGE_SDK_PAY_FLAG and a Map in obj,
		// which that Handler case casts.
		PayUtil.INSTANCE.aliPay(this, aliPayData, handler, MESSAGE_SDK_PAY_FLAG);
	}

	private String mToken;
	/**
	 * Read once when the activity object is built, defaulting to HttpConst's WEB_HOST; every
	 * relative page path in this class is appended to it.
	 */
	String mWebHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
	private HalfGoodsViewModelImpl mHalfGoodsViewModel;
	private int mOrderId;

	private void toWechatPay(PayOrderResult.DatasBean.WxPayDataBean wxPayData) {
		// Returns silently on null pay data; the fields are then copied one to one into the
		// opensdk PayReq, whose timeStamp is text, hence the string concatenation.
		if (wxPayData == null)
			return;

		PayReq req = new PayReq();
		req.appId = wxPayData.getAppid();
		req.partnerId = wxPayData.getPartnerid();
		req.prepayId = wxPayData.getPrepayid();
		req.packageValue = wxPayData.getPackagevalue();
		req.nonceStr = wxPayData.getNoncestr();
		req.timeStamp = wxPayData.getTimestamp() + "";
		req.sign = wxPayData.getSign();
		PayUtil.INSTANCE.wechatPay(this, req);
	}

	private void toPaySuccess(int orderId) {
		DialogManager.INSTANCE.closeDialog();
		// pId 0, the default until a topay link sets it, opens HalfPaySuccessActivity and closes
		// this screen. Otherwise the order page opens and this screen stays; order 57 gives
		// mWebHost + orderShopDetail.html?order_id=57.
		if (pId == 0) {
			Intent intent = new Intent(GoodsDetailWebViewActivity.this, HalfPaySuccessActivity.class);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
			DialogManager.INSTANCE.closeDialog();
			finish();
		} else {
			String url = "orderShopDetail.html?order_id=" + orderId;
			JumpUtils.toCommonWebViewActivity(GoodsDetailWebViewActivity.this, mWebHost + url, true, getString(R.string.order_detail));
		}
	}

	/**
	 * Built during construction on the main thread with no explicit Looper, so it uses the main
	 * looper and its cases may touch views directly.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_IMAGE_OK:

					break;
				case MESSAGE_QRCODE_URL_OK:

					break;
				case MESSAGE_QRCODE_IMAGE_OK:

					break;
				case MESSAGE_SHARE_IMG_CREATE_ERROR:
					setShareError();
					break;
				case MESSAGE_START_NOTIFY:
					// Runs 3000 ms after NotifyService connects and fills the bar from the
					// app-wide notice list.
					final List<GlobalNotifyMessageBean> notifies = IPinApp.getInstance().getNotifyMessageList();
					ltvGoodsNotify.setData(notifies);
					if (!ltvGoodsNotify.isRun()) ltvGoodsNotify.start();
					break;
				case MESSAGE_SDK_PAY_FLAG:
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultInfo, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						toPaySuccess(mOrderId);
					} else {
						// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
						toPayFailed();
					}
					break;
			}
			return false;
		}
	});

	private void toPayFailed() {
		ToastUtils.show("支付失败");
	}

	private void showLoading(boolean show) {
		pbLoading.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Lets h5height, running off the main thread, change alpha; runOnUiThread runs the change at
	 * once when already on the main thread.
	 */
	private void setAlphaOnUi(final View view, final float alpha) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setAlpha(alpha);
			}
		});
	}


	/**
	 * 请求商品信息，更新收藏按钮
	 */
	private void requestGoodsImg() {
		// Fetches goods info to set the favourite state and icon: goods_type 2 hides the collect
		// icon, and any other type shows it with the fetched state. The share status is reset to 0
		// first.
		shareHelper.setShareStatus(0);
		if (TextUtils.isEmpty(goods_id))
			return;
		GoodsInteractor goodsInteractor = new GoodsInteractor(goods_id, new Interactor.Callback<ApiResponseEntity<GoodsEntity>>() {
			@Override
			public void onComplete(ApiResponseEntity<GoodsEntity> responseEntity) {
				if (responseEntity.getResultCode() == 200) {
					GoodsEntity goodsEntity = responseEntity.getDatas();
					if (goodsEntity == null)
						return;
					GoodsEntity.GoodsInfoBean info = goodsEntity.getGoods_info();

					if (info != null) {

						isCollect = info.isIs_fav();
						int goodsType = info.getGoods_type();
						if (ivCollect != null) {
							if (goodsType == 2) {
								ivCollect.setVisibility(View.INVISIBLE);
							} else {
								ivCollect.setVisibility(View.VISIBLE);
								ivCollect.setSelected(isCollect);
							}
						}
					}
				}
			}
		});
		goodsInteractor.execute();
	}


	private void setShareGoodsImg(GoodsEntity goodsEntity) {
		GoodsEntity.GoodsInfoBean goods_info = goodsEntity.getGoods_info();
		if (goods_info == null)
			return;
		List<String> images = goods_info.getGoods_image();
		if (images != null && images.size() != 0) {
			String imgUrl = images.get(0);
			shareHelper.loadGoodsImg(imgUrl, shareHelper.goodsIvGoodsImg);
		}
	}

	@Override
	protected void hiddleErrorView() {
		if (rlNetworkError != null && rlNetworkError.getVisibility() == View.VISIBLE) {
			rlNetworkError.setVisibility(View.GONE);
		}
	}

	@Override
	protected void showErrorView() {
		if (rlNetworkError != null) {
			rlNetworkError.setVisibility(View.VISIBLE);
			// The refresh listener is attached again each time the error view shows, and it
			// reloads the current WebView page.
			rlNetworkError.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mWebView.reload();
				}
			});
		}
	}


	/**
	 * 处理intent
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// The title is chosen by substring match on the raw URL, with order_id tested before
			// thrift_market; other URLs keep the layout's title.
			extraUrl = intent.getStringExtra(EXTRA_URL);
			if (extraUrl.contains("order_id")) {
				tvTitle.setText(R.string.order_detail);
			} else if (extraUrl.contains("thrift_market")) {
				tvTitle.setText(R.string.flea_market);
			}

			String goodsDetailUrl = intent.getStringExtra(EXTRA_URL);
			String fullUrl = CommonUtils.urlAddParams(goodsDetailUrl);
			LogUtils.d("goodsDetailUrl", fullUrl);
			// getQueryParameter returns null when goods_id is absent, and the TextUtils.isEmpty
			// checks treat that the same as empty.
			goods_id = Uri.parse(fullUrl).getQueryParameter("goods_id");
			mWebView.loadUrl(fullUrl);

		}

	}

	/**
	 * Entry point used by other screens and by this class itself for newtab links and type-2
	 * notices.
	 */
	public static void toGoodsDetailWebViewActivity(Context context, String url) {
		Intent intent = new Intent(context, GoodsDetailWebViewActivity.class);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}


	@Override
	protected boolean interceptUrl(View view, String urlStr) {
		LogUtils.d(TAG, "url: " + urlStr);
		Uri uri = Uri.parse(urlStr);
		String scheme = uri.getScheme();
		String schemeSpecificPart = uri.getAuthority();

		String goodsBuyInfo;
		String goodsParam;
		String shareInfo;
		GoodsBuyEntity goodsBuyEntity;
		switch (scheme) {
			case "goods":

				// Without a token, only login opens; with one, the JSON is parsed and a null
				// result is ignored.
				if (TextUtils.isEmpty(mToken)) {
					JumpUtils.toLoginActivity(this);
				} else {
					goodsBuyInfo = schemeSpecificPart;

					try {
						Gson gson = new Gson();
						goodsBuyEntity = gson.fromJson(goodsBuyInfo, new TypeToken<GoodsBuyEntity>() {
						}.getType());

						if (goodsBuyEntity != null) {
							toCreateTrade(goodsBuyEntity);
							LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
						}
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						LogUtils.d(TAG, "数据解析失败..");
					}
				}

				return true;
			case "kefu":
				DialogManager.INSTANCE.showCustomServiceDialog(getSupportFragmentManager(), GoodsDetailWebViewActivity.this);
				return true;
			case "share"://分享
				if (TextUtils.isEmpty(mToken)) {
					JumpUtils.toLoginActivity(this);
					return true;
				}
				shareInfo = urlStr.substring(8, urlStr.length());

				GoodsShareBean jsonParseClass = null;
				try {
					Gson gson = new Gson();
					jsonParseClass = gson.fromJson(shareInfo, new TypeToken<GoodsShareBean>() {
					}.getType());
				} catch (Exception e) {
					ToastUtils.show("解析失败");
				}

				if (jsonParseClass != null) {
					readyShare(jsonParseClass);
					return true;
				}
				return true;
			case "gopay":
				if (TextUtils.isEmpty(mToken)) {
					JumpUtils.toLoginActivity(this);
				} else {
					// Same as goods, parsing the JSON from the authority and routing it through
					// toCreateTrade.
					goodsBuyInfo = schemeSpecificPart;

					try {
						Gson gson = new Gson();
						goodsBuyEntity = gson.fromJson(goodsBuyInfo, new TypeToken<GoodsBuyEntity>() {
						}.getType());

						toCreateTrade(goodsBuyEntity);
						LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						LogUtils.d(TAG, "数据解析失败..");
					}
				}
				return true;
			case "newtab":
				goodsParam = urlStr.substring(9, urlStr.length());
				LogUtils.d("goods", "goodsParam:" + goodsParam);

				JumpUtils.toGoodsDetailWebViewActivity(this, mWebHost + goodsParam);
				return true;
			case "login":
				// Sets is_token_refresh before login; onResume reloads the page if the saved token
				// then differs.
				SPUtils.put("is_token_refresh", true);
				JumpUtils.toLoginActivity(this);
				return true;
			case "callservephone":
				DialogManager.INSTANCE.showCustomServiceDialog(getSupportFragmentManager(), GoodsDetailWebViewActivity.this);
				return true;
			case "cart":

				// Checks IPinApp's login state here, not mToken.
				if (IPinApp.getInstance().isLogin()) {
					JumpUtils.toShoppingCartActivity(GoodsDetailWebViewActivity.this);
				} else {
					ToastUtils.show("请登录");
					JumpUtils.toLoginActivity(GoodsDetailWebViewActivity.this);
				}
				return true;
			case "topay":
				shareInfo = urlStr.substring(8, urlStr.length());
				JSONObject jsonObject = null;
				int h_id = 0;//小团Id
				try {
					jsonObject = new JSONObject(shareInfo);
					h_id = jsonObject.getInt("h_id");
					pId = jsonObject.getInt("p_id");
					mHalfGoodsViewModel.requestGetGoodsOrderInfo(LEAGUE_TYPE, h_id, pId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;

		}
		return false;
	}

	private void toConfirmTrade(GoodsBuyEntity goodsBuyEntity) {
		ConfirmTradeActivity.toConfirmTradeActivity(GoodsDetailWebViewActivity.this, goodsBuyEntity);
	}


	private void readyShare(GoodsShareBean shareItemEntity) {
		// The spinner stays up until MyShareListener reports success or error.
		showLoading(true);
		shareHelper.setGoodsShareToApp(shareItemEntity, true);
	}


	private void bindNotifyService() {
		// BIND_AUTO_CREATE starts the service if needed; onDestroy unbinds it with the same
		// connection object.
		notifyServiceConn = new NotifyServiceConn();
		bindService(new Intent(GoodsDetailWebViewActivity.this, NotifyService.class), notifyServiceConn, BIND_AUTO_CREATE);
	}

	private void unBindNotifyService() {
		unbindService(notifyServiceConn);
	}

	private void initNotify() {
		ltvGoodsNotify.setFlag("GoodsDetailActivity");
		ltvGoodsNotify.setContext(this);
		ltvGoodsNotify.setOnLooperListener(new LooperTextView.OnLooperListener() {
			@Override
			public void onItemClick(int position) {
				// Board type 0 opens the notice URL as is, type 1 opens a share page, and type 2
				// opens the product page in this activity; other types do nothing.
				GlobalNotifyMessageBean notify = (GlobalNotifyMessageBean) ltvGoodsNotify.getData().get(position);
				int boardType = notify.getBoard_type();
				if (boardType == 0) {
					String url = notify.getUrl();
					JumpUtils.toCommonWebViewActivity(GoodsDetailWebViewActivity.this, url, true, "");
				} else if (boardType == 1) {
					GlobalNotifyMessageBean.SpecialDataBean specialData = notify.getSpec_data();
					if (specialData != null) {
						int goodsId = specialData.getGoods();
						int pid = specialData.getPid();
						int hid = specialData.getH_id();
						String webHost = mWebHost;
						// Goods 12, p_id 3 and h_id 8 give mWebHost +
						// share.html?goods_id=12&p_id=3&h_id=8.
						String goodsIdParam = String.format("?goods_id=%d", goodsId);
						String pidParam = String.format("&p_id=%d", pid);
						String hidParam = String.format("&h_id=%d", hid);
						String luckyMemberUrl = "share.html";
						JumpUtils.toCommonWebViewActivity(GoodsDetailWebViewActivity.this, webHost + luckyMemberUrl + goodsIdParam + pidParam + hidParam, true, "");
					}
				} else if (boardType == 2) {
					GlobalNotifyMessageBean.SpecialDataBean specialData = notify.getSpec_data();
					if (specialData != null) {
						int goodsId = specialData.getGoods();
						String url = mWebHost + "product.html?goods_id=" + String.valueOf(goodsId);
						JumpUtils.toGoodsDetailWebViewActivity(GoodsDetailWebViewActivity.this, url);
					}
				}

			}

			@Override
			public void onComplete() {

			}
		});
	}


	private void setShareError() {
		ToastUtils.show("分享错误");
	}

	private String createShareUrl() {
		String inviteCode = (String) SPUtils.get("User_inviteCode", "");
		return mWebHost + "app.html" + String.format("?type=%d&gid=%d&ivtid=%s&pid=%d", LEAGUE_TYPE, goodsId, inviteCode, pId);
	}


	private void toCreateTrade(GoodsBuyEntity goodsBuyEntity) {
		int paytype = goodsBuyEntity.getPaytype();    //支付方式：1 单独购买，0 拼团参与
		// Paytype 2, and any value besides 0 and 1, opens no screen.
		switch (paytype) {
			case 1:
				JumpUtils.toConfirmSingleTradeActivity(this, goodsBuyEntity);
				break;
			case 0:
				JumpUtils.toConfirmLeagueTradeActivity(this, goodsBuyEntity);
				break;
			case 2:
				break;
		}

	}


	@Override
	public void onBackPressed() {
		// Steps back one entry in web history first, and closes the screen only when there is
		// none.
		if (mWebView.canGoBack()) {
			mWebView.goBackOrForward(-1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to UMShareAPI so that share flows started through ShareHelper
		// receive their activity results.
		UMShareAPI.get(GoodsDetailWebViewActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed here before onBackPressed would run, so both paths step web history
		// the same way.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			//回退上一页
			mWebView.goBackOrForward(-1);
			//设置不让onBackPressed()执行，呈现出来的效果就是 在h5中只能退回h5的上一层
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	class NotifyServiceConn implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Nothing from the binder is used; the connection only schedules the notice fill 3000
			// ms later on the main handler.
			Message message = Message.obtain();
			message.what = MESSAGE_START_NOTIFY;
			handler.sendMessageDelayed(message, 3000);

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtils.d("NotifyService", "disConnect....");
		}
	}

	private void initTitlebar() {
	}

}
