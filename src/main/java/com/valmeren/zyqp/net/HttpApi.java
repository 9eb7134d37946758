/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps to a POST under the
 * base URL set in HttpMethods, and Retrofit generates the implementation that
 * HttpMethods.getHttpApi returns. Methods marked FormUrlEncoded turn their Field or FieldMap
 * arguments into a form body, and the signing interceptor in HttpMethods reads that body to build
 * the signature header. Methods without fields carry no form parameters, so their signature covers
 * none. Every method returns an RxJava Observable that sends nothing until it is subscribed,
 * normally through HttpMethods.toSubscribe.
 */
package com.valmeren.zyqp.net;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.entity.MiniProEntity;
import com.valmeren.zyqp.entity.StoreGoodsInfoBean;
import com.valmeren.zyqp.module.buy.entity.BuyEntity;
import com.valmeren.zyqp.module.buy.entity.ConfirmBuyEntity;
import com.valmeren.zyqp.module.buy.entity.CreateTradeResultEntity;
import com.valmeren.zyqp.module.buy.entity.ReConfirmEntity;
import com.valmeren.zyqp.module.category.entity.CategoryEntity3;
import com.valmeren.zyqp.module.goods.entity.GoodsEntity;
import com.valmeren.zyqp.module.home.entity.ApplyShopInfoEntity;
import com.valmeren.zyqp.module.mine.bean.ShopShareBean;
import com.valmeren.zyqp.module.shop.entity.FilterEntity;
import com.valmeren.zyqp.module.shop.entity.InviteShopEntity;
import com.valmeren.zyqp.module.shop.entity.MoreShareEntity;
import com.valmeren.zyqp.module.shop.entity.ShareActivityDetailEntity;
import com.valmeren.zyqp.module.shop.entity.ShareGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.ShopFragmentDataEntity;
import com.valmeren.zyqp.module.shop.entity.VoucherCheckEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawPrizeResultGoodsEntity;
import com.valmeren.zyqp.module.shop.entity.WithdrawSuccessBannerEntity;
import com.valmeren.zyqp.module.shop.entity.WxBindResultEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartCalcEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartEntity;
import com.valmeren.zyqp.module.shoppingcart.entity.ShoppingCartRecommendEntity;
import com.valmeren.zyqp.module.store.store.StoreCenterDataEntity;
import com.valmeren.zyqp.result.GoodsClassResult;
import com.valmeren.zyqp.result.GoodsDetailResult;
import com.valmeren.zyqp.result.GoodsOrderInfoResult;
import com.valmeren.zyqp.result.HalfPaySuccessResult;
import com.valmeren.zyqp.result.PayOrderResult;
import com.valmeren.zyqp.result.PersonalInfoResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Two response styles coexist here. Most calls wrap their payload in ApiResponseEntity, and some
 * use it raw, which leaves the payload untyped. The calls taking a HeaderMap and a FieldMap return
 * their own result classes and let the caller supply the headers and every form field. Those
 * headers go out alongside the ones the interceptor appends, and Retrofit rejects a FieldMap that
 * holds a null key or value. Int fields are sent as decimal text. submitTrade is overloaded on
 * api/buy/submit: one form also posts goods_id, spec_id and goods_num, while the other sends only
 * the cart, address, voucher, diamond and star flags.
 */
public interface HttpApi {
    /**
     * 获取分类列表
     */
    @POST("api/goods_class/get_class_detail")
    Observable<ApiResponseEntity<CategoryEntity3>> getCategoryList();

    /**
     * 获取分享详情
     */
    @FormUrlEncoded
    @POST("api/shop/share_goods")
    Observable<ApiResponseEntity<ShareGoodsEntity>> getGoodsShareInfo(@Field("goods_id") int goodsId);

    /**
     * 获取半价商品分类列表
     */
    @FormUrlEncoded
    @POST("api/wd/qpshop/half_class")
    Observable<GoodsClassResult> getHalfGoodsClass(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * 获取半价商品详情
     */
    @FormUrlEncoded
    @POST("api/wd/qpshop/class_detail")
    Observable<GoodsDetailResult> getHalfGoodsDetail(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * 获取商品订单信息
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/confirm_pintuan")
    Observable<GoodsOrderInfoResult> getGoodsOrderInfo(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/submit_pintuan")
    Observable<PayOrderResult> payOrder(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("api/member/member_index")
    Observable<PersonalInfoResult> getPersonalInfo(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> params);

    /**
     * 查看支付订单返回信息
     */
    @FormUrlEncoded
    @POST("api/wd/wdpintuan/pintuan_succ_show")
    Observable<HalfPaySuccessResult> getPaySuccessInfo(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> map);

    /**
     * 热门分享详情
     */
    @FormUrlEncoded
    @POST("api/shop/share_detail")
    Observable<ApiResponseEntity<ShareActivityDetailEntity>> hotShareActivityDetail(@Field("share_activity_id") int share_activity_id);

    /**
     * 更多分享赚
     */
    @FormUrlEncoded
    @POST("api/shop/share_rows")
    Observable<ApiResponseEntity<MoreShareEntity>> moreShare(@Field("page") int page,
                                                             @Field("size") int size,
                                                             @Field("sort") int sort,
                                                             @Field("gc_id") String cate,
                                                             @Field("min_price") String low,
                                                             @Field("max_price") String high);

    /**
     * 分享赚筛选项
     */
    @POST("api/shop/filter")
    Observable<ApiResponseEntity<List<FilterEntity>>> getFilterContent();

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("api/goods/detail")
    Observable<ApiResponseEntity<GoodsEntity>> goodsDetail(@Field("goods_id") int goods_id);

    /**
     * 店铺推荐商品
     */
    @FormUrlEncoded
    @POST("api/goods/shop_recommend")
    Observable<ApiResponseEntity<ArrayList<StoreGoodsInfoBean>>> shopReCommend(@Field("type") int type);


    /**
     * 获取购物车数据
     */
    @POST("api/cart/rows")
    Observable<ApiResponseEntity<ShoppingCartEntity>> getShoppingCartList();

    /**
     * 根据ID选中或不选中商品
     */
    @FormUrlEncoded
    @POST("api/cart/check")
    Observable<ApiResponseEntity> selectGoods(@Field("cart_id") String cart_id, @Field("check") int check);

    /**
     * 计算总金额
     */
    @POST("api/cart/calc")
    Observable<ApiResponseEntity<ShoppingCartCalcEntity>> calculateTotalMoney();

    /**
     * 清除失效商品
     */
    @POST("api/cart/clear")
    Observable<ApiResponseEntity> clearInvalidGoods();

    /**
     * 获取为您推荐数据接口
     */
    @FormUrlEncoded
    @POST("api/goods/recommend")
    Observable<ApiResponseEntity<ShoppingCartRecommendEntity>> getRecommendGoods(@Field("page") int page, @Field("size") int size, @Field("type") int type);

    /**
     * 更新购物车商品数量
     */
    @FormUrlEncoded
    @POST("api/cart/update")
    Observable<ApiResponseEntity> updateGoodsCount(@Field("cart_id") int cart_id, @Field("quantity") int quantity);

    /**
     * 删除购物车的商品
     */
    @FormUrlEncoded
    @POST("api/cart/delete")
    Observable<ApiResponseEntity> deleteGoods(@Field("cart_id") String cart_id);

    /**
     * 单个商品下单
     */
    @FormUrlEncoded
    @POST("api/buy/single_confirm")
    Observable<ApiResponseEntity<ConfirmBuyEntity>> singleConfirm(@Field("goods_id") int goods_id, @Field("spec_id") int spec_id, @Field("goods_num") int goods_num);

    /**
     * 开团下单
     */
    @FormUrlEncoded
    @POST("api/pintuan/re_confirm")
    Observable<ApiResponseEntity<ReConfirmEntity>> pintuanReconfirm(@Field("type") int type,
                                                                    @Field("p_id") int p_id,
                                                                    @Field("goods_id") int goods_id,
                                                                    @Field("goods_num") int goods_num,
                                                                    @Field("spec_id") int spec_id, @Field("address_id") int address_id,
                                                                    @Field("is_diamonds") int is_diamonds,
                                                                    @Field("goods_id_2") int goods_id_2,
                                                                    @Field("spec_id_2") int spec_id_2,
                                                                    @Field("goods_num_2") int goods_num_2,
                                                                    @Field("h_id") int h_id,
                                                                    @Field("ext") String ext);

    /**
     * 提交订单时候重新计算商品
     */
    @FormUrlEncoded
    @POST("api/buy/re_confirm")
    Observable<ApiResponseEntity<ReConfirmEntity>> reconfirm(@Field("is_cart") int is_cart,
                                                             @Field("is_star") int is_star,
                                                             @Field("goods_id") int goods_id,
                                                             @Field("spec_id") int spec_id,
                                                             @Field("goods_num") int goods_num,
                                                             @Field("address_id") int address_id,
                                                             @Field("voucher_id") int voucher_id,
                                                             @Field("is_diamonds") int is_diamonds);


    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api/buy/submit")
    Observable<ApiResponseEntity<CreateTradeResultEntity>> submitTrade(@Field("goods_id") int goods_id, @Field("spec_id") int spec_id, @Field("goods_num") int goods_num, @Field("is_cart") int is_cart, @Field("address_id") int address_id, @Field("voucher_id") int voucher_id, @Field("is_diamonds") int is_diamonds, @Field("is_star") int is_star);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api/buy/submit")
    Observable<ApiResponseEntity<CreateTradeResultEntity>> submitTrade(@Field("is_cart") int is_cart, @Field("address_id") int address_id, @Field("voucher_id") int voucher_id, @Field("is_diamonds") int is_diamonds, @Field("is_star") int is_star);

    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("api/pay/pay_now")
    Observable<ApiResponseEntity<BuyEntity>> payNow(@Field("pay_sn") String pay_sn, @Field("pay_way") String pay_way);

    /**
     * 购物车下单
     */
    @POST("api/buy/cart_confirm")
    Observable<ApiResponseEntity<ConfirmBuyEntity>> cartConfirm();

    /**
     * 商家中心
     */
    @POST("api/distribution/center")
    Observable<ApiResponseEntity<ShopFragmentDataEntity>> shopCenter();

    /**
     * 申请开店信息
     */
    @POST("api/shop/apply_shop_info")
    Observable<ApiResponseEntity<ApplyShopInfoEntity>> getApplyShopInfo();

    /**
     * 申请开店提交信息
     */
    @FormUrlEncoded
    @POST("api/shop/apply_shop_submit")
    Observable<ApiResponseEntity> applyShopInfoSubmit(@Field("member_truename") String member_truename, @Field("member_name") String member_name, @Field("contact") String contact, @Field("shop_name") String shop_name, @Field("shop_address") String shop_address);

    /**
     * 获取提现页面的基本信息
     */
    @POST("api/cash/cash_index")
    Observable<ApiResponseEntity<WithdrawEntity>> withdrawIndex();

    /**
     * 获取提现成功页的商品
     */
    @FormUrlEncoded
    @POST("api/cash/withdraw_success_goods")
    Observable<ApiResponseEntity<WithdrawPrizeResultGoodsEntity>> withDrawSuccessGoods(@Field("page") int page, @Field("size") int size);

    /**
     * 获取提现成功页的横幅信息
     */
    @POST("api/cash/withdraw_success_banner")
    Observable<ApiResponseEntity<WithdrawSuccessBannerEntity>> withDrawSuccessBanner();


    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("api/cash/bind_wechat")
    Observable<ApiResponseEntity<WxBindResultEntity>> bindWechat(@Field("code") String code);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("api/cash/cash_withdraw")
    Observable<ApiResponseEntity<WxBindResultEntity>> cashWithdraw(@Field("withdraw_money") String withdraw_money);

    /**
     * 获取分享相关内容
     */
    @POST("api/shop/shop_share")
    Observable<ApiResponseEntity<ShopShareBean>> getShopShare();

    /**
     * 获取小程序码
     */
    @FormUrlEncoded
    @POST("api/share/mini_code")
    Observable<ApiResponseEntity<MiniProEntity>> getQrCode(@Field("goods_id") int goods_id, @Field("p_id") int p_id);

    /**
     * 获取邀请开店信息
     */
    @POST("api/shop/share_invite")
    Observable<ApiResponseEntity<InviteShopEntity>> getInviteShopInfo();

    /**
     * 获取店铺中心数据
     */
    @POST("api/shop/my_shop_center")
    Observable<ApiResponseEntity<StoreCenterDataEntity>> getStoreCenterData();

    /**
     * 扫码核销
     */
    @FormUrlEncoded
    @POST("api/voucher/voucher_verification")
    Observable<ApiResponseEntity<VoucherCheckEntity>> voucherVerify(@Field("voucher_code") String voucherCode);

    /**
     * 手动输入核销码核销
     */
    @FormUrlEncoded
    @POST("api/voucher/write_off")
    Observable<ApiResponseEntity<VoucherCheckEntity>> voucherUse(@Field("voucher_code") String voucherCode);
}
