/*
 * Renders a share poster off screen and opens a share panel with it once all of its asynchronous
 * parts have arrived. The constructor inflates one of four layouts and sets checkSum, the number
 * of completion signals that layout needs. A setter then fills the text right away and starts
 * image and QR loads on background threads. Each finished load posts a message to a main-looper
 * handler, which adds one to shareStatus and calls checkStatus; when shareStatus reaches checkSum,
 * the listener is told and startShare draws the layout into a bitmap and opens the panel. So a
 * setter matching the constructor's type is called after construction, and listeners should be set
 * before the last signal arrives.
 */
package com.valmeren.zyqp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valmeren.zyqp.R;
import com.valmeren.zyqp.base.MyShareCallback;
import com.valmeren.zyqp.base.MyShareListener;
import com.valmeren.zyqp.constant.HttpConst;
import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.GoodsShareBean;
import com.valmeren.zyqp.entity.GoodsShareBean2;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.module.goods.netsubscribe.GoodsSubscribe;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.entity.ShareActivityDetailEntity;
import com.valmeren.zyqp.result.StoreManagerShareResult;
import com.valmeren.zyqp.widget.CircleImageView;
import com.dtston.beautyinstrument.util.DisplayUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * One instance builds one poster: the view fields of the three other layouts stay null, so only
 * setters that match the constructor type can be called.
 */
public class ShareHelper {
    /*邀请商店的界面*/
    public static final int TYPE_INVITE_SHOP = 1;
    /*商品分享界面*/
    public static final int TYPE_GOODS = 2;
    /*分享抽图*/
    public static final int TYPE_HOT_SHARE_ACTIVITY = 3;
    /*新商品分享*/
    public static final int TYPE_GOODS2 = 4;
    /**
     * Codes 1, 3 and 5 each count one finished part of the poster; code 4 only reports an error to
     * the listener.
     */
    private static final int MESSAGE_IMAGE_OK = 1;
    private static final int MESSAGE_QRCODE_IMAGE_OK = 3;
    private static final int MESSAGE_SHARE_IMG_CREATE_ERROR = 4;
    private static final int MESSAGE_QRCODE_OK = 5;
    /**
     * Upper limit on head views in the group row; showHeadImgList may show fewer when fewer people
     * have joined.
     */
    public static final int HEAD_IMG_SHOW_COUNT = 5;
    private Activity activity;

    /**
     * 图片分享中用到的商品主view
     */
    private ViewGroup shareContainer;
    /**
     * Part of shareContainer that is drawn into the bitmap; its height, not the container's, sets
     * the bitmap height.
     */
    private ViewGroup shareContentView;

    /*分享抽图*/
    private TextView activityTvTitle;
    private ImageView activityIvGoodsImg;
    private ImageView activityIvQrCode;
    private ImageView activityIvQrCode2;
    private TextView activityTvUserName;
    private TextView activityTvUserName2;
    private ImageView activityIvGoodsContent;

    /*商品分享*/
    private ImageView goodsIvQRCode;
    public ImageView goodsIvGoodsImg;
    private TextView goodsTvUserName;
    private TextView goodsTvTtitle;
    private TextView goodsTvDesc;
    private TextView goodsTvPrice;
    private TextView goodsTvOldPrice;
    /*商品最新商品分享*/
    private TextView goodsTvPrice2;
    public ImageView goodsIvGoodsImg2;
    private ImageView goodsIvQRCode2;
    private TextView mTvSaveMoney;
    private TextView mTvSellNum;
    private TextView mTvGoodsTitle;
    private LinearLayout mLlLeagueContainer;
    private TextView mTvPeopleLeagueDesc;
    private TextView mTvPeopleNumAndDuration;
    /*邀请商店*/
    private ImageView shopIvTitle;
    private CircleImageView shopCivHeadImg;
    private TextView shopTvName;
    private ConstraintLayout shopInviteCenter;
    private ImageView shopIvQrCode;
    private TextView shopTvName2;

    private MyShareListener myShareListener;
    private MyShareCallback myShareCallback;

    /**
     * Completion signals received so far; only the handler raises it, and only setShareStatus can
     * set it back.
     */
    private int shareStatus = 0;
    /**
     * Signals needed before the poster is drawn: 3 for the invite-shop and activity layouts, 2 for
     * both goods layouts, and 1 after shareUrlByPic without appdown. Any other type leaves it at
     * zero.
     */
    private int checkSum;

    /**
     * Drawn poster, filled once by startShare and reused by every later share. Nothing in this
     * class clears it, so content changed after the first drawing does not reach the shared image.
     */
    private final Bitmap[] sharePic = new Bitmap[1];

    /**
     * The views are looked up in a layout that is not attached to any window; it stays detached
     * until startShare.
     */
    public ShareHelper(Activity activity, int type) {
        this.activity = activity;
        switch (type) {
            case TYPE_INVITE_SHOP:
                checkSum = 3;
                initInviteShopView();
                break;
            case TYPE_GOODS:
                checkSum = 2;
                initShareGoodsView();
                break;
            case TYPE_GOODS2:
                checkSum = 2;
                initShareGoodsView2();
                break;
            case TYPE_HOT_SHARE_ACTIVITY:
                checkSum = 3;
                initShareActivityView();
                break;
        }
    }

    /*初始化分享活动*/
    private void initShareActivityView() {
        // Inflated with no parent, so the root's XML layout params are dropped and the view has no
        // size until startShare attaches it.
        shareContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_share_activity, null);
        shareContentView = (ViewGroup) shareContainer.findViewById(R.id.share_content_view);

        activityTvTitle = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_title);
        activityIvGoodsImg = shareContainer.findViewById(R.id.iv_goods_imig);
        activityIvGoodsContent = shareContainer.findViewById(R.id.iv_goods_content);
        activityIvQrCode = shareContainer.findViewById(R.id.iv_qr_code);
        activityIvQrCode2 = shareContainer.findViewById(R.id.iv_qc_code2);
        activityTvUserName = shareContainer.findViewById(R.id.tv_user_name);
        activityTvUserName2 = shareContainer.findViewById(R.id.tv_user_name2);
    }

    /*初始化邀请商店*/
    public void initInviteShopView() {
        shareContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_share_invite_shop2, null);
        shareContentView = (ViewGroup) shareContainer.findViewById(R.id.share_content_view);
        shopIvTitle = shareContainer.findViewById(R.id.iv_title);
        shopCivHeadImg = shareContainer.findViewById(R.id.civ_head_img);
        shopTvName = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_name);
        shopInviteCenter = shareContainer.findViewById(R.id.cstl_invite_center);
        shopIvQrCode = shareContainer.findViewById(R.id.iv_qrcode);
    }

    /*初始化商品分享*/
    public void initShareGoodsView() {
        shareContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_share_goods, null);
        shareContentView = (ViewGroup) shareContainer.findViewById(R.id.share_content_view);
        goodsTvTtitle = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_title);
        goodsTvDesc = shareContainer.findViewById(R.id.tv_desc);
        goodsTvPrice = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_price);
        goodsTvOldPrice = shareContainer.findViewById(R.id.tv_old_price);
        goodsIvGoodsImg = shareContainer.findViewById(R.id.iv_goods_img);
        goodsIvQRCode = shareContainer.findViewById(R.id.iv_qr_code);
        goodsTvUserName = shareContainer.findViewById(R.id.tv_user_name);
    }

    /*初始化新商品分享*/
    private void initShareGoodsView2() {
        shareContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_share_goods2, null);
        shareContentView = shareContainer.findViewById(R.id.share_content_view);

        goodsTvPrice2 = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_price);
        goodsIvGoodsImg2 = shareContainer.findViewById(R.id.iv_goods_img);
        goodsIvQRCode2 = shareContainer.findViewById(R.id.iv_qr_code);
        mTvSaveMoney = shareContainer.findViewById(R.id.tv_save_money);
        mTvSellNum = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_sell_num);
        mTvGoodsTitle = shareContainer.findViewById(com.game2000.zyqp.R.id.tv_goods_title);
        mLlLeagueContainer = shareContainer.findViewById(R.id.ll_league_container);
        mTvPeopleLeagueDesc = shareContainer.findViewById(R.id.tv_people_league_desc);
        mTvPeopleNumAndDuration = shareContainer.findViewById(R.id.tv_people_num_and_duration);
    }

    /*设置邀请商店的内容*/
    public void setInviteShopBean(InviteShopEntity bean) {

        // If every signal has already arrived, checkStatus starts the share with the cached bitmap
        // and this returns, ignoring the bean.
        if (checkStatus()) return;
        String shopName = (String) SPUtils.get("User_nickname", "");
        shopTvName.setText(shopName);
        //优先使用本地保存的头像
        String headPath = (String) SPUtils.get("User_headImg_local", "");
        if (!TextUtils.isEmpty(headPath)) {
            // decodeFile gives null when the file is missing or cannot be decoded, which leaves
            // the circle image empty rather than showing the default drawable.
            Bitmap bitmap = BitmapFactory.decodeFile(headPath);
            shopCivHeadImg.setImageBitmap(bitmap);
        } else {
            shopCivHeadImg.setImageDrawable(activity.getResources().getDrawable(R.drawable.ipin_icon_headimg_default));
        }
        //二维码为邀请地址
        String qrPath = bean.getInvite_url();
        String bgImg = bean.getBg_img();
        // The background, the bubble image and the QR code each add one signal to the counter, the
        // checkSum of this layout. The header image is set directly and adds none.
        loadGoodsImg(bgImg, shopInviteCenter);
        loadGoodsImg(bean.getBubble(), shopIvTitle);
        loadLocalQrCode(qrPath, shopIvQrCode);

    }

    /*
     * 将web二维码换成本地二维码
     *  appdown   是否将上面的背景图放置
     * */
    public void shareUrlByPic(boolean appdown, StoreManagerShareResult.DatasBean bean) { //借用了邀请商家的布局
        // Needs a helper built with TYPE_INVITE_SHOP, since it writes shopTvName, shopCivHeadImg
        // and the invite views. A poster that is already complete is shared again instead.
        if (checkStatus()) return;
        //如果昵称为空，使用本地保存的昵称
        String shopName = bean.getMember_name() != null ? bean.getMember_name() : (String) SPUtils.get("User_nickname", "");
        shopTvName.setText(shopName);
        //如果头像为空，使用本地保存的头像地址
        String headPath = bean.getMember_avatar() != null ? bean.getMember_avatar() : (String) SPUtils.get("User_headImgUrl", "");
        ImageLoader.load(headPath, shopCivHeadImg, R.drawable.ipin_icon_headimg_default);
        //二维码为邀请地址
        String qrPath = bean.getUrl();
        // With appdown, the two drawable backgrounds and the QR code give three signals, which is
        // the checkSum of the invite-shop layout. Without it only the QR code counts, so checkSum
        // drops to one. The avatar load never advances the counter.
        if (appdown) {
            loadGoodsImg(R.drawable.icon_share_detail, shopInviteCenter);
            loadGoodsImg(R.drawable.bubble2, shopIvTitle);
        } else {
            // Setting this here is in time, because the QR signal is made on another thread and
            // reaches the handler only after this method returns.
            checkSum = 1;
        }
        loadLocalQrCode(qrPath, shopIvQrCode);
    }

    /**
     * Shorthand with exp_id 0 and the title used without Base64 decoding.
     */
    public void setGoodsShareBean(GoodsShareBean bean, boolean isOfflineGoods) {
        setGoodsShareBean(bean, 0, isOfflineGoods, false);
    }

    /**
     * Shorthand for exp_id 0, with neither the title nor the name Base64-decoded.
     */
    public void setGoodsShareBean(GoodsShareBean bean) {
        setGoodsShareBean(bean, 0);
    }

    public void setGoodsShareBean(GoodsShareBean bean, int exp_id) {
        setGoodsShareBean(bean, exp_id, false, false);
    }

    /*
     * 商品分享
     * bean            商品的数据
     * isOfflineGoods  商品名称是否为Base64编码
     * isShareSaas     分享标题是否为Base64编码
     * */
    public void setGoodsShareBean(GoodsShareBean bean, int exp_id, boolean isOfflineGoods, boolean isShareSaas) {
        if (checkStatus()) return;
        String title;
        if (TextUtils.isEmpty(bean.getShare_title())) {
            title = "分享商品";
        } else {
            // Decoded bytes become text in the platform default charset; input that is not valid
            // Base64 makes Base64.decode throw IllegalArgumentException.
            if (isShareSaas) title = new String(Base64.decode(bean.getShare_title(), Base64.DEFAULT));
            else title = bean.getShare_title();
        }
        goodsTvTtitle.setText(title);

        String desc;
        if (isOfflineGoods)
            desc = new String(Base64.decode(bean.getGoods_name(), Base64.DEFAULT));
        else desc = bean.getGoods_name();
        goodsTvDesc.setText(desc);
        goodsTvPrice.setText("¥" + bean.getGoods_price());
        // The old price is set only when present; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(bean.getGoods_marketprice())) {
            goodsTvOldPrice.setText("¥" + bean.getGoods_marketprice());
            StringUtil.setMiddleHorizontalLine(goodsTvOldPrice);
        }
        String userName = (String) SPUtils.get("User_nickname", "");
        goodsTvUserName.setText(userName);
        // This method gives only one signal, from the server QR image, while the goods layout
        // needs two, so the share waits for one more, such as loadGoodsImg on the public
        // goodsIvGoodsImg.
        getQrCodeImgUrl(bean.getGoods_id(), exp_id, goodsIvQRCode);
    }

    public void setGoodsShareToApp(GoodsShareBean bean, boolean isShareSaas) {
        setGoodsShareToApp(bean, isShareSaas, false);
    }

    public void setGoodsShareToApp(GoodsShareBean bean) {
        setGoodsShareToApp(bean, false, false);
    }

    /*
     * 商品分享
     * bean            商品的数据
     * isShareSaas     商品名称是否为Base64编码
     * isFromRadeVideo 分享标题是否为Base64编码
     * */
    public void setGoodsShareToApp(GoodsShareBean bean, boolean isShareSaas, boolean isFromRadeVideo) {
        if (checkStatus()) return;
        int p_id = bean.getP_id();
        int h_id = bean.getH_id();
        // With neither p_id nor h_id, the bean's type is forced to 2 before createShareUrl reads
        // it. This changes the caller's bean, not just the URL.
        if (p_id == 0 && h_id == 0) bean.setType(2);

        String title;
        if (TextUtils.isEmpty(bean.getShare_title())) {
            title = "分享商品";
        } else {
            if (isFromRadeVideo) title = new String(Base64.decode(bean.getShare_title(), Base64.DEFAULT));
            else title = bean.getShare_title();
        }
        goodsTvTtitle.setText(title);

        String desc;
        if (isShareSaas)
            desc = new String(Base64.decode(bean.getGoods_name(), Base64.DEFAULT));
        else desc = bean.getGoods_name();
        goodsTvDesc.setText(desc);
        goodsTvPrice.setText("¥" + bean.getGoods_price());
        // Float.valueOf throws NumberFormatException for non-numeric text. A market price of "0"
        // hides the old price, while "12.5" shows "¥12.5" with the line.
        Float aFloat = TextUtils.isEmpty(bean.getGoods_marketprice()) ? null : Float.valueOf(bean.getGoods_marketprice());
        if (aFloat != null && aFloat > 0) {
            goodsTvOldPrice.setText("¥" + bean.getGoods_marketprice());
            StringUtil.setMiddleHorizontalLine(goodsTvOldPrice);
        }
        String userName = (String) SPUtils.get("User_nickname", "");
        goodsTvUserName.setText(userName);
        // The goods image and the local QR code give the two signals this layout needs.
        loadGoodsImg(bean.getGoods_image_url(), goodsIvGoodsImg);
        String shareUrl = createShareUrl(bean);
        LogUtils.d("shareUrl", shareUrl);
        // The QR code encodes the same URL that is logged just above.
        loadLocalQrCode(shareUrl, goodsIvQRCode);
    }

    /*最新的分享样式*/
    public void shareGoodsToApp(GoodsShareBean2 bean) {
        // Fills the goods2 layout from GoodsShareBean2. The head views load through ImageLoader
        // and are not counted, so only the goods image and the QR code give the two signals.
        if (checkStatus()) return;
        int p_id = bean.getP_id();
        int h_id = bean.getH_id();
        if (p_id == 0 && h_id == 0) bean.setType(2);
        mTvGoodsTitle.setText(bean.getGoods_name());
        goodsTvPrice2.setText(bean.getGoods_price());
        mTvSaveMoney.setText(String.format(activity.getString(R.string.save_money_placeholder), bean.getSaveMoney()));
        mTvSellNum.setText(String.format(activity.getString(R.string.sell_num_placeholder), bean.getSellNum()));
        showHeadImgList(bean.getTotalPeopleNum(), bean.getHeadImgs());
        mTvPeopleLeagueDesc.setText(String.format(activity.getString(R.string.people_league_desc_placeholder), bean.getTotalPeopleNum()));
        String duration = String.format(activity.getString(R.string.duration_placeholder), bean.getNeedPeopleNum(), bean.getRemainDuration());
        SpannableString spannableString = new SpannableString(duration);
        // Colours characters 2 and 3 of the formatted text, since the end index 4 is exclusive; a
        // formatted string shorter than four characters makes setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorIndicator_line)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPeopleNumAndDuration.setText(spannableString);
        loadGoodsImg(bean.getGoods_image_url(), goodsIvGoodsImg2);
        String shareUrl = createShareUrl(bean);
        LogUtils.d("shareUrl", shareUrl);
        loadLocalQrCode(shareUrl, goodsIvQRCode2);
    }

    /*展示头像数量*/
    private void showHeadImgList(int totalPeadNum, List<String> headImgs) {
        if (headImgs != null) {
            // Cleared first so repeated calls replace the row instead of appending to it.
            mLlLeagueContainer.removeAllViews();
            int showCount = HEAD_IMG_SHOW_COUNT;
            //如果总人数大于上限，取上限
            if (totalPeadNum > HEAD_IMG_SHOW_COUNT) showCount = HEAD_IMG_SHOW_COUNT;//否则取总人数
            else showCount = totalPeadNum;
            //如果服务器数据小于总人数，取人数少的
            int headCount = headImgs.size();
            headCount = headCount > showCount ? showCount : headCount;
            for (int i = 0; i < showCount; i++) {
                String imgPath = "";
                if (headCount > i) imgPath = headImgs.get(i);
                View leagueHead = LayoutInflater.from(activity).inflate(R.layout.ipin_item_league_headimg, null, false);
                // Only the first view shows the leader tag.
                if (i == 0) leagueHead.findViewById(R.id.tv_league_leader).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leagueHead.getLayoutParams();
                // A view inflated with a null parent has no layout params yet, so wrap-content
                // params are made here.
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                int leftPadding = 0;
                if (i != 0)
                    leftPadding = i == 1 ? 8 : -8;
                lp.leftMargin = DisplayUtils.INSTANCE.dip2px(leftPadding);
                leagueHead.setLayoutParams(lp);
                CircleImageView civHeadImg = leagueHead.findViewById(R.id.civ_head_img);
                ImageLoader.load(imgPath, civHeadImg, R.drawable.ipin_icon_head_unknow);
                mLlLeagueContainer.addView(leagueHead);
            }
        }
    }

    /*
     * 根据商品的内容构造分享的地址
     * */
    private String createShareUrl(GoodsShareBean bean) {
        // Builds the web host plus "appdown.html" with type, goods_id, ivtid, p_id and h_id as
        // query values; the host falls back to HttpConst when none is stored. Example: type 2,
        // goods 15, invite code "ab", p_id 0 and h_id 0 give
        // "appdown.html?type=2&goods_id=15&ivtid=ab&p_id=0&h_id=0" after the host.
        int goodsId = bean.getGoods_id();
        int type = bean.getType();
        int pid = bean.getP_id();
        int h_id = bean.getH_id();
        String ivt = (String) SPUtils.get("User_inviteCode", "");
        String webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        String shareUrl = webHost + "appdown.html" + String.format("?type=%d&goods_id=%d&ivtid=%s&p_id=%d&h_id=%d", type, goodsId, ivt, pid, h_id);
        return shareUrl;
    }

    /*
     *  根据商品的内容构造分享的地址
     * */
    private String createShareUrl(GoodsShareBean2 bean) {
        // Same URL shape as the GoodsShareBean overload, read from GoodsShareBean2.
        int goodsId = bean.getGoods_id();
        int type = bean.getType();
        int pid = bean.getP_id();
        int h_id = bean.getH_id();
        String ivt = (String) SPUtils.get("User_inviteCode", "");
        String webHost = (String) SPUtils.get("Config_web_host_url", HttpConst.INSTANCE.getWEB_HOST());
        String shareUrl = webHost + "appdown.html" + String.format("?type=%d&goods_id=%d&ivtid=%s&p_id=%d&h_id=%d", type, goodsId, ivt, pid, h_id);
        return shareUrl;
    }

    /*设置活动分享的内容*/
    public void setShareActivityData(ShareActivityDetailEntity bean) {
        if (checkStatus()) return;
        // The description is HTML and is rendered through Html.fromHtml; an empty value keeps the
        // layout's own text.
        String title = bean.getDesc_richtxt();
        if (!TextUtils.isEmpty(title)) {
            activityTvTitle.setText(Html.fromHtml(title));
        }
        String userName = (String) SPUtils.get("User_nickname", "");
        activityTvUserName.setText(userName);
        activityTvUserName2.setText(userName);
        // Both QR views share one generated code and one signal. The header and detail images each
        // add one signal; an empty URL adds its signal at once without loading.
        loadLocalQrCode(bean.getUrl(), activityIvQrCode, activityIvQrCode2);

        String headImg = bean.getHeader_img();
        String goodsImg = bean.getDetail_img();
        if (!TextUtils.isEmpty(headImg)) {
            loadGoodsImg(headImg, activityIvGoodsImg);
        } else {
            handler.sendEmptyMessage(MESSAGE_IMAGE_OK);
        }
        if (!TextUtils.isEmpty(goodsImg)) {
            loadGoodsImg(goodsImg, activityIvGoodsContent);
        } else {
            handler.sendEmptyMessage(MESSAGE_IMAGE_OK);
        }
    }

    /**
     * 将分享布局绘制成图片后调起分享
     */
    public void startShare() {
        // A bitmap from an earlier drawing is shared at once, without drawing again.
        if (sharePic[0] != null) callUmengShare();
        else {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Attaching the poster to the activity's content view makes the framework measure and
            // lay it out; it stays on screen until the posted runnable removes it.
            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            parent.addView(shareContainer, lp);
            // post runs after the pending layout pass, so the sizes read inside are real rather
            // than zero.
            shareContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The width comes from the container and the height from the content view, so
                    // the bitmap has the full width but only the content part's height.
                    int height = shareContentView.getHeight();
                    int width = shareContainer.getWidth();
                    sharePic[0] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(sharePic[0]);
                    shareContentView.layout(shareContentView.getLeft(), shareContentView.getTop(), shareContentView.getRight(), shareContentView.getBottom());
                    shareContentView.draw(c); // 把布局绘制到Bitmap上
                    // Detached before sharing, so the poster does not stay over the activity's
                    // content.
                    parent.removeView(shareContainer);
                    callUmengShare();
                }
            });
        }
    }

    /*
     * 开始分享
     * */
    private void callUmengShare() {
        // The image is built from the drawn bitmap, scaled rather than quality-compressed, and is
        // used as its own thumbnail.
        UMImage mUMImgBitmap = new UMImage(activity, sharePic[0]);
        mUMImgBitmap.compressStyle = UMImage.CompressStyle.SCALE;
        mUMImgBitmap.setThumb(mUMImgBitmap);
        ShareAction action = new ShareAction(activity).withMedia(mUMImgBitmap)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // Without a callback the panel still opens, but no result is reported back.
        if (myShareCallback != null) action.setCallback(myShareCallback);
        action.open();
    }

    /*设置背景图*/
    public void loadGoodsImg(@DrawableRes int imgUrl, View iv) {
        // The background is set at once on the calling thread, but the signal is queued, so it is
        // counted only after the caller returns. Unlike the String overload, this does not call
        // checkStatus first.
        iv.setBackgroundResource(imgUrl);
        Message msg = Message.obtain();
        msg.what = MESSAGE_IMAGE_OK;
        handler.sendMessage(msg);
    }

    /*设置背景图*/
    public void loadGoodsImg(String imgUrl, View iv) {
        // If the poster is already complete, this starts the share and skips the load.
        if (checkStatus()) return;
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Drawable>() {
                    @Override
                    public Drawable apply(String s) {
                        // submit().get() blocks the io thread until Glide has the drawable.
                        FutureTarget<Drawable> submit = Glide.with(activity)
                                .load(s)
                                .submit();
                        try {
                            return submit.get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        // RxJava 2 turns a null from map into a NullPointerException, so an
                        // interrupted or failed load goes to onError and sends no signal.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        // Set as the background, so the drawable is stretched to the view's
                        // bounds.
                        iv.setBackground(drawable);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_IMAGE_OK;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only reach the listener; the counter is not raised, so the poster
                        // is not drawn.
                        if (myShareListener != null) {
                            myShareListener.onShareCreateError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks the server for a QR image path for the goods and exp id, loads that image and sends
     * MESSAGE_QRCODE_IMAGE_OK. Unlike loadGoodsImg, it does not call checkStatus first.
     */
    public void getQrCodeImgUrl(int goodsId, int expId, ImageView imageView) {
        GoodsSubscribe.getQrCode(goodsId, expId)
                .subscribeOn(Schedulers.io())
                .map(new Function<ApiResponseEntity<MiniProEntity>, String>() {
                    @Override
                    public String apply(ApiResponseEntity<MiniProEntity> entity) throws Exception {
                        // Only result code 200 with a non-empty path passes. Anything else returns
                        // null, which RxJava 2 turns into an error, so the listener is told.
                        if (entity.getResultCode() == 200) {
                            MiniProEntity datas = entity.getDatas();
                            if (datas != null && !TextUtils.isEmpty(datas.getPath())) {
                                return datas.getPath();
                            }
                        }
                        return null;
                    }
                })
                .map(new Function<String, Drawable>() {
                    @Override
                    public Drawable apply(String s) throws Exception {
                        // get() blocks the io thread; its exceptions pass through map because
                        // apply declares Exception.
                        return Glide.with(activity)
                                .load(s)
                                .submit()
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Drawable bitmap) {
                        imageView.setImageDrawable(bitmap);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_QRCODE_IMAGE_OK;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (myShareListener != null) {
                            myShareListener.onShareCreateError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * With a single ImageView argument, Java picks this overload over the varargs one. The code is
     * sized from the view's layout params, so they must hold pixel sizes: match_parent and
     * wrap_content are stored as -1 and -2.
     */
    public void loadLocalQrCode(String codeString, ImageView iv) {
        Observable.just(codeString)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String content) {
                        LogUtils.e("二维码宽度:" + iv.getLayoutParams().width);
                        LogUtils.e("二维码高度:" + iv.getLayoutParams().height);
                        return ZxingUtils.create2DCode(codeString, iv.getLayoutParams().width, iv.getLayoutParams().height);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        iv.setImageBitmap(bitmap);
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_QRCODE_OK;
                        handler.sendMessage(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is only printed: no signal is sent and the listener is not
                        // called, so the count stays short.
                        throwable.printStackTrace();
                    }
                });

    }

    /*同时加载多个二维码*/
    public void loadLocalQrCode(String codeString, ImageView... iv) {
        // Makes one QR bitmap of a fixed 81dp square and sets it on every view passed. It sends
        // one signal however many views are given.
        Observable.just(codeString)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String content) {
                        return ZxingUtils.create2DCode(codeString, UIHelper.dipToPx(activity, 81), UIHelper.dipToPx(activity, 81));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        for (ImageView imageView : iv) {
                            imageView.setImageBitmap(bitmap);
                        }
                        Message msg = Message.obtain();
                        msg.what = MESSAGE_QRCODE_OK;
                        handler.sendMessage(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Returns true once shareStatus reaches checkSum, after telling the listener and starting the
     * share; callers return early on true. Each later call that finds the count reached starts the
     * share again with the cached bitmap.
     */
    @MainThread
    private boolean checkStatus() {
        if (shareStatus >= (checkSum)) {
            if (myShareListener != null) myShareListener.onShareCreateSuccess();
            startShare();
            return true;
        }
        return false;
    }

    /**
     * Created on the main looper when the instance is set up, so signals posted from any thread
     * are counted one at a time on the UI thread, and shareStatus needs no locking.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The three success codes are counted the same way; only the code value differs.
            switch (msg.what) {
                case MESSAGE_IMAGE_OK:
                    shareStatus += 1;
                    checkStatus();
                    break;
                case MESSAGE_QRCODE_IMAGE_OK:
                    shareStatus += 1;
                    checkStatus();
                    break;
                case MESSAGE_QRCODE_OK:
                    shareStatus += 1;
                    checkStatus();
                    break;
                case MESSAGE_SHARE_IMG_CREATE_ERROR:
                    if (myShareListener != null) {
                        myShareListener.onShareCreateError();
                    }
                    break;
            }

            // Returning false lets Handler's own handleMessage run as well, which does nothing by
            // default.
            return false;
        }
    });

    public MyShareListener getMyShareListener() {
        return myShareListener;
    }

    public void setMyShareListener(MyShareListener myShareListener) {
        this.myShareListener = myShareListener;
    }

    public MyShareCallback getMyShareCallback() {
        return myShareCallback;
    }

    public void setMyShareCallback(MyShareCallback myShareCallback) {
        this.myShareCallback = myShareCallback;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    /**
     * Setting the count back does not clear sharePic, so a later share still uses the first
     * drawing.
     */
    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    /**
     * Draws the WebView's whole content picture into an RGB_565 bitmap, which has no alpha.
     * Returns null when the picture has no width or no height.
     */
    public static Bitmap captureWebView(WebView webView) {
        Picture snapShot = webView.capturePicture();

        Bitmap bmp = null;
        int width = snapShot.getWidth();
        int height = snapShot.getHeight();
        if (width > 0 && height > 0) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas cas = new Canvas(bmp);
            snapShot.draw(cas);
        }

        return bmp;
    }
}
