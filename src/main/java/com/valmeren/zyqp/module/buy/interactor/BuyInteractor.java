/*
 * Submits a trade with one or two goods entries plus address, payment and discount choices. The
 * constructor captures every argument, and run sends them in one saveTrade call to the trade API.
 * It then posts a Runnable to mMainThread that hands the returned ApiResponseEntity to the
 * callback. The values are fixed at construction, so each instance describes exactly one request.
 */
package com.valmeren.zyqp.module.buy.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

/**
 * Buy数据交易类，请求网络
 * 负责和api的交互
 */
public class BuyInteractor extends AbsInteractor {

    private int goods_id;
    private int spec_id;
    private int goods_num;
    private int goods_id2;
    private int spec_id2;
    private int goods_num2;
    private int p_id;
    private int address_id;
    private String pay_name;
    private int voucher_id;
    private int is_diamonds;
    private int type;
    private int h_id;
    private String ext;
    private int is_use_star;

    public BuyInteractor(int type, int goods_id, int spec_id,
                         int goods_num, int goods_id2, int spec_id2,
                         int goods_num2, int p_id, int h_id, int address_id,
                         String pay_name, int voucher_id, String ext,
                         int is_use_star, int is_diamonds, Interactor.Callback callback) {
        super(callback);
        this.goods_id = goods_id;
        this.spec_id = spec_id;
        this.goods_num = goods_num;
        this.p_id = p_id;
        this.address_id = address_id;
        this.pay_name = pay_name;
        this.voucher_id = voucher_id;
        this.is_diamonds = is_diamonds;
        this.goods_id2 = goods_id2;
        this.spec_id2 = spec_id2;
        this.goods_num2 = goods_num2;
        this.type = type;
        this.h_id = h_id;
        this.ext = ext;
        this.is_use_star = is_use_star;
    }

    @Override
    public void run() {
        // The call returns its result directly, so run blocks until saveTrade finishes. The
        // arguments follow the constructor's parameter order, not the field order, with
        // is_use_star before is_diamonds.
        final ApiResponseEntity apiResponseEntity = getApiManager().getTradeApi().
                saveTrade(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2,
                        p_id, h_id, address_id, pay_name, voucher_id,
                        ext, is_use_star, is_diamonds);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // Runs when mMainThread executes the posted Runnable, not inside the outer run.
                callback.onComplete(apiResponseEntity);
            }
        });
    }
}
