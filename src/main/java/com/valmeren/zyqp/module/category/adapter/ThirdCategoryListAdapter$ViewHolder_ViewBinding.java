/*
 * Copies the five views of a goods row from a row View into a ThirdCategoryListAdapter.ViewHolder,
 * and unbind later clears them. ButterKnife.bind on the holder finds this class by taking the
 * holder's class name and adding "_ViewBinding".
 */
package com.valmeren.zyqp.module.category.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ThirdCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null so that a second unbind can be
   * detected.
   */
  private ThirdCategoryListAdapter.ViewHolder target;

  @UiThread
  public ThirdCategoryListAdapter$ViewHolder_ViewBinding(ThirdCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not in the row layout or the view is
    // not of the requested class, so the layout and the holder must stay in step.
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdCategoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsDesc = null;
    target.tvSaleInfo = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
  }
}
