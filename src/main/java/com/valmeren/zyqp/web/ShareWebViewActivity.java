/*
 * Shows a web page and handles the links it opens with custom schemes. It loads the URL given in
 * its intent. A "goods" link opens the purchase flow, a "share" link passes JSON to ShareHelper,
 * and a "login" link forces a fresh login. Both "goods" and "share" send the user to login first
 * if no token is stored. A main-thread Handler counts readiness messages in shareStatus; at three
 * it draws shareContainer into a bitmap and opens the share panel. A RefreshCurrentViewEvent from
 * EventBus marks the page to be reloaded from its original URL when the activity restarts.
 */
package com.valmeren.zyqp.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.event.RefreshCurrentViewEvent;
import com.valmeren.zyqp.interactor.MiniAppQRCodeInteractor;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.CommonUtils;
import com.valmeren.zyqp.util.ImageLoader;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ShareHelper;
import com.valmeren.zyqp.util.ToastUtils;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareWebViewActivity extends BaseWebViewActivity {

    private static final String TAG = ShareWebViewActivity.class.getName();

    /**
     * Intent extra key written by both static launchers and read back in handleIntent.
     */
    private static final String EXTRA_URL = "extra_url";
    /**
     * The raw starting URL, kept so onRestart can rebuild and reload it.
     */
    private String extraUrl;
    private ImageView ivQrCode;

    /**
     * Message codes for the handler: the first three each add one step toward a share, the fourth
     * reports a failure.
     */
    private static final int MESSAGE_IMAGE_OK = 0x0001;
    private static final int MESSAGE_QRCODE_URL_OK = 0x0002;
    private static final int MESSAGE_QRCODE_IMAGE_OK = 0x0003;
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 0x0004;

    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ll_share_goods_container)
    ScrollView shareContainer;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;

    /**
     * Copied into every share bean in readyShare and sent as the pid parameter in createShareUrl.
     */
    private int pId;
    /**
     * 商品id
     */
    private int goodsId;
    /**
     * 已就绪的分享步骤数，达到3时开始分享
     */
    private int shareStatus = 0;
    /**
     * Written from the QR code response and read by setQRCodeImg once the handler has moved
     * control to the main thread.
     */
    private String qrCodeUrl;
    private ShareHelper shareHelper;
    /**
     * Set by onNotifyEvent and cleared by onRestart, so one event causes at most one reload.
     */
    private boolean refreshFlag;
    /**
     * Runs on the main thread and only sets a flag; the reload waits until the activity comes back
     * to the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(RefreshCurrentViewEvent event){
        refreshFlag = true;
    }

    /**
     * 循环检测状态
     */
    private Handler handler = new Handler(new Handler.Callback() {
        // Every readiness code adds one to shareStatus. For example, goods image (1), QR URL (2),
        // then QR image (3) makes checkStatus start the share. The URL code starts the QR image
        // load instead of checking, since that image's message is still to come.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_IMAGE_OK:
                    shareStatus += 1;
                    checkStatus();
                    break;
                case MESSAGE_QRCODE_URL_OK:
                    shareStatus += 1;
                    setQRCodeImg();
                    break;
                case MESSAGE_QRCODE_IMAGE_OK:
                    shareStatus += 1;
                    checkStatus();
                    break;
                // A failure hides loading and shows a toast but leaves shareStatus as it is.
                case MESSAGE_SHARE_IMG_CREATE_ERROR:
                    setShareError();
                    break;
            }
            return false;
        }
    });


    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_share_external_webview;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected String getTitleResource() {
        return "";
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {
        // Starts loading the page first; the share helper and its listener are set up afterwards.
        handleIntent();
        shareHelper = new ShareHelper(this,2);
        // Both share outcomes hide the loading view shown by readyShare; only an error also shows
        // a toast.
        shareHelper.setMyShareListener(new MyShareListener() {
            @Override
            public void onShareCreateError() {
                hiddenLoading();
                ToastUtils.show("分享失败");
            }

            @Override
            public void onShareCreateSuccess() {
                hiddenLoading();
            }
        });

    }

    @Override
    protected void hiddleErrorView() {
        if (rlNetworkError.getVisibility() == View.VISIBLE) {
            rlNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showErrorView() {
        rlNetworkError.setVisibility(View.VISIBLE);
        // The listener is set again each time the error view is shown; setOnClickListener replaces
        // the previous one, so clicks do not pile up.
        rlNetworkError.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; this pairing stops the bus from holding
        // on to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // With no intent, nothing loads and extraUrl stays null.
        if (intent != null) {
            extraUrl = intent.getStringExtra(EXTRA_URL);
            // The extra is passed through CommonUtils.urlAddParams only for this load; extraUrl
            // keeps the raw value so onRestart can pass it through again.
            String url = CommonUtils.urlAddParams(intent.getStringExtra(EXTRA_URL));
            LogUtils.d("shareWabActivity",url);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Builds the same intent as toShareWebViewActivity.
     */
    public static void toGoodsDetailWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }


    /**
     * Returning true tells the base class the URL was handled here and the WebView should not
     * navigate to it.
     */
    @Override
    protected boolean interceptUrl(View view, String url) {
        LogUtils.d(TAG, "url: " + url);

        Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        LogUtils.d(TAG, "scheme: " + scheme);
        LogUtils.d(TAG, "authority: " + authority);
        LogUtils.d(TAG, "path: " + path);
        // For "goods" the JSON is read from the URI's authority. Parse errors are only logged, and
        // the method still returns true so the link never loads as a page.
        if ("goods".equals(scheme)) {
            // The token is read with an empty default, so a missing key counts as logged out.
            String token = (String) SPUtils.get("token", "");
            if (TextUtils.isEmpty(token)) {
                JumpUtils.toLoginActivity(this);
                return true;
            }
            try {
                GoodsBuyEntity goodsBuyEntity = new Gson().fromJson(authority, new TypeToken<GoodsBuyEntity>() {
                }.getType());
                // Gson returns null for empty input, so an empty authority skips the purchase
                // without an error.
                if (goodsBuyEntity != null) {
                    toCreateTrade(goodsBuyEntity);
                    LogUtils.d(TAG, "goodsBuyEntity: " + goodsBuyEntity.toString());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                LogUtils.d(TAG, "数据解析失败..");
            }


            return true;
        }
        if ("share".equals(scheme)) {
            String token = (String) SPUtils.get("token", "");
            if (TextUtils.isEmpty(token)) {
                JumpUtils.toLoginActivity(this);
                return true;
            }
            // 去掉 "share://" 前缀，剩余部分为 JSON
            String  topicEntityString = url.substring(8,url.length());
            // The whole rest of the URL is parsed, not just the authority, so JSON holding
            // characters an authority can't contain still reaches Gson.
            GoodsShareBean bean = null;
            try {
                bean = new Gson().fromJson(topicEntityString, new TypeToken<GoodsShareBean>() {}.getType());
            }catch (Exception e){
                ToastUtils.show("分享失败");
            }
            if (bean!=null){
                readyShare(bean);
            }
            return true;
        }
        if ("login".equals(scheme)){
            // Sets is_token_refresh before opening login, whether or not a token is stored.
            SPUtils.put("is_token_refresh",true);
            JumpUtils.toLoginActivity(this);
            return true;
        }
        // Other schemes fall through to normal WebView loading.
        return false;
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, so later restarts without a new event keep the
        // current page.
        if (refreshFlag){
            refreshFlag = false;
            String url = CommonUtils.urlAddParams(extraUrl);
            mWebView.loadUrl(url);
            // Tells the base class to clear the history after this reload.
            setNeedClearHistory(true);
        }
    }

    private void readyShare(GoodsShareBean bean) {
        // Resets the helper's own status to 0 and shows loading until the helper's listener
        // reports success or error.
        shareHelper.setShareStatus(0);
        showLoading();
        bean.setP_id(pId);
        shareHelper.setGoodsShareToApp(bean);
    }

    private void checkStatus() {
        // Only an exact count of 3 starts the share.
        if (shareStatus == 3) {
            hiddenLoading();
            startShare();
        }
    }



    /**
     * Returns true on success after setting the drawable itself, which stops Glide from setting it
     * again. Returning false on failure lets Glide handle the error, and no message is sent.
     */
    private void loadGoodsImg(String url, final ImageView iv) {

        ImageLoader.load(url, iv, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                iv.setImageDrawable(resource);
                // Message.obtain reuses a pooled message instead of creating a new one.
                Message message = Message.obtain();
                message.what = MESSAGE_IMAGE_OK;
                handler.sendMessage(message);
                return true;
            }
        });
    }

    /**
     * Results go through the handler so the main thread reads qrCodeUrl. A non-200 code sends
     * nothing and leaves loading shown; a null entity or null path sends the error code.
     */
    private void getQrCodeImgUrl(int type, int id) {
        new MiniAppQRCodeInteractor(type, id, new Interactor.Callback<ApiResponseEntity<MiniProEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MiniProEntity> apiResponseEntity) {
                if (apiResponseEntity.getResultCode() == 200) {
                    MiniProEntity entity = apiResponseEntity.getDatas();
                    Message message = Message.obtain();
                    if (entity != null) {
                        qrCodeUrl = entity.getPath();
                        if (qrCodeUrl != null) {
                            message.what = MESSAGE_QRCODE_URL_OK;
                        } else {
                            message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                        }
                    } else {
                        message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                    }
                    handler.sendMessage(message);
                }
            }
        }).execute();
    }

    private void setShareError() {
        hiddenLoading();
        ToastUtils.show("分享错误");
    }

    /**
     * Failure sends the error code. Success shows the QR drawable and sends the third readiness
     * code.
     */
    private void setQRCodeImg() {
        //加载二维码图片
        ImageLoader.load(qrCodeUrl, ivQrCode, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Message message = Message.obtain();
                message.what = MESSAGE_SHARE_IMG_CREATE_ERROR;
                handler.sendMessage(message);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ivQrCode.setImageDrawable(resource);
                Message message = Message.obtain();
                message.what = MESSAGE_QRCODE_IMAGE_OK;
                handler.sendMessage(message);
                return true;
            }
        });
    }

    private String createShareUrl() {
        String ivtid = (String) SPUtils.get("User_inviteCode", "");
        String webUrl = (String) SPUtils.get("Config_web_host_url", "https://host.example/wd_app/");
        // With goodsId 15, pId 0 and invite code "AB12", this gives the host followed by
        // app.html?type=2&gid=15&ivtid=AB12&pid=0. The built-in host is used when none is stored.
        return webUrl + "app.html" + String.format("?type=%d&gid=%d&ivtid=%s&pid=%d", 2, goodsId, ivtid, pId);

    }

    private void startShare() {


        // Adds up the children's heights so the bitmap holds all of the scrollable content, not
        // just the visible part. A total of zero would make createBitmap throw.
        int contentHeight = 0;
        for (int i = 0; i < shareContainer.getChildCount(); i++) {
            contentHeight += shareContainer.getChildAt(i).getHeight();
        }


        Bitmap b = Bitmap.createBitmap(CommonUtils.getScreenWidth(this), contentHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Lays the container out again at its current bounds before drawing it into the bitmap
        // canvas.
        shareContainer.layout(shareContainer.getLeft(), shareContainer.getTop(), shareContainer.getRight(), shareContainer.getBottom());
        shareContainer.draw(c);

        UMImage one = new UMImage(this, b);
        one.compressStyle = UMImage.CompressStyle.SCALE;
        // The image is also used as its own thumbnail, scaled under the SCALE compression style.
        one.setThumb(one);
        new ShareAction(this)
                .withMedia(one)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new MyUMShareListener())
                .open();

    }

    private void toCreateTrade(GoodsBuyEntity entity) {
        JumpUtils.toBuyActivity(this, entity);
    }


    /**
     * All callbacks are empty, so share results are ignored; loading was already hidden in
     * checkStatus.
     */
    private class MyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    @Override
    public void onBackPressed() {
        // Steps back one page in web history while there is one; otherwise it leaves the activity.
        if (mWebView.canGoBack()) {
            // 实现网页后退
            mWebView.goBackOrForward(-1);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so the share SDK gets the outcome from the apps it opened.
        UMShareAPI.get(ShareWebViewActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here means the web step happens once and onBackPressed is not
        // also triggered.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // 实现网页后退
            mWebView.goBackOrForward(-1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Static launcher that puts the URL under EXTRA_URL for handleIntent.
     */
    public static void toShareWebViewActivity(Context context, String  url) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}
