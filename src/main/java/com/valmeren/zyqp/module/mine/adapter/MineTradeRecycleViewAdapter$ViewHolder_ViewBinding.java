/*
 * Binds the image, status and time views of a MineTradeRecycleViewAdapter.ViewHolder from a source
 * view, and throws with the field name if an id is missing or its view has the wrong type. unbind
 * clears these fields and works only once; a second call throws because target is already null.
 */
package com.valmeren.zyqp.module.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class MineTradeRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineTradeRecycleViewAdapter.ViewHolder target;

  @UiThread
  public MineTradeRecycleViewAdapter$ViewHolder_ViewBinding(MineTradeRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvTradeStatus = Utils.findRequiredViewAsType(source, R.id.tv_trade_status, "field 'tvTradeStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTradeRecycleViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the check above catch a repeat call.
    this.target = null;

    target.ivGoodsImg = null;
    target.tvTradeStatus = null;
    target.tvTime = null;
  }
}
