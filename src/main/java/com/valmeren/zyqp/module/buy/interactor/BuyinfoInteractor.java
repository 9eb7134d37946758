/*
 * Fetches order information before buying. run passes the stored type, two goods, spec and
 * quantity triples, p_id, h_id and ext to the trade API's getBuyInfo, then posts the response to
 * mMainThread for the callback. It takes the same goods parameters as the trade-saving call but
 * none of the address, payment or discount ones.
 */
package com.valmeren.zyqp.module.buy.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class BuyinfoInteractor extends AbsInteractor {
	private String TAG = BuyinfoInteractor.class.getName();

	private int goods_id;
	private int spec_id;
	private int goods_num;
	private int goods_id2;
	private int spec_id2;
	private int goods_num2;
	private int p_id;
	private int type;
	private int h_id;
	private String ext;

	public BuyinfoInteractor(int type, int goods_id, int spec_id,
							 int goods_num, int goods_id2, int spec_id2,
							 int goods_num2, int p_id, int h_id, String ext, Interactor.Callback callback) {
		super(callback);
		this.goods_id = goods_id;
		this.spec_id = spec_id;
		this.goods_num = goods_num;
		this.p_id = p_id;
		this.type = type;
		this.goods_id2 = goods_id2;
		this.spec_id2 = spec_id2;
		this.goods_num2 = goods_num2;
		this.h_id = h_id;
		this.ext = ext;
	}

	@Override
	public void run() {
		// Arguments follow the constructor's order, so the second goods triple comes after the
		// first and before p_id.
		final ApiResponseEntity apiResponseEntity = getApiManager().getTradeApi()
				.getBuyInfo(type, goods_id, spec_id, goods_num, goods_id2, spec_id2, goods_num2
						, p_id, h_id, ext);
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(apiResponseEntity);
			}
		});
	}
}
