/*
 * Requests the outcome of a completed purchase. run passes p_id, pp_id and order_id to the trade
 * API's getBuySeccessInfo and posts the result to mMainThread, where the callback receives it.
 */
package com.valmeren.zyqp.module.buy.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class BuysuccessInteractor extends AbsInteractor {

	private int p_id;
	private int pp_id;
	/**
	 * Kept as a String, unlike the integer ids, and passed through unchanged.
	 */
	private String order_id;

	public BuysuccessInteractor(int p_id, int pp_id, String order_id, Interactor.Callback callback) {
		super(callback);
		this.p_id = p_id;
		this.pp_id = pp_id;
		this.order_id = order_id;
	}

	@Override
	public void run() {
		final ApiResponseEntity apiResponseEntity = getApiManager().getTradeApi()
				.getBuySeccessInfo(p_id, pp_id, order_id);
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(apiResponseEntity);
			}
		});
	}
}
