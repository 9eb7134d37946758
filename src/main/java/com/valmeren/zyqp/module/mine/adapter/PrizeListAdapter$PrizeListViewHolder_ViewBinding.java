/*
 * Binds and releases the view fields of a PrizeListAdapter.PrizeListViewHolder. The constructor
 * looks up seven views under the given source by id and casts each one into a field of the holder.
 * unbind then nulls them all, and it can be called only once.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class PrizeListAdapter$PrizeListViewHolder_ViewBinding implements Unbinder {
  private PrizeListAdapter.PrizeListViewHolder target;

  @UiThread
  public PrizeListAdapter$PrizeListViewHolder_ViewBinding(PrizeListAdapter.PrizeListViewHolder target,
      View source) {
    // The holder is kept so that unbind clears the same fields later; a null here marks the
    // bindings as already released.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // and the quoted field name appears in that message. The holder's own itemView field, which
    // hides the ViewHolder one, receives the LinearLayout found by id.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.ll_itemview, "field 'itemView'", LinearLayout.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvPrizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_prize_info, "field 'tvPrizeInfo'", TextView.class);
    target.tvWaitReceived = Utils.findRequiredViewAsType(source, R.id.tv_wait_received, "field 'tvWaitReceived'", TextView.class);
    target.ivAlreadyReceived = Utils.findRequiredViewAsType(source, R.id.iv_already_received, "field 'ivAlreadyReceived'", ImageView.class);
    target.ivInvalid = Utils.findRequiredViewAsType(source, R.id.iv_invalid, "field 'ivInvalid'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListAdapter.PrizeListViewHolder target = this.target;
    // A second unbind finds target null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvPrizeInfo = null;
    target.tvWaitReceived = null;
    target.ivAlreadyReceived = null;
    target.ivInvalid = null;
  }
}
