/*
 * Shows the user's two balances and a set of account actions. initialize starts a
 * MyPropertyIteractor request. On a 200 result, setData copies the entity into fields and
 * choiceShowMoney renders them, masking both amounts when the persisted show_hidden flag is true.
 * The eye icon flips that flag and re-renders from the stored fields without a new request. Other
 * buttons open bill, team and rank web pages with the stored token appended, start an invite
 * share, copy a contact number to the clipboard, or only show a toast.
 */
package com.valmeren.zyqp.module.property.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.BaseFragment;
import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.module.property.entity.MyPropertyEntity;
import com.valmeren.zyqp.module.property.iteractor.MyPropertyIteractor;
import com.valmeren.zyqp.net.Interactor;
import com.valmeren.zyqp.util.JumpUtils;
import com.valmeren.zyqp.util.LogUtils;
import com.valmeren.zyqp.util.SPUtils;
import com.valmeren.zyqp.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 资产
 */

public class PropertyFragment extends BaseFragment {
    @BindView(R.id.iv_eyer)
    ImageView ivEyer;
    @BindView(R.id.tv_shopping_coin)
    TextView tvShoppingCoin;
    @BindView(R.id.tv_shopping_coin_percent)
    TextView tvShoppingCoinPercent;
    @BindView(R.id.tv_et_icon)
    TextView tvEtIcon;
    @BindView(R.id.tv_et_coin_price)
    TextView tvEtCoinPrice;
    @BindView(R.id.tv_wechat_number)
    TextView tvWechatNumber;
    @BindView(R.id.tv_qq_number)
    TextView tvQQNumber;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Cached from the last successful response so choiceShowMoney can redraw after a toggle;
     * before any data arrives both amounts are 0.
     */
    private float amount_qpt;
    private float amount_eth;
    private String eth_price;
    private String qpt_percent;


    /**
     * Selects which number copyToClipBoard copies; any value other than FLAG_WECHAT is treated
     * like FLAG_QQ.
     */
    private static final int FLAG_WECHAT=1;
    private static final int FLAG_QQ=2;

    @Override
    protected int getLayoutResID() {
        return R.layout.ipin_fragment_property;
    }

    @Override
    protected void initialize(View view, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).getmImmersionBar().titleBar(mToolbar);
        initData();

    }

    private void initData() {
        showLoading();
        MyPropertyIteractor iteractor=new MyPropertyIteractor(new Interactor.Callback<ApiResponseEntity<MyPropertyEntity>>() {
            @Override
            public void onComplete(ApiResponseEntity<MyPropertyEntity> response) {
                // Only code 200 with non-null data updates the screen. A 200 with null data
                // changes nothing and shows no message, and any other code shows the server
                // message as a toast.
                if(response.getResultCode()==200){
                    MyPropertyEntity propertyEntity=response.getDatas();
                    if(propertyEntity!=null){
                        setData(propertyEntity);
                    }
                }else{
                    ToastUtils.show(response.getResultMsg());
                }
            }
        });
        hiddenLoading();
        iteractor.execute();
    }

    /**
     * Fields are set before rendering because choiceShowMoney reads the cached values, not the
     * response.
     */
    private void setData(MyPropertyEntity response) {
        amount_eth=response.getAmount_eth();
        amount_qpt=response.getAmount_qpt();
        eth_price=response.getEth_price();
        qpt_percent=response.getQpt_percent();

        //设置百分比和eth币
        tvShoppingCoinPercent.setText("≈"+qpt_percent);
        tvEtCoinPrice.setText("≈"+eth_price);
        choiceShowMoney();
    }

    @OnClick({R.id.iv_eyer, R.id.ll_shopping_icon, R.id.ll_eticon, R.id.tv_transfer, R.id.tv_receiver_money,
            R.id.tv_account, R.id.tv_my_team, R.id.tv_invite_friend, R.id.rl_wechat, R.id.rl_qq,R.id.tv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            // The flag is stored through SPUtils, so the masked or visible choice carries over to
            // later visits to this screen.
            case R.id.iv_eyer:
                //切换金额的显示与隐藏
                if((Boolean) SPUtils.get("show_hidden",false)){
                    SPUtils.put("show_hidden",false);
                }else{
                    SPUtils.put("show_hidden",true);
                }
                choiceShowMoney();
                break;

            case R.id.ll_shopping_icon:
                // Both balance rows open the same bill page and differ only in the type argument.
                String url1=createDetailUrl(1);
                JumpUtils.toPropertyDetailWebViewActivity(getActivity(),url1,"账单");
                break;

            case R.id.ll_eticon:
                String url2=createDetailUrl(2);
                JumpUtils.toPropertyDetailWebViewActivity(getActivity(),url2,"账单");
                break;

            case R.id.tv_transfer: //转账
                ToastUtils.show("暂未开通此功能");
                break;

            case R.id.tv_receiver_money: //收款
                ToastUtils.show("暂未开通此功能");
                break;

            case R.id.tv_account: //账单
                ToastUtils.show("暂未开通此功能");
                break;

            case R.id.tv_my_team: //我的团队
                // With token abc this gives the host plus
                // team.html?platform=android&type=1&tk=abc, and an empty token leaves tk empty.
                // The rank case below opens the same page with type=2.
                String HostUrl=(String) SPUtils.get("Config_web_host_url","https://shop.example/web_app/");
                String tokenParam=String.format("&tk=%s", (String) SPUtils.get("token",""));
                StringBuilder sb=new StringBuilder(HostUrl).append("team.html?platform=android&type=1").append(tokenParam);
                JumpUtils.toPropertyDetailWebViewActivity(getActivity(),sb.toString(),"我的团队");
                break;

            case R.id.tv_invite_friend: //邀请好友
                prepareShare();
                break;

            case R.id.rl_wechat:
                copyToClipBoard(FLAG_WECHAT);
                break;

            case R.id.rl_qq:
                copyToClipBoard(FLAG_QQ);
                break;

            case R.id.tv_rank: //排行
                String HostUrl1=(String) SPUtils.get("Config_web_host_url","https://shop.example/web_app/");
                String tokenParam1=String.format("&tk=%s", (String) SPUtils.get("token",""));
                StringBuilder sb1=new StringBuilder(HostUrl1).append("team.html?platform=android&type=2").append(tokenParam1);
                JumpUtils.toPropertyDetailWebViewActivity(getActivity(),sb1.toString(),"排行榜");
                break;
        }
    }

    private void copyToClipBoard(int flag) {
        String number=null;
        if(flag==FLAG_WECHAT){
            // The copied text is whatever the view currently shows, trimmed of surrounding
            // whitespace.
            number=tvWechatNumber.getText().toString().trim();
        }else{
            number=tvQQNumber.getText().toString().trim();
        }

        //复制到剪贴板
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",number);

        // Replaces the clipboard's current primary clip.
        clipboard.setPrimaryClip(clip);
        ToastUtils.show(flag==FLAG_WECHAT?"已复制微信号到剪切板":"已复制qq号到剪切板");
    }

    /**
     * 分享
     */
    private void prepareShare() {
        // Unlike the activity's JavaScript path, this runs on the UI thread from a click, so it
        // opens the share panel directly.
        String url=createShareUrl();
        toShare(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * 创建分享地址
     */
    private String createShareUrl(){
        // Must stay in step with PropertyDetailWebViewActivity.createShareUrl, which builds the
        // identical link: host plus app.html?type=2&gid=0&ivtid=<invite code>&pid=0.
        String inviteCode=(String) SPUtils.get("User_inviteCode","");
        return (String) SPUtils.get("Config_web_host_url","https://shop.example/web_app/")+
                "app.html"+
                String.format("?type=%d&gid=%d&ivtid=%s&pid=%d",
                        2,
                        0,
                        inviteCode,
                        0);
    }

    /**
     * 分享统一入口
     */
    private void toShare(String mUrl) {
        UMWeb web = new UMWeb(mUrl);
        web.setTitle("错过了比特币，千万别再错过趣拼");
        web.setThumb(new UMImage(getActivity(),R.drawable.ipin_icon_share_logo));
        web.setDescription("首款区块链电商，关键是每天都能赚币");
        // The panel offers only the WEIXIN and WEIXIN_CIRCLE targets. Its outcome goes to
        // MyUMShareListener, which only logs results and errors.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new MyUMShareListener())
                .open();

    }

    /**
     * 分享回调
     */
    private class MyUMShareListener implements UMShareListener{
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat","platform"+platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is checked because its message is read for the log line.
            if(t!=null){
                LogUtils.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }

    private void choiceShowMoney(){
        // A true flag means hidden: the amounts become *** and the two ≈ lines turn INVISIBLE,
        // which keeps their space so the layout does not shift.
        if((boolean) SPUtils.get("show_hidden",false)){
            tvShoppingCoin.setText("***");
            tvEtIcon.setText("***");

            ivEyer.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_eye_close));
            tvShoppingCoinPercent.setVisibility(View.INVISIBLE);
            tvEtCoinPrice.setVisibility(View.INVISIBLE);
        }else{
            // Amounts render through String.valueOf, so 3.0f shows as "3.0".
            tvShoppingCoin.setText(String.valueOf(amount_qpt));
            tvEtIcon.setText(String.valueOf(amount_eth));

            ivEyer.setImageDrawable(getResources().getDrawable(R.drawable.ipin_icon_eye_open));
            tvShoppingCoinPercent.setVisibility(View.VISIBLE);
            tvEtCoinPrice.setVisibility(View.VISIBLE);
        }
    }

    //type:1 为'qpt', 或者2 为'eth',
    private String createDetailUrl(int type) {
        // For type 2 and token abc the result is the host plus
        // bill.html?platform=android&type=2&tk=abc. The host falls back to the built-in default
        // when no Config_web_host_url is stored.
        String HostUrl=(String) SPUtils.get("Config_web_host_url","https://shop.example/web_app/");
        String tokenParam=String.format("&tk=%s", (String) SPUtils.get("token",""));
        StringBuilder sb=new StringBuilder(HostUrl)
                .append("bill.html?platform=android")
                .append(String.format("&type=%d", type))
                .append(tokenParam);
        return sb.toString();
    }
}
