/*
 * Fills the six view fields of a ShareGoodsListAdapter holder from its row layout and releases
 * them on unbind. Each lookup demands a view of the stated widget type, so a row layout missing an
 * id fails as soon as the holder is built. The stored holder reference doubles as a marker: unbind
 * nulls it first, so a second call finds null and throws.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ShareGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareGoodsListAdapter.ViewHolder target;

  @UiThread
  public ShareGoodsListAdapter$ViewHolder_ViewBinding(ShareGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    // These two title ids come from a separate R class, so they must be present in the resources
    // that class describes.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_title, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsInfo = null;
    target.tvMoney = null;
    target.tvEarnMoney = null;
    target.tvShare = null;
  }
}
