/*
 * Submits a comment entity to the trade API on the worker thread, then posts the result to the
 * callback on the main thread; the entity reference is final and is sent exactly as the caller
 * built it.
 */
package com.valmeren.zyqp.module.trade.interactor;

import com.valmeren.zyqp.module.trade.entity.TradeCommentEntity;
import com.valmeren.zyqp.net.AbsInteractor;
import com.valmeren.zyqp.net.Interactor;

public class TradeCommentInteractor extends AbsInteractor {
    private final TradeCommentEntity tradeCommentEntity;

    public TradeCommentInteractor(TradeCommentEntity tradeCommentEntity, Interactor.Callback callback) {
        super(callback);
        this.tradeCommentEntity = tradeCommentEntity;
    }

    @Override
    public void run() {
        postResult(getApiManager().getTradeApi().tradeComment(tradeCommentEntity));
    }
}
