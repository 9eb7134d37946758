/*
 * Sends a change for p_id to the trade API. run passes p_id, number and type to modifyTuan in that
 * order, then posts the returned ApiResponseEntity to mMainThread, where the callback's onComplete
 * receives it.
 */
package com.valmeren.zyqp.module.buy.interactor;

import com.valmeren.zyqp.entity.ApiResponseEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class ModifyTuanInteractor extends AbsInteractor {

	private int p_id;
	private int number;
	private int type;

	public ModifyTuanInteractor(int p_id, int number, int type, Interactor.Callback callback) {
		super(callback);
		this.p_id = p_id;
		this.number = number;
		this.type = type;
	}

	@Override
	public void run() {
		final ApiResponseEntity apiResponseEntity = getApiManager().getTradeApi()
				.modifyTuan(p_id, number, type);
		mMainThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onComplete(apiResponseEntity);
			}
		});
	}
}
