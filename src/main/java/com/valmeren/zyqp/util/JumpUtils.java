/*
 * A single static facade for moving between screens: almost every method passes its arguments
 * unchanged to one Activity's static launcher, so callers depend on this class instead of on each
 * screen. No state is kept here. The exceptions are one login overload that writes a flag through
 * SPUtils before launching, and a few overloads that supply fixed values, such as 0 as the chat
 * order type or false as a trailing web view argument.
 */
package com.valmeren.zyqp.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.valmeren.zyqp.base.MainActivity;
import com.valmeren.zyqp.module.buy.activity.BuyActivity;
import com.valmeren.zyqp.module.buy.activity.ConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.HomeLeagueConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.HomeLeaguePaySuccessActivity;
import com.valmeren.zyqp.module.buy.activity.HomeSingleConfirmTradeActivity;
import com.valmeren.zyqp.module.buy.activity.PayChannelActivity;
import com.valmeren.zyqp.module.buy.activity.TradeGoodsListActivity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.category.activity.CategoryDetailWebViewActivity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity;
import com.valmeren.zyqp.module.home.entity.GoodsBuyEntity;
import com.valmeren.zyqp.module.login.avtivity.MobileLoginActivity;
import com.valmeren.zyqp.module.login.avtivity.RegisterProtocolActivity;
import com.valmeren.zyqp.module.mine.activity.AddressEditActivity;
import com.valmeren.zyqp.module.mine.activity.AddressManagerActivity;
import com.valmeren.zyqp.module.mine.activity.CollectActivity;
import com.valmeren.zyqp.module.mine.activity.DiscountActivity;
import com.valmeren.zyqp.module.mine.activity.HistoryActivity;
import com.valmeren.zyqp.module.mine.activity.MineActivity;
import com.valmeren.zyqp.module.mine.activity.PrizeActivity;
import com.valmeren.zyqp.module.mine.activity.PrizeDetailActivity;
import com.valmeren.zyqp.module.mine.activity.SettingActivity;
import com.valmeren.zyqp.module.mine.activity.UserInfoActivity;
import com.valmeren.zyqp.module.mine.activity.VipActivity;
import com.valmeren.zyqp.module.mine.activity.VoucherActivity;
import com.valmeren.zyqp.module.mine.bean.AddressListItemBean;
import com.valmeren.zyqp.module.notify.activity.NotifyDetailActivity;
import com.valmeren.zyqp.module.notify.activity.NotifyManagerActivity;
import com.valmeren.zyqp.module.notify.activity.ServerChatActivity;
import com.valmeren.zyqp.module.property.activity.PropertyDetailWebViewActivity;
import com.valmeren.zyqp.module.shop.activity.HotShareMoreActivity;
import com.valmeren.zyqp.module.shop.activity.VoucherInputActivity;
import com.valmeren.zyqp.module.shop.activity.VoucherVerifyActivity;
import com.valmeren.zyqp.module.shop.activity.WithdrawActivity;
import com.valmeren.zyqp.module.shoppingcart.activity.ShoppingCartActivity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.trade.activity.CommentActivity;
import com.valmeren.zyqp.module.trade.activity.ExpressDetailActivity;
import com.valmeren.zyqp.module.trade.activity.TradeManagerActivity2;
import com.valmeren.zyqp.module.trade.bean.TradeListItemBean;
import com.valmeren.zyqp.web.CommonWebViewActivity1;
import com.valmeren.zyqp.web.CommonWebViewActivity2;
import com.valmeren.zyqp.web.GoodsDetailWebViewActivity;
import com.valmeren.zyqp.web.GoodsDetailWebViewActivity2;
import com.valmeren.zyqp.web.ShareWebViewActivity;

import java.util.ArrayList;

/**
 * All members are static delegates; nothing needs an instance.
 */
public class JumpUtils {
    public static void toMainActivity(Context context) {
        MainActivity.toMainActivity(context);
    }

    /**
     * type is forwarded as is; RegisterProtocolActivity decides what each value shows.
     */
    public static void toRegisterProtocolActivity(Context context, int type) {
        RegisterProtocolActivity.toRegisterProtocolActivity(context, type);
    }

    public static void toTradeManagerActivity2(Context context) {
        TradeManagerActivity2.toTradeManagerActivity2(context);
    }

    public static void toAddressManagerActivity(Context context) {
        AddressManagerActivity.toAddressManagerActivity(context);
    }

    /**
     * The overload without an AddressListItemBean and the one with it reach different
     * AddressEditActivity launchers; how each screen starts is decided there.
     */
    public static void toAddressEditActivity(Context context) {
        AddressEditActivity.toAddressEditActivity(context);
    }

    public static void toAddressEditActivity(Context context, AddressListItemBean addressListItemBean) {
        AddressEditActivity.toAddressEditActivity(context, addressListItemBean);
    }

    public static void toBuyActivity(Context context) {
        BuyActivity.toBuyActivity(context);
    }

    /**
     * goodsBuyEntity is forwarded unchanged; the overload without it calls the launcher that takes
     * only a context.
     */
    public static void toBuyActivity(Context context, GoodsBuyEntity goodsBuyEntity) {
        BuyActivity.toBuyActivity(context, goodsBuyEntity);
    }

    /**
     * League and single purchases go to separate confirm screens, HomeLeagueConfirmTradeActivity
     * and HomeSingleConfirmTradeActivity, both given the same GoodsBuyEntity type.
     */
    public static void toConfirmLeagueTradeActivity(Context context, GoodsBuyEntity goodsBuyEntity){
        HomeLeagueConfirmTradeActivity.toConfirmLeagueTradeActivity(context,goodsBuyEntity);
    }

    public static void toConfirmSingleTradeActivity(Context context, GoodsBuyEntity goodsBuyEntity){
        HomeSingleConfirmTradeActivity.toConfirmSingleTradeActivity(context,goodsBuyEntity);
    }

    public static void toCommentActivity(Context context, TradeListItemBean tradeListItemBean) {
        CommentActivity.toCommentActivity(context, tradeListItemBean);
    }

    public static void toExpressDetailActivity(Context context, String expressNo) {
        ExpressDetailActivity.toExpressDetailActivity(context, expressNo);
    }

    public static void toMineActivity(Context context) {
        MineActivity.toMineActivity(context);
    }

    public static void toUserInfoActivity(Context context) {
        UserInfoActivity.toUserInfoActivity(context);
    }

    public static void toSettingActivity(Context context) {
        SettingActivity.toSettingActivity(context);
    }
    public static void toVipActivity(Context context) {
        VipActivity.toVipActivity(context);
    }

    // 先记录是否因 token 刷新而跳转登录，再打开登录页
    public static void toLoginActivity(Context context,boolean isTokenRefresh) {
        // The flag is written before the launch, so the value is already stored when the login
        // screen starts.
        SPUtils.put("is_token_refresh",isTokenRefresh);
        // MobileLoginActivity's launcher is on its Kotlin companion object, so Java reaches it
        // through Companion.
        MobileLoginActivity.Companion.toLoginActivity(context);
    }

    /**
     * Leaves is_token_refresh untouched, so any value written by an earlier two-argument call
     * stays stored.
     */
    public static void toLoginActivity(Context context) {
        MobileLoginActivity.Companion.toLoginActivity(context);
    }

    public static void toGoodsDetailWebViewActivity(Context context, String id) {
        GoodsDetailWebViewActivity.toGoodsDetailWebViewActivity(context, id);
    }

    public static void toGoodsDetailWebViewActivity2(Context context, String url, String title) {
        GoodsDetailWebViewActivity2.toGoodsDetailWebViewActivity2(context, url, title);
    }

    public static void toPaySuccessActivity(Context context){
        HomeLeaguePaySuccessActivity.toPaySuccessActivity(context);
    }

    public static void toHistoryActivity(Context context) {
        HistoryActivity.toHistoryActivity(context);
    }

    public static void toCategoryDetailWebViewActivity(Context context, CategoryEntity categoryEntity) {
        CategoryDetailWebViewActivity.toCategoryDetailWebViewActivity(context, categoryEntity);
    }

    public static void toCollectActivity(Context context) {
        CollectActivity.toCollectActivity(context);
    }

    public static void toPropertyDetailWebViewActivity(Context context, String url, String title) {
        PropertyDetailWebViewActivity.toPropertyDetailWebViewActivity(context, url, title);
    }

    /**
     * Same as the three-argument overload, plus type forwarded to PropertyDetailWebViewActivity.
     */
    public static void toPropertyDetailWebViewActivity(Context context, String url, String title, int type) {
        PropertyDetailWebViewActivity.toPropertyDetailWebViewActivity(context, url, title, type);
    }

    public static void toShareWebViewActivity(Context context, String url) {
        ShareWebViewActivity.toShareWebViewActivity(context, url);
    }

    public static void toDiscountActivity(Context context){
        DiscountActivity.toDiscountActivity(context);
    }

    public static void toPrizeActivity(Context context){
        PrizeActivity.toPrizeActivity(context);
    }

    public static void toPrizeDetailActivity(Context context,int lotteryId){
        PrizeDetailActivity.toPrizeDetailActivity(context,
                lotteryId);
    }

    /**
     * Adds type to the lotteryId-only overload; both reach PrizeDetailActivity.
     */
    public static void toPrizeDetailActivity(Context context,int lotteryId,int type){
        PrizeDetailActivity.toPrizeDetailActivity(context,
                lotteryId,type);
    }

    /**
     * Every toCommonWebViewActivity overload opens CommonWebViewActivity1. The overloads differ
     * only by parameter order and types: (String, boolean, String, boolean), (String, boolean,
     * String) and (String, boolean, boolean, String). Care is needed when adding one so that calls
     * still resolve to the intended overload.
     */
    public static void toCommonWebViewActivity(Context context, String url) {
        CommonWebViewActivity1.toCommonWebViewActivity1(context, url);
    }

    public static void toCommonWebViewActivity(Context context, String url, boolean bool1, String title, boolean bool2) {
        // bool1 and bool2 are forwarded in the same positions; their meaning is defined by
        // CommonWebViewActivity1.
        CommonWebViewActivity1.toCommonWebViewActivity1(context, url, bool1, title, bool2);
    }

    public static void toNotifyManagerActivity(Context context){
        NotifyManagerActivity.toNotifyManagerActivity(context);
    }

    public static void toCommonWebViewActivity(Context context, String url, boolean showProgress, String title) {
        CommonWebViewActivity1.toCommonWebViewActivity1(context, url, showProgress, title);
    }

    public static void toCommonWebViewActivity(Context context, String url, boolean showProgress, boolean isKefu, String kefuTitle) {
        // Passes false as a sixth argument that callers of this overload cannot set.
        CommonWebViewActivity1.toCommonWebViewActivity1(context, url, showProgress, isKefu, kefuTitle,false);
    }

    public static void toNotifyDetailActivity(Context context,int id,String title){
        NotifyDetailActivity.toNotifyDetailActivity(context,id,title);
    }

    public static void toServerChatActivity(Context context) {
        // Uses 0 as the orderType for callers that have no order type.
        ServerChatActivity.toServerChatActivity(context,0);
    }

    public static void toServerChatActivity(Context context, int orderType) {
        // orderType is forwarded unchanged.
        ServerChatActivity.toServerChatActivity(context, orderType);
    }

    // 商家提现
    public static void toWithdrawActivity(Context context){
        WithdrawActivity.toWithdrawActivity(context);
    }

    // 商家热销商品查看更多
    public static void toHotShareMoreActivity(Context context){
        HotShareMoreActivity.toHotShareMoreActivity(context);
    }

    /**
     * Takes a FragmentActivity rather than a Context, because ConfirmTradeActivity's launcher is
     * called with that type.
     */
    public static void toConfirmTradeActivity(FragmentActivity activity){
        ConfirmTradeActivity.toConfirmTradeActivity(activity);
    }

    /**
     * The created trade result and payType are handed to the payment channel screen unchanged.
     */
    public static void toPayChannelActivity(Context context, CreateTradeResultEntity resultEntity,int payType){
        PayChannelActivity.toPayChannelActivity(context,resultEntity,payType);
    }

    public static void toTradeGoodsListActivity(Context context, ArrayList<ShoppingCartEntity.ValidDataBean> list){
        // The list is passed by reference to TradeGoodsListActivity's launcher.
        TradeGoodsListActivity.toTradeGoodsListActivity(context,list);
    }

    public static void toShoppingCartActivity(Context context){
        ShoppingCartActivity.toShoppingCartActivity(context);
    }

    public static void toVoucherActivity(Context context){
        VoucherActivity.toVoucherActivity(context);
    }

    public static void toVoucherVerifyActivity(Context context,String voucherCode,int ticketstate){
        // voucherCode and ticketstate are forwarded unchanged.
        VoucherVerifyActivity.toVoucherVerifyActivity(context,voucherCode,ticketstate);
    }

    public static void toVoucherInputActivity(Context context){
        VoucherInputActivity.toVoucherInputActivity(context);
    }

    // 公共webview页面
    public static void toCommonWebViewActivity2(Context context,String url){
        // Opens CommonWebViewActivity2, a different screen from every toCommonWebViewActivity
        // overload, which all open CommonWebViewActivity1.
        CommonWebViewActivity2.toCommonWebViewActivity2(context,url);
    }
}
