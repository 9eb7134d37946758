/*
 * Hosts a web page in the base web-view activity, using the URL, toolbar title and type passed as
 * extras by the static launchers at the bottom. initialization loads the page. A JavaScript bridge
 * registered as "Android" lets the page call shareTeam, which builds an invite link from stored
 * preferences and opens the share panel on the UI thread. Activity results are forwarded to the
 * share SDK, and the error overlay's refresh button reloads the page.
 */
package com.valmeren.zyqp.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.web.BaseWebViewActivity;
import com.valmeren.zyqp.widget.OnScrollWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class PropertyDetailWebViewActivity extends BaseWebViewActivity {

    private static final String TAG = PropertyDetailWebViewActivity.class.getName();
    /**
     * When the launch type equals this value, initialization adds a toolbar text button; the
     * default type 0 adds none.
     */
    public static final int TYPE_MY_ICON=1;

    private static final String EXTRA_URL="extra_url";
    private static final String EXTRA_TITLE="extra_title";
    private static final String EXTRA_TYPE="extra_type";


    private String title="";
    private String url="";
    private int type;

    @BindView(R.id.osw_web)
    OnScrollWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_network_error)
    RelativeLayout rlNetworkError;

    @Override
    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected String getTitleResource() {
        return title;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields already hold the launch values if
        // the base class asks for the title or runs initialization during its own setup.
        url=getIntent().getStringExtra(EXTRA_URL);
        title=getIntent().getStringExtra(EXTRA_TITLE);
        type=getIntent().getIntExtra(EXTRA_TYPE,0);
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, once mWebView has been bound; page scripts reach shareTeam
        // through the global name Android.
        mWebView.addJavascriptInterface(new JSInterface(),"Android");
    }

    @Override
    protected void initialization(Bundle savedInstanceState) {
        // For type 1 the toolbar's right text view is labelled 说明 and opens the protocol screen
        // with argument 2.
        if(type==TYPE_MY_ICON){
            TextView mTvTitle=(TextView)mToolbar.findViewById(R.id.tv_right_text);
            mTvTitle.setText("说明");
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    JumpUtils.toRegisterProtocolActivity(PropertyDetailWebViewActivity.this,2);
                }
            });
        }
        mWebView.loadUrl(url);
    }


    @Override
    protected void hiddleErrorView(){
        // Does nothing when the overlay is already hidden or gone.
        if(rlNetworkError.getVisibility()==View.VISIBLE){
            rlNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showErrorView(){
        rlNetworkError.setVisibility(View.VISIBLE);
        // The listener is reassigned on every showErrorView call; it reloads the page currently in
        // the view rather than the launch url.
        rlNetworkError.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });
    }

    /**
     * 分享统一入口
     */
    private void toShare(String mUrl) {
        // Builds the share card from a fixed title, description and logo thumbnail, then opens a
        // panel limited to the WEIXIN and WEIXIN_CIRCLE targets.
        UMWeb web = new UMWeb(mUrl);
        web.setTitle("错过了比特币，千万别再错过趣拼");
        web.setThumb(new UMImage(this,R.drawable.ipin_icon_share_logo));
        web.setDescription("首款区块链电商，关键是每天都能赚币");
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new MyUMShareListener()).open();

    }

    /**
     * 创建分享地址
     */
    private String createShareUrl() {
        // Builds the same link as PropertyFragment.createShareUrl, so the two must change
        // together. With invite code AB12 the result is the host plus
        // app.html?type=2&gid=0&ivtid=AB12&pid=0. A missing code leaves ivtid empty, and the code
        // is inserted without URL encoding.
        String inviteCode=(String)SPUtils.get("User_inviteCode","");
        return (String)SPUtils.get("Config_web_host_url","https://shop.example/web_app/")+
                "app.html"+
                String.format("?type=%d&gid=%d&ivtid=%s&pid=%d",
                        2,
                        0,
                        inviteCode,
                        0);
    }

    /**
     * 分享回调
     */
    private class MyUMShareListener implements UMShareListener {
        /**
         * All four callbacks are empty, so share success, failure and cancel leave this screen
         * unchanged.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }


    /**
     * 负责处理与JS交互.
     */
    class JSInterface {


        @JavascriptInterface
        public void shareTeam(String msg){
            final String shareUrl=createShareUrl();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toShare(shareUrl);
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share SDK finish a share flow started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getResourceID() {
        return R.layout.ipin_activity_category_detail_webview;
    }

    @Override
    public boolean isOpenCache() {
        return false;
    }


    /**
     * Launches with type 0, so no toolbar button is added.
     */
    public static void toPropertyDetailWebViewActivity(Context context,String url,String title){
        toPropertyDetailWebViewActivity(context,url,title,0);
    }

    /**
     * Packs the three extras that onCreate reads back, then starts the activity from the given
     * context.
     */
    public static void toPropertyDetailWebViewActivity(Context context,String url,String title,int type){
        Intent intent=new Intent(context, PropertyDetailWebViewActivity.class);
        intent.putExtra(EXTRA_URL,url);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }
}
