/*
 * Stores a goods id and a p_id, and on run asks the WeChat API for a mini-program QR code with
 * both, handing the result to postResult.
 */
package com.valmeren.zyqp.interactor;

import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class MiniAppQRCodeInteractor extends AbsInteractor {

	private int goods_id;
	private int p_id;

	public MiniAppQRCodeInteractor(int goods_id, int p_id, Interactor.Callback callback) {
		super(callback);
		this.goods_id = goods_id;
		this.p_id = p_id;
	}

	@Override
	public void run() {
        postResult(getApiManager().getWeChatApi().getMiniProQrCode(goods_id, p_id));
	}

}
