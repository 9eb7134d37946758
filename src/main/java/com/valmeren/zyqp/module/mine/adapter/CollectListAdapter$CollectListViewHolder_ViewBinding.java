/*
 * Looks up the six views of a collect-list row by id in the given row view and stores each in the
 * matching field of the holder, then clears those fields again on unbind. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which throws an exception naming the field when the id is
 * absent or the view has another type. A layout change therefore shows up as soon as the holder is
 * created.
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

public class CollectListAdapter$CollectListViewHolder_ViewBinding implements Unbinder {
  private CollectListAdapter.CollectListViewHolder target;

  @UiThread
  public CollectListAdapter$CollectListViewHolder_ViewBinding(
      CollectListAdapter.CollectListViewHolder target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvIconInfo = Utils.findRequiredViewAsType(source, R.id.tv_icon_info, "field 'tvIconInfo'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListAdapter.CollectListViewHolder target = this.target;
    // A binding can be undone only once; a second unbind throws instead of quietly nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvIconInfo = null;
    target.tvSaleInfo = null;
    target.tvMoney = null;
    target.llContentContainer = null;
  }
}
