/*
 * Looks up timing data for p_id. run calls the trade API's getTuanTime with p_id and type, then
 * posts a Runnable to mMainThread so the callback gets the response there.
 */
package com.valmeren.zyqp.module.buy.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class GetTuanTimeInteractor extends AbsInteractor {

	public GetTuanTimeInteractor(int p_id, int type, Interactor.Callback callback) {
		super(callback);
		this.p_id = p_id;
		this.type = type;
	}

	/**
	 * Declared after the constructor, which is legal in Java; the constructor fills both before
	 * run can read them.
	 */
	private int p_id;
	private int type;

	@Override
	public void run() {
		final ApiResponseEntity apiResponseEntity = getApiManager().getTradeApi()
				.getTuanTime(p_id, type);
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(apiResponseEntity);
			}
		});
	}
}
