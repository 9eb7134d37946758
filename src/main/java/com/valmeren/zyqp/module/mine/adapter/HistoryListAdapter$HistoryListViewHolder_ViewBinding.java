/*
 * Binds six view fields of a HistoryListAdapter.HistoryListViewHolder to views under a source
 * view, and nulls them again on unbind, which throws if it is called a second time. Each lookup
 * throws an exception naming the field when the id is absent or the view has another type.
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

public class HistoryListAdapter$HistoryListViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.HistoryListViewHolder target;

  @UiThread
  public HistoryListAdapter$HistoryListViewHolder_ViewBinding(
      HistoryListAdapter.HistoryListViewHolder target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    // The lookups run in order, so a missing id stops binding at the first absent field and leaves
    // the later fields unassigned.
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, com.game2000.zyqp.R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvIconInfo = Utils.findRequiredViewAsType(source, R.id.tv_icon_info, "field 'tvIconInfo'", TextView.class);
    target.tvSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_sale_info, "field 'tvSaleInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListAdapter.HistoryListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above rejects any later unbind.
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvIconInfo = null;
    target.tvSaleInfo = null;
    target.tvMoney = null;
    target.llContentContainer = null;
  }
}
