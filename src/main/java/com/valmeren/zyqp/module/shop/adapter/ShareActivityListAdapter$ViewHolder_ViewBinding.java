/*
 * Links the image field of a ShareActivityListAdapter holder to its view in the row, and clears it
 * again on unbind. The lookup fails if the row lacks that image view. A second unbind throws
 * because the holder reference is already gone.
 */
package com.valmeren.zyqp.module.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmeren.zyqp.R;

public class ShareActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareActivityListAdapter.ViewHolder target;

  @UiThread
  public ShareActivityListAdapter$ViewHolder_ViewBinding(ShareActivityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivityListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
  }
}
